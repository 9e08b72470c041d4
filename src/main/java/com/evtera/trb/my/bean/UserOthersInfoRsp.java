/*
 * Reply model extending BaseRsp whose Data sits directly under data, without the list wrapper the
 * paged replies use. It holds the profile fields shown for another user, counts as strings, and
 * follow_is as the only int.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * Another user's page; follow_is 1 when I follow them.
 */
public class UserOthersInfoRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String avatar_url;
        private String nickname;
        private String autograph;
        /**
         * follow_u and follow_n are two separate count strings kept as received; nothing here
         * checks that they are numeric.
         */
        private String follow_u;
        private String follow_n;
        private String like_num;
        /**
         * Primitive int: left unset it reads 0, which a check against 1 treats as not following.
         */
        private int follow_is;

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

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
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

        public int getFollow_is() {
            return follow_is;
        }

        public void setFollow_is(int follow_is) {
            this.follow_is = follow_is;
        }
    }
}
