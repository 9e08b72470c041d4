/*
 * Request body that adds two string identifiers, a welfare id and a plain id, to the base request,
 * exposed through getters and setters.
 */
package com.evtera.trb.welfare.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

public class WelfareReq extends BaseReq {
    private String welfare_id;
    private String id;

    public String getWelfare_id() {
        return welfare_id;
    }

    public void setWelfare_id(String welfare_id) {
        this.welfare_id = welfare_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
