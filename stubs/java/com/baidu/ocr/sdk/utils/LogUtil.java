// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.utils.LogUtil (the OCR SDK can't be had here):
// writes to the Android log.
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
