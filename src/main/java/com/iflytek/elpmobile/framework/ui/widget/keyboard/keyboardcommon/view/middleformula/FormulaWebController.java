/*
 * Owns the formula-editing WebView and links it to the key grid. Construction builds a
 * KeyWebViewInputter bridge, hands it to the grid view so key taps write into the page, configures
 * the WebView and loads the bundled input page. setFormula keeps the text in the package-visible
 * formula field and reloads; FormulaPageLoadClient writes it in when loading finishes. Cursor,
 * backspace, clear and save calls forward to the bridge, which runs page scripts.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FormulaWebController {

    KeyWebView webView;

    private FormulaStateListener inputListener;

    private Context context;

    /**
     * Pending formula waiting for the next page load; FormulaPageLoadClient writes it and then
     * sets it to "".
     */
    String formula;

    KeyWebViewInputter jsBridge;
    /**
     * Set to true by FormulaPageLoadClient on each finished load.
     */
    boolean pageLoaded;

    private MiddleFormulaKeyBoardView keyboardView;
    private Handler handler;

    public FormulaWebController(Context context, KeyWebView webView, MiddleFormulaKeyBoardView keyBoardView) {
        this.webView = webView;
        this.context = context;
        this.keyboardView = keyBoardView;
        handler = new Handler(Looper.getMainLooper());
        init();
    }

    private WebViewClient pageClient;

    /**
     * The bridge must exist before configureWebView and loadInputPage, because
     * FormulaPageLoadClient uses jsBridge when the page finishes loading.
     */
    private void init() {
        jsBridge = new KeyWebViewInputter(webView, new ClearCallbackAdapter(this));
        keyboardView.setInter(jsBridge);
        configureWebView();
        loadInputPage();
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        // With no cache, every loadInputPage call fetches the asset page again, so each load
        // starts from a blank editor.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true); // 设置为使用webview推荐的窗口
        settings.setLoadWithOverviewMode(true); // 设置为使用屏幕自适应
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true); // 启动JS脚本
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        webView.setDrawingCacheEnabled(true);
        // Static call that changes drawing for WebViews across the app process, not only this one.
        WebView.enableSlowWholeDocumentDraw(); // 绘制完整文档，而不只是可见部分
        pageClient = new FormulaPageLoadClient(this);
        webView.setWebViewClient(pageClient);
    }


    private void reloadIfReady() {
        if (jsBridge != null && webView != null) {
            loadInputPage();
        }
    }


    /**
     * Reloads rather than writing directly, so the text is written by FormulaPageLoadClient after
     * the fresh page has loaded.
     */
    public void setFormula(String formula) {
        this.formula = formula;
        reloadIfReady();
    }

    public void setListener(FormulaStateListener listener) {
        this.inputListener = listener;
    }



    public void clearFormula() {
        formula = "";
        loadInputPage();
    }

    /**
     * Resets the edit flag so KeyWebView drops back to its minimum height, then loads the input
     * page and exposes this controller to page scripts as androidInterface.
     */
    public void loadInputPage() {
        if (webView == null) {
            return;
        }
        webView.setHasStartEdit(false);
        webView.loadUrl("file:///android_asset/keyboardinput/input.html");
        webView.addJavascriptInterface(this, "androidInterface");
    }

    public void clear() {
        // Clearing chains back here: clear2 runs the page's clear(), then ClearCallbackAdapter
        // calls clearFormula, which empties formula and reloads the page.
        jsBridge.clear2();
    }

    public void moveLeft() {
        jsBridge.moveLeft();
    }

    public void moveRight() {
        jsBridge.moveRight();
    }

    public void backspace() {
        jsBridge.backspace();
    }

    public void save() {
        jsBridge.save();
    }
}
