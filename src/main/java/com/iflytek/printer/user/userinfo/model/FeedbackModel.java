/*
 * Model contract for sending a feedback comment, picture URIs and a contact string, with the
 * outcome reported to a Callback.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.mvp.model.BaseModel;

import java.util.List;

/**
 * 反馈
 */
public interface FeedbackModel extends BaseModel {
    void submitFeedback(String comment, List<String> pictures, String contact, Callback callback);
}
