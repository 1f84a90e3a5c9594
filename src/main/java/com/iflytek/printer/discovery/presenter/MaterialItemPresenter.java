/*
 * Presenter for a shop tab. Its model is a MaterialItemLoader, and each loadItems call starts a
 * load whose list reaches the ShopTabView through a new MaterialItemCallback and the handler.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.model.MaterialItemLoader;
import com.iflytek.printer.discovery.model.MaterialItemLoaderContract;
import com.iflytek.printer.discovery.ui.ShopTabView;

public class MaterialItemPresenter extends BasePresenter<MaterialItemLoaderContract,
        ShopTabView> implements MaterialItemPresenterView {

    @Override
    protected void initHandler() {
        // The model is set here, after the base setup, so loadItems depends on initHandler having
        // run first.
        super.initHandler();
        setModel(new MaterialItemLoader());
    }

    @Override
    public void loadItems(MaterialType type, String category) {
        model.loadMaterialItems(type, category, new MaterialItemCallback(this));
    }

}
