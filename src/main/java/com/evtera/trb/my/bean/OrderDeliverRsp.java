/*
 * Response for order tracking. The step list sits at getData().getData(), and each DataBean holds
 * a text and a time string.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * Delivery steps of an order, each with its text (context) and time (ftime).
 */
public class OrderDeliverRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * It has the same name as the outer data field, hence the doubled getData(); either level
         * may be null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String context;
            /**
             * A plain string, so any sorting or display format is up to the caller. The list keeps
             * the order it was set in.
             */
            private String ftime;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getFtime() {
                return ftime;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }
        }
    }
}
