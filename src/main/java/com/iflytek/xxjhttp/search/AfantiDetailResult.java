/*
 * A serializable holder of eight public string fields for one question's detail: content,
 * analysis, answer, comment, answer steps, teacher content, teacher answer and knowledge. They are
 * filled and read directly, with no accessors.
 */
package com.iflytek.xxjhttp.search;

import java.io.Serializable;

public class AfantiDetailResult implements Serializable{
    public String content;
    public String analysis;
    public String answer;
    public String comment;
    public String answerSteps;
    public String teacherContent;
    public String teacherAnswer;
    public String knowledge;

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, and a null field prints as null inside them.
        return "AfantiDetailResult{" +
                "content='" + content + '\'' +
                ", analysis='" + analysis + '\'' +
                ", answer='" + answer + '\'' +
                ", comment='" + comment + '\'' +
                ", answerSteps='" + answerSteps + '\'' +
                ", teacherContent='" + teacherContent + '\'' +
                ", teacherAnswer='" + teacherAnswer + '\'' +
                ", knowledge='" + knowledge + '\'' +
                '}';
    }
}
