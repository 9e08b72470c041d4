/*
 * Delete-address request that carries the target id.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class DelAddressReq extends BaseReq {
    private String id;

    /**
     * The only constructor, so an id (null is accepted) must be given up front.
     */
    public DelAddressReq(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
