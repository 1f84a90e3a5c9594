/*
 * Handles one-tap login with the device's own number. onCreate creates a MobileLoginPresenter,
 * builds the privacy and carrier terms text, and then asks for READ_PHONE_STATE before the
 * presenter fetches the number. The presenter reports back through the MobileLoginView callbacks:
 * showSecurityPhone reveals the content with the number, showMessage and dismissLoading drive one
 * loading dialog, and onLoginSuccess or onLoginFailed open the next screen and finish this one. A
 * denied permission or a failed login falls back to SMS login through goToMsgLogin.
 */
package com.iflytek.printer.user.login.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.display.PermissionUtil;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.presenter.IMobileLoginPresenter;
import com.iflytek.printer.user.login.presenter.MobileLoginPresenter;

/**
 * 本机号码一键登录
 */

public class MobileLoginActivity extends BaseStatusBarActivity implements View.OnClickListener, MobileLoginView {
    /**
     * Created and attached in initViews and detached in onDestroy, so anything that uses it must
     * run after initViews.
     */
    public IMobileLoginPresenter presenter;

    public LinearLayout contentLayout;
    public ImageView backButton;
    public Button loginButton;
    public Button otherLoginButton;
    public TextView brandView;
    public TextView securityPhoneView;
    public TextView privacyStateView1;
    public TextView privacyStateView2;
    public CheckBox agreeCheckBox;
    /**
     * Carrier display name chosen in setupPrivacyText; onClick reuses it in the toast shown when
     * the agreement box is unchecked.
     */
    public String carrierName;
    /**
     * Holds the latest dialog from showMessage; showMessage cancels a showing one before replacing
     * it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Value of the "entrance" extra, which may be null; it is logged in showSecurityPhone and
     * forwarded to SMS login by goToMsgLogin(false).
     */
    public String entrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);

        // Order matters: initViews creates the presenter that requestPhonePermission calls
        // directly when the permission is already held.
        readEntrance();
        initViews();
        requestPhonePermission();
    }

    public void readEntrance() {
        final Intent intent = getIntent();
        entrance = intent.getStringExtra("entrance");
    }

    /**
     * 申请READ_PHONE_STATE权限
     */
    public void requestPhonePermission() {
        // Without the permission, the request uses code 123 and the number fetch waits for
        // onRequestPermissionsResult; with it, the fetch starts at once.
        if (!PermissionUtil.hasPermission(this,
                Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 123);
        } else {
            presenter.requestPhoneNumber();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code 123 request is handled here; a denial or an empty grantResults array
        // counts as a failed login, which opens SMS login and finishes this screen before the
        // toast is shown.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.requestPhoneNumber();
            } else {
                onLoginFailed();
                ToastUtil2.showToast(this, R.string.phone_permission_request_message, false);
            }
        }
    }

    public void setupPrivacyText() {
        SpannableString text = new SpannableString(getResources().getText(R.string.mobile_login_privacy_state_text1));
        // Offsets 2–8 and 9–17 are exclusive-end character ranges for the two clickable phrases in
        // the resource text; if that string's wording changes, these ranges and the color spans
        // below must be changed with it.
        text.setSpan(new PrivacyPolicySpan(this), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮文本
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF587BFC)), 2, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new UserAgreementSpan(this), 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮文本
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF587BFC)), 9, 17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击事件必须加上，不然点击不了
        privacyStateView1.setText(text);
        privacyStateView1.setMovementMethod(LinkMovementMethod.getInstance());

        // 根据运营商设置条款链接
        carrierName = getResources().getString(R.string.mobile_login_privacy_state_mobile);
        String url;
        // Type 2 picks the unicom texts and link key and type 3 the telcom ones; any other value
        // keeps the mobile name set just above and the "mobileLoginAuth" key, and leaves the brand
        // view unchanged.
        int type = presenter.getOperatorType();
        if (2 == type) {
            url = "unicomLoginAuth";
            carrierName = getResources().getString(R.string.mobile_login_privacy_state_unicom);
            brandView.setText(R.string.ct_account_brand_text_un);
        } else if (3 == type) {
            url = "telcomLoginAuth";
            carrierName = getResources().getString(R.string.mobile_login_privacy_state_telcom);
            brandView.setText(R.string.ct_account_brand_text);
        } else {
            url = "mobileLoginAuth";
        }
        // The chosen carrier name is formatted into the second text, and the whole string becomes
        // one link plus one highlight span.
        SpannableString text2 = new SpannableString(String.format(getResources().getString(R.string.mobile_login_privacy_state_text2),
                carrierName));
        // The key chosen above is turned into an address here; WebLinkSpan gets this address and
        // uses the carrier name as the page title.
        url = UrlAddresses.getAddress(url);
        text2.setSpan(new WebLinkSpan(this, url, carrierName), 0, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮文本
        text2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mobile_login_provacy_state_highlit)), 0,
                text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyStateView2.setText(text2);
        privacyStateView2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void initViews() {
        // The presenter must be attached before setupPrivacyText at the end of this method, which
        // asks it for the operator type.
        presenter = new MobileLoginPresenter();
        presenter.attachView(this);

        contentLayout = findViewById(R.id.ll_mobile_Content);
        backButton = findViewById(R.id.ct_account_nav_goback);
        securityPhoneView = findViewById(R.id.mobile_login_security_phone);
        loginButton = findViewById(R.id.ct_account_login_btn);
        otherLoginButton = findViewById(R.id.ct_account_other_login_way);
        privacyStateView1 = findViewById(R.id.mobile_login_privacy_state1);
        privacyStateView2 = findViewById(R.id.mobile_login_privacy_state2);
        brandView = findViewById(R.id.ct_account_brand_view);
        agreeCheckBox = findViewById(R.id.checkbox_agree);

        // All three buttons share this activity's onClick, which tells them apart by reference.
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        otherLoginButton.setOnClickListener(this);

        setupPrivacyText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {
        // The back button always closes the screen. The network check applies to the other buttons.
        if (backButton == v) {
            finish();
            return;
        }
        // When offline, the login and other-login buttons only show a toast.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil2.showToast(this, R.string.network_connection_exception, true);
            return;
        }

        if (loginButton == v) {
            // Login needs the agreement box: if it is unchecked, the toast names the carrier from
            // setupPrivacyText and completeLogin is not called.
            if (!agreeCheckBox.isChecked()) {
                showError(String.format(getResources().getString(R.string.agree_privacy_policy_toast1),
                        carrierName));
                return;
            }
            presenter.completeLogin();
        } else if (otherLoginButton == v) {
            // true tags the SMS screen with entrance "10" instead of forwarding this screen's
            // entrance; this screen stays open on this path.
            goToMsgLogin(true);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Cancelling a showing dialog first keeps at most one loading dialog on screen at a time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showError(String msg) {
        ToastUtil2.showToast(this, msg, false);
    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public void showMessagePair(String key, String value) {

    }

    @Override
    public void showCode(int code) {
        ToastUtil2.showToast(this, code, false);
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil2.showToast(this, "登录成功", false);
        // isNew equal to 0 stores set_grade true and opens the main screen; any other value stores
        // false and opens the guide with entrance "1". Both paths finish this screen, and
        // getUserInfo() must not be null here.
        if (AccountManagerImpl.getInstance().getUserInfo().getIsNew() == 0) {
            RunConfig.putBoolean("set_grade", true);
            startActivity(new Intent(this, MainActivity.class));
        } else {
            RunConfig.putBoolean("set_grade", false);
            Intent intent = new Intent(this, LoginGuideActivity.class);
            intent.putExtra("entrance", "1");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onLoginFailed() {
        // A failed one-tap login falls back to SMS login, forwarding this screen's entrance, and
        // closes this screen.
        goToMsgLogin(false);
        finish();
    }

    @Override
    public void showSecurityPhone(String phone) {
        // The entrance is logged only once the number arrives, and only when an entrance extra was
        // given.
        if (!TextUtils.isEmpty(entrance)) {
            EventLogger.logEntrance(entrance);
        }

        contentLayout.setVisibility(View.VISIBLE);
        securityPhoneView.setText(phone);
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showMessage has not run yet.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    /**
     * Starts SMS login without finishing this activity; callers that must close it call finish
     * themselves, as onLoginFailed does.
     */
    public void goToMsgLogin(boolean toggleLogin) {
        final Intent intent = new Intent(this, MsgLoginActivity.class);
        if (toggleLogin) {
            intent.putExtra("entrance", "10");
        } else {
            intent.putExtra("entrance", entrance);
        }
        startActivity(intent);
    }
}
