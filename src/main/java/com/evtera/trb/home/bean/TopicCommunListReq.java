/*
 * Asks for one page of the list tied to pic_id; page is an int that stays 0 until set.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class TopicCommunListReq extends BaseReq {
    private String pic_id;
    private int page;

    public String getPic_id() {
        return pic_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
