/*
 * Paged request for the user's comments, with a type selector plus page number and size, all as
 * strings.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class MyCommentReq extends BaseReq {
    /**
     * Free text; this class fixes no accepted values and applies no default.
     */
    private String type;
    private String page;
    private String pagesize;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
