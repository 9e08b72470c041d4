/*
 * Holds a phone, password and code for a password change, all set at construction.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

public class ChangesPasswordReq extends BaseReq {
    private String phone;
    private String pwd;
    private String code;

    /**
     * As the only constructor, it removes the implicit no-arg one, so every instance starts from
     * these three values.
     */
    public ChangesPasswordReq(String phone, String pwd, String code) {
        this.phone = phone;
        this.pwd = pwd;
        this.code = code;
    }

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
