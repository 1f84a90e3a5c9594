/*
 * Decides whether an answer is eligible for a handwriting report and derives the report's
 * classification fields. supportEngineReport is the gate AiLogHelper checks first. getSubType and
 * getCategoryCode test fill-blank before subjective in the same order, so the string subtype and
 * the numeric category always describe the same case. getGradeCode supplies the grade from the
 * question's first grade entry.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.SubAnswerSnapshot;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

public class AiLogEngineReportTools {

    /**
     * All four checks must pass; questionBean is dereferenced before anything else, so it must be
     * non-null. Checks run from cheapest to costliest, with the item scan before the subject test.
     */
    public static boolean supportEngineReport(String subjectCode, QuestionInfoV2 questionBean, AnswerSnapshot answerSnapshot) {
        if (!questionBean.isSubjectiveQuestion()) {
            return false;
        }

        if (answerSnapshot == null || ListUtils2.isEmpty(answerSnapshot.mSubAnswerSnapshots)) {
            return false;
        }

        /**
         * 检测一下list中的item是否为空
         */
        if(isSubAnswerSnapshotsEmpty(answerSnapshot.mSubAnswerSnapshots)) {
            return false;
        }

        if (!supportSubject(subjectCode)) {
            return false;
        }

        return true;
    }

    /**
     * 手写辅导的学科
     */
    private static boolean supportSubject(String subject) {
        // TextUtils.equals handles null, so a null subject simply yields false.
        return TextUtils.equals(subject, "05") || TextUtils.equals(subject, "06");
    }

    /**
     * Returns true unless some non-null, non-empty snapshot holds a non-null item with mTrackData.
     * Example: [null, snapshot with items [null, item with track]] returns false.
     */
    private static boolean isSubAnswerSnapshotsEmpty(List<SubAnswerSnapshot> subAnswerSnapshots) {
        boolean allItemNull = true;
        for(SubAnswerSnapshot subAnswerSnapshot: subAnswerSnapshots) {

            if(subAnswerSnapshot == null || subAnswerSnapshot.isEmpty()) {
                continue;
            }

            for(SubAnswerItem subAnswerItem: subAnswerSnapshot.mSubAnswerItems) {
                if(subAnswerItem == null || subAnswerItem.mTrackData == null) {
                    continue;
                }

                allItemNull = false;
                // Leaves the item loop on the first match; the check below then ends the outer
                // loop too.
                break;
            }


            if(!allItemNull) {
                break;
            }
        }
        return allItemNull;
    }

    public static String getGradeCode(QuestionInfoV2 questionBean) {
        if (questionBean == null) {
            return null;
        }
        // Only the first grade entry is used; a null entry yields a null grade code.
        QuestionInfo.GradeBean gradeBean = ListUtils2.getItemAt(questionBean.getGrade(), 0);
        if (gradeBean == null) {
            return null;
        }

        return gradeBean.getKey();
    }

    /**
     * Fill-blank is tested first, so a question that is both fill-blank and subjective gets a
     * filling_blank type. subject must be non-null here; "05" gives the physical_ prefix and every
     * other subject, including "06", gives chemical_. Neither kind yields "".
     */
    public static String getSubType(String subject, QuestionInfoV2 questionBean) {
        if(questionBean.hasAddFillblankSuccess()) {
            if(subject.equals("05")) {
                return "physical_filling_blank";
            } else {
                return "chemical_filling_blank";
            }
        } else if (questionBean.isSubjectiveQuestion()) {
            if(subject.equals("05")) {
                return "physical_application";
            } else {
                return "chemical_application";
            }
        }

        return "";
    }

    /**
     * Same precedence as getSubType, e.g. a subjective question without fill-blank gives
     * SUBJECTIVE, matching an "_application" subtype.
     */
    public static @AiLogCategoryCode
    int getCategoryCode(QuestionInfoV2 questionBean) {
        if (questionBean.hasAddFillblankSuccess()) {
            return AiLogCategoryCode.FILL_BLANK;
        } else if (questionBean.isSubjectiveQuestion()) {
            return AiLogCategoryCode.SUBJECTIVE;
        }

        return AiLogCategoryCode.UNKNOWN;
    }
}
