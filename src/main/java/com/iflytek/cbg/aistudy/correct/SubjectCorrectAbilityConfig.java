/*
 * Decides, from a subject code and a question, whether to correct the question and which engine
 * types to request. Subjects 01, 02, 03, 05 and 06 are always supported. Any other code is
 * supported only while it sits in a static set, which recordConfigLoalCorrectEngine and
 * removeLocalCorrectEngineConfigFlag maintain under the class lock. A question is corrected only
 * if its subject is supported and it is a fill-blank or subjective question.
 */
package com.iflytek.cbg.aistudy.correct;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.aiability.base.Type;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.SectionBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 各学科的识别/批改能力：哪些学科、哪些题能批改，用哪种识别引擎和批改引擎。
 * 学科以学科码区分（01 语文, 02 数学, 03 英语, 05 物理, 06 化学）；注册了本地判题引擎的
 * 学科码（见 QuestionCorrectConfigManager）也可批改。
 */
public class SubjectCorrectAbilityConfig {

    /**
     * Codes are compared as exact strings, so "2" does not match "02", and a null code matches
     * none of them.
     */
    private static final String SUBJECT_CHINESE = "01";
    private static final String SUBJECT_MATH = "02";
    private static final String SUBJECT_ENGLISH = "03";
    private static final String SUBJECT_PHYSICS = "05";
    private static final String SUBJECT_CHEMISTRY = "06";

    /** 连词成句题的题型名 */
    private static final String CATEGORY_NAME_CONNECT_WORDS = "连词成句";

    /** 配置了本地判题引擎的学科码 */
    private static final Set<String> sLocalEngineSubjects = new HashSet<>();

    /** 记录该学科配置了本地判题引擎 */
    public static synchronized void recordConfigLoalCorrectEngine(String bookCode) {
        if (!TextUtils.isEmpty(bookCode)) {
            sLocalEngineSubjects.add(bookCode);
        }
    }

    /**
     * Removing an absent code does nothing. Because the set keeps no count, one call undoes any
     * number of records.
     */
    public static synchronized void removeLocalCorrectEngineConfigFlag(String bookCode) {
        sLocalEngineSubjects.remove(bookCode);
    }

    /**
     * Shares the class lock with the record and remove methods, so a lookup never overlaps a
     * change to the set.
     */
    private static synchronized boolean hasLocalEngine(String subjectCode) {
        return sLocalEngineSubjects.contains(subjectCode);
    }

    private static boolean isScienceSubject(String subjectCode) {
        return TextUtils.equals(subjectCode, SUBJECT_MATH) || TextUtils.equals(subjectCode, SUBJECT_PHYSICS)
                || TextUtils.equals(subjectCode, SUBJECT_CHEMISTRY);
    }

    /** 该学科是否支持批改 */
    public static boolean supportCorrection(String subjectCode) {
        // The local set only widens the list: "04" is supported only while recorded, and removing
        // "02" from the set leaves mathematics supported.
        return isScienceSubject(subjectCode) || TextUtils.equals(subjectCode, SUBJECT_ENGLISH)
                || TextUtils.equals(subjectCode, SUBJECT_CHINESE) || hasLocalEngine(subjectCode);
    }

    /** 该学科的这道题是否支持批改：填空题和解答题才批改 */
    public static boolean supportCorrection(QuestionInfoV2 question, String subjectCode) {
        if (question == null || !supportCorrection(subjectCode)) {
            return false;
        }
        return isFillBlankQuestion(question) || isSubjectQuestion(question);
    }

    /** 是否对作答做无效答案检查（数学） */
    public static boolean supportInvalidCheck(String subjectCode) {
        // Physics and chemistry are not included.
        return TextUtils.equals(subjectCode, SUBJECT_MATH);
    }

    public static boolean isFillBlankQuestion(QuestionInfoV2 question) {
        return question != null && question.isFillBlankQuestion();
    }

    /** 解答题（主观题） */
    public static boolean isSubjectQuestion(QuestionInfoV2 question) {
        return question != null && question.getQuestionChoiceType() == ChoiceItemType.SUBJECTIVE_QUESTION;
    }

    /** 连词成句题：按题型名区分 */
    public static boolean isConnectWordQuestion(QuestionInfoV2 question) {
        if (question == null) {
            return false;
        }
        SectionBean section = question.getSection();
        // This is a substring match, so any category name that contains the phrase counts.
        return section != null && section.getCategoryName().contains(CATEGORY_NAME_CONNECT_WORDS);
    }

    /** 手写识别引擎类型 */
    public static String getRecognizeEngineType(QuestionInfoV2 question, String subjectCode) {
        // The question is not consulted. Physics, chemistry, recorded codes and null all get the
        // mathematics fill-blank type.
        if (TextUtils.equals(subjectCode, SUBJECT_ENGLISH)) {
            return Type.EN_FILLING_BLANK;
        }
        if (TextUtils.equals(subjectCode, SUBJECT_CHINESE)) {
            return Type.CN_FILLING_BLANK;
        }
        return Type.MATH_FILLING_BLANK;
    }

    /** 批改引擎类型（批改请求的 topicType） */
    public static String getCorrectEngineType(QuestionInfoV2 question, String subjectCode) {
        if (TextUtils.equals(subjectCode, SUBJECT_ENGLISH)) {
            return Type.EN_FILLING_BLANK;
        }
        if (TextUtils.equals(subjectCode, SUBJECT_CHINESE)) {
            return Type.CN_FILLING_BLANK;
        }
        // For a subject other than 03 or 01, e.g. "05", a subjective question gets
        // MATH_APPLICATION. Anything else, a null question included, gets MATH_FILLING_BLANK.
        return isSubjectQuestion(question) ? Type.MATH_APPLICATION : Type.MATH_FILLING_BLANK;
    }
}
