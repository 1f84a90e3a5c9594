/*
 * Serializable input describing one wrong question: grade, subject and phase codes, title, source
 * and reason codes, a result flag, image and text fields for the original and the corrected
 * version, and a product origin. Reason, grade and subject each exist twice, under camel-case and
 * lower-case names. The lower-case setters and setReasonCode write both copies, while setGradeCode
 * and setSubjectCode write only the camel-case one. The fields are package-private, so code in
 * this package can also set them without the setters.
 */
package com.iflytek.xxjhttp.search;

import java.io.Serializable;

public class WrongTopicInput implements Serializable {


    /**
     * 年级代码
     */
    String gradeCode;

    /**
     * 题目描述
     */
    String title;

    /**
     * 科目代码
     */
    String subjectCode;

    /**
     * 原版版本
     */
    String topicSourceContentImg;


    int sourceCode;

    String phaseCode;

    /**
     * 文本内容
     */
    String topicContentImg;

    /**
     * 文本解析
     */
    String analysisImg;

    /**
     * 错题原因
     */
    int reasonCode;

    /**
     * 是否需要返回结果
     */
    int isResult;

    /**
     * 订正正确的题目文本原图
     */
    String aftTopicContentImg;

    /**
     * 订正后的答案文本原图
     */
    String aftTopicAnalysisImg;

    /**
     * 订正的文本后的错误内容
     */
    String aftTopicContent;

    /**
     * 订正的文本后的答案内容
     */
    String aftTopicAnalysis;

    /**
     * Kept equal to reasonCode by both reason setters, so either getter gives the last value set
     * through them.
     */
    int reasoncode;

    /**
     * Among the setters only setGradecode writes this copy, and it also updates gradeCode;
     * setGradeCode leaves this one unchanged.
     */
    String gradecode;

    /**
     * Among the setters only setSubjectcode writes this copy, and it also updates subjectCode;
     * setSubjectCode leaves this one unchanged.
     */
    String subjectcode;

    /**
     * 产品来源。
     */
    String productOrigin;

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
        this.reasoncode = reasonCode;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }

    public String getGradecode() {
        return gradecode;
    }

    public void setGradecode(String gradecode) {
        this.gradecode = gradecode;
        this.gradeCode = gradecode;
    }

    public String getSubjectcode() {
        return subjectcode;
    }

    public void setSubjectcode(String subjectcode) {
        this.subjectcode = subjectcode;
        this.subjectCode = subjectcode;
    }

    public int getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This field, aftTopicContentImg and topicSourceContentImg have setters but no getters, so
     * through this class's methods they can be written but not read back.
     */
    public void setAftTopicAnalysisImg(String aftTopicAnalysisImg) {
        this.aftTopicAnalysisImg = aftTopicAnalysisImg;
    }

    public void setAftTopicContentImg(String aftTopicContentImg) {
        this.aftTopicContentImg = aftTopicContentImg;
    }


    public void setTopicSourceContentImg(String topicSourceContentImg) {
        this.topicSourceContentImg = topicSourceContentImg;
    }

    public String getAnalysisImg() {
        return analysisImg;
    }

    public void setAnalysisImg(String analysisImg) {
        this.analysisImg = analysisImg;
    }

    public String getTopicContentImg() {
        return topicContentImg;
    }

    public void setTopicContentImg(String topicContentImg) {
        this.topicContentImg = topicContentImg;
    }

    public String getAftTopicContent() {
        return aftTopicContent;
    }

    public void setAftTopicContent(String aftTopicContent) {
        this.aftTopicContent = aftTopicContent;
    }

    public int getIsResult() {
        return isResult;
    }

    public void setIsResult(int isResult) {
        this.isResult = isResult;
    }

    public String getAftTopicAnalysis() {
        return aftTopicAnalysis;
    }

    public void setAftTopicAnalysis(String aftTopicAnalysis) {
        this.aftTopicAnalysis = aftTopicAnalysis;
    }

    public int getReasoncode() {
        return reasoncode;
    }

    public void setReasoncode(int reasoncode) {
        this.reasoncode = reasoncode;
        this.reasonCode = reasoncode;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public void setProductOrigin(String productOrigin) {
        this.productOrigin = productOrigin;
    }
}
