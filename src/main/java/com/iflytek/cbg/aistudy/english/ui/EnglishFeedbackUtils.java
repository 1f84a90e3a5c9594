/*
 * Launches an external feedback screen for one question, identified by a fixed package and class
 * name. It packs the question's id, title, number and its grade, phase and subject codes into a
 * JSON string sent as an intent extra. One entry point reads these values from a QuestionInfoV2
 * and joins the code lists itself; the other takes ready-made strings from a report-page content
 * object. Both trim their code strings with the same helper and swallow every failure with a debug
 * log.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.english.model.IReportPageQuestionContent;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import org.json.JSONObject;

import java.util.List;

public class EnglishFeedbackUtils {

    private static final String TAG = "FeedbackUtils";

    private static final String SOURCE_CODE = "01";

    /**
     * Joins each code list's keys with a trailing comma, e.g. keys 3 and 4 give "3,4," and then
     * "3,4" after trimming. Null lists, JSON errors or a missing target activity all end up in the
     * catch block, so the call never throws and gives the caller no sign of failure.
     */
    public static void doFeedback(Context context, QuestionInfoV2 exam) {
        try {
            // 公用属性
            StringBuilder gradeBuilder = new StringBuilder();
            List<QuestionInfo.GradeBean> grades = exam.getGrade();
            for (QuestionInfo.GradeBean gradeBean : grades) {
                gradeBuilder.append(gradeBean.getKey()).append(",");
            }
            String gradeStr = gradeBuilder.toString();
            StringBuilder phaseBuilder = new StringBuilder();
            List<QuestionInfo.PhaseBean> phases = exam.getPhase();
            for (QuestionInfo.PhaseBean phaseBean : phases) {
                phaseBuilder.append(phaseBean.getKey()).append(",");
            }
            String phaseStr = phaseBuilder.toString();
            StringBuilder subjectBuilder = new StringBuilder();
            List<QuestionInfo.SubjectBean> subjects = exam.getSubject();
            for (QuestionInfo.SubjectBean subjectBean : subjects) {
                subjectBuilder.append(subjectBean.getKey()).append(",");
            }
            String subjectStr = subjectBuilder.toString();

            Intent intent = new Intent();
            // Needed because the context may not be an Activity; starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.iflytek.problems_feedback", "com.iflytek.problemsfeedback.ui.activity.FeedbackActivity"));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicId", exam.getId());
            jsonObject.put("title", exam.getTitle());
            jsonObject.put("topicNumber", exam.getNumber());
            jsonObject.put("gradeCode", substring(gradeStr));
            jsonObject.put("phaseCode", substring(phaseStr));
            jsonObject.put("subjectCode", substring(subjectStr));
            // Every feedback sent from here carries the same source code and source name, so the
            // feedback screen can tell where it came from.
            jsonObject.put("sourceCode", SOURCE_CODE);
            jsonObject.put("sourceName", "英语精准学");
            intent.putExtra("extra_feed_back", jsonObject.toString());
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.debug(TAG, e.toString());
        }
    }


    /**
     * Same payload and target as doFeedback, but the code strings come already joined from the
     * content object and only pass through the trimming helper.
     */
    public static void doFeedback2(Context context, IReportPageQuestionContent content) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.iflytek.problems_feedback", "com.iflytek.problemsfeedback.ui.activity.FeedbackActivity"));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicId", content.getTopicIDString());
            jsonObject.put("title", content.getTitleString());
            jsonObject.put("topicNumber", content.getTopicNumberString());
            jsonObject.put("gradeCode", substring(content.getGradeCodeListString()));
            jsonObject.put("phaseCode", substring(content.getPhaseCodeListString()));
            jsonObject.put("subjectCode", substring(content.getSubjectCodeListString()));
            jsonObject.put("sourceCode", SOURCE_CODE);
            jsonObject.put("sourceName", "英语精准学");

            intent.putExtra("extra_feed_back", jsonObject.toString());
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.debug(TAG, e.toString());
        }
    }

    /**
     * Removes the last character whenever the string contains a comma, on the basis that the
     * string ends with a separator. "3,4," becomes "3,4", "7" stays "7", and null or empty gives
     * "".
     */
    private static String substring(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.contains(",") ? str.substring(0, str.length() - 1) : str;
        }
        return "";
    }

}
