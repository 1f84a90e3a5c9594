package com.iflytek.xxjhttp.wrongnote;

import androidx.databinding.p;

import com.google.a.a.c_2;

/**
 *
 * 学科信息树形结构(数学、语文、英语等)返回
 */

public class SubjectReviewResponse extends BaseResponse {
    @c_2(a = "data")
    private p<SubjectEntity> data;


    /**
     * Creates and keeps an empty container when data is null, so this never returns null.
     */
    public p<SubjectEntity> getData() {
        if (null == data) {
            data = new p<>();
        }
        return data;
    }

    public void setData(p<SubjectEntity> data) {
        this.data = data;
    }
}
