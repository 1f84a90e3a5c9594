/*
 * Presenter interface for the discovery screen, where refresh reports the printer connection state
 * and loadMaterials fetches the shop material list.
 */
package com.iflytek.printer.discovery.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.discovery.model.MaterialListPresenterContract;
import com.iflytek.printer.discovery.ui.DiscoveryView;

public interface MaterialListPresenterView extends Presenter<MaterialListPresenterContract, DiscoveryView> {

    void refresh();

    void loadMaterials();

}
