/*
 * Response holding a user's profile as one DataBean of five strings: nickname, sex code, birthday,
 * personal signature and avatar address.
 */
package com.evtera.trb.login.bean.rsp;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * Editable profile; sex "1" is male.
 */
public class UserInfoDetailsRsp extends BaseRsp {
    /**
     * Null until setData runs, so guard it before reading the profile.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String nickname;
        /**
         * A string rather than a number, so compare it with equals. Any other code, or null,
         * reaches callers unchanged.
         */
        private String sex;
        /**
         * Stored as received; no date type or format is enforced.
         */
        private String birthday;
        /**
         * Keeps its snake_case spelling in the field and in both accessors.
         */
        private String personal_sign;
        private String avatar_url;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPersonal_sign() {
            return personal_sign;
        }

        public void setPersonal_sign(String personal_sign) {
            this.personal_sign = personal_sign;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
