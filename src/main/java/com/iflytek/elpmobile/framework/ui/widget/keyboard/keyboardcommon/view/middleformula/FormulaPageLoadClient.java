/*
 * Once the formula page finishes loading, marks the controller's page as loaded and writes any
 * pending formula into it, escaped with LatexUtils.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.LatexUtils;

class FormulaPageLoadClient extends WebViewClient {
    final FormulaWebController controller;

    FormulaPageLoadClient(FormulaWebController formulaWebController) {
        this.controller = formulaWebController;
    }

    @Override
    public void onPageFinished(WebView web, String url) {
        controller.pageLoaded = true;
        if (!TextUtils.isEmpty(controller.formula)) {
            controller.jsBridge.writeFormulaTo(LatexUtils.escape(controller.formula), controller.webView);
            // Emptying the pending formula means a later reload, such as clearFormula's, shows an
            // empty editor instead of writing the same formula again.
            controller.formula = "";
        }
    }
}
