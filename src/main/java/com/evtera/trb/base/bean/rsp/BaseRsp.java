package com.evtera.trb.base.bean.rsp;

import com.evtera.trb.base.bean.BaseBean;

/**
 * Common part of every reply: status "100" is success, "105" asks the user to log in again;
 * message is the server's text for the user.
 */
public class BaseRsp extends BaseBean {
    private String status;
    private String message;

    public boolean isSuccess() {
        return "100".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
