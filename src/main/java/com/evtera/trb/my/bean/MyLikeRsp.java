/*
 * Holds one page of like records under a BaseRsp envelope, shaped like MyCommentRsp. Data carries
 * the paging counters and the list. Each Data1 records one like: the liker, the time and the note,
 * and for a like on a comment, that comment's text and author. Data and Data1 are marked
 * Serializable, and the accessors only store and return fields.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class MyLikeRsp extends BaseRsp {

    /**
     * Null until setData runs.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Unlike MyCommentRsp.Data, both per_page and current_page are Strings here, while total and
     * last_page are ints.
     */
    public class Data implements Serializable{

        private int total;
        /**
         * A caller paging through likes must parse per_page and current_page before doing
         * arithmetic; for example "20" and "3" give up to 20 * 3 = 60 records seen.
         */
        private String per_page;
        private String current_page;
        private int last_page;
        /**
         * The items are Data1, not a DataBean type as in the other page responses, so adapters
         * must be typed on MyLikeRsp.Data.Data1.
         */
        private List<Data1> data;

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public String getPer_page() {
            return per_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public String getCurrent_page() {
            return current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public int getLast_page() {
            return last_page;
        }

        /**
         * Stores the given list reference as it is.
         */
        public void setData(List<Data1> data) {
            this.data = data;
        }

        public List<Data1> getData() {
            return data;
        }

        /**
         * One like: who liked it (id, name, image URL), when, and which note (id, title, content,
         * type), plus type, comment_content and comment_user_name.
         */
        public class Data1 implements Serializable{

            private String like_user_id;
            /**
             * like_time stays a String; it is not parsed here.
             */
            private String like_time;
            private String note_id;
            private String note_title;
            private String note_content;
            private String note_type;
            private String like_user_name;
            private String like_user_url;
            //点赞类型
            private String type;
            //点赞评论内容
            private String comment_content;
            //点赞评论用户名称
            private String comment_user_name;

            /**
             * Each setter overwrites its field, so calling it twice keeps only the last value.
             */
            public void setLike_user_id(String like_user_id) {
                this.like_user_id = like_user_id;
            }

            public String getLike_user_id() {
                return like_user_id;
            }

            public void setLike_time(String like_time) {
                this.like_time = like_time;
            }

            public String getLike_time() {
                return like_time;
            }

            public void setNote_id(String note_id) {
                this.note_id = note_id;
            }

            public String getNote_id() {
                return note_id;
            }

            public void setNote_title(String note_title) {
                this.note_title = note_title;
            }

            public String getNote_title() {
                return note_title;
            }

            public void setNote_content(String note_content) {
                this.note_content = note_content;
            }

            public String getNote_content() {
                return note_content;
            }

            public void setNote_type(String note_type) {
                this.note_type = note_type;
            }

            public String getNote_type() {
                return note_type;
            }

            public void setLike_user_name(String like_user_name) {
                this.like_user_name = like_user_name;
            }

            public String getLike_user_name() {
                return like_user_name;
            }

            public void setLike_user_url(String like_user_url) {
                this.like_user_url = like_user_url;
            }

            public String getLike_user_url() {
                return like_user_url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_user_name(String comment_user_name) {
                this.comment_user_name = comment_user_name;
            }

            public String getComment_user_name() {
                return comment_user_name;
            }
        }
    }
}
