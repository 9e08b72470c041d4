/*
 * Upload-save request carrying one int type.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class UpFilleSaveReq extends BaseReq {
    /**
     * A primitive int, so if it is never set it reads 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
