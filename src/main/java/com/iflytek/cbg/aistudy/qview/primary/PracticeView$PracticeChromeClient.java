package com.iflytek.cbg.aistudy.qview.primary;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PracticeView$PracticeChromeClient extends WebChromeClient {

    final PracticeView practiceView;

    PracticeView$PracticeChromeClient(PracticeView practiceView) {
        this.practiceView = practiceView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
