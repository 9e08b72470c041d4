/*
 * Paged goods request on top of BaseReq, carrying label_id, type and page.
 */
package com.evtera.trb.shop.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class GoodsListReq extends BaseReq {
    /**
     * All three are ints that read 0 until set, so a request built without the setters carries
     * label 0, type 0 and page 0.
     */
    private int label_id;
    private int type;
    private int page;

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
