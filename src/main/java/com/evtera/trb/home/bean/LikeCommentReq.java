/*
 * Identifies the comment to act on by its note, its own id and its author's id, plus an int type,
 * on top of BaseReq.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class LikeCommentReq extends BaseReq {
    private String note_id;
    private String comment_id;
    private String comment_user_id;
    /**
     * A primitive int, so an unset type is sent as 0; this class does not define what each value
     * means.
     */
    private int type;

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
