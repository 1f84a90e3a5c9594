package com.iflytek.printer.commonui.questionresolve;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * When the page has loaded and table adjusting is on, narrows every table wider than the view's
 * max width to that width, then lets the view measure the loaded content.
 */
class QuestionWebViewClient extends WebViewClient {
    final OfflineQuestionView questionView;

    QuestionWebViewClient(OfflineQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (questionView.adjustTable && questionView.maxWidth > 0) {
            String js = String.format(Locale.ENGLISH,
                    "(function(){var t=document.getElementsByTagName('table');"
                            + "for(var i=0;i<t.length;i++){if(t[i].offsetWidth>%1$.1f){"
                            + "t[i].style.width='%1$.1fpx';t[i].style.tableLayout='fixed';"
                            + "t[i].style.wordBreak='break-all';}}})()",
                    questionView.maxWidth);
            view.evaluateJavascript(js, null);
        }
        view.requestLayout();
    }
}
