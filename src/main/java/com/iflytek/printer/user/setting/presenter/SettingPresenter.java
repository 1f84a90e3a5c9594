package com.iflytek.printer.user.setting.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.setting.model.SettingModel;
import com.iflytek.printer.user.setting.view.DeleteAccountView;

// Presenter for 设置
public interface SettingPresenter extends Presenter<SettingModel, DeleteAccountView> {
}
