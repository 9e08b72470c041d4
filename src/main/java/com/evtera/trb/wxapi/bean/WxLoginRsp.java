/*
 * Response whose data describes the signed-in user with id, phone, user_token, avatar_url,
 * nickname and lastlogin_date, all strings held as given. getData() is null until set, and no
 * field is initialised, so every getter can return null.
 */
package com.evtera.trb.wxapi.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * An empty phone means the WeChat account still has to be bound to a phone.
 */
public class WxLoginRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * The phone check is left to the caller, and a null phone and an empty one are different
         * values, so a test has to cover both.
         */
        private String phone;
        private String user_token;
        private String avatar_url;
        private String nickname;
        /**
         * Kept as a string and never parsed into a date here.
         */
        private String lastlogin_date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_token() {
            return user_token;
        }

        public void setUser_token(String user_token) {
            this.user_token = user_token;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLastlogin_date() {
            return lastlogin_date;
        }

        public void setLastlogin_date(String lastlogin_date) {
            this.lastlogin_date = lastlogin_date;
        }
    }
}
