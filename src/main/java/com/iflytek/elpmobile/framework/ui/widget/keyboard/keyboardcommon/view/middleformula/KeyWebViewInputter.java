/*
 * Drives the formula page by loading javascript: URLs into the KeyWebView. Text input and formula
 * writes call writeFormula, cursor moves and backspace call keyOption with a key name, clear calls
 * clear() and then the clear callback, and save calls saveAllData. Each call does nothing when its
 * target view is null.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.TextListener;

public class KeyWebViewInputter implements TextListener {
    private KeyWebView webView;

    private ClearCallback clearListener;

    private Handler handler;

    public KeyWebViewInputter(KeyWebView webView, ClearCallback clearListener) {
        this.webView = webView;
        this.clearListener = clearListener;

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onInput(String text) {
        if (webView != null) {
            webView.setHasStartEdit(true);
            // Text is placed between single quotes as given; FormulaPageLoadClient escapes its
            // formula with LatexUtils before calling writeFormulaTo.
            webView.loadUrl(String.format("javascript:writeFormula('%s')", text));
        }
    }

    public void writeFormulaTo(String formula, KeyWebView keyWebView) {
        if (keyWebView != null) {
            // The edit flag is set on the bridge's own webView, while the script runs in the view
            // passed in.
            webView.setHasStartEdit(true);
            keyWebView.loadUrl(String.format("javascript:writeFormula('%s')", formula));
        }
    }

    public void clear2() {
        if (webView != null) {
            webView.loadUrl("javascript:clear()");
        }
        if (clearListener != null) {
            // In FormulaWebController this callback is a ClearCallbackAdapter, which resets the
            // stored formula and reloads the page.
            clearListener.onClear();
        }
    }

    public void moveLeft() {
        if (webView != null) {
            webView.loadUrl(String.format("javascript:keyOption('%s')", "Left"));
        }
    }

    public void moveRight() {
        if (webView != null) {
            webView.loadUrl(String.format("javascript:keyOption('%s')", "Right"));
        }
    }

    public void backspace() {
        if (webView != null) {
            webView.loadUrl(String.format("javascript:keyOption('%s')", "Backspace"));
        }
    }

    public void save() {
        if (webView != null) {
            saveTo(webView);
        }
    }

    public void saveTo(KeyWebView keyWebView) {
        if (keyWebView != null) {
            keyWebView.loadUrl("javascript:saveAllData()");
        }
    }
}
