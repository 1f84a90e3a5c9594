/*
 * Shows the app's version line and wires the back, user agreement and privacy policy entries to
 * their click listeners. onCreate inflates the layout and binds the views, then reads the package
 * info to fill in the version text.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;

//关于我们
public class AboutUsActivity extends BaseStatusBarActivity {

    private ImageView backButton;
    private TextView versionText;
    private RelativeLayout userAgreementButton;
    private RelativeLayout privacyPolicyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initViews();
        // Must run after initViews, because versionText is only bound there.
        showVersion();
    }

    private void showVersion(){
        PackageInfo versionInfo = getPackageInfoSafe(this);
        String odmVersion = "";
        if(!TextUtils.isEmpty(odmVersion)){
            odmVersion = ", " + odmVersion;
        }
        // With the empty suffix, the text reads "V.<versionName> (Build <versionCode>)", for
        // example "V.1.1.0 (Build 1)" when the fallback package info is used.
        versionText.setText("V." + versionInfo.versionName + " (Build " +
                versionInfo.versionCode + odmVersion + ")");
    }

    private void initViews(){
        versionText=findViewById(R.id.app_version);
        backButton=findViewById(R.id.iv_about_us_back_user);
        userAgreementButton =findViewById(R.id.about_us_user_agreement);
        privacyPolicyButton=findViewById(R.id.about_us_privacy_policy);

        //backButton
        backButton.setOnClickListener(new AboutUsBackListener(this));
        //_userAgreement
        userAgreementButton.setOnClickListener(new UserAgreementClickListener(this));
        //_privacyPolicy
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    /**
     * 提供一种安全获取系统PackageInfo的接口
     */
    private PackageInfo getPackageInfoSafe(Context ctx) {
        // Never returns null. Any exception from the package manager yields a made-up PackageInfo
        // with version code 1 and version name "1.1.0", so showVersion can read its fields without
        // a null check.
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            int flags = PackageManager.GET_META_DATA;
            packageInfo = pm.getPackageInfo(ctx.getPackageName(), flags);
        } catch (Exception e) {
            packageInfo = new PackageInfo();
            packageInfo.versionCode = 1;
            packageInfo.versionName = "1.1.0";
        }
        return packageInfo;
    }
}
