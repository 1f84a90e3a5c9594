/*
 * Contract for requesting one page of poetry search results for a keyword and handing the
 * SearchResponse to the given callback.
 */
package com.iflytek.printer.poetryworld.searchpoetry.api;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.SearchResponse;

/**
 * Description: 搜索诗词的数据接口
 **/
public interface SearchPoetryApi extends BaseModel {

    public void searchPoetry(String keyword, XXJHttpCallback<SearchResponse> callback, int page);
}
