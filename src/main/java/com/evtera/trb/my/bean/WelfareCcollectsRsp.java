/*
 * Reply model extending BaseRsp whose data field is the DataBean list itself, with no Data wrapper
 * in between, unlike most list replies in this package. Each entry holds welfare_id, banner, name,
 * recevies, status and has_collect, all as strings.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class WelfareCcollectsRsp extends BaseRsp {
    /**
     * Read as getData().get(i) directly; the list is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String welfare_id;
        private String banner;
        private String name;
        private String recevies;
        private String status;
        /**
         * has_collect is a string, so flag checks must compare text with equals rather than
         * numbers or ==.
         */
        private String has_collect;

        public String getWelfare_id() {
            return welfare_id;
        }

        public void setWelfare_id(String welfare_id) {
            this.welfare_id = welfare_id;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
