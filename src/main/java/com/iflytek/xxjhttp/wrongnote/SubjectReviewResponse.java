/*
 * Holds the subject list of a BaseResponse as an observable list of SubjectEntity.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.biz.http.BaseResponse;

import androidx.databinding.ObservableArrayList;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 学科信息树形结构(数学、语文、英语等)返回
 */

public class SubjectReviewResponse extends BaseResponse {
    @SerializedName("data")
    private ObservableArrayList<SubjectEntity> data;


    public ObservableArrayList<SubjectEntity> getData() {
        // Creates and stores an empty list on the first call when data is null, so later calls
        // return that same list.
        if (null == data) {
            data = new ObservableArrayList<>();
        }
        return data;
    }

    public void setData(ObservableArrayList<SubjectEntity> data) {
        this.data = data;
    }
}
