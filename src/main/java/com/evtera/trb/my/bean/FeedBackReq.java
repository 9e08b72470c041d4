/*
 * Feedback request carrying the opinion text, a contact phone and a list of picture references.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

import java.util.List;

/**
 * imgs holds the addresses of the uploaded pictures.
 */
public class FeedBackReq extends BaseReq {
    private String opinion;
    private String phone;
    /**
     * Null and an empty list are distinct. The setter keeps the caller's list object itself, so
     * later changes to that list show up here.
     */
    private List<String> imgs;

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
