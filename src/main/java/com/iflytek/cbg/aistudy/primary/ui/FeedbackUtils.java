/*
 * Opens an external feedback screen for one question and hands it, as one JSON string, the
 * question's id, title, number, grade, phase and subject keys plus a source code and name. The two
 * shorter onFeedback overloads only choose the source pair, either a fixed default or one read
 * from BizCommonParams, and pass it to the four-argument version, which builds and starts the
 * intent. Failures are logged and swallowed, so callers get no result either way.
 */
package com.iflytek.cbg.aistudy.primary.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;

import org.json.JSONObject;

public class FeedbackUtils {
    private static final String TAG = "FeedbackUtils";

    /**
     * Source code used by the two-argument overload, paired there with its fixed source name.
     */
    private static final String SOURCE_CODE = "01";

    public static void onFeedback(Context context, QuestionInfo questionInfo) {
        onFeedback(context, questionInfo, SOURCE_CODE, "个性化精准学习");
    }

    public static void onFeedback(Context context, QuestionInfo questionInfo, BizCommonParams params) {
        // A missing params object or an empty source name ends the call with only a log line, so
        // no feedback screen opens.
        if (params == null) {
            Logger2.log(TAG, "反馈 错应 缺少参数");
            return;
        }

        if (StringUtil.isEmpty(params.mSourceName)) {
            Logger2.log(TAG, "反馈 错应 缺少参数 mSourceName");
            return;
        }
        onFeedback(context, questionInfo, String.valueOf(params.mSource), params.mSourceName);
    }

    public static void onFeedback(Context context, QuestionInfo questionInfo, String sourceCode, String sourceName) {
        try {
            // Each key list is joined with a comma after every key, e.g. keys 1 and 2 give "1,2,",
            // and substring later drops that last comma to give "1,2".
            StringBuilder grade = new StringBuilder();
            for (QuestionInfo.GradeBean bean : questionInfo.getGrade()) {
                grade.append(bean.getKey()).append(",");
            }

            StringBuilder phase = new StringBuilder();
            for (QuestionInfo.PhaseBean bean : questionInfo.getPhase()) {
                phase.append(bean.getKey()).append(",");
            }

            StringBuilder subject = new StringBuilder();
            for (QuestionInfo.SubjectBean bean : questionInfo.getSubject()) {
                subject.append(bean.getKey()).append(",");
            }

            Intent intent = new Intent();
            // Lets the start succeed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName("com.iflytek.problems_feedback", "com.iflytek.problemsfeedback.ui.activity.FeedbackActivity");
            intent.setComponent(cn);
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("topicId", questionInfo.getId());
            jsonObject.put("title", questionInfo.getTitle());
            jsonObject.put("topicNumber", questionInfo.getNumber());
            jsonObject.put("gradeCode", substring(grade.toString()));
            jsonObject.put("phaseCode", substring(phase.toString()));
            jsonObject.put("subjectCode", substring(subject.toString()));
            jsonObject.put("sourceCode", sourceCode);
            jsonObject.put("sourceName", sourceName);

            intent.putExtra("extra_feed_back", jsonObject.toString());
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.log(TAG, e.toString());
        }
    }

    private static String substring(String grade) {
        String compostionCodes = "";

        // Strips only one trailing comma; an empty string comes back unchanged.
        if (!TextUtils.isEmpty(grade) && grade.endsWith(",")) {
            compostionCodes = grade.substring(0, grade.length() - 1);
        } else {
            compostionCodes = String.valueOf(grade);
        }
        return compostionCodes;
    }
}
