/*
 * Request model extending BaseReq holding a type, text, address and a Cover_img object that wraps
 * the picture URL list, so the list is serialized nested under cover_img rather than flat.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

import java.io.Serializable;
import java.util.List;

/**
 * Publishes a note: text, pictures and where it was written.
 */
public class UserReleaseReq extends BaseReq {
    private String type;
    private String content;
    private String address;
    private Cover_img cover_img;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Cover_img getCover_img() {
        return cover_img;
    }

    public void setCover_img(Cover_img cover_img) {
        this.cover_img = cover_img;
    }

    public static class Cover_img implements Serializable {
        private List<String> url;

        /**
         * The only constructor takes the list, so Cover_img has no no-argument constructor; the
         * list reference is stored as passed, so later changes to the caller's list show through
         * here.
         */
        public Cover_img(List<String> url) {
            this.url = url;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }
}
