/*
 * A mutable input holder for fetching a question by id, carrying subject code, topic id and
 * product origin; each setter stores its argument as is, with no checks, and the matching getter
 * returns it.
 */
package com.iflytek.xxjhttp.search;

/**
 * Function: 获取题目参数 <br/>
 */
public class GetQuestionByIDInput {
    private String subjectCode;

    private String topicId;

    private String productOrigin;

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public void setProductOrigin(String productOrigin) {
        this.productOrigin = productOrigin;
    }
}
