package com.iflytek.printer.newword.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.newwords.WordDetail;

/**
 * 获取网络单词相关信息
 */

public interface WordInfoModel extends BaseModel {
    /**
     * 获取单词详情内容
     */
    void searchWord(String word, Callback<WordDetail> resultCallback);

    /**
     * 将查询到的单词添加到我的单词本
     */
    void addWord(Integer wordId, Integer bookId, Callback resultCallback);

    /**
     * 删除指定的单词
     */
    void deleteWord(Integer yytId, Callback resultCallback);
}
