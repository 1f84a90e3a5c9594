/*
 * Drives the material list for the editing screen. initHandler installs a
 * MaterialListPresenterImpl model, loadData registers a DataCallback and then requests
 * MaterialType_Sticks materials, and detachView clears that callback.
 */
package com.iflytek.printer.discovery.editor.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.editor.view.DiscoveryTabsView;
import com.iflytek.printer.discovery.model.MaterialListPresenterContract;
import com.iflytek.printer.discovery.model.MaterialListPresenterImpl;

public class TodoListEditPresenter extends BasePresenter<MaterialListPresenterContract, DiscoveryTabsView> implements TodoListEditContract {
    public void loadData() {
        // Without an attached view nothing is requested.
        if (isViewAttached()) {
            view.showMessage("");
            // The callback is set before the load starts, so results go through DataCallback to
            // the handler.
            model.setCallback(new DataCallback(this));
            model.loadMaterials(MaterialType.MaterialType_Sticks);
        }
    }

    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new MaterialListPresenterImpl());
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops the callback that loadData registered on the model.
        model.clearCallback();
    }
}
