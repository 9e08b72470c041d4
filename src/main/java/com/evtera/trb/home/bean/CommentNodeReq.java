/*
 * Sends a comment on a note: the note id and content as strings, and an int type.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * Comment on a note; type as the screens send it (1 or 2).
 */
public class CommentNodeReq extends BaseReq {
    private String note_id;
    private int type;
    /**
     * Sent as given, with nothing here to check for empty text.
     */
    private String content;

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
