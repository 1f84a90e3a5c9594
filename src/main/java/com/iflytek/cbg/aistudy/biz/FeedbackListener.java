/*
 * A callback that receives a submitted error report as comma-joined type codes plus free-text
 * detail.
 */
package com.iflytek.cbg.aistudy.biz;

/**
 * Title:FeedbackListener
 * Description: 可以提交试题内容的反馈信息
 */
public interface FeedbackListener {
    void onFeedback(String type, String detail);
}
