/*
 * Holds one note's detail in Data. Counts come as strings, the like flag as an int, the cover as a
 * nested object holding a list of image addresses, and the author as a nested UserHasone with id,
 * nickname and avatar. The classes only store values given to them.
 */
package com.evtera.trb.group.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * One community note; is_like 1 when the user liked it.
 */
public class NodeDetaliRsp extends BaseRsp {
    /**
     * Null until set; every read through getData needs a check first.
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
        private String content;
        private String address;
        private String create_time;
        /**
         * The comment, like and forward counts are all strings, so they must be parsed before
         * being shown as changed numbers; for example, "3" becomes 4 after one forward.
         */
        private String comment_num;
        private String like_num;
        private String forward_num;
        /**
         * An int flag, so a test on this field compares numbers, not text.
         */
        private int is_like;
        /**
         * An object rather than a plain address: the images sit one level down in its url list,
         * which may be null or empty.
         */
        private CoverImg cover_img;
        /**
         * Unlike the comment types' User, this author type also carries an id, which lets a screen
         * tell whose note it is.
         */
        private UserHasone user_hasone;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getForward_num() {
            return forward_num;
        }

        public void setForward_num(String forward_num) {
            this.forward_num = forward_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public CoverImg getCover_img() {
            return cover_img;
        }

        public void setCover_img(CoverImg cover_img) {
            this.cover_img = cover_img;
        }

        public UserHasone getUser_hasone() {
            return user_hasone;
        }

        public void setUser_hasone(UserHasone user_hasone) {
            this.user_hasone = user_hasone;
        }

        public static class CoverImg implements Serializable {
            /**
             * Keeps the list reference it is given; a caller wanting one image must guard against
             * null and an empty list before reading index 0.
             */
            private List<String> url;

            public List<String> getUrl() {
                return url;
            }

            public void setUrl(List<String> url) {
                this.url = url;
            }
        }

        public static class UserHasone implements Serializable {
            private String id;
            private String nickname;
            private String avatar_url;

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
        }
    }
}
