/*
 * Shows the correction help page in a WebView, with a click listener on the back icon that is
 * built with this activity.
 */
package com.iflytek.printer.camera.takepicture;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;

public class CorrectHelpActivity extends BaseStatusBarActivity {

    private WebView helpWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_help);
        helpWebView = findViewById(R.id.correct_help_wb);
        // The settings are applied before loadUrl, so the first page already runs with JavaScript
        // and DOM storage.
        configureWebView();
        helpWebView.loadUrl("https://s1.helpcenter.example/activity/printer/help.html");
        findViewById(R.id.back_icon).setOnClickListener(new CorrectHelpCloseListener(this));
    }

    /**
     * 配置WebView设置
     */
    private void configureWebView() {
        WebSettings webSettings = helpWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing it
        // to an external browser.
        helpWebView.setWebViewClient(new WebViewClient());
        helpWebView.setWebChromeClient(new WebChromeClient());
    }
}
