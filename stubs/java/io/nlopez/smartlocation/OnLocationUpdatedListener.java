// Stand-in for SmartLocation's io.nlopez.smartlocation.OnLocationUpdatedListener (the served
// library's default provider needs Google Play services, which can't be had here).
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
