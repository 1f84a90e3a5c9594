/*
 * Wraps an InsertWrongNoteChild as BaseResponse data. getData returns null until data is set or
 * parsed.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.biz.http.BaseResponse;

/**
 * 添加错题的返回
 */

public class InsertWrongNoteResponse extends BaseResponse {
    private InsertWrongNoteChild data;

    public InsertWrongNoteChild getData() {
        return data;
    }

    public void setData(InsertWrongNoteChild data) {
        this.data = data;
    }
}
