/*
 * Two click callbacks, each given the tapped view and its row position.
 */
package com.evtera.trb.my.contract;

import android.view.View;

public interface AddresslBackList {
    void onItemClick(View v, int pos);

    void onDeleteClick(View v, int pos);
}
