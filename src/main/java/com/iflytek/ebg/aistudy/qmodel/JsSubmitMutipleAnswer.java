/*
 * Collects the answers for every sub-question of one question, along with timing and overall
 * flags, and counts how many of those answers are right.
 */
package com.iflytek.ebg.aistudy.qmodel;

import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

public class JsSubmitMutipleAnswer {
    /***
     * 对应一个 question 的作答结果，如果有多个子题，即有多个 JsSubmitAnswer
     */
    public List<JsSubmitAnswer> answers;
    private long time;
    public boolean isOverTime;//是否超时
    /**
     * A stored flag only; it is not derived from answers here.
     */
    public boolean isAllAnswered;// 表示整个题目是否作答

    /**
     * Counts entries whose isRightAnswer holds, so half-right answers add nothing. For example,
     * answers that are right, half right and wrong give 1. Every entry in the list must be
     * non-null.
     */
    public int getRightCount(){
        int count = ListUtils2.size(answers) ;
        int right = 0 ;
        for (int i=0;i<count;i++){
            JsSubmitAnswer jsSubmitAnswer = ListUtils2.getItemAt(answers, i);
            if(jsSubmitAnswer.isRightAnswer()){
                right+=1;
            }
        }
        return right ;
    }


    public int size() {
        return ListUtils2.size(answers);
    }

    public List<JsSubmitAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<JsSubmitAnswer> answers) {
        this.answers = answers;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isOverTime() {
        return isOverTime;
    }

    public void setOverTime(boolean overTime) {
        isOverTime = overTime;
    }

    public boolean isAllAnswered() {
        return isAllAnswered;
    }

    public void setAllAnswered(boolean allAnswered) {
        isAllAnswered = allAnswered;
    }
}
