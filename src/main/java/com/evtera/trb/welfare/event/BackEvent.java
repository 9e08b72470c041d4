package com.evtera.trb.welfare.event;

/**
 * Asks the lists of one kind ("福利", "图文", "视频") to reload.
 */
public class BackEvent {
    private String type;

    public BackEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
