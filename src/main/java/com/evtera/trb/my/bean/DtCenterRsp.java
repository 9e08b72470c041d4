/*
 * Response carrying one status string for the verification centre, wrapped in a nested Data
 * reached through getData().
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

public class DtCenterRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Raw status text; this class assigns no meaning to any of its values.
         */
        private String auth_status;

        public String getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(String auth_status) {
            this.auth_status = auth_status;
        }
    }
}
