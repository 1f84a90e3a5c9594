/*
 * Holds the fields of a question feedback report, sent whole as the request body by
 * QComHttpService.feedback(FeedBackRequestBody).
 */
package com.iflytek.cbg.aistudy.http;

import java.io.Serializable;

public class FeedBackRequestBody implements Serializable {

    /**
     * A fixed version id keeps serialised instances compatible when the class is rebuilt.
     */
    private static final long serialVersionUID = 269356746400254987L;

    public String topicId;
    public String topicNumber;
    public String gradeCode;
    public String phaseCode;
    public String subjectCode;

    public String contentTxt; //如果知道题目内容，就传输
    public String title;

    public String errorType;
    public String moreDetail;
    public int status;

    public String sn;
    /**
     * 反馈来源
     */
    public int source;
}
