/*
 * Carries a phone and code for a login request; it differs from PhoneLogin1Req only in holding
 * code where that class holds pwd.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

public class PhoneLoginReq extends BaseReq {
    private String phone;
    private String code;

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
}
