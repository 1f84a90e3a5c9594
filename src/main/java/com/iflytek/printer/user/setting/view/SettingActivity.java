/*
 * Settings screen: on every resume it shows or hides the account section according to login state.
 * It opens the about-us and delete-account pages, confirms logout through a dialog, and runs
 * version checks and downloads through a VersionChecker. The click listeners and UpdateListener
 * are separate classes that reach into this activity's public fields, so those fields are shared
 * state: the dialogs, the download progress view, the checker and the last check-click time. The
 * presenter posts view updates back through the SettingView methods.
 */
package com.iflytek.printer.user.setting.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.update.DownloadProgressView;
import com.iflytek.printer.update.VersionChecker;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.user.setting.presenter.AccountPresenter;
import com.iflytek.printer.user.setting.presenter.AccountPresenterImpl;
import com.iflytek.printer.user.userinfo.view.AboutUsActivity;

/**
 * 设置页面
 */
public class SettingActivity extends BaseStatusBarActivity implements SettingView {
    public LinearLayout accountSettingLayout;
    public RelativeLayout backButton;
    public RelativeLayout modifyPhoneItem;
    public RelativeLayout logoffItem;
    public RelativeLayout aboutUsItem;
    public RelativeLayout checkUpdateItem;
    public TextView logoutButton;
    public AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        presenter = new AccountPresenterImpl();
        presenter.attachView(this);
        // updateListener is a field initializer, so it already exists when the checker is built
        // here.
        updateChecker = new VersionChecker(updateListener);
        // Views are found before listeners are set, and the presenter is attached before onResume
        // first refreshes login state.
        initViews();
        initData();
    }

    public void initViews() {
        logoutButton = findViewById(R.id.tv_logout);
        modifyPhoneItem = findViewById(R.id.modify_phone_number);
        accountSettingLayout = findViewById(R.id.ll_account_setting);
        logoffItem = findViewById(R.id.logoff_account);
        aboutUsItem = findViewById(R.id.about_us);
        checkUpdateItem = findViewById(R.id.check_update);
        backButton = findViewById(R.id.rl_back);

        logoutButton.setOnClickListener(new LogoutClickListener(this));
        backButton.setOnClickListener(new SettingBackListener(this));
        // The phone-number item gets a listener that does nothing on click.
        modifyPhoneItem.setOnClickListener(new EmptyClickListener(this));
        logoffItem.setOnClickListener(new OpenDeleteAccountListener(this));
        aboutUsItem.setOnClickListener(new OpenAboutUsListener(this));
        checkUpdateItem.setOnClickListener(new CheckUpdateClickListener(this));
    }

    /**
     * 注销账号
     */
    public void openDeleteAccount() {
        Intent intent = new Intent(this, DeleteAccountActivity.class);
        startActivity(intent);
    }

    /**
     * 关于我们
     */
    public void openAboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    public void initData() {
        // No-op
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so logging in elsewhere and coming back updates
        // the section.
        presenter.refreshLoginState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Any running download is cancelled and its dialog closed, so neither outlives the screen.
        updateChecker.cancelDownload();
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        // UpdateListener skips progress updates while this is null.
        downloadView = null;
    }

    @Override
    public void showAccountSection() {
        accountSettingLayout.setVisibility(View.VISIBLE);
        // Logout is enabled only while the account section is shown.
        logoutButton.setEnabled(true);
    }

    @Override
    public void hideAccountSection() {
        accountSettingLayout.setVisibility(View.GONE);
        logoutButton.setEnabled(false);
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, MobileLoginActivity.class);
        startActivity(intent);
        // Finishing removes settings from the back stack after logout.
        finish();
    }

    @Override
    public void showData(Object data) {
        // No-op
    }

    @Override
    public void showCode(int code) {
        // No-op
    }

    @Override
    public void showMessagePair(String first, String second) {
        // No-op
    }

    @Override
    public void showMessage(String message) {
        // No-op
    }

    @Override
    public void showError(String message) {
        // No-op
    }

    /**
     * 加载弹窗
     */
    public Dialog downloadDialog;

    /**
     * 版本更新的dialog
     */
    public Dialog updateDialog;

    /**
     * 版本更新
     */
    public VersionChecker updateChecker;

    /**
     * Milliseconds of the last accepted check-update tap; 0 until the first one.
     */
    public long lastClickTime;


    /**
     * Built at construction, before onCreate, so it can be handed to the checker there.
     */
    public com.iflytek.libversionupdate.UpdateCallback updateListener = new UpdateListener(this);
    /**
     * Set when a download starts and cleared in onDestroy.
     */
    public DownloadProgressView downloadView;
    /**
     * 退出登录弹窗
     */
    public Dialog logoutDialog;
}
