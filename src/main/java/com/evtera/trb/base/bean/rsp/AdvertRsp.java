/*
 * Advert reply: status and message from BaseRsp plus one DataBean, whose two strings give the
 * image address and the redirect address.
 */
package com.evtera.trb.base.bean.rsp;

import java.io.Serializable;

/**
 * Start-screen advert: image and the page it opens.
 */
public class AdvertRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so the entry can be put into an Intent or Bundle to hand it to another screen.
     */
    public static class DataBean implements Serializable {
        private String img_url;
        private String redirect_url;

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
    }
}
