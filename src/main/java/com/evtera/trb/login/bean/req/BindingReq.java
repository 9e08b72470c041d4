/*
 * Request object that adds one string field, user_md5, to BaseReq.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

public class BindingReq extends BaseReq {

    private String user_md5;

    public String getUser_md5() {
        return user_md5;
    }

    public void setUser_md5(String user_md5) {
        this.user_md5 = user_md5;
    }
}
