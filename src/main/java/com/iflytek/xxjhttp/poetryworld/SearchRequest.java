/*
 * Search query holding a keyword, a page number and a page size, filled together by setParams.
 */
package com.iflytek.xxjhttp.poetryworld;

import java.io.Serializable;

public class SearchRequest implements Serializable {

    /**
     * 搜索关键字
     */
    public String search;
    /**
     * 搜索页数
     */
    public int page;
    /**
     * 搜索个数
     */
    public int size;


    /**
     * Sets all three fields in one call and returns this, so it can end a chain.
     */
    public SearchRequest setParams(String search, int page, int size) {
        this.search = search;
        this.page = page;
        this.size = size;
        return this;
    }

}
