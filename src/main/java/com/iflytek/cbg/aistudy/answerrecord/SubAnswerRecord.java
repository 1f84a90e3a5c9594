/*
 * Stored form of one answer: status, check result, per-part items, score and correction metadata.
 * The two static convert methods map between the in-memory SubAnswerItem and the stored Item. They
 * translate check codes between AnswerState and RecordCheckStatus, and move recognition data into
 * an optional Extern object. Fields of Extern with @SerializedName are written by Gson under those
 * short keys instead of their Java names.
 */
package com.iflytek.cbg.aistudy.answerrecord;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;

import java.io.Serializable;
import java.util.List;

/**
 * @desc: 答题记录
 */
public class SubAnswerRecord implements Serializable {



    public int answerStatus;
    /**
     * 批改状态
     */
    public int checkStatus;
    /**
     * 答题内容,每一个item作为分项，有其实体内容（item.content）、批改状态（item.checkstatus）、批改的分数（item.score）
     */
    public List<Item> items;

    /**
     * 批改获得的分数
     */
    public String score;
    /**
     * 得分指标类型
     */
    public String correctRuleType;
    /**
     * 批改结果类型：引擎批改结果、本地批改
     */
    public int correctType;
    /**
     * 批改追踪id
     */
    public String correctTraceId;

    /**
     * Null input returns null. Only type, content, score, preview URL, recognition data and check
     * status are carried over. The local image path, trace data and base64 data do not reach the
     * record.
     */
    public static SubAnswerRecord.Item convert(SubAnswerItem item) {
        if (item == null) {
            return null;
        }
        SubAnswerRecord.Item recordItem = new SubAnswerRecord.Item();
        recordItem.type = item.mType;
        recordItem.content = item.mContent;
        recordItem.score = item.mScore;
        recordItem.showImageUrl = item.mShowImageUrl;
        // Extern is created only when recognized content or a recognition trace ID is present. A
        // nonzero mRecognizeType alone does not create it, so extern stays null.
        if (!TextUtils.isEmpty(item.mRecognizeContent) ||
                !TextUtils.isEmpty(item.mRecognizeTraceId)) {
            recordItem.extern = new SubAnswerRecord.Extern();
            recordItem.extern.recognizeContent = item.mRecognizeContent;
            recordItem.extern.recTraceId = item.mRecognizeTraceId;
            recordItem.extern.recType = item.mRecognizeType;
        }

        // NO_ANSWER and SKIP are both stored as WRONG, and the reverse convert turns WRONG into
        // ERROR, so that distinction does not survive a round trip. Unlisted codes leave
        // checkstatus at its default 0, which equals WRONG.
        switch (item.mCheckStatus) {
            case AnswerState.ANSWERED_NOCHECK:
                recordItem.checkstatus = RecordCheckStatus.UNKNOWN;
                break;
            case AnswerState.NO_ANSWER:
            case AnswerState.SKIP:
                recordItem.checkstatus = RecordCheckStatus.WRONG;
                break;
            case AnswerState.ERROR:
                recordItem.checkstatus = RecordCheckStatus.WRONG;
                break;
            case AnswerState.HALFRIGHT:
                recordItem.checkstatus = RecordCheckStatus.HALF_RIGHT;
                break;
            case AnswerState.RIGHT:
                recordItem.checkstatus = RecordCheckStatus.RIGHT;
                break;
            default:
                break;
        }

        return recordItem;
    }

    /**
     * The reverse mapping of the method above. Only recTraceId, recognizeContent and recType are
     * read from extern; the other Extern fields are not copied onto the item.
     */
    public static SubAnswerItem convert(SubAnswerRecord.Item recordItem) {
        if (recordItem == null) {
            return null;
        }
        SubAnswerItem item = new SubAnswerItem(recordItem.type, recordItem.content);
        item.mShowImageUrl = recordItem.showImageUrl;
        item.mScore = recordItem.score;
        if (recordItem.extern != null) {
            item.mRecognizeContent = recordItem.extern.recognizeContent;
            item.mRecognizeTraceId = recordItem.extern.recTraceId;
            item.mRecognizeType = recordItem.extern.recType;
        }
        // Unlisted codes leave mCheckStatus at its int default 0. The UNKNOWN case falls into
        // default, which only breaks, so its assignment stands.
        switch (recordItem.checkstatus) {
            case RecordCheckStatus.RIGHT:
                item.mCheckStatus = AnswerState.RIGHT;
                break;
            case RecordCheckStatus.WRONG:
                item.mCheckStatus = AnswerState.ERROR;
                break;
            case RecordCheckStatus.HALF_RIGHT:
                item.mCheckStatus = AnswerState.HALFRIGHT;
                break;
            case RecordCheckStatus.UNKNOWN:
                item.mCheckStatus = AnswerState.ANSWERED_NOCHECK;
            default:
                break;
        }

        return item;
    }


    /**
     * Serialized shape of one answer part. It mirrors SubAnswerItem's type, content, score,
     * preview URL and check status.
     */
    public static class Item {
        /**
         * Uses the same codes as SubAnswerItemType.
         */
        public int type; // 0文本 1图片url 2latex(部分文本、部分公式)
        /**
         * 内容
         */
        public String content;
        /**
         * 分项的批改结果 0：错误 1：正确 2：半对 -1：未批改
         */
        public int checkstatus;
        /**
         * 批改获得的分数
         */
        public String score;
        public String showImageUrl;
        /**
         * Stays null when the item had no recognized content or trace ID.
         */
        public Extern extern;
    }

    /**
     * Optional extra data for an item. convert fills only its first three fields.
     */
    public static class Extern {
        /**
         * 识别的轨迹ID
         */
        public String recTraceId;
        /**
         * 图片识别内容
         */
        public String recognizeContent;
        /**
         * 识别的轨迹类型
         */
        public int recType;
        /**
         * 空白输入是否计为正确
         */
        @SerializedName("bkisrt")
        public boolean mBlankIsRight;
        /**
         * 答案是否规范
         */
        @SerializedName("invspec")
        public boolean isInvalidSpecsAnswer;

        /**
         * 内容格式
         */
        @SerializedName("fbktyp")
        public String mContentType;

        /**
         * Neither convert method reads or writes this or singleWordInfos below.
         */
        public String rightAnswer; // 正确答案

        public List<AnswerInput.SingleWordInfo> singleWordInfos;
    }

}
