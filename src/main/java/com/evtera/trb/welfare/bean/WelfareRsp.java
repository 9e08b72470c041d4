/*
 * Response whose data is a list directly rather than an object, with one DataBean per welfare item
 * holding id, name, banner, recevies, status and has_collect, all strings. getData() returns the
 * stored list itself, which is null until set, so a caller that edits it edits this object.
 */
package com.evtera.trb.welfare.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * Welfare items; status "2" when all are handed out, has_collect "0" when not collected.
 */
public class WelfareRsp extends BaseRsp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String banner;
        /**
         * A string that is never counted or parsed here.
         */
        private String recevies;
        /**
         * Strings rather than ints, so a check for status "2" is a text comparison and "02" would
         * not match it.
         */
        private String status;
        private String has_collect;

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

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getRecevies() {
            return recevies;
        }

        public void setRecevies(String recevies) {
            this.recevies = recevies;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHas_collect() {
            return has_collect;
        }

        public void setHas_collect(String has_collect) {
            this.has_collect = has_collect;
        }
    }
}
