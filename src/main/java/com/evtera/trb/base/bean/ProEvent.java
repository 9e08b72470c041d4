package com.evtera.trb.base.bean;

/**
 * Download progress posted on EventBus: message "proges" with the percent done in index.
 */
public class ProEvent {
    private String message;
    private int index;

    public ProEvent(String message, int index) {
        this.message = message;
        this.index = index;
    }

    public String getMessage() {
        return message;
    }

    public int getIndex() {
        return index;
    }
}
