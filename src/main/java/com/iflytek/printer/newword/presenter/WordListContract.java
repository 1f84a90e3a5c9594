/*
 * Presenter contract for the word list screen over WordListModel and WordListView, with no methods
 * of its own.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.newword.view.WordListView;
import com.iflytek.printer.newword.model.WordListModel;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface WordListContract extends Presenter<WordListModel, WordListView> {

}
