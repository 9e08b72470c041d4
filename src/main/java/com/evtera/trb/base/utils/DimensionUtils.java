/*
 * Reads screen and status bar sizes in pixels from the application context's resources, so each
 * call reflects the current display metrics. The status bar height comes from the platform's
 * dimension resource and is 0 when that resource is not found.
 */
package com.evtera.trb.base.utils;

import android.content.res.Resources;

import com.evtera.trb.base.app.XNServant;

/**
 * Screen and status bar sizes in pixels.
 */
public class DimensionUtils {

    public static int getScreenWidth() {
        return XNServant.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return XNServant.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getTopStatusHeight() {
        Resources res = XNServant.getApplicationContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
