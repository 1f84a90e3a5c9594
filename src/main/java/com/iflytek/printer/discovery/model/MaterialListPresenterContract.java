/*
 * Model interface used by MaterialPresenter, where a callback is set before loadMaterials reports
 * through it, and clearCallback drops it so later results go nowhere.
 */
package com.iflytek.printer.discovery.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.bean.CachedString;
import com.iflytek.printer.callback.Callback;

import java.util.List;

public interface MaterialListPresenterContract extends BaseModel {

    void setCallback(Callback<List<CachedString>> callback);

    void loadMaterials(MaterialType type);

    void clearCallback();

}
