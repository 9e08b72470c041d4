/*
 * Response to changing the phone number. One nested DataBean returns the nickname, the new phone
 * and the avatar address as strings.
 */
package com.evtera.trb.login.bean.rsp;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

public class UpdatePhoneRsp extends BaseRsp {
    /**
     * Null until set. Unlike the login and bind responses, it carries no id or token.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable by itself, while the outer response declares no such interface here.
     */
    public static class DataBean implements Serializable {
        private String nickname;
        private String phone;
        private String avatar_url;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
