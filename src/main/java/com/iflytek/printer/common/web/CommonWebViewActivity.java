/*
 * Shows a web page in a WebView under a title bar, taking both from the launching Intent's "title"
 * and "url" string extras. onCreate inflates the layout, copies the extras into fields, then binds
 * the views, configures the WebView and loads the page. A tap on the back area closes the activity
 * through BackClickListener.
 */
package com.iflytek.printer.common.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;

/*
 * Description: 通用web页面
 */
public class CommonWebViewActivity extends BaseStatusBarActivity {
    private WebView webView;
    private String title;
    private String url;

    private TextView titleView;
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // The extras must be read before initViews, because initViews uses title and url.
        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    private void initViews() {
        webView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.tv_title);
        backLayout = findViewById(R.id.rl_back);
        // A null or empty title leaves whatever text the layout already gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        backLayout.setOnClickListener(new BackClickListener(this));
        configWebView();
        // Settings are applied before this load so the first page already runs with JavaScript and
        // DOM storage enabled; a null or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void configWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }
}
