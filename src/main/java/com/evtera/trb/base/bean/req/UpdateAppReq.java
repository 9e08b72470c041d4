/*
 * Request bean that adds a free-form type string to the inherited user token.
 */
package com.evtera.trb.base.bean.req;

public class UpdateAppReq extends BaseReq {
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
