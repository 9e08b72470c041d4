/*
 * Holds one page of video comments. DataBeanX pairs a total page count with the comments. Each
 * DataBean has the server's fields as strings plus two plain values, maxLinens and checkZK, with a
 * nested UserBean for the author. The classes only store values given to them.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class CommentRsp extends BaseRsp {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * A string, so it must be parsed before comparing it with a page number; for example, "3"
         * means there is more to load after page 2.
         */
        private String total_page;
        private List<DataBean> data;

        public String getTotal_page() {
            return total_page;
        }

        public void setTotal_page(String total_page) {
            this.total_page = total_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String id;
            private String content;
            private String create_time;
            /**
             * The like count as text; VideoPinLunAdapter shows it directly as the like box label.
             */
            private String up_num;
            /**
             * A string flag: the like box is checked only when it equals "1", so 1 sent as a
             * number, or null, leaves it unchecked.
             */
            private String hasLike;
            private UserBean user;
            /**
             * An int that stays 0 until set.
             */
            private int maxLinens;
            /**
             * A boolean that stays false until set.
             */
            private boolean checkZK;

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

            public String getHasLike() {
                return hasLike;
            }

            public void setHasLike(String hasLike) {
                this.hasLike = hasLike;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public int getMaxLinens() {
                return maxLinens;
            }

            public void setMaxLinens(int maxLinens) {
                this.maxLinens = maxLinens;
            }

            public boolean isCheckZK() {
                return checkZK;
            }

            public void setCheckZK(boolean checkZK) {
                this.checkZK = checkZK;
            }

            /**
             * Only avatar and nickname; the adapter skips loading the avatar when its address is
             * empty.
             */
            public static class UserBean implements Serializable {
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
}
