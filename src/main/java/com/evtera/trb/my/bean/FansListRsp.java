/*
 * Response for a follower or following page. The list sits two levels deep at getData().getData(),
 * and each entry pairs a numeric relation flag with the other user's id, nickname, avatar address
 * and signature.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * isfoh: 1 follow each other, 2 I follow them, 3 I don't.
 */
public class FansListRsp extends BaseRsp {
    /**
     * Outer wrapper that stays null until set, so guard it before the second getData().
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * It shares the outer field's name, so the chain getData().getData() reaches this list,
         * and either link may be null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * A primitive int, so an entry with no flag reads 0, which is none of the values the
             * class comment lists.
             */
            private int isfoh;
            /**
             * Nested rather than flat: reading a name is entry.getUser_info().getNickname(), and
             * user_info may be null.
             */
            private UserInfo user_info;

            public int getIsfoh() {
                return isfoh;
            }

            public void setIsfoh(int isfoh) {
                this.isfoh = isfoh;
            }

            public UserInfo getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfo user_info) {
                this.user_info = user_info;
            }

            public static class UserInfo implements Serializable {
                /**
                 * A string id, the same form FansListReq.see_user_id and
                 * CommunUserFollowReq.follow_user_id take, so it passes to them unchanged.
                 */
                private String id;
                private String nickname;
                private String avatar_url;
                private String personal_sign;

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

                public String getPersonal_sign() {
                    return personal_sign;
                }

                public void setPersonal_sign(String personal_sign) {
                    this.personal_sign = personal_sign;
                }
            }
        }
    }
}
