/*
 * Presenter interface for the shop tab that pairs the item loader model with a ShopTabView and
 * adds a load for one material type and category.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.model.MaterialItemLoaderContract;
import com.iflytek.printer.discovery.ui.ShopTabView;

public interface MaterialItemPresenterView extends Presenter<MaterialItemLoaderContract, ShopTabView> {

    void loadItems(MaterialType type, String category);

}
