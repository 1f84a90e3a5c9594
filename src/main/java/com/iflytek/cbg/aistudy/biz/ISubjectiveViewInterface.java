/*
 * Lets a subjective-answer view expose its question and add answer images, or remove one by item
 * index.
 */
package com.iflytek.cbg.aistudy.biz;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public interface ISubjectiveViewInterface {

    // 获取题目信息
    QuestionInfoV2 getQuestion();

    // 添加图片（answerData）
    void addImage(String image);

    // 删除图片（answerData）
    void removeImage(int itemIndex);

}
