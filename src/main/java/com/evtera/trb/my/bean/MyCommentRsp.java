/*
 * Holds one page of comment records under a BaseRsp envelope. Data carries the paging counters and
 * the list. Each DataBean describes one comment: the note it belongs to, who wrote it, and the
 * person it answers. MySendCommentAdapter takes these DataBean items as its rows. Every accessor
 * only stores or returns its field, with no checks or conversion.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.util.List;

public class MyCommentRsp extends BaseRsp {

    /**
     * Null until setData is called; getData returns it as it is.
     */
    private Data data;

    /**
     * Replaces the whole page block; nothing is merged with an earlier page.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Paging block: the total record count, page size, current page and last page, plus the
     * records of this page.
     */
    public class Data {

        private int total;
        private int per_page;
        /**
         * current_page is a String while the other counters are ints, so a caller comparing it
         * with last_page must parse it first; for example "2" becomes 2 before 2 < 5 shows that
         * another page exists.
         */
        private String current_page;
        private int last_page;
        /**
         * The records of this page; null if never set, and its length is not checked against
         * per_page.
         */
        private List<DataBean> data;

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getPer_page() {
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
         * Stores the given list reference itself, not a copy.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One comment: the note fields (note_id, note_title, note_content, note_type); the
         * comment's own content, type and time; the commenter's id, nickname and avatar; and the
         * com_up_ fields for the person being answered.
         */
        public class DataBean {

            private String note_id;
            private String com_content;
            private String note_content;
            private String com_user_avatar_url;
            /**
             * com_up_user_avatar_url belongs with the com_up_ fields declared below.
             */
            private String com_up_user_avatar_url;

            private String note_title;
            /**
             * create_time is kept as a String, so callers must do any sorting or formatting
             * themselves.
             */
            private String create_time;
            private String com_user_id;

            private String com_nickname;
            private String note_type;
            /**
             * com_type and note_type are free strings; this class enforces no set of allowed
             * values.
             */
            private String com_type;
            /**
             * 被评论的人id
             */
            private String com_up_user_id;
            /**
             * 被评论的人昵称
             */
            private String com_up_nickname;
            /**
             * 被评论的人内容
             */
            private String com_up_content;

            public String getNote_type() {
                return note_type;
            }

            public void setNote_type(String note_type) {
                this.note_type = note_type;
            }

            public void setCom_up_user_id(String com_up_user_id) {
                this.com_up_user_id = com_up_user_id;
            }

            public String getCom_up_user_id() {
                return com_up_user_id;
            }

            public void setCom_up_nickname(String com_up_nickname) {
                this.com_up_nickname = com_up_nickname;
            }

            public String getCom_up_nickname() {
                return com_up_nickname;
            }

            public void setCom_up_user_avatar_url(String com_up_user_avatar_url) {
                this.com_up_user_avatar_url = com_up_user_avatar_url;
            }

            public String getCom_up_user_avatar_url() {
                return com_up_user_avatar_url;
            }

            public void setCom_up_content(String com_up_content) {
                this.com_up_content = com_up_content;
            }

            public String getCom_up_content() {
                return com_up_content;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCom_user_id(String com_user_id) {
                this.com_user_id = com_user_id;
            }

            public String getCom_user_id() {
                return com_user_id;
            }

            public void setCom_content(String com_content) {
                this.com_content = com_content;
            }

            public String getCom_content() {
                return com_content;
            }

            public void setCom_nickname(String com_nickname) {
                this.com_nickname = com_nickname;
            }

            public String getCom_nickname() {
                return com_nickname;
            }

            public void setCom_user_avatar_url(String com_user_avatar_url) {
                this.com_user_avatar_url = com_user_avatar_url;
            }

            public String getCom_user_avatar_url() {
                return com_user_avatar_url;
            }

            public void setNote_id(String note_id) {
                this.note_id = note_id;
            }

            public String getNote_id() {
                return note_id;
            }

            public void setNote_content(String note_content) {
                this.note_content = note_content;
            }

            public String getNote_content() {
                return note_content;
            }

            public void setNote_title(String note_title) {
                this.note_title = note_title;
            }

            public String getNote_title() {
                return note_title;
            }

            public void setCom_type(String com_type) {
                this.com_type = com_type;
            }

            public String getCom_type() {
                return com_type;
            }
        }
    }
}
