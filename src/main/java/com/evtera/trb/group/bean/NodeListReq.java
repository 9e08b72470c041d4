/*
 * Asks for one page of notes filtered by an integer type; both fields are ints and stay 0 until
 * set.
 */
package com.evtera.trb.group.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class NodeListReq extends BaseReq {
    private int type;
    private int page;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
