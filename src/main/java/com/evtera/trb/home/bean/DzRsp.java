/*
 * Wraps the result of a like action in a Data object holding the new count and the liked flag,
 * both kept as text.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * Like count after a like on a comment; has_like "1" when liked.
 */
public class DzRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A String, so arithmetic needs parsing first: Integer.parseInt("12") gives 12, while null
         * or non-digit text throws NumberFormatException.
         */
        private String up_num;
        private String has_like;

        public String getUp_num() {
            return up_num;
        }

        public void setUp_num(String up_num) {
            this.up_num = up_num;
        }

        public String getHas_like() {
            return has_like;
        }

        public void setHas_like(String has_like) {
            this.has_like = has_like;
        }
    }
}
