/*
 * View contract driven by the word-list presenter. It covers the error page, loading state, paged
 * list display, refresh completion and delete results, on top of the base view typed on a list of
 * playback entries.
 */
package com.iflytek.printer.newword.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.newword.bean.WordPlaybackInfo;
import com.iflytek.printer.newword.presenter.WordListContract;

import java.util.List;

public interface WordListView extends BaseView<WordListContract, List<WordPlaybackInfo>> {
    /**
     * 显示错误页面
     */
    void showErrorPage();

    /**
     * WordListActivity treats true as an error state that changes nothing, and false as the start
     * of a fresh load.
     */
    void setLoading(boolean isLoading);

    /**
     * 显示生词
     */
    void showWords(List<WordPlaybackInfo> list, boolean isLoadMore);

    /**
     * 刷新完成
     */
    void finishRefresh(boolean success);

    /**
     * 成功删除了数据
     */
    void onDeleteSuccess(List<WordPlaybackInfo> list);

    void onDeleteFailed();
}
