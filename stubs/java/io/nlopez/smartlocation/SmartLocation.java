// Stand-in for SmartLocation's io.nlopez.smartlocation.SmartLocation (the served library's default
// provider needs Google Play services, which can't be had here): location updates from Android's
// LocationManager. start() hands on the last known fix, if any, then every new fix of the best
// enabled provider (GPS, else network); as in the library, each context has one running request,
// which stop() ends.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * with() and location() make fresh objects on each call, so the only shared state is the static
 * STARTED map keyed by context: a control made later for the same context stops the request an
 * earlier one started.
 */
public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    public static class LocationControl {

        private static final Map<Context, LocationListener> STARTED = new WeakHashMap<>();

        private final Context context;
        private final LocationManager manager;

        LocationControl(Context context) {
            this.context = context;
            manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

        public void start(final OnLocationUpdatedListener listener) {
            if (manager == null) {
                return;
            }
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            if (provider == null) {
                return;
            }
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    listener.onLocationUpdated(last);
                }
                LocationListener updates = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        listener.onLocationUpdated(location);
                    }

                    @Override
                    public void onStatusChanged(String p, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String p) {
                    }

                    @Override
                    public void onProviderDisabled(String p) {
                    }
                };
                stop();
                STARTED.put(context, updates);
                // Fixes come on the main thread with no minimum time or distance; without
                // permission this only logs.
                manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
            } catch (SecurityException e) {
                Log.w("SmartLocation", "no location permission", e);
            }
        }

        public void stop() {
            LocationListener updates = STARTED.remove(context);
            if (manager != null && updates != null) {
                manager.removeUpdates(updates);
            }
        }
    }
}
