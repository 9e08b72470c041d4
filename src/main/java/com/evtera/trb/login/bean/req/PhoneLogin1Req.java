/*
 * Carries a phone and password for a login request; no constructor is declared, so both stay null
 * until their setters run.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

public class PhoneLogin1Req extends BaseReq {
    private String phone;
    private String pwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
