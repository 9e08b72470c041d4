/*
 * Models a paged home list: the BaseRsp wrapper holds a DataBeanX with the total page count and a
 * list of DataBean items. Each item carries two ids, display texts, a date, cover data as both one
 * image and a list, and video-related fields. Everything except covers is a String, so any value
 * used in a calculation must be parsed first.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class HomeListRsp extends BaseRsp {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * Kept as text, so compare it with the current page only after parsing: as strings,
         * "3".compareTo("10") is positive and would place page 3 after page 10.
         */
        private String total_page;
        /**
         * Null until set, so a loop over it needs a null check first.
         */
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

        /**
         * Each row is one list entry; any field left unset stays null rather than empty.
         */
        public static class DataBean implements Serializable {
            private String id;
            private String note_id;
            private String title;
            private String sub_title;
            private String author;
            private String reg_date;
            /**
             * cover_img holds one value while covers holds a list; the two are independent fields,
             * and nothing here keeps them consistent.
             */
            private String cover_img;
            private List<String> covers;
            private String cover_size;
            private String format;
            /**
             * A null or empty video means no value was given, so a reader that picks a layout by
             * it has to test for both.
             */
            private String video;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNote_id() {
                return note_id;
            }

            public void setNote_id(String note_id) {
                this.note_id = note_id;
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

            public String getReg_date() {
                return reg_date;
            }

            public void setReg_date(String reg_date) {
                this.reg_date = reg_date;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public List<String> getCovers() {
                return covers;
            }

            public void setCovers(List<String> covers) {
                this.covers = covers;
            }

            public String getCover_size() {
                return cover_size;
            }

            public void setCover_size(String cover_size) {
                this.cover_size = cover_size;
            }

            public String getFormat() {
                return format;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }
}
