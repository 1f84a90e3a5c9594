/*
 * Poem list query filled by chained setters, each of which returns this. searchType, searchWord
 * and page are private, so only the setters can fill them, while size can also be set directly.
 */
package com.iflytek.xxjhttp.poetryworld;

import java.io.Serializable;

public class PoetryInfosListRequest implements Serializable {

    private String searchType;
    private String searchWord;
    private int page;
    public int size;

    public PoetryInfosListRequest setSearchType(String searchType) {
        this.searchType = searchType;
        return this;
    }

    public PoetryInfosListRequest setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        return this;
    }

    public PoetryInfosListRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public PoetryInfosListRequest setSize(int size) {
        this.size = size;
        return this;
    }
}
