/*
 * Builds the request that links a phone, code and password to an existing token in one constructor
 * call.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * Binds a phone to the account signed in through WeChat; userToken is that account's token.
 */
public class BindPhoneReq extends BaseReq {
    private String phone;
    private String code;
    private String pwd;

    /**
     * The argument order is phone, code, pwd, while ChangesPasswordReq takes pwd before code; all
     * are Strings, so a swap still compiles.
     */
    public BindPhoneReq(String phone, String code, String pwd, String userToken) {
        this.phone = phone;
        this.code = code;
        this.pwd = pwd;
        // The token goes through BaseReq's setter rather than into a field of this class.
        setUser_token(userToken);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
