/*
 * Request body to follow or unfollow another user, given as an action string plus the target
 * user's id.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * type "1" follows follow_user_id, "2" stops following.
 */
public class CommunUserFollowReq extends BaseReq {
    private String type;
    /**
     * A string id that is sent as set; nothing here checks it for null or emptiness.
     */
    private String follow_user_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFollow_user_id() {
        return follow_user_id;
    }

    public void setFollow_user_id(String follow_user_id) {
        this.follow_user_id = follow_user_id;
    }
}
