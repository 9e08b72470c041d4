/*
 * Models a single posted comment as a Data object with the comment's id, text, creation time and
 * like count, plus a nested User holding the poster's avatar_url and nickname. Every value is a
 * String, so times and counts arrive unparsed.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * The comment just posted.
 */
public class GetPinLunRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String id;
        private String content;
        private String create_time;
        /**
         * Kept as text in the same form as up_num in DzRsp, so a count from either class can be
         * shown without conversion.
         */
        private String up_num;
        /**
         * Null when no user was set, so check getUser() before calling its getters.
         */
        private User user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUp_num() {
            return up_num;
        }

        public void setUp_num(String up_num) {
            this.up_num = up_num;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * Distinct from TopicDetailRsp.Data.User, which also has an id; code that uses both must
         * name the outer class to pick the right one.
         */
        public static class User implements Serializable {
            private String avatar_url;
            private String nickname;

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
        }
    }
}
