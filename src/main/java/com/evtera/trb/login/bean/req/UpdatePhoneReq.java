/*
 * Request body for changing the bound phone number. It carries the current number and its code
 * alongside the new number and its code, as four plain strings.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * Moves the account from oldPhone (checked by oldCode) to phone (checked by code).
 */
public class UpdatePhoneReq extends BaseReq {
    /**
     * Unset fields stay null. Nothing here checks the number format or that phone differs from
     * oldPhone.
     */
    private String phone;
    private String code;
    private String oldPhone;
    private String oldCode;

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

    public String getOldPhone() {
        return oldPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public String getOldCode() {
        return oldCode;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }
}
