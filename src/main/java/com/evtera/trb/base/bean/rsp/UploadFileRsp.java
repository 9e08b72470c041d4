package com.evtera.trb.base.bean.rsp;

import java.util.List;

/**
 * Addresses of the uploaded files, in upload order.
 */
public class UploadFileRsp extends BaseRsp {
    private List<String> path;

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }
}
