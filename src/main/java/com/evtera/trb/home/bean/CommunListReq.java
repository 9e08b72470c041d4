/*
 * Carries the paging position for a list request, adding page and page_size to whatever BaseReq
 * already holds.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class CommunListReq extends BaseReq {
    /**
     * Both paging fields are primitive ints, so a request whose setters were never called sends 0,
     * not null.
     */
    private int page;
    private int page_size;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
