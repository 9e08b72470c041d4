// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.exception.OCRError (the OCR service can't be
// had here): why a recognition failed.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** The code is not kept: callers read only the message. */
    public OCRError(int errorCode, String message) {
        super(message);
    }
}
