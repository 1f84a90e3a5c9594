/*
 * Converts answer data between the JsSubmitAnswer form, whose statuses are SubmitAnswerStatus ints
 * and SubmitAnswerCheckStatus strings, and the QuestionAnswerRecord form, which uses
 * RecordAnswerStatus and RecordCheckStatus values. The two convert overloads pass the statuses
 * through the four status mappers. They rebuild the keyed sub-answer map entry by entry through
 * convertJSSubAnswers or convertSubAnswerRecord, keeping the same keys. convertRecordJsonString
 * parses a record from JSON and converts it, while generatorChoiceResult converts an answer and
 * serializes the record. All methods are static and keep no state; the JSON helpers swallow parse
 * and serialize exceptions.
 */
package com.iflytek.ebg.aistudy.qmodel;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.answerrecord.QuestionAnswerRecord;
import com.iflytek.cbg.aistudy.answerrecord.RecordAnswerStatus;
import com.iflytek.cbg.aistudy.answerrecord.RecordCheckStatus;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerRecord;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimaryAnswerRecordUtils {

    /**
     * Returns null for null input. A null answers map leaves subAnswers unset rather than empty. A
     * non-null map gets a new map in which each key keeps its converted list, and a key whose list
     * is null is dropped because convertJSSubAnswers returns null for it.
     */
    public static QuestionAnswerRecord convert(JsSubmitAnswer answer) {
        if (answer == null) {
            return null;
        } else {
            QuestionAnswerRecord record = new QuestionAnswerRecord();
            record.answerStatus = convertAnswerStatus(answer.answerStatus);
            record.checkStatus = convertCheckStatus(answer.checkStatus);
            if (answer.answers != null) {
                record.subAnswers = new HashMap();
                for (Map.Entry<String, List<JsSubmitAnswer.SubAnswerItem>> entry : answer.answers.entrySet()) {
                    SubAnswerRecord subAnswerRecord = convertJSSubAnswers(entry.getValue());
                    if (subAnswerRecord != null) {
                        record.subAnswers.put(entry.getKey(), subAnswerRecord);
                    }
                }
            }

            return record;
        }
    }


    /**
     * Mirror of the other convert: statuses go through convertRecordAnswerStatus and
     * convertRecordCheckStatus, and a sub-answer whose record or item list is null is left out of
     * answers. Item type is not carried over, so after a round trip through the other convert
     * every item comes back as TEXT.
     */
    public static JsSubmitAnswer convert(QuestionAnswerRecord record) {
        if (record == null) {
            return null;
        } else {
            JsSubmitAnswer answer = new JsSubmitAnswer();
            answer.answerStatus = convertRecordAnswerStatus(record.answerStatus);
            answer.checkStatus = convertRecordCheckStatus(record.checkStatus);
            if (record.subAnswers != null) {
                answer.answers = new HashMap();
                for (Map.Entry<String, SubAnswerRecord> entry : record.subAnswers.entrySet()) {
                    List<JsSubmitAnswer.SubAnswerItem> subAnswerRecord = convertSubAnswerRecord(entry.getValue());
                    if (subAnswerRecord != null) {
                        answer.answers.put(entry.getKey(), subAnswerRecord);
                    }
                }
            }

            return answer;
        }
    }


    /**
     * Null or empty text gives null. Any exception from parsing is caught and handled like a null
     * result, so malformed JSON also yields null instead of propagating.
     */
    public static JsSubmitAnswer convertRecordJsonString(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            QuestionAnswerRecord record = null;
            try {
                record = GsonUtil.fromJson(jsonString, QuestionAnswerRecord.class);
            } catch (Exception ignore) {
            }
            if (record == null) {
                return null;
            } else {
                return convert(record);
            }
        }
    }

    /**
     * Returns null when the record or its item list is null; an empty item list gives an empty
     * list. Content, image URL and extern fields are copied one field at a time. The word info
     * list is copied into a new ArrayList, so the two objects do not share the list itself, though
     * they do share its elements.
     */
    public static List<JsSubmitAnswer.SubAnswerItem> convertSubAnswerRecord(SubAnswerRecord record) {
        if (record != null && record.items != null) {
            List<JsSubmitAnswer.SubAnswerItem> items = new ArrayList<>();
            for (SubAnswerRecord.Item item : record.items) {
                JsSubmitAnswer.SubAnswerItem subItem = new JsSubmitAnswer.SubAnswerItem();
                subItem.content = item.content;
                subItem.showimageurl = item.showImageUrl;
                // ext stays null when the item has no extern, so the output mirrors which items
                // carried extra data.
                if (item.extern != null) {
                    AnswerInput.Extern extern = new AnswerInput.Extern();
                    extern.rightAnswer = item.extern.rightAnswer;
                    extern.invalidspecs = item.extern.isInvalidSpecsAnswer;
                    extern.mContentType = item.extern.mContentType;
                    extern.mBlankIsRight = item.extern.mBlankIsRight;
                    if (item.extern.singleWordInfos != null) {
                        extern.wordInfos = new ArrayList<>(item.extern.singleWordInfos);
                    }
                    subItem.ext = extern;
                }
                items.add(subItem);
            }
            return items;
        }
        return null;
    }

    /**
     * Returns an empty string when the input is null or serialization throws. Otherwise it returns
     * the JSON of the QuestionAnswerRecord built by convert, the same shape that
     * convertRecordJsonString reads back.
     */
    public static String generatorChoiceResult(JsSubmitAnswer submitAnswer) {
        String result = "";
        if (submitAnswer == null) {
            return result;
        }
        QuestionAnswerRecord record = convert(submitAnswer);
        if (record == null) {
            return result;
        }
        try {
            result = GsonUtil.toJson(record);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * A null list gives null, which makes convert omit that key; an empty list gives a record with
     * an empty item list. Every item is tagged SubAnswerItemType.TEXT regardless of its content.
     */
    public static SubAnswerRecord convertJSSubAnswers(List<JsSubmitAnswer.SubAnswerItem> items) {
        if (items == null) {
            return null;
        } else {
            SubAnswerRecord subAnswerRecord = new SubAnswerRecord();
            subAnswerRecord.items = new ArrayList<>();
            SubAnswerRecord.Item subItem;
            for (JsSubmitAnswer.SubAnswerItem item : items) {
                subItem = new SubAnswerRecord.Item();
                subItem.type = SubAnswerItemType.TEXT;
                subItem.content = item.content;
                subItem.showImageUrl = item.showimageurl;
                if (item.ext != null) {
                    SubAnswerRecord.Extern extern = subItem.extern = new SubAnswerRecord.Extern();
                    extern.rightAnswer = item.ext.rightAnswer;
                    extern.isInvalidSpecsAnswer = item.ext.invalidspecs;
                    extern.mBlankIsRight = item.ext.mBlankIsRight;
                    extern.mContentType = item.ext.mContentType;
                    if (item.ext.wordInfos != null) {
                        extern.singleWordInfos = new ArrayList<>(item.ext.wordInfos);
                    }
                }
                subAnswerRecord.items.add(subItem);
            }
            return subAnswerRecord;
        }
    }

    /**
     * Matches by string equality, so null or any string other than the three
     * SubmitAnswerCheckStatus values maps to RecordCheckStatus.UNKNOWN. For example, "rightAnswer"
     * gives RIGHT and "duplicateAnswer" gives HALF_RIGHT.
     */
    public static int convertCheckStatus(String string) {
        return TextUtils.equals(string, SubmitAnswerCheckStatus.WRONG_ANSWER) ? RecordCheckStatus.WRONG
                : (TextUtils.equals(string, SubmitAnswerCheckStatus.RIGHT_ANSWER) ? RecordCheckStatus.RIGHT
                : (TextUtils.equals(string, SubmitAnswerCheckStatus.HALF_RIGHT) ? RecordCheckStatus.HALF_RIGHT : RecordCheckStatus.UNKNOWN));
    }

    /**
     * Unlike convertRecordAnswerStatus, this collapses unrecognized values to UNANSWER instead of
     * passing them through. For example, 5 becomes UNANSWER, while 2 (SKIP) becomes SKIPPED.
     */
    public static int convertAnswerStatus(int status) {
        int res = RecordAnswerStatus.UNANSWER;
        switch (status) {
            case SubmitAnswerStatus.HAS_ANSWER:
                res = RecordAnswerStatus.ANSWERED;
                break;
            case SubmitAnswerStatus.SKIP:
                res = RecordAnswerStatus.SKIPPED;
                break;
            case SubmitAnswerStatus.NOT_ANSWER:
            default:
                break;
        }
        return res;
    }

    // unknown values are passed through unchanged
    public static int convertRecordAnswerStatus(int status) {
        int res = status;
        switch (status) {
            case RecordAnswerStatus.UNANSWER:
                res = SubmitAnswerStatus.NOT_ANSWER;
                break;
            case RecordAnswerStatus.ANSWERED:
                res = SubmitAnswerStatus.HAS_ANSWER;
                break;
            case RecordAnswerStatus.SKIPPED:
                res = SubmitAnswerStatus.SKIP;
                break;
        }
        return res;
    }

    /**
     * Any status without a matching case, including RecordCheckStatus.UNKNOWN, yields an empty
     * string. convertCheckStatus turns that empty string back into UNKNOWN, so UNKNOWN survives a
     * round trip.
     */
    public static String convertRecordCheckStatus(int status) {
        String res = "";
        switch (status) {
            case RecordCheckStatus.WRONG:
                res = SubmitAnswerCheckStatus.WRONG_ANSWER;
                break;
            case RecordCheckStatus.RIGHT:
                res = SubmitAnswerCheckStatus.RIGHT_ANSWER;
                break;
            case RecordCheckStatus.HALF_RIGHT:
                res = SubmitAnswerCheckStatus.HALF_RIGHT;
                break;

        }
        return res;
    }

}
