// Stand-in for the UMeng share SDK's com.umeng.socialize.utils.ContextUtil (the share service can't
// be had here): the application's context.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext();
        }
    }

    public static Context getContext() {
        if (context == null) {
            try {
                setContext((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
