/*
 * Wraps one domestic photo-search outcome for a wrong question: a result flag, a handling style,
 * and either a NoSearchResult or a HaveSearchResult to display, plus a separate
 * AfantiDetailResult. TopicEntity reads it from the searchResult key of its JSON.
 */
package com.iflytek.xxjhttp.wrongnote.topicentity;

import com.iflytek.xxjhttp.search.AfantiDetailResult;

import java.io.Serializable;

/**
 * description：错题拍题后，国内拍题结果
 */
public class SearchResult implements Serializable {
    /**没有结果*/
    public static final int RESULT_NO = 0;
    /**有结果*/
    public static final int RESULT_HAVE = 1;

    private static final long serialVersionUID = 8678528180892131613L;

    /**国内拍题是否有结果*/
    private int isResult;
    /**本次处理方式*/
    private int styleType;
    /**没有结果，展示的实体*/
    private NoSearchResult noResult;
    /**有结果，展示的实体*/
    private HaveSearchResult aftResult;
    /**AFT 拍题结果*/
    public AfantiDetailResult aftDetailResult;

    public int getIsResult() {
        return isResult;
    }

    public void setIsResult(int isResult) {
        this.isResult = isResult;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * The getter and setter names differ from the field names noResult and aftResult, and Gson,
     * which works on fields, uses the field names as keys.
     */
    public NoSearchResult getNoSearchResult() {
        return noResult;
    }

    public void setNoSearchResult(NoSearchResult noSearchResult) {
        this.noResult = noSearchResult;
    }

    public HaveSearchResult getHaveSearchResult() {
        return aftResult;
    }

    public void setHaveSearchResult(HaveSearchResult haveSearchResult) {
        this.aftResult = haveSearchResult;
    }

    @Override
    public String toString() {
        // aftDetailResult is left out of this text.
        return "SearchResult{" +
                "isResult=" + isResult +
                ", styleType=" + styleType +
                ", noSearchResult=" + noResult +
                ", haveSearchResult=" + aftResult +
                '}';
    }
}
