/*
 * Models the detail response for one item as a Data object that pairs an Article with a Share
 * block. Article holds the item's ids, texts, author details, date, video and a like flag; Share
 * holds the title, description, url and src strings. The two parts are read separately through
 * getArticle() and getShare(), and either can be null when it was never set. All leaf values are
 * Strings.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * An article or video with the texts used when it is shared.
 */
public class ImgTextRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Reading the body takes rsp.getData().getArticle(); a null Data at the first step means
         * neither part can be reached.
         */
        private Article article;
        /**
         * A separate field from article, so the share texts can differ from the displayed title
         * and subtitle.
         */
        private Share share;

        public Article getArticle() {
            return article;
        }

        public void setArticle(Article article) {
            this.article = article;
        }

        public Share getShare() {
            return share;
        }

        public void setShare(Share share) {
            this.share = share;
        }

        /**
         * Serializable on its own, so the article can be handed on through Java serialization
         * without its Share.
         */
        public static class Article implements Serializable {
            private String id;
            private String title;
            private String sub_title;
            private String author;
            private String author_avatar;
            private String personal_sign;
            /**
             * content is one String, and this class passes on any markup inside it untouched.
             */
            private String content;
            private String reg_date;
            /**
             * A null video means no value was set; a reader that chooses a video layout needs to
             * test it first.
             */
            private String video;
            /**
             * Unlike its snake_case sibling fields, this name is camelCase, and it also differs
             * from DzRsp's has_like, so the two flags cannot be copied by matching names.
             */
            private String hasLike;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public void setAuthor_avatar(String author_avatar) {
                this.author_avatar = author_avatar;
            }

            public String getPersonal_sign() {
                return personal_sign;
            }

            public void setPersonal_sign(String personal_sign) {
                this.personal_sign = personal_sign;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getReg_date() {
                return reg_date;
            }

            public void setReg_date(String reg_date) {
                this.reg_date = reg_date;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getHasLike() {
                return hasLike;
            }

            public void setHasLike(String hasLike) {
                this.hasLike = hasLike;
            }
        }

        /**
         * Each share field is an independent String; none falls back to the article's title or
         * subtitle here.
         */
        public static class Share implements Serializable {
            private String share_title;
            private String share_desc;
            /**
             * Stored exactly as given; no parsing or checking of the address happens in this
             * class.
             */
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
