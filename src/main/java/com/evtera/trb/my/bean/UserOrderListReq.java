/*
 * Request model extending BaseReq for a paged order list filtered by type and status; all three
 * values, page included, are strings that stay null until set.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class UserOrderListReq extends BaseReq {
    private String type;
    private String status;
    private String page;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
