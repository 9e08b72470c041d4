package com.evtera.trb.base.bean;

/**
 * One request parameter (key and value) used when building the sorted signature string.
 */
public class SignBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
