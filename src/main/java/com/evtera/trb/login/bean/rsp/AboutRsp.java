/*
 * Response for the about page: three strings wrapped in one nested DataBean, reached through
 * getData().
 */
package com.evtera.trb.login.bean.rsp;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * Texts of the about page: about_message, the WeChat handle and the terms of service (fwtk).
 */
public class AboutRsp extends BaseRsp {
    /**
     * Stays null until setData runs, so check it before calling any DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable apart from the outer response, which does not itself declare that interface
     * here.
     */
    public static class DataBean implements Serializable {
        /**
         * Snake_case is kept in both the field and the accessor names, so renaming one changes the
         * bean property name.
         */
        private String about_message;
        private String wechat;
        private String fwtk;

        public String getAbout_message() {
            return about_message;
        }

        public void setAbout_message(String about_message) {
            this.about_message = about_message;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getFwtk() {
            return fwtk;
        }

        public void setFwtk(String fwtk) {
            this.fwtk = fwtk;
        }
    }
}
