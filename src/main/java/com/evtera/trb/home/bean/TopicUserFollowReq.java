/*
 * Sends a follow change for one topic, with both values as Strings on top of BaseReq.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * isfollow "1" follows the topic, "2" stops following.
 */
public class TopicUserFollowReq extends BaseReq {
    /**
     * Text, unlike the int is_follow in TopicDetailRsp, so an int 1 must be sent as "1".
     */
    private String isfollow;
    private String topic_id;

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
