/*
 * Serializable record of one question's submitted answer: answers grouped per sub-question id, the
 * answer and check status, the question id and an index. The predicates combine answerStatus with
 * checkStatus, and getTabAnswerState folds them into an AnswerState code for display.
 * OldUserAnswer converts an older form, whose answers are plain strings, into this one.
 */
package com.iflytek.ebg.aistudy.qmodel;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsSubmitAnswer implements Serializable {

    /**
     * Keys are sub-question ids. Each list holds that sub-question's answer entries in order, and
     * fill-blank lookups pick an entry by blank index.
     */
    public Map<String, List<SubAnswerItem>> answers;
    public int index;
    public int answerStatus;//作答状态:1为已作答,2为已跳过,0为未作答
    public String topicId;
    public String checkStatus; //对错等判断情况： rightAnswer,wrongAnswer,duplicateAnswer

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public boolean isAnswered() {
        return getAnswerStatus() != AnswerState.NO_ANSWER;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public Map<String, List<SubAnswerItem>> getAnswers() {
        return answers;
    }

    public void setAnswers(Map<String, List<SubAnswerItem>> answers) {
        this.answers = answers;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
    public String getCheckStatus() {
        return checkStatus;
    }

    /**
     * Returns null for an empty id or when the sub-question has no entries, and otherwise the
     * content text of each entry in order. The answers map itself must be non-null.
     */
    public List<String> getAnswerContentList(String subQuestionId){
        if(TextUtils.isEmpty(subQuestionId)){
            return null;
        }
        List<SubAnswerItem> values = answers.get(subQuestionId);
        if(ListUtils2.isEmpty(values)){
            return null;
        }else{
            List<String> contentList = new ArrayList<>();
            for (SubAnswerItem value : values) {
                contentList.add(value.content);
            }
            return contentList;
        }
    }

    /***
     * 获取索引位置的填空答案。只处理 FillBlank 的第一个子问题。
     */
    public static SubAnswerItem getFillBlankAnswerItem(QuestionInfoV2 question, JsSubmitAnswer answer, int index) {
        // Only the first sub-question's entries are read, so index selects a blank within it.
        if(question == null || answer == null ||answer.answers == null){
            return null;
        }
        String pid_sub_0 = question.getSubQuestionId(0);//FIXME 填空只实现了第一个
        if(TextUtils.isEmpty(pid_sub_0)){
            return null;
        }
        List<SubAnswerItem> items = answer.getAnswers().get(pid_sub_0);
        if(ListUtils2.isEmpty(items)){
            return null;
        }
        return ListUtils2.getItemAt(items,index);

    }
    /**
     * Needs answerStatus 1, the value the field comment lists as answered and that
     * AnswerState.RIGHT also holds, plus checkStatus rightAnswer. The half-right and wrong checks
     * below follow the same pattern.
     */
    public boolean isRightAnswer(){
        return answerStatus == AnswerState.RIGHT && TextUtils.equals(checkStatus, AnswerCheckStatus.RIGHT);
    }

    public boolean isHalfRightAnswer(){
        return answerStatus == AnswerState.RIGHT && TextUtils.equals(checkStatus, AnswerCheckStatus.HALF_RIGHT);
    }

    public boolean isWrongAnswer(){
        return answerStatus == AnswerState.RIGHT && TextUtils.equals(checkStatus, AnswerCheckStatus.ERROR);
    }

    /**
     * Compares with AnswerState.ERROR because its value 2 is the skipped code of answerStatus.
     */
    public boolean isSkip(){
        return answerStatus == AnswerState.ERROR;
    }

    /**
     * Checks run in the order right, half right, wrong, skip. For example, answerStatus 1 with
     * checkStatus duplicateAnswer gives HALFRIGHT (3), answerStatus 2 gives SKIP (4), and
     * answerStatus 1 with a null checkStatus gives NO_ANSWER (0).
     */
    public int getTabAnswerState() {
        int answerStatus = AnswerState.NO_ANSWER;
        if(isRightAnswer()){
            answerStatus = AnswerState.RIGHT;
        }else if(isHalfRightAnswer()){
            answerStatus = AnswerState.HALFRIGHT;
        }else if(isWrongAnswer()){
            answerStatus = AnswerState.ERROR;
        }else if(isSkip()){
            answerStatus = AnswerState.SKIP;
        }
        return answerStatus;
    }

    /***
     * 作答结果
     */
    public String getChoiceResult() {
        return PrimaryAnswerRecordUtils.generatorChoiceResult(this);
    }

    /**
     * One answer entry: its text, an image url and extra input data.
     */
    public static class SubAnswerItem implements Serializable {
        public String content;
        public String showimageurl;
        public AnswerInput.Extern ext;
    }

    /**
     * Older answer form with plain strings per sub-question; convert maps it to JsSubmitAnswer.
     */
    public static class OldUserAnswer {
        public Map<String, List<String>> answers;
        public int index;
        public int answerStatus;
        public String topicId;
        public String checkStatus;

        public JsSubmitAnswer convert() {
            final JsSubmitAnswer result = new JsSubmitAnswer();
            result.index = index;
            result.topicId = topicId;
            result.answerStatus = answerStatus;
            result.checkStatus = checkStatus;

            // A null or empty map becomes an empty map, so the result's answers is never null.
            // Entries with an empty id or no strings are dropped, and each string becomes an item
            // with only content set.
            if (answers != null && answers.size() > 0) {
                final Map<String, List<SubAnswerItem>> answerMap = new HashMap<>();
                for (Map.Entry<String, java.util.List<java.lang.String>> entry : answers.entrySet()) {
                    final String subid = entry.getKey();
                    final List<String> content = entry.getValue();
                    if (TextUtils.isEmpty(subid) || ListUtils2.isEmpty(content)) {
                        continue;
                    }
                    final List<SubAnswerItem> itemList = new ArrayList<>();
                    for (String text: content) {
                        final SubAnswerItem item = new SubAnswerItem();
                        item.content = text;
                        itemList.add(item);
                    }
                    answerMap.put(subid, itemList);
                }
                result.answers = answerMap;
            } else {
                result.answers = new HashMap<>();
            }
            return result;
        }
    }
}
