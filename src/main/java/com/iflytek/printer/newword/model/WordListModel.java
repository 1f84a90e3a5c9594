/*
 * Contract for paged retrieval of the word list and batch deletion by id; both methods report
 * through a Callback rather than a return value.
 */
package com.iflytek.printer.newword.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.newwords.PlanWordDetail;

import java.util.List;

public interface WordListModel extends BaseModel {
    /**
     * 查询单词列表
     */
    void queryWordList(int page, int pageSize, Callback<PlanWordDetail> resultCallback);

    /**
     * 删除指定的单词
     */
    void deleteWords(List<Integer> yytIdList, Callback resultCallback);
}
