/*
 * Runs SMS-code login in one layout with two states, phone entry and code entry, which
 * showPhoneInput and showCodeInput switch between. Helper listeners keep this activity and use its
 * public fields: SubmitLoginClickListener sends the code through the SmsLoginPresenter, whose
 * onSendCodeSuccess switches to code entry, and typing a code starts login. onLoginSuccess then
 * opens the main or guide screen. The resend view's tag holds a Boolean that
 * ResendCodeClickListener checks before calling the presenter; onSendCodeSuccess and setResendText
 * update it.
 */
package com.iflytek.printer.user.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.commonui.codeeditview.CodeEditView;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.presenter.ISmsLoginPresenter;
import com.iflytek.printer.user.login.presenter.SmsLoginPresenter;

public class MsgLoginActivity extends BaseStatusBarActivity implements MsgLoginView {
    /**
     * Created in initViews before any listener is attached, used by those listeners through this
     * field, and detached in onDestroy.
     */
    public ISmsLoginPresenter presenter;

    public EditText phoneInput;
    public TextView sendCodeButton;
    public ImageView backButton;
    public ImageView closeButton;

    public RelativeLayout phoneInputLayout;
    public RelativeLayout codeInputLayout;
    public TextView resendView;
    public CodeEditView codeEditView;
    public TextView tipsFirstView;
    public TextView tipsSecondView;
    public CheckBox agreeCheckBox;
    public TextView privacyView;
    public LoadingDialog loadingDialog;

    public String entrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_login);

        readEntrance();
        initViews();
        initExtra();
    }

    public void readEntrance() {
        entrance = getIntent().getStringExtra("entrance");
        if (!TextUtils.isEmpty(entrance)) {
            // The entrance is logged as soon as the screen is created, unlike the one-tap screen,
            // which waits until the number is shown.
            EventLogger.logEntranceExit(entrance);
        }
    }

    public void initViews() {
        presenter = new SmsLoginPresenter();
        presenter.attachView(this);

        phoneInput = findViewById(R.id.et_phone);
        sendCodeButton = findViewById(R.id.tv_send_msg_code);
        backButton = findViewById(R.id.iv_back);
        closeButton = findViewById(R.id.iv_close);

        phoneInputLayout = findViewById(R.id.rl_input_phone);
        codeInputLayout = findViewById(R.id.rl_input_msg_code);
        resendView = findViewById(R.id.tv_send_code_again);
        codeEditView = findViewById(R.id.codeEditView);
        tipsFirstView = findViewById(R.id.tv_tips_first);
        tipsSecondView = findViewById(R.id.tv_tips_second);
        agreeCheckBox = findViewById(R.id.checkbox_agree);
        privacyView = findViewById(R.id.mobile_login_privacy_state1);

        sendCodeButton.setOnClickListener(new SubmitLoginClickListener(this));

        backButton.setOnClickListener(new ChangePhoneClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        // The tag must hold a Boolean before the first click, because ResendCodeClickListener
        // unboxes it; false lets a resend through.
        resendView.setTag(false);
        resendView.setOnClickListener(new ResendCodeClickListener(this));
        codeEditView.setOnInputEndCallBack(new CodeInputListener(this));

        setupPrivacyText();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and some view has focus;
        // otherwise nothing happens.
        if (imm.isActive()) {
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    public void setupPrivacyText() {
        // 隐私条款文本
        SpannableString text = new SpannableString(getResources().getText(R.string.mobile_login_privacy_state_text1));
        // Same exclusive-end ranges 2–8 and 9–17 as the one-tap screen, so they must follow any
        // change to that shared resource string.
        text.setSpan(new MsgLoginPrivacyPolicySpan(this), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮文本
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF587BFC)), 2, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new MsgLoginUserAgreementSpan(this), 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮文本
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF587BFC)), 9, 17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyView.setText(text);
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showPhoneInput() {
        codeInputLayout.setVisibility(View.GONE);
        phoneInputLayout.setVisibility(View.VISIBLE);
        // The back arrow shows only during code entry, where ChangePhoneClickListener uses it to
        // return here.
        backButton.setVisibility(View.GONE);
        tipsFirstView.setText(R.string.unregister_account);
        tipsSecondView.setText(R.string.will_auto_register);
    }

    public void showCodeInput() {
        codeInputLayout.setVisibility(View.VISIBLE);
        phoneInputLayout.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        tipsFirstView.setText(R.string.already_send_to);
        // The second tip is the phone label, a space, then the number the presenter holds;
        // codeEditView is reset on every switch into code entry.
        tipsSecondView.setText(getResources().getString(R.string.phone_number) + " " + presenter.getPhone());
        codeEditView.reset();
    }

    public void initExtra() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showMessage(String msg) {
        // Cancelling a showing dialog first keeps at most one loading dialog on screen.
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
    public void onSendCodeSuccess() {
        // After a successful send the screen moves to code entry and the tag becomes true, so
        // resend clicks are ignored until setResendText stores false.
        ToastUtil2.showToast(this, "发送短信成功", false);
        showCodeInput();
        resendView.setTag(true);
    }

    @Override
    public void onSendCodeFailed() {
        // A failed send only shows a toast; the screen stays in whichever state it was in.
        ToastUtil2.showToast(this, "发送短信失败", false);
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil2.showToast(this, "登录成功", false);
        // isNew equal to 0 stores set_grade true and opens the main screen; any other value stores
        // false and opens the guide with entrance "2". Both paths finish this screen.
        if (AccountManagerImpl.getInstance().getUserInfo().getIsNew() == 0) {
            RunConfig.putBoolean("set_grade", true);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            RunConfig.putBoolean("set_grade", false);
            Intent intent = new Intent(this, LoginGuideActivity.class);
            intent.putExtra("entrance", "2");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void setResendText(String text, boolean enable) {
        // enable is stored as the tag the resend listener reads: setResendText(text, true) applies
        // color80333333 and makes clicks do nothing, while false applies colorFF587BFC and lets a
        // click call resendSmsCode.
        resendView.setText(text);
        resendView.setTag(enable);
        if (enable) {
            resendView.setTextColor(getResources().getColor(R.color.color80333333));
        } else {
            resendView.setTextColor(getResources().getColor(R.color.colorFF587BFC));
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showMessage has not run yet.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }
}
