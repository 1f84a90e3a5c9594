package com.iflytek.biz.http;

import java.io.Serializable;

/**
 * Envelope of every JSON answer of the business services: status 0 means success, any other
 * value a service error whose text is msg.
 */
public class BaseResponse implements Serializable {

    private int status;

    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean checkServiceSuccess() {
        return status == 0;
    }

    public boolean isCodeInvalid() {
        return status != 0;
    }
}
