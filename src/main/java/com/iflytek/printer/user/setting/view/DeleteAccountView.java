package com.iflytek.printer.user.setting.view;

import com.iflytek.printer.mvp.view.BaseView;

// View interface for [DeleteAccountView] 设置
public interface DeleteAccountView extends BaseView {
}
