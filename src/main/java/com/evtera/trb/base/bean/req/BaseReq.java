/*
 * Base type for request beans. Each new instance copies the application's current token at
 * construction, and a later change to that token does not reach requests that already exist.
 */
package com.evtera.trb.base.bean.req;

import com.evtera.trb.XNServantApp;

import java.io.Serializable;

public class BaseReq implements Serializable {
    private String user_token;

    public BaseReq() {
        setUser_token(XNServantApp.getApplication().getTokenId());

    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
