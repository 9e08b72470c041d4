/*
 * Paged request with only a page number and a page size, both strings.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class MyLikeReq extends BaseReq {
    /**
     * Unset values stay null; nothing here fills in defaults.
     */
    private String page;
    private String pagesize;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
}
