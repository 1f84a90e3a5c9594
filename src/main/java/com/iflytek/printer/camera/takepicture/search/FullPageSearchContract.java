/*
 * Model contract for full-page search: it takes a local image path and reports a
 * FullPageSearchResponse or an error through the callback.
 */
package com.iflytek.printer.camera.takepicture.search;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.search.FullPageSearchResponse;

public interface FullPageSearchContract extends BaseModel {
    void search(String filePath, Callback<FullPageSearchResponse> callback);
}
