/*
 * Carries display data for a photo search that found no match. It has the same five text fields as
 * HaveSearchResult (two images, a title, and the adjusted stem and analysis) but no conversion
 * into a ResultBean. SearchResult holds it in its noResult field. It declares no serialVersionUID,
 * so Java derives one from the class structure, and adding or renaming members changes it.
 */
package com.iflytek.xxjhttp.wrongnote.topicentity;

import java.io.Serializable;

/**
 * description：无国内拍题解析结果
 */
public class NoSearchResult implements Serializable {
    /**拍错题返回的题图*/
    private String topicContentImg;
    /**拍错题返回的解析图*/
    private String analysisImg;
    /**拍错题返回的标题*/
    private String title;
    /**调整后的题目题干*/
    private String aftTopicContent;
    /**调整后的题目解析*/
    private String aftTopicAnalysis;

    public String getTopicContentImg() {
        return topicContentImg;
    }

    public void setTopicContentImg(String topicContentImg) {
        this.topicContentImg = topicContentImg;
    }

    public String getAnalysisImg() {
        return analysisImg;
    }

    public void setAnalysisImg(String analysisImg) {
        this.analysisImg = analysisImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAftTopicContent() {
        return aftTopicContent;
    }

    public void setAftTopicContent(String aftTopicContent) {
        this.aftTopicContent = aftTopicContent;
    }

    public String getAftTopicAnalysis() {
        return aftTopicAnalysis;
    }

    public void setAftTopicAnalysis(String aftTopicAnalysis) {
        this.aftTopicAnalysis = aftTopicAnalysis;
    }

    @Override
    public String toString() {
        return "NoSearchResult{" +
                "topicContentImg='" + topicContentImg + '\'' +
                ", analysisImg='" + analysisImg + '\'' +
                ", title='" + title + '\'' +
                ", aftTopicContent='" + aftTopicContent + '\'' +
                ", aftTopicAnalysis='" + aftTopicAnalysis + '\'' +
                '}';
    }
}
