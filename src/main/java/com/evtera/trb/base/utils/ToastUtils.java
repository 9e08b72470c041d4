/*
 * Shows long or short toasts with the given context or, when that is null, the application
 * context; nothing is shown when both are missing or the message is null.
 */
package com.evtera.trb.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.evtera.trb.base.app.XNServant;

/**
 * Toasts shown from anywhere; a missing context falls back to the application's.
 */
public class ToastUtils {

    public static void show(String msg, Context context) {
        toast(msg, context, Toast.LENGTH_LONG);
    }

    public static void showShort(String msg, Context context) {
        toast(msg, context, Toast.LENGTH_SHORT);
    }

    private static void toast(String msg, Context context, int duration) {
        Context ctx = context != null ? context : XNServant.getApplicationContext();
        if (ctx == null || msg == null) {
            return;
        }
        Toast.makeText(ctx, msg, duration).show();
    }
}
