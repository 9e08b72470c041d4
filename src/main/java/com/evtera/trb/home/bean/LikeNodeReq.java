/*
 * Carries the note id and the like direction for a like request on a note.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * type 1 likes the note, 2 takes the like back.
 */
public class LikeNodeReq extends BaseReq {
    private String note_id;
    /**
     * Defaults to 0 when never set, which is neither 1 nor 2.
     */
    private int type;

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
}
