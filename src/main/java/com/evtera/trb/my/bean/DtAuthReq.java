/*
 * Request body for an identity-verification submission: name and ID number, a phone with its code,
 * a WeChat handle and two image references, all as strings.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * Real-name details with the addresses of the uploaded ID-card photos.
 */
public class DtAuthReq extends BaseReq {
    private String name;
    /**
     * A string, which preserves leading zeros and any non-digit characters.
     */
    private String id_card;
    private String phone;
    /**
     * Pairs with phone; neither value is checked here.
     */
    private String code;
    private String weixin;
    /**
     * Strings rather than image bytes, so the pictures travel separately and only their references
     * go here.
     */
    private String frontal_img;
    private String reverse_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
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

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getFrontal_img() {
        return frontal_img;
    }

    public void setFrontal_img(String frontal_img) {
        this.frontal_img = frontal_img;
    }

    public String getReverse_img() {
        return reverse_img;
    }

    public void setReverse_img(String reverse_img) {
        this.reverse_img = reverse_img;
    }
}
