/*
 * Sums the size of every file under the internal cache folder, and also under the external cache
 * folder when external storage is mounted. It walks folders recursively, then formats the byte
 * count.
 */
package com.evtera.trb.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of the app's caches (internal and external cache folders) as the settings show it.
 */
public class CleanDataUtils {

    /** "0" when nothing is cached, else e.g. "512B", "2.00KB", "1.50MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            // A missing folder, e.g. a null external cache dir, counts as zero.
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null when a folder can't be read; that folder then adds nothing.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size <= 0) {
            return "0";
        }
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024d;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is TB; e.g. 1572864 bytes →
        // 1536 KB → "1.50MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
