/*
 * Holds the banner list returned for a banner request. Each DataBean has an image address, a
 * redirect address and a type as strings. The classes only store values given to them.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class BannerRsp extends BaseRsp {
    /**
     * Null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds the same three fields as BannerBean; a caller must copy values across to reuse the
     * banner views.
     */
    public static class DataBean implements Serializable {
        private String img_url;
        private String redirect_url;
        private String type;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
