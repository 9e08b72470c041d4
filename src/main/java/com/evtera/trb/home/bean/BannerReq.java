package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * type picks the banner set (1 home, 2 shop).
 */
public class BannerReq extends BaseReq {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
