/*
 * Response whose data holds only the id string of the created order; getData() is null until set.
 */
package com.evtera.trb.shop.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * The new order; its id is what wPay takes.
 */
public class OrderCreateRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializable but declares no serialVersionUID, so the JVM derives one from the fields.
     */
    public static class Data implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
