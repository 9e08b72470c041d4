/*
 * Reply model extending BaseRsp whose Data payload holds two independent message entries of the
 * same DataBean shape, each with content text and a creation time string.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * The latest logistics (tran_info) and system (sys_info) message.
 */
public class UserInfoCountRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Both entries share one DataBean type; either may be null when it was never set,
         * regardless of the other.
         */
        private DataBean tran_info;
        private DataBean sys_info;

        public DataBean getTran_info() {
            return tran_info;
        }

        public void setTran_info(DataBean tran_info) {
            this.tran_info = tran_info;
        }

        public DataBean getSys_info() {
            return sys_info;
        }

        public void setSys_info(DataBean sys_info) {
            this.sys_info = sys_info;
        }

        public static class DataBean implements Serializable {
            private String content;
            /**
             * Left as the raw string, so ordering or showing it as a date needs parsing elsewhere.
             */
            private String create_time;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
