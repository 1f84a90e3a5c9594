/*
 * Bundles what is sent to look for similar questions: the searched image, the earlier search
 * result, how many similar questions are wanted, answer and analysis images, subject and a sid.
 * Fields are private, with plain getters and setters, and toString prints all of them.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.xxjhttp.search.ResultBean;

import java.util.List;

public class SimilarQuestionRequest {

    /**
     * 校验码
     */
    private  String sid;
    /**
     * 搜索的图片
     */
    private String contentImage;
    /**
     * 搜索出来的结果
     */
    private ResultBean resultBean;
    /**
     * 相似题的数量
     */
    private int size;

    /**
     * 答案图片
     */
    private List<String> answerImage;

    /**
     * 解析图片
     */
    private List<String> analysisImage;

    /**
     * 学科
     */
    private String subject;

    public String getSid() {
        return sid;
    }

    @Override
    public String toString() {
        // Prints sid last although it is declared first. The lists and ResultBean appear through
        // their own toString, and null fields print as null.
        return "SimilarQuestionRequest{" +
                "contentImage='" + contentImage + '\'' +
                ", resultBean=" + resultBean +
                ", size=" + size +
                ", answerImage=" + answerImage +
                ", analysisImage=" + analysisImage +
                ", subject='" + subject + '\'' +
                ", sid='" + sid + '\'' +
                '}';
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        // No range check is made, so 0 or a negative size is stored as given.
        this.size = size;
    }

    public List<String> getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(List<String> answerImage) {
        // Stores the caller's list itself, so later changes to that list are seen here.
        this.answerImage = answerImage;
    }

    public List<String> getAnalysisImage() {
        return analysisImage;
    }

    public void setAnalysisImage(List<String> analysisImage) {
        this.analysisImage = analysisImage;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }


}
