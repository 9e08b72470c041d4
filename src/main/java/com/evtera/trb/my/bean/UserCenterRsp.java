/*
 * Reply model extending BaseRsp whose DataBean payload holds the user's display fields, all kept
 * as plain strings exactly as received, so callers parse them when they need numbers.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * The user's profile summary; point is the coin balance.
 */
public class UserCenterRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so the whole profile can be put in an Intent or Bundle as one object.
     */
    public static class DataBean implements Serializable {
        private String nickname;
        private String avatar_url;
        private String sex;
        /**
         * Kept as a String, so arithmetic on the balance needs an explicit parse, which throws
         * NumberFormatException on non-numeric text.
         */
        private String point;
        private String personal_sign;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getPersonal_sign() {
            return personal_sign;
        }

        public void setPersonal_sign(String personal_sign) {
            this.personal_sign = personal_sign;
        }
    }
}
