/*
 * Request model extending BaseReq with a string type filter and an int page; page reads 0 when
 * never set because it is a primitive.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class UserInfoContentReq extends BaseReq {
    private String type;
    private int page;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
