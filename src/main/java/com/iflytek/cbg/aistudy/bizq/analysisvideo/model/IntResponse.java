/*
 * Adds one integer payload to the status and message envelope. data stays 0 when the answer
 * carries none, and toString shows all three values.
 */
package com.iflytek.cbg.aistudy.bizq.analysisvideo.model;

import com.iflytek.biz.http.BaseResponse;

/**
 * 返回一个整数结果（如写入的记录数）的响应。
 */
public class IntResponse extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IntResponse{status=" + getStatus() + ", msg=" + getMsg() + ", data=" + data + "}";
    }
}
