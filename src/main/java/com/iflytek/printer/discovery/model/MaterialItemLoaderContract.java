/*
 * Model interface used by MaterialItemPresenter, which loads the item list for one material type
 * and category and reports it through the given callback.
 */
package com.iflytek.printer.discovery.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.bean.MaterialItem;
import com.iflytek.printer.callback.Callback;

import java.util.List;

public interface MaterialItemLoaderContract extends BaseModel {

    void loadMaterialItems(MaterialType type, String category, Callback<List<MaterialItem>> callback);

}
