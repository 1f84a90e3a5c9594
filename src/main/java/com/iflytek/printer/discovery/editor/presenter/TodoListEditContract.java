/*
 * Sets the presenter pairing for the editing screen: a MaterialListPresenterContract model with a
 * DiscoveryTabsView view.
 */
package com.iflytek.printer.discovery.editor.presenter;

import com.iflytek.printer.discovery.editor.view.DiscoveryTabsView;
import com.iflytek.printer.discovery.model.MaterialListPresenterContract;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface TodoListEditContract extends Presenter<MaterialListPresenterContract, DiscoveryTabsView> {
}
