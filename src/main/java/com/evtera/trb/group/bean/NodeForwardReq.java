package com.evtera.trb.group.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * Counts one forward (share) of a note.
 */
public class NodeForwardReq extends BaseReq {
    private String note_id;

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }
}
