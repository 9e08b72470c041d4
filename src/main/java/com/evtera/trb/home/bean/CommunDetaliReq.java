/*
 * Asks for one community post's detail, identified only by its note id as a string.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class CommunDetaliReq extends BaseReq {
    private String note_id;

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }
}
