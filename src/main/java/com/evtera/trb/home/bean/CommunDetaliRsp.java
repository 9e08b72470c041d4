/*
 * Holds one community post in Data: ids, content, a single cover address, the time and like count
 * as strings, an int like flag, and nested User and Share objects. PostHeadView reads the content,
 * the time and the user from it. The classes only store values given to them.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * One community post; is_like 1 when the user liked it.
 */
public class CommunDetaliRsp extends BaseRsp {
    /**
     * Null until set; PostHeadView.setDetail reads it without a check.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String id;
        private String user_id;
        /**
         * HTML content that PostHeadView wraps and loads into its WebView.
         */
        private String content;
        /**
         * A single address string here, unlike the note detail, whose cover holds a list of
         * addresses.
         */
        private String cover_img;
        /**
         * Raw time text that PostHeadView turns into a relative time.
         */
        private String create_time;
        /**
         * A string count, to be parsed before any change; for example, "5" becomes 6 after a like.
         */
        private String like_num;
        /**
         * An int flag, so tests on it compare numbers rather than text.
         */
        private int is_like;
        /**
         * May be null; PostHeadView then leaves the name and avatar unset.
         */
        private User user;
        /**
         * Share title, description, address and image as strings, with any of them possibly null.
         */
        private Share share;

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

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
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

        public Share getShare() {
            return share;
        }

        public void setShare(Share share) {
            this.share = share;
        }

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

        public static class Share implements Serializable {
            private String share_title;
            private String share_desc;
            private String share_url;
            private String share_src;

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_src() {
                return share_src;
            }

            public void setShare_src(String share_src) {
                this.share_src = share_src;
            }
        }
    }
}
