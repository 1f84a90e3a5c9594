/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the "LOAD_CONTENT"
 * string extra. Both addresses come from UrlAddresses when the activity object is created, and the
 * matching one is loaded after the WebView is set up.
 */
package com.iflytek.printer.user.userinfo.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.url.UrlAddresses;

public class UserPrivacyActivity extends BaseStatusBarActivity {

    /**定义URL和加载的全局变量*/
    private WebView webView;
    private String loadType;//加载页面的类型
    private TextView titleView;
    private ImageView backView;//返回图标

    /**
     * Looked up by key during field initialization, before onCreate runs.
     */
    String privacyPolicyUrl= UrlAddresses.getAddress("privacypolicy");
    String userAgreementUrl=UrlAddresses.getAddress("useragreement");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);

        //初始化控件
        webView = findViewById(R.id.privacy_or_agreement);
        titleView = findViewById(R.id.webview_title);
        backView = findViewById(R.id.iv_back_about_us);


        // Settings are applied before loadUrl so that JavaScript and DOM storage are already on
        // for the first page.
        initWebSettings();

        //加载链接
        Intent intent = getIntent();
        loadType = intent.getStringExtra("LOAD_CONTENT");
        // "userAgreement" and "privacyPolicy" are the only values handled; any other value loads
        // nothing and leaves the title as the layout defines it.
        if (loadType.equals("userAgreement")){
            titleView.setText(getResources().getString(R.string.user_agreement));
            webView.loadUrl(userAgreementUrl);
        }else if (loadType.equals("privacyPolicy")){
            titleView.setText(getResources().getString(R.string.privacy_policy));
            webView.loadUrl(privacyPolicyUrl);
        }
        backView.setOnClickListener(new PrivacyBackClickListener(this));
    }

    private void initWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }


}
