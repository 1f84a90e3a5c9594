/*
 * Builds its message from the JSON that GsonUtil.toJson produces for this exception's public
 * fields (trace id, question id, user steps), and falls back to the standard exception message
 * when serialization throws or yields an empty string.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.GsonUtil;

import java.util.List;

public class AICorrectException extends Exception {
    public String traceId;
    public String questionId;
    public List<String> userSteps;

    @Override
    public String getMessage() {
        String errMsg = "";

        try {
            errMsg = GsonUtil.toJson(this);
        } catch (Exception e) {}

        if (TextUtils.isEmpty(errMsg)) {
            return super.getMessage();
        } else {
            return errMsg;
        }
    }

}
