/*
 * Holds what the photo search returned when it found the question: the question image, the
 * analysis image, the title, and the adjusted stem and analysis text. Besides plain accessors,
 * getResultBean reads the adjusted analysis as JSON and turns it into a ResultBean. SearchResult
 * keeps one of these for the found case, beside a NoSearchResult for the not-found case.
 */
package com.iflytek.xxjhttp.wrongnote.topicentity;

import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.xxjhttp.search.ResultBean;

import java.io.Serializable;

/**
 * description：有拍题解析结果
 */
public class HaveSearchResult implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after the class changes; changing the number
     * stops earlier serialized data from loading.
     */
    private static final long serialVersionUID = -5779537234370798445L;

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

    /**
    * description：将题目解析转换成结果对象
    */
    public ResultBean getResultBean() {
        // Nothing is cached, so the string is parsed again on every call.
        String aftTopicAnalysis = getAftTopicAnalysis();

        // 若解析为空也直接返回空
        if (!StringUtil.isEmpty(aftTopicAnalysis)){
            // 转换
            try {
                ResultBean resultBean = GsonUtil.fromJson(aftTopicAnalysis, ResultBean.class);

                return resultBean;
            } catch (Exception e) {
                // Malformed JSON and any other exception are swallowed. A null result therefore
                // means either no analysis or unreadable analysis, and callers must check for
                // null.
                return null;
            }
        }

        // 其余的返回为空
        return null;
    }

    @Override
    public String toString() {
        return "HaveSearchResult{" +
                "topicContentImg='" + topicContentImg + '\'' +
                ", analysisImg='" + analysisImg + '\'' +
                ", title='" + title + '\'' +
                ", aftTopicContent='" + aftTopicContent + '\'' +
                ", aftTopicAnalysis='" + aftTopicAnalysis + '\'' +
                '}';
    }
}
