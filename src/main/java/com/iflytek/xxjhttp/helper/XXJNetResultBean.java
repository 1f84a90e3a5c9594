package com.iflytek.xxjhttp.helper;

import java.io.Serializable;

/**
 * Envelope of the xxj service answers: status 0 means success (see XXJHttpCallback), msg the
 * service text, data the payload.
 */
public class XXJNetResultBean<T> implements Serializable {

    private int status;

    private String msg;

    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
