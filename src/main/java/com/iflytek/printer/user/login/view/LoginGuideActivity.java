/*
 * Shows the post-login guide: onCreate reads the "entrance" extra, shows the logged-in phone
 * number, wires the confirm button to GuideEnterClickListener, and then logs the entrance. The
 * extra must be read before reportEntrance runs, and no log is sent when it is null or empty.
 */
package com.iflytek.printer.user.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.user.account.AccountManagerImpl;

public class LoginGuideActivity extends BaseStatusBarActivity {
    private TextView okButton;
    private TextView phoneNumberView;

    private String entrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_guide);

        readEntrance();
        initViews();
        reportEntrance();
    }

    private void reportEntrance() {
        if (!TextUtils.isEmpty(entrance)) {
            EventLogger.logEntranceClick(entrance);
        }
    }

    private void initViews() {
        okButton = findViewById(R.id.btn_login_guide_ok);
        phoneNumberView = findViewById(R.id.login_phone_number);

        // Precondition: the account manager must already hold user info when this screen is
        // created, since a null getUserInfo() result would throw here.
        phoneNumberView.setText(AccountManagerImpl.getInstance().getUserInfo().getPhone());

        okButton.setOnClickListener(new GuideEnterClickListener(this));
    }

    private void readEntrance() {
        final Intent intent = getIntent();
        entrance = intent.getStringExtra("entrance");
    }
}
