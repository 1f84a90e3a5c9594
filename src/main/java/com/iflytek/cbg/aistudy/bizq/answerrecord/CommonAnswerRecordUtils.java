/*
 * Converts answers between the question view's per-answer state (UserAnswer, IAiQuestionState) and
 * the stored QuestionAnswerRecord. Saving goes through createAnswerRecord, which builds one
 * record; restoring parses JSON with parseJson and maps the record back through
 * innerGeneratorUserAnswers into a list of UserAnswer objects. Every mapping first asks
 * isWholeQuestionAnswer whether the question keeps one answer in record.answer or one answer per
 * sub question in subAnswers, keyed by sub question id. When a record is missing, unparseable or
 * does not match the question's sub question count, the generator methods fall back to unanswered
 * answers checked with 2. The compat flag restores only answered or unanswered state and ignores
 * the stored check result.
 */
package com.iflytek.cbg.aistudy.bizq.answerrecord;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.answerrecord.QuestionAnswerRecord;
import com.iflytek.cbg.aistudy.answerrecord.RecordAnswerStatus;
import com.iflytek.cbg.aistudy.answerrecord.RecordCheckStatus;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerRecord;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 通用的答题记录相关人工具类 </p>
 */
public class CommonAnswerRecordUtils {

    /**
     * <p> 通过传入的答题状态创建相应的答题记录 </p>
     *
     * @param question     题目
     * @param answerRecord 待检测的答案
     * @return 答题记录
     */
    public static QuestionAnswerRecord createAnswerRecord(QuestionInfoV2 question, IAiQuestionState answerRecord) {
        // Builds the record for the whole question; per-answer data is filled in below through
        // convert(UserAnswer).
        QuestionAnswerRecord cbzAnswerInfo = new QuestionAnswerRecord();
        //设置答题记录中题目的批改状态：1 全对，2 半对，0 错误
        if (answerRecord.isAllRight()) {
            // isAllRight is tested before isHalfRight, so a state reporting both is stored as
            // RIGHT.
            cbzAnswerInfo.checkStatus = RecordCheckStatus.RIGHT;
        } else if (answerRecord.isHalfRight()) {
            cbzAnswerInfo.checkStatus = RecordCheckStatus.HALF_RIGHT;
        } else {
            cbzAnswerInfo.checkStatus = RecordCheckStatus.WRONG;
        }
        //设置答题状态，未作答/忽略/作答
        if (answerRecord.isAnswered()) {
            //作答了
            cbzAnswerInfo.answerStatus = RecordAnswerStatus.ANSWERED;
        } else if (answerRecord.isSkipped()) {
            //忽略了
            cbzAnswerInfo.answerStatus = RecordAnswerStatus.SKIPPED;
        } else {
            //未作答
            cbzAnswerInfo.answerStatus = RecordAnswerStatus.UNANSWER;
        }
        cbzAnswerInfo.suggestion = answerRecord.getCorrectSugguestion();

        // The map is always created, so a record that matches neither branch below is saved with
        // an empty map rather than null.
        cbzAnswerInfo.subAnswers = new HashMap<>();

        List<UserAnswer> answers = answerRecord.getAnswers();

        int userAnswerCount = ListUtils2.size(answers);
        List<QuestionInfoV2.SubQues> subQuesList = getSubQuesList(question);
        int subQuestionCount = ListUtils2.size(subQuesList);
        // Whole-question form keeps only the first user answer; if there are no answers,
        // record.answer stays null.
        if (isWholeQuestionAnswer(question)) {
            //题目整体作答
            if (!ListUtils2.isEmpty(answers)) {
                cbzAnswerInfo.answer = convert(answers.get(0));
            }
        } else if (userAnswerCount == subQuestionCount) {
            //如果小题要答案，则一道题可能有多个答案
            for (int i = 0; i < userAnswerCount; i++) {
                UserAnswer userAnswer = answers.get(i);
                QuestionInfoV2.SubQues subQues = subQuesList.get(i);
                SubAnswerRecord subAnswerRecord = convert(userAnswer);
                if (subAnswerRecord == null) {
                    // convert returns null only for a null UserAnswer. An empty record keeps the
                    // sub question's key, so restoring still finds one entry per sub question.
                    subAnswerRecord = new SubAnswerRecord();
                }

                cbzAnswerInfo.subAnswers.put(subQues.getId(), subAnswerRecord);
            }
        }
        return cbzAnswerInfo;
    }

