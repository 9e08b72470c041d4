/*
 * Extends BaseReq with a single see_user_id string, which its accessors store and return
 * unchanged.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class UserOthersInfoReq extends BaseReq {

    private String see_user_id;

    public String getSee_user_id() {
        return see_user_id;
    }

    public void setSee_user_id(String see_user_id) {
        this.see_user_id = see_user_id;
    }
}
