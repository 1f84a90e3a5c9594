/*
 * Model contract for fetching one page of poetry entries by search type and search word. The
 * result goes to the given callback and is not returned.
 */
package com.iflytek.printer.poetryworld.onetype.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;

public interface PoetryInfosModel extends BaseModel {
    public void fetchPoetryInfos(XXJHttpCallback<PoetryInfosListResponse> callback, String searchType, String searchWord, int pageIndex);
}
