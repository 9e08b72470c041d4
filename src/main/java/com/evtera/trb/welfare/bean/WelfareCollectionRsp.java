/*
 * Response whose data carries only a welfare_id string; getData() returns null until setData is
 * called.
 */
package com.evtera.trb.welfare.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

public class WelfareCollectionRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A string id that is passed on as given, with no parsing or check for empty.
         */
        private String welfare_id;

        public String getWelfare_id() {
            return welfare_id;
        }

        public void setWelfare_id(String welfare_id) {
            this.welfare_id = welfare_id;
        }
    }
}