    /**
     * Returns null both for an empty string and for any Gson failure, so callers cannot tell the
     * two apart.
     */
    public static QuestionAnswerRecord parseJson(String answerRecord) {
        if (TextUtils.isEmpty(answerRecord)) {
            return null;
        }
        try {
            QuestionAnswerRecord record = GsonUtil.fromJson(answerRecord, QuestionAnswerRecord.class);
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    public static void attachRecordToQuestion(QuestionAnswerRecord record, QuestionInfoV2 question, IAiQuestionState answerState) {
        attachRecordToQuestion(record, question, answerState, false);
    }

    /**
     * The state is left untouched unless the generated answers exist and their count equals
     * answerState.getSubQuestionCount(). In the whole-question form, that means the state must
     * report exactly one sub question.
     */
    public static void attachRecordToQuestion(QuestionAnswerRecord record, QuestionInfoV2 question, IAiQuestionState answerState, boolean isCompat) {
        if (question == null || answerState == null || record == null) {
            return;
        }
        List<UserAnswer> userAnswers = innerGeneratorUserAnswers(record, question, isCompat);
        if (ListUtils2.isEmpty(userAnswers)) {
            return;
        }
        if (answerState.getSubQuestionCount() != ListUtils2.size(userAnswers)) {
            return;
        }
        for (int i = 0; i < userAnswers.size(); i++) {
            UserAnswer userAnswer = userAnswers.get(i);
            // Copies into the state's existing UserAnswer objects at each index instead of
            // replacing them.
            answerState.getUserAnswer(i).set(userAnswer);
        }
    }

    private static List<UserAnswer> innerGeneratorUserAnswers(QuestionAnswerRecord record, QuestionInfoV2 question) {
        return innerGeneratorUserAnswers(record, question, false);
    }

    /**
     * Returns null when the stored map size differs from the sub question count. For example, two
     * sub questions with one stored entry give null, and callers then fall back to error answers.
     */
    private static List<UserAnswer> innerGeneratorUserAnswers(QuestionAnswerRecord record, QuestionInfoV2 question, boolean isCompat) {
        if (question == null || record == null) {
            return null;
        }
        List<UserAnswer> list = new ArrayList<>();
        // Takes the whole-question path only when record.answer is present; otherwise it falls
        // through to the per-sub-question lookup by id. The whole-question answer gets no question
        // info or question index here.
        if (isWholeQuestionAnswer(question) && record.answer != null) {
            list.add(convert(record.answer, isCompat));
        } else {
            List<QuestionInfoV2.SubQues> subQuesList = getSubQuesList(question);

            int subAnswerSize = (record.subAnswers != null) ? record.subAnswers.size() : 0;
            if (ListUtils2.size(subQuesList) != subAnswerSize) {
                return null;
            }

            for (QuestionInfoV2.SubQues subQues : subQuesList) {
                // A sub question whose id is not in the map gets a blank UserAnswer. Only the map
                // size is checked above, not that the ids match.
                UserAnswer userAnswer = convert(record.subAnswers.get(subQues.getId()), isCompat);
                if (userAnswer == null) {
                    userAnswer = new UserAnswer();
                }
                userAnswer.setQuestionInfo(question);
                userAnswer.mQuestionIndex = record.index;
                list.add(userAnswer);
            }
        }
        return list;
    }

    public static void attachRecordToQuestion(String answerRecord, QuestionInfoV2 question, IAiQuestionState answerState) {
        if (question == null || answerState == null) {
            return;
        }
        attachRecordToQuestion(answerRecord, question, answerState, false);
    }

    /**
     * An unparseable or empty string still changes the state: an unanswered answer is written to
     * index 0 only, even when the question has several sub questions.
     */
    public static void attachRecordToQuestion(String answerRecord, QuestionInfoV2 question, IAiQuestionState answerState, boolean isCompat) {
        if (question == null || answerState == null) {
            return;
        }

        QuestionAnswerRecord record = parseJson(answerRecord);
        if (record == null) {
            UserAnswer answer = new UserAnswer();
            answer.setQuestionInfo(question);
            answer.unAnswer();

            if (!isCompat) {
                //标记为错误
                answer.check(2);
            }

            answerState.getUserAnswer(0).set(answer);
        } else {
            attachRecordToQuestion(record, question, answerState, isCompat);
        }
    }

    /**
     * Gives one unanswered answer checked with 2 for each sub question; a count of zero gives an
     * empty list.
     */
    public static List<UserAnswer> createErrorUserAnswer(QuestionInfoV2 question) {
        if (question == null) {
            return null;
        }
        List<UserAnswer> userAnswers = new ArrayList<>();
        for (int i = 0; i < question.getSubQuestionCount(); i++) {
            UserAnswer answer = new UserAnswer();
            answer.unAnswer();
            answer.setQuestionInfo(question);
            answer.check(2);
            userAnswers.add(answer);
        }
        return userAnswers;
    }

    /**
     * A null parse result reaches generatorUserAnswers, which turns it into error answers.
     */
    public static List<UserAnswer> generatorUserAnswers(String answerRecord, QuestionInfoV2 question) {
        if (question == null) {
            return null;
        }
        QuestionAnswerRecord answerRecord1 = parseJson(answerRecord);
        return generatorUserAnswers(question, answerRecord1);
    }

    /**
     * 兼容代码，直接兼容Choice的老接口
     */
    public static List<UserAnswer> compatibleToGeneratorUserAnswers(QuestionInfoV2 question, int checkResult, String prevAnswer) {
        if (question == null) {
            return null;
        }
        // An empty prevAnswer gives a null record, so the result becomes error answers.
        QuestionAnswerRecord record = compatibleOldChoiceResult(question, checkResult, prevAnswer);
        return generatorUserAnswers(question, record);
    }

    /**
     * Always returns a new list. A null record, or one that does not fit the question, yields the
     * error answers from createErrorUserAnswer.
     */
    public static List<UserAnswer> generatorUserAnswers(QuestionInfoV2 question, QuestionAnswerRecord answerRecord) {
        List<UserAnswer> list = new ArrayList<>();
        if (answerRecord == null) {
            list.addAll(createErrorUserAnswer(question));
        } else {
            List<UserAnswer> userAnswers = innerGeneratorUserAnswers(answerRecord, question);
            if (userAnswers != null) {
                list.addAll(userAnswers);
            } else {
                list.addAll(createErrorUserAnswer(question));
            }
        }
        return list;
    }

    private static QuestionAnswerRecord compatibleOldChoiceResult(QuestionInfoV2 question, int checkResult, String prevAnswer) {
        if (TextUtils.isEmpty(prevAnswer)) {
            return null;
        }

        QuestionAnswerRecord answerRecord = new QuestionAnswerRecord();
        // Only the top-level status is mapped here; the same value is also copied onto the single
        // sub answer below.
        answerRecord.checkStatus = convertCheckResult(checkResult);

        prevAnswer = prevAnswer.trim();

        SubAnswerRecord prevSubAnswer = null;
        // A value starting with "http" is treated as a list of file links separated by ";". Two
        // parts give two URL items, and anything else becomes one text item.
        if (prevAnswer.startsWith("http")) {
            List<String> files = Arrays.asList(prevAnswer.split(";"));
            prevSubAnswer = createSubAnswerRecord(files, answerRecord.checkStatus);
        } else {
            prevSubAnswer = createSubAnswerRecord(prevAnswer, answerRecord.checkStatus);
        }


        Map<String, SubAnswerRecord> prevSubAnswers = new HashMap<>();
        // Old choice results go under the first sub question's id, or into answer when the
        // question has no sub questions.
        List<QuestionInfoV2.SubQues> subQuesList = getSubQuesList(question);
        // With no sub questions, the old result is stored as the whole-question answer.
        if (ListUtils2.isEmpty(subQuesList)) {
            answerRecord.answer = prevSubAnswer;
            return answerRecord;
        }
        QuestionInfoV2.SubQues subQues = subQuesList.get(0);
        // Only the first sub question is filled. For a question with two or more sub questions,
        // the map size does not match, so innerGeneratorUserAnswers returns null and the caller
        // falls back to error answers.
        prevSubAnswers.put(subQues.getId(), prevSubAnswer);
        answerRecord.subAnswers = prevSubAnswers;
        return answerRecord;
    }

    /**
     * Wraps the whole string as a single text item, after the caller has trimmed it.
     */
    public static SubAnswerRecord createSubAnswerRecord(String prevAnswer, int checkResult) {
        SubAnswerRecord record = new SubAnswerRecord();

        List<SubAnswerRecord.Item> items = new ArrayList<>();
        SubAnswerRecord.Item item = new SubAnswerRecord.Item();
        item.content = prevAnswer;
        //文本内容
        item.type = SubAnswerItemType.TEXT;
        items.add(item);

        record.checkStatus = checkResult;
        record.items = items;
        return record;
    }

    /**
     * Each string becomes its own URL item in list order. An empty list gives a record with no
     * items.
     */
    public static SubAnswerRecord createSubAnswerRecord(List<String> prevAnswerList, int checkResult) {
        SubAnswerRecord record = new SubAnswerRecord();

        List<SubAnswerRecord.Item> items = new ArrayList<>();
        for (String url : prevAnswerList) {
            SubAnswerRecord.Item item = new SubAnswerRecord.Item();
            item.content = url;
            //链接内容
            item.type = SubAnswerItemType.URL;
            items.add(item);
        }

        record.checkStatus = checkResult;
        record.items = items;
        return record;
    }

    /**
     * 专门获取答题记录作答状态
     */
    public static int getRecordAnswerStatus(UserAnswer userAnswer) {
        // Answered takes priority over skipped, which matches the order used in
        // createAnswerRecord.
        return userAnswer.isAnswered() ?
                RecordAnswerStatus.ANSWERED :
                (userAnswer.isSkipped() ? RecordAnswerStatus.SKIPPED : RecordAnswerStatus.UNANSWER);
    }

    /**
     * A null question counts as split into sub questions. A question with no sub question
     * structure or an empty list is answered as a whole, and so is a subjective question even when
     * it has sub questions.
     */
    private static boolean isWholeQuestionAnswer(QuestionInfoV2 questionInfo) {
        if (questionInfo == null) {
            return false;
        }
        if (questionInfo.subQuesStruct == null || ListUtils2.isEmpty(questionInfo.subQuesStruct.getSubQuestions())) {
            return true;
        }

        int questionType = BizQuestionDisplayer.getQuestionType(questionInfo);
        //该题型做整体作答
        if (questionType == BizQuestionDisplayer.QTYPE_SUBJECTIVE) {
            return true;
        }
        return false;
    }

    private static SubAnswerRecord convert(UserAnswer userAnswer) {
        if (userAnswer == null) {
            return null;
        }
        SubAnswerRecord record = new SubAnswerRecord();
        // checkStatus and answerStatus are always set, even when there are no answer items.
        record.checkStatus = convertAnswerStatus(userAnswer.mAnswerState);
        record.answerStatus = getRecordAnswerStatus(userAnswer);

        // Score and the correction fields are copied only when the answer has items; without items
        // they keep the record's defaults.
        if (ListUtils2.isEmpty(userAnswer.mSubAnswerItems)) {
            return record;
        }

        record.score = userAnswer.mScore;
        record.correctTraceId = userAnswer.mCorrectTraceId;
        record.correctType = userAnswer.mCorrectType;
        record.correctRuleType = userAnswer.mCorrectRuleType;

        List<SubAnswerRecord.Item> items = new ArrayList<>();
        for (SubAnswerItem subAnswerItem : userAnswer.mSubAnswerItems) {
            SubAnswerRecord.Item item = SubAnswerRecord.convert(subAnswerItem);
            items.add(item);
        }
        record.items = items;
        return record;
    }

    private static UserAnswer convert(SubAnswerRecord answerRecord) {
        return convert(answerRecord, false);
    }

    /**
     * Both convert directions share SubAnswerRecord.convert for items, so item mapping is defined
     * in one place.
     */
    private static UserAnswer convert(SubAnswerRecord answerRecord, boolean isCompat) {
        if (answerRecord == null) {
            return null;
        }
        UserAnswer userAnswer = new UserAnswer();
        userAnswer.mCorrectTraceId = answerRecord.correctTraceId;
        userAnswer.mCorrectType = answerRecord.correctType;
        userAnswer.mCorrectRuleType = answerRecord.correctRuleType;
        userAnswer.mScore = answerRecord.score;
        if (isCompat) {
            //兼容模式下只区分已作答与未作答
            if (answerRecord.answerStatus == RecordAnswerStatus.ANSWERED) {
                // The stored checkStatus is ignored in compat mode, so a restored answer shows as
                // answered but not yet checked.
                userAnswer.mAnswerState = AnswerState.ANSWERED_NOCHECK;
            } else {
                userAnswer.mAnswerState = AnswerState.NO_ANSWER;
            }
        } else {
            userAnswer.mAnswerState = convertRecordCheckStatus(answerRecord.checkStatus);
        }

        // A skipped record keeps its score and correction fields but restores no items.
        userAnswer.mIsSkipped = (answerRecord.answerStatus == RecordAnswerStatus.SKIPPED);
        if (!userAnswer.mIsSkipped && !ListUtils2.isEmpty(answerRecord.items)) {
            for (SubAnswerRecord.Item item : answerRecord.items) {
                SubAnswerItem subItem = SubAnswerRecord.convert(item);
                // Items that SubAnswerRecord.convert cannot map come back as null and are dropped.
                if (subItem != null) {
                    userAnswer.mSubAnswerItems.add(subItem);
                }
            }
        }

        return userAnswer;
    }


    /**
     * Returns null when the question or its sub question structure is missing; callers size it
     * with ListUtils2.
     */
    private static List<QuestionInfoV2.SubQues> getSubQuesList(QuestionInfoV2 questionInfo) {
        if (questionInfo == null || questionInfo.getSubQuesStruct() == null) {
            return null;
        }
        return questionInfo.getSubQuesStruct().getSubQuestions();
    }


    /**
     * Question View 批改状态转换 Answer Record批改状态
     */
    public static int convertAnswerStatus(int correctStatus) {
        int status;
        // NO_ANSWER, ERROR and SKIP all collapse to WRONG, so a round trip through
        // convertRecordCheckStatus turns NO_ANSWER or SKIP into ERROR.
        switch (correctStatus) {
            case AnswerState.HALFRIGHT:
                status = RecordCheckStatus.HALF_RIGHT;
                break;
            case AnswerState.RIGHT:
                status = RecordCheckStatus.RIGHT;
                break;
            case AnswerState.NO_ANSWER:
            case AnswerState.ERROR:
            case AnswerState.SKIP:
                status = RecordCheckStatus.WRONG;
                break;
            default:
                // Any other view state, such as answered but unchecked, is stored as UNKNOWN,
                // which convertRecordCheckStatus restores as NO_ANSWER.
                status = RecordCheckStatus.UNKNOWN;
                break;
        }
        return status;
    }

    /**
     * 老接口兼容代码
     */
    private static int convertCheckResult(int checkResult) {
        int status;
        // The old choice interface encodes 1 as right, 2 as wrong and 3 as half right; any other
        // value becomes UNKNOWN.
        if (checkResult == 1) {
            status = RecordCheckStatus.RIGHT;
        } else if (checkResult == 2) {
            status = RecordCheckStatus.WRONG;
        } else if (checkResult == 3) {
            status = RecordCheckStatus.HALF_RIGHT;
        } else {
            status = RecordCheckStatus.UNKNOWN;
        }
        return status;
    }


    /**
     * Answer Record批改状态 转换 Question View 批改状态
     *
     * @param checkStatus Record中批改状态
     */
    public static int convertRecordCheckStatus(int checkStatus) {
        int status;
        // UNKNOWN and any unrecognised value both restore to NO_ANSWER.
        switch (checkStatus) {
            case RecordCheckStatus.UNKNOWN:
                status = AnswerState.NO_ANSWER;
                break;
            case RecordCheckStatus.RIGHT:
                status = AnswerState.RIGHT;
                break;
            case RecordCheckStatus.WRONG:
                status = AnswerState.ERROR;
                break;
            case RecordCheckStatus.HALF_RIGHT:
                status = AnswerState.HALFRIGHT;
                break;
            default:
                status = AnswerState.NO_ANSWER;
        }
        return status;
    }


}
