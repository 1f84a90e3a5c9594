/*
 * Presenter contract for the word detail screen over WordInfoModel and WordInfoView: set or look
 * up a word, play its pronunciation, and add it to or remove it from the word book.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.newword.model.WordInfoModel;
import com.iflytek.printer.newword.view.WordInfoView;
import com.iflytek.xxjhttp.newwords.WordDetail;

public interface WordDetailContract extends Presenter<WordInfoModel, WordInfoView> {

    void setWordDetail(WordDetail wordDetail);

    void queryWord(String word);

    void playVoice(boolean uk);

    void addToWordBook();

    void deleteFromWordBook();

    WordDetail getWordDetail();

}
