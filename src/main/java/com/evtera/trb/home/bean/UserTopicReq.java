/*
 * Adds a single text type to BaseReq; its allowed values are not defined here.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class UserTopicReq extends BaseReq {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
