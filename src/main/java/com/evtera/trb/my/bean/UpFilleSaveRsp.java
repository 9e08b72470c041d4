/*
 * Reply model that extends BaseRsp with one Data payload; Data is Serializable and its url field
 * is a list of plain strings exactly as received.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * Addresses of the saved files.
 */
public class UpFilleSaveRsp extends BaseRsp {
    /**
     * Stays null until setData is called; nothing in this class creates a Data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private List<String> url;

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }
}
