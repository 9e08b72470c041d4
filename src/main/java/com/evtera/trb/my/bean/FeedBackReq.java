package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

import java.util.List;

/**
 * images holds the addresses of the uploaded pictures.
 */
public class FeedBackReq extends BaseReq {
    private String opinion;
    private String phone;
    private List<String> images;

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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
