/*
 * Carries only the phone number that a code request is sent for.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

public class SendCodeReq extends BaseReq {
    private String phone;

    /**
     * The only constructor, so every SendCodeReq starts with a phone value, which may be null.
     */
    public SendCodeReq(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
