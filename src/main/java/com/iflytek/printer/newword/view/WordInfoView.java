/*
 * View contract for the word-info screen. It adds loading, word-book state and speaker animation
 * callbacks to the base view, which is typed on the detail presenter and the word detail.
 */
package com.iflytek.printer.newword.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.newword.presenter.WordDetailContract;
import com.iflytek.xxjhttp.newwords.WordDetail;

public interface WordInfoView extends BaseView<WordDetailContract, WordDetail> {
    void hideLoading();

    void showAdded();

    void showNotAdded();

    void startPronunciationAnimation(boolean isUkSpeaker);

    void stopPronunciationAnimation(boolean isUkSpeaker);
}
