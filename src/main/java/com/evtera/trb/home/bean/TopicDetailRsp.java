/*
 * Models a topic's detail view as a Data object holding the topic's own fields, a nested User, and
 * a list of ListBean entries. Each ListBean repeats the name, image, join count and follow flag
 * for another topic, so each row can show its own follow state. Follow state is an int in both
 * Data and ListBean, while join_num and all ids stay Strings.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * A topic with its chat group and recommended topics; is_follow 1 when followed.
 */
public class TopicDetailRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String id;
        private String name;
        private String desc;
        private String img_url;
        /**
         * Kept as text, so parse it before changing it: Integer.parseInt("41") + 1 gives 42, while
         * null or non-digit text throws NumberFormatException.
         */
        private String join_num;
        /**
         * A primitive int, so an absent value reads as 0 and counts as not followed;
         * TopicUserFollowReq sends its follow choice as the String "1" or "2" instead.
         */
        private int is_follow;
        /**
         * A String reference to the chat group; nothing here checks that it is present, so it may
         * be null.
         */
        private String group_id;
        private String create_time;
        /**
         * The user attached to this topic; it is null when not set, so test it before reading the
         * nickname or avatar.
         */
        private User user;
        /**
         * May be null or of any length; each entry is a separate topic with its own id.
         */
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJoin_num() {
            return join_num;
        }

        public void setJoin_num(String join_num) {
            this.join_num = join_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has an id that GetPinLunRsp.Data.User lacks, so the two classes are not interchangeable.
         */
        public static class User implements Serializable {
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

        /**
         * A lighter topic record: it drops desc, group_id, create_time and user but keeps
         * is_follow, so each row's follow state can change on its own.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String img_url;
            private String join_num;
            /**
             * Also defaults to 0 when unset; changing it leaves Data.is_follow of the displayed
             * topic as it was.
             */
            private int is_follow;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getJoin_num() {
                return join_num;
            }

            public void setJoin_num(String join_num) {
                this.join_num = join_num;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }
        }
    }
}
