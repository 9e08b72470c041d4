/*
 * Asks for one note's detail by its note id plus a type; both are strings here, though other
 * requests keep type as an int.
 */
package com.evtera.trb.group.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class NodeDetaliReq extends BaseReq {
    private String type;
    private String note_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }
}
