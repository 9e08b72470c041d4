/*
 * Names the single topic to fetch by its id, which is set through setId.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class TopicDetailReq extends BaseReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
