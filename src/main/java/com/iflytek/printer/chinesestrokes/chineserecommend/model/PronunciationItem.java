/*
 * Holds one reading of a character: its pinyin, symbol and url, which RecommendItem's constructor
 * fills through the setters.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.model;

import java.io.Serializable;

public class PronunciationItem implements Serializable {

    /**
     * The RecommendItem that created this reading; the field is not transient, so serializing a
     * reading also writes its owner.
     */
    final RecommendItem owner;

    public String symbol;

    public String pinyin;

    public String url;

    public PronunciationItem(RecommendItem owner) {
        this.owner = owner;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
