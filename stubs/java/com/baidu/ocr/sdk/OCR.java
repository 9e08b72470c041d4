// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.OCR (the OCR service can't be had here). It
// reads no pictures: every recognition answers through onError, and the user types the ID number
// and name, as the screen allows.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(283600, "ID card recognition is not available on this device"));
    }
}
