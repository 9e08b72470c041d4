package com.evtera.trb.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents the app sends about its files.
 */
public class IntentUtils {

    /** Tells the media scanner about a saved file so the gallery shows it. */
    public static void scanFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
