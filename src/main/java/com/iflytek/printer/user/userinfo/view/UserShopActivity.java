/*
 * Shows the shop page from UrlAddresses key "shopurl" in a WebView with JavaScript and DOM storage
 * on. Views are found and the back control is wired first, then the WebView is configured, then
 * the page is loaded. The hardware back key walks the WebView's history before it leaves the
 * screen.
 */
package com.iflytek.printer.user.userinfo.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.url.UrlAddresses;

public class UserShopActivity extends BaseStatusBarActivity {
    /**定义购物车的WebView全局变量及其URL*/
    private WebView webView;
    private ImageView backView;
    private TextView titleView;

    private String shopUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shop);

        shopUrl = UrlAddresses.getAddress("shopurl");
        initViews();
        // Must follow initViews, which assigns webView, and come before loadUrl so the settings
        // apply to the first page.
        initWebView();
        webView.loadUrl(shopUrl);
    }

    private void initViews(){
        webView = findViewById(R.id.user_purchase);
        backView = findViewById(R.id.iv_back_user_shop);
        titleView = findViewById(R.id.shop_title);

        titleView.setText(getResources().getString(R.string.shopping_cart));
        backView.setOnClickListener(new ShopBackClickListener(this));
    }

    private void initWebView(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, back goes to the previous page and the event is consumed; on
        // the first page it falls through to the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
            webView.goBack();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
