/*
 * Response with a list of id/name pairs, reached through getData().
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * Titles of the home tabs.
 */
public class HomeTitleRsp extends BaseRsp {
    /**
     * Null until set. Entries keep the order they were set in, because nothing here sorts them.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The ids are strings, so compare them with equals rather than ==.
         */
        private String id;
        private String name;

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
    }
}
