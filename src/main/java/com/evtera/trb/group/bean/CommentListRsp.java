/*
 * Holds one page of note comments: Data pairs a total with a list of DataBean comments. Each
 * comment carries its author as a User, its like count and like flag, and a list of Comre replies
 * that reuse the same User type. Every class only stores and returns values, with no parsing or
 * checks. Each setter keeps the reference it is given, so lists passed in are shared with the
 * caller.
 */
package com.evtera.trb.group.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments on a note, each with its replies (comre); is_like 1 when liked.
 */
public class CommentListRsp extends BaseRsp {
    /**
     * Stays null until set, so callers must check it before reading the page.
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
         * An int, unlike the string counts on each comment, so it can be compared with a list size
         * directly.
         */
        private int total;
        /**
         * Holds the comments of this page only; total is a separate count.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String id;
            private String user_id;
            private String content;
            private String create_time;
            /**
             * Kept as a string, so it must be parsed before any arithmetic, for example "12" to 12
             * before adding one for a new like.
             */
            private String like_num;
            /**
             * An int flag; other response types keep the like flag as a string, so the comparisons
             * differ between them.
             */
            private int is_like;
            private User user;
            /**
             * Replies nested under this comment; each reply holds only text and an author, with no
             * id or time of its own.
             */
            private List<Comre> comre;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public User getUser() {
                return user;
            }

            public void setUser(User user) {
                this.user = user;
            }

            public List<Comre> getComre() {
                return comre;
            }

            public void setComre(List<Comre> comre) {
                this.comre = comre;
            }

            /**
             * Shared by top-level comments and replies, so any field added here appears on both.
             */
            public static class User implements Serializable {
                private String nickname;
                private String avatar_url;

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
            }

            /**
             * A reply with content and author only, so replies can't be liked or sorted by time
             * from this data.
             */
            public static class Comre implements Serializable {
                private String content;
                private User user;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public User getUser() {
                    return user;
                }

                public void setUser(User user) {
                    this.user = user;
                }
            }
        }
    }
}
