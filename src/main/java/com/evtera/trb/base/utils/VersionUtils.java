package com.evtera.trb.base.utils;

import android.content.Context;

import com.evtera.trb.base.app.XNServant;

/**
 * The installed app's version name ("" when it can't be read; it goes into a request header).
 */
public class VersionUtils {

    public static String getVersionName() {
        try {
            Context context = XNServant.getApplicationContext();
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
