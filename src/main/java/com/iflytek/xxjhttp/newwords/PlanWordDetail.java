package com.iflytek.xxjhttp.newwords;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's new-word book: the words of the page, the offset to ask the next page
 * from, and the total count of words in the book.
 */
public class PlanWordDetail implements Serializable {
    public int offset;
    public int total;
    public List<WordDetail> wordDetailList;

    public int getOffset() {
        return offset;
    }

    public int getTotal() {
        return total;
    }

    public List<WordDetail> getWordDetailList() {
        return wordDetailList;
    }
}
