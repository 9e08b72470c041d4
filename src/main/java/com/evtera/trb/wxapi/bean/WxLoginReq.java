/*
 * Request carrying openid and access_token strings on top of BaseReq; both stay null until their
 * setters run.
 */
package com.evtera.trb.wxapi.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class WxLoginReq extends BaseReq {
    private String openid;
    /**
     * Sent as given, and nothing here checks that it belongs to openid.
     */
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
