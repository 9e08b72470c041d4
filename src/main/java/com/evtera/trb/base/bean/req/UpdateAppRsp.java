/*
 * Reply to the version check. Besides status and message from BaseRsp, it carries one DataBean
 * with the version, a content text, the download url and the force flag, all kept as strings.
 */
package com.evtera.trb.base.bean.req;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * Latest app version; force "2" means the update can't be skipped.
 */
public class UpdateAppRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so the whole version entry can be put into an Intent or Bundle for another
     * screen.
     */
    public static class DataBean implements Serializable {
        private String version;
        private String content;
        private String url;
        private String force;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }
    }
}
