/*
 * Holds a list response in three levels: the BaseRsp wrapper, a Data object, and its list of
 * DataBean rows, each with an id and a cover_img.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class CommunListRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Reaching the rows takes two calls, rsp.getData().getData(); either step returns null when
     * that level was never set.
     */
    public static class Data implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Serializable, so one row can be passed whole wherever Java serialization is used, apart
         * from the response around it.
         */
        public static class DataBean implements Serializable {
            private String id;
            private String cover_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }
        }
    }
}
