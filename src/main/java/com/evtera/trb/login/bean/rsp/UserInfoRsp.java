/*
 * Response wrapper on top of BaseRsp that holds a single DataBean with the user's id, nickname,
 * avatar URL and several counters. Each field is exposed through a plain getter and setter, and
 * the snake_case field names are kept in the accessor names. The type does no checks and no
 * conversion, so values come back exactly as they were set.
 */
package com.evtera.trb.login.bean.rsp;

import com.evtera.trb.base.bean.rsp.BaseRsp;

public class UserInfoRsp extends BaseRsp {

    /**
     * Stays null until setData is called, so callers should check getData before reading nested
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing UserInfoRsp instance.
     */
    public static class DataBean {

        private String id;
        private String nickname;
        private String avatar_url;
        private String autograph;
        private String personal_sign;
        private String follow_u;
        private String follow_n;
        /**
         * like_num, order_num and push_num are Strings, so any numeric use needs parsing first,
         * and a missing value stays null rather than becoming 0.
         */
        private String like_num;
        private String order_num;
        private String push_num;
        /**
         * push_is_see is the only int field, so it reads as 0 when it was never set rather than
         * null.
         */
        private int push_is_see;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public String getPersonal_sign() {
            return personal_sign;
        }

        public void setPersonal_sign(String personal_sign) {
            this.personal_sign = personal_sign;
        }

        public String getFollow_u() {
            return follow_u;
        }

        public void setFollow_u(String follow_u) {
            this.follow_u = follow_u;
        }

        public String getFollow_n() {
            return follow_n;
        }

        public void setFollow_n(String follow_n) {
            this.follow_n = follow_n;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getPush_num() {
            return push_num;
        }

        public void setPush_num(String push_num) {
            this.push_num = push_num;
        }

        public int getPush_is_see() {
            return push_is_see;
        }

        public void setPush_is_see(int push_is_see) {
            this.push_is_see = push_is_see;
        }
    }
}
