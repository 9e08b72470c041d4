package com.evtera.trb.base.utils;

import android.provider.Settings;

import com.evtera.trb.base.app.XNServant;

/**
 * The device's ANDROID_ID ("" when there is none; it goes into a request header).
 */
public class DeviceUtils {

    public static String getAndroidID() {
        String id = Settings.Secure.getString(XNServant.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
