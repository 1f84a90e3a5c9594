/*
 * Entry screen that updates the stored version codes on every launch. When the privacy policy was
 * accepted it goes straight to MainActivity; otherwise it shows a welcome dialog that must be
 * answered, whose agree button stores consent and continues and whose disagree button closes the
 * screen. The version codes written here are what MainActivity.isOldUser compares.
 */
package com.iflytek.printer.main.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.printer.R;
import com.iflytek.printer.depend.appconfig.DeviceInfoProvider;
import com.iflytek.printer.depend.cache.RunConfig;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Runs before the branch so the version records are current by the time MainActivity reads
        // them.
        migrateVersionInfo();
        if (RunConfig.isPrivacyPolicyAuthorized()) {
            goToMain();
        } else {
            showWelcomeDialog();
        }
    }

    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }

    public View welcomeView;
    public AlertDialog welcomeDialog;

    public void showWelcomeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The inflated view is kept in a field because setupPrivacyLinks and the button wiring
        // below look up children in it.
        welcomeView = getLayoutInflater().inflate(R.layout.dialog_welcome_user, null, false);
        builder.setView(welcomeView);
        setupPrivacyLinks();
        // Not cancelable, so back or outside taps cannot close it; only the two buttons lead on.
        builder.setCancelable(false);
        welcomeDialog = builder.create();
        welcomeDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_tip_bg);
        welcomeDialog.show();
        // The width is set on the window after show(), once the dialog window is in use.
        WindowManager.LayoutParams params = welcomeDialog.getWindow().getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.px_804);
        welcomeDialog.getWindow().setAttributes(params);
        welcomeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        welcomeView.findViewById(R.id.btn_disagree_then_quit).setOnClickListener(new QuitClickListener(this));
        welcomeView.findViewById(R.id.btn_agree_then_login).setOnClickListener(new AgreeClickListener(this));
    }

    public void setupPrivacyLinks() {
        TextView privacyTextView = (TextView) welcomeView.findViewById(R.id.click_privacy);
        CharSequence text = getResources().getText(R.string.click_to_privacy_policy_or_user_agreement);

        SpannableString spannableString = new SpannableString(text);
        // Offsets are character positions in the string resource with an exclusive end: characters
        // 4 to 9 become the privacy link and 11 to 16 the agreement link, each also colored. They
        // must be changed together with that text.
        spannableString.setSpan(new PrivacyPolicySpan(this), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mobile_login_provacy_state_highlit)),
                4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UserAgreementSpan(this), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mobile_login_provacy_state_highlit)),
                11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyTextView.setText(spannableString);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpans.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void migrateVersionInfo() {
        int savedVersionCode = RunConfig.getInt("upgrade_from_version_code", 0);
        // A value of 0 means no record yet. Example for version code 20: a fresh install without
        // consent stores 20 for both keys, while a user who had consented before gets upgrade-from
        // 1 and current 20.
        if (savedVersionCode == 0) {
            // users who had already accepted the privacy policy are recorded as upgrading from version 1
            if (RunConfig.isPrivacyPolicyAuthorized()) {
                RunConfig.putInt("upgrade_from_version_code", 1);
            } else {
                RunConfig.putInt("upgrade_from_version_code",
                        DeviceInfoProvider.getInstance(this).getVersionCode());
            }
            RunConfig.putInt("current_version_code",
                    DeviceInfoProvider.getInstance(this).getVersionCode());
        } else {
            // The variable is reused for the stored current code. Example: stored 20 with 21
            // installed sets upgrade-from to 20 and current to 21; an equal or lower installed
            // code changes nothing.
            savedVersionCode = RunConfig.getInt("current_version_code", 0);
            int newVersionCode = DeviceInfoProvider.getInstance(this).getVersionCode();
            if (savedVersionCode < newVersionCode) {
                RunConfig.putInt("upgrade_from_version_code", savedVersionCode);
                RunConfig.putInt("current_version_code", newVersionCode);
            }
        }
    }
}
