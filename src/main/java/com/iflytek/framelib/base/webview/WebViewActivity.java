/*
 * Activity that shows one web page in a WebView, loading either a URL or inline HTML taken from
 * the launching intent. initView finds the views, reads the intent, and sets the title and
 * toolbar. It then builds a WebViewHelper around a WebViewJsInject and lets the helper set up the
 * WebView before anything loads. The activity registers itself as the helper's page and chrome
 * listener and as the back-key listener for the injection, with empty hooks that subclasses can
 * override. Back navigation steps through WebView history first and closes the activity only when
 * no history remains.
 */
package com.iflytek.framelib.base.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.framelib.R;
import com.iflytek.framelib.base.CommonActivity;

/**
 * webview专用界面，这个界面其实完成的是一个包装
 * <ol>
 *     <li>通过initWebView框架形式设置webview属性</li>
 *     <li>通过createStats和{@link WebViewHelper}完成js注入</li>
 *     <li>通过重写，这个类完成了js注入，和拦截逻辑</li>
 * </ol>
 */

public class WebViewActivity extends CommonActivity implements View.OnClickListener, OnWebViewInjectListener,
        WebViewHelper.OnWebChromeListener, WebViewHelper.OnWebViewListener
{
    protected TextView mTitleView;
    protected String mUrl;
    protected WebView mWebView;
    protected WebViewHelper mWebViewHelper;

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.activity_webview;
    }

    private void initViews(){
        mTitleView = findViewById(R.id.title);
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    protected void initView()
    {
        initViews();
        // mUrl must be set before initWebView runs, because initWebView passes it to the
        // WebViewHelper constructor.
        mUrl = getIntent().getStringExtra("");
        String title = getIntent().getStringExtra("");
        String htmlData = getIntent().getStringExtra("");
        mTitleView.setText(title);
        setToolBar();
        initWebView();
        // A non-empty URL takes priority; otherwise the HTML extra is loaded as UTF-8 text/html
        // with no base URL.
        if (!StringUtil.isEmpty(mUrl)){
            mWebView.loadUrl(mUrl);
        }else {
            mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

    protected WebViewJsInject createWebViewJsInject()
    {
        // Subclasses supply stats by overriding createStats; the default passes null.
        IJsInjectStats stats = createStats();
        return new WebViewJsInject(this, stats, this);
    }

    protected void initWebView(){
        WebViewJsInject webViewJsInject = createWebViewJsInject();
        mWebViewHelper = new WebViewHelper(this, mUrl, webViewJsInject);
        mWebViewHelper.setWebViewListener(this);
        mWebViewHelper.setWebChromeListener(this);
        mWebViewHelper.initWebView(mWebView);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaching the WebView before destroy also removes any sibling views in the same parent,
        // because removeAllViews clears the whole group.
        ViewParent parent = mWebView.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup)parent).removeAllViews();
        mWebView.destroy();
    }

    protected IJsInjectStats createStats(){
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // The toolbar click and the page's back-key callback follow the same rule: go back one
        // history entry, or finish when on the first page.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    @Override
    public void onWebBackKeyClick()
    {
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        return false;
    }

    @Override
    public boolean onKeyBack()
    {
        return false;
    }


}
