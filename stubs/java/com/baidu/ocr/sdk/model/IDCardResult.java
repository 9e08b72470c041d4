// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.IDCardResult (the OCR service can't be
// had here): the fields read off an ID card. The stand-in OCR reads no pictures, so none is made.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private String idNumber;
    private String name;

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }
}
