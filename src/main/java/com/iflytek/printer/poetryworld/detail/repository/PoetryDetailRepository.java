package com.iflytek.printer.poetryworld.detail.repository;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailResponse;

/**
 * 诗词详情数据仓库接口
 */
public interface PoetryDetailRepository extends BaseModel {

    /**
     * 加载诗词详情
     * @param poemId 诗词id
     * @param callback 请求回调
     */
    void loadPoetryDetail(int poemId, XXJHttpCallback<PoetryDetailResponse> callback);
}
