/*
 * Delete-account screen with a back button and a title, wired to a SettingPresenterImpl that is
 * attached in onCreate and detached in onDestroy. Of the view callbacks, only showMessage and
 * showCode produce visible output. Data passed to showData goes to onAccountDeleted, which does
 * nothing.
 */
package com.iflytek.printer.user.setting.view;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.setting.presenter.SettingPresenter;
import com.iflytek.printer.user.setting.presenter.SettingPresenterImpl;

/**
 * 设置-账号设置-注销账号
 */
public class DeleteAccountActivity extends BaseStatusBarActivity implements DeleteAccountView {
    /**
     * 返回
     */
    private RelativeLayout backButton;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 加载中弹窗
     */
    private LoadingDialog loadingDialog;

    private SettingPresenter presenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_delete_account);
        presenter = new SettingPresenterImpl();
        presenter.attachView(this);
        initViews();
        initData();
    }

    private void initViews() {
        backButton = findViewById(R.id.rl_back);
        backButton.setOnClickListener(new DeleteAccountBackListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.delete_account);
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the attachment begun in onCreate.
        presenter.detachView();
    }

    public void onAccountDeleted(UserInfo userInfo) {
        // No-op
    }

    @Override
    public void showData(Object data) {
        // The cast expects a UserInfo; any other non-null type throws ClassCastException.
        onAccountDeleted((UserInfo) data);
    }

    @Override
    public void showMessage(String content) {
        // Any dialog still showing is cancelled first, so at most one loading dialog from this
        // method is on screen.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(content);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showCode(int code) {
        // Passes the int code straight to the toast helper.
        ToastUtil2.show(this, code, false);
    }

    @Override
    public void showMessagePair(String first, String second) {
        // No-op
    }

    @Override
    public void showError(String message) {
        // No-op
    }
}
