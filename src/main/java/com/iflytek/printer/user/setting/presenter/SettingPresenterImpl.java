/*
 * Presenter for the delete-account screen. Its only setup is assigning an empty SettingModelImpl
 * after the base handler setup.
 */
package com.iflytek.printer.user.setting.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.setting.model.SettingModel;
import com.iflytek.printer.user.setting.model.SettingModelImpl;
import com.iflytek.printer.user.setting.view.DeleteAccountView;

// Presenter for 设置
public class SettingPresenterImpl
        extends BasePresenter<SettingModel, DeleteAccountView>
        implements SettingPresenter {

    @Override
    protected void initHandler() {
        // Base setup first, then the model, the same order the account presenter uses.
        super.initHandler();
        setModel(new SettingModelImpl());
    }
}
