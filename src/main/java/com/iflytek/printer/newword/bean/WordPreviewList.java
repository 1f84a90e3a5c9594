/*
 * Serializable container for a list of WordPreviewItem entries; the list is stored and returned by
 * reference and stays null until setEntries is called.
 */
package com.iflytek.printer.newword.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 标题: 获取单词的信息的之后显示的对象
 */
public class WordPreviewList implements Serializable {

    private static final long serialVersionUID = 1L ;

    private List<WordPreviewItem> entries ;

    public List<WordPreviewItem> getEntries() {
        return entries;
    }

    public void setEntries(List<WordPreviewItem> entries) {
        this.entries = entries;
    }
}
