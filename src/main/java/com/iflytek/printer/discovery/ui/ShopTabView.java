package com.iflytek.printer.discovery.ui;

import com.iflytek.printer.discovery.bean.MaterialItem;
import com.iflytek.printer.discovery.presenter.MaterialListPresenterView;
import com.iflytek.printer.mvp.view.BaseView;

import java.util.List;

/**
 * Defines the view contract for one shop tab page: the shared base view, typed with the list
 * presenter interface, with data delivered as a list of material items.
 */
public interface ShopTabView extends BaseView<MaterialListPresenterView, List<MaterialItem>> {
}
