/*
 * Contract between the search-question screen and its presenter. It covers running a search from
 * text or an image path and switching the shown question by index. It also covers acting on the
 * chosen question: opening analysis, printing, adding it to or removing it from the error book,
 * showing answers and searching for the same question. Finally, it lets the screen read back the
 * current search text.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.printer.camera.searchquestion.model.SearchQuestionModel;
import com.iflytek.printer.camera.searchquestion.view.SearchView;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface ISearchQuestionPresenter extends Presenter<SearchQuestionModel, SearchView> {
    /**
     * 搜题并显示结果
     * searchText 要搜的内容
     */
    void searchQuestion(String searchText);

    /**
     * 根据index，选择显示的答案
     */
    void selectQuestion(int index);

    /**
     * 取消加入错题本
     */
    void cancelJoinErrorBook(long wrongNoteId);

    /**
     * 去解析页面
     */
    void clickAnalyze(int index);

    /**
     * 点击打印
     */
    void clickPrint(int index);

    /**
     * 搜同题
     */
    void searchSameQuestion(String searchText);

    /**
     * 点击加入错题本
     */
    void clickJoinErrorBook(int index);

    /**
     * 点击答案选项卡
     */
    void clickAnswer(int index);


    /**
     * 获取到当前搜索的文本
     */
    String getSearchText();
}
