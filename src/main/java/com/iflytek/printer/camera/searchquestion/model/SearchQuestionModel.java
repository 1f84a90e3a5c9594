/*
 * Data-layer contract for searching questions. Every request except uploadImage reports through an
 * XXJHttpCallback. uploadImage returns nothing, and its result reaches the presenter by another
 * route.
 */
package com.iflytek.printer.camera.searchquestion.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.OcrQuestionOutput;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;

/**
 * 搜题的数据层接口：上传图片到Ceph、按图片搜题、按ID取题、取相似题以及删除错题
 */
public interface SearchQuestionModel extends BaseModel {
    void getQuestionById(String topicId, String subjectCode, XXJHttpCallback<XXJNetResultBean<ResultBean.DataBean>> callback);

    void getSameQuestion(String topicId, XXJHttpCallback<GetQuestionListResponse> callback);

    /**
     * Takes no callback: in SearchQuestionModelImpl the outcome arrives later through
     * SearchQuestionUploadListener.
     */
    void uploadImage(String url);

    void searchByImage(String imagePath, XXJHttpCallback<XXJNetResultBean<OcrQuestionOutput>> callback);

    void deleteWrongNote(long id, XXJHttpCallback<XXJNetResultBean> callback);
}
