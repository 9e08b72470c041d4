/*
 * Holds a registration's phone, password, repeated password and code, all fixed at construction
 * through one constructor.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

public class PhoneRegistReq extends BaseReq {
    private String phone;
    private String pwd;
    /**
     * Stored as passed; this class never compares it with pwd.
     */
    private String pwd_again;
    private String code;

    /**
     * Takes four String parameters in the order phone, pwd, pwd_again, code, so swapping any two
     * still compiles.
     */
    public PhoneRegistReq(String phone, String pwd, String pwd_again, String code) {
        this.phone = phone;
        this.pwd = pwd;
        this.pwd_again = pwd_again;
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

    public String getPwd_again() {
        return pwd_again;
    }

    public void setPwd_again(String pwd_again) {
        this.pwd_again = pwd_again;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
