/*
 * Paged list request made of a type selector, the id of the user whose list is read (see_user_id),
 * and a page number and size, all as strings.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class FansListReq extends BaseReq {
    private String type;
    private String see_user_id;
    /**
     * Page number and size are strings, so convert them first, e.g. page 2 with 20 per page
     * becomes "2" and "20".
     */
    private String page;
    private String pagesize;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSee_user_id() {
        return see_user_id;
    }

    public void setSee_user_id(String see_user_id) {
        this.see_user_id = see_user_id;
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
