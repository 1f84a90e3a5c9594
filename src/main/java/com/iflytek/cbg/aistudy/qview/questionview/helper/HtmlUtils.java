/*
 * Parses HTML text with Jsoup and edits it. emptyElements clears the children of the body elements
 * that match a selector and returns the parsed Document. insertFirst then prepends HTML to the
 * first match (or the body) of such a Document and turns the whole document back into a string, so
 * the two can be chained.
 */
package com.iflytek.cbg.aistudy.qview.questionview.helper;

import android.text.TextUtils;

import com.iflytek.easytrans.checks.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 用于Html文本内容修改
 */

public class HtmlUtils {

    /**
     * 过滤HTML文本中满足筛选器的元素的内容
     *
     * @param content 原始内容
     * @param quary   选择器
     */
    public static Document emptyElements(String content, String quary) {
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        Document document = Jsoup.parse(content);
        if (document == null) {
            return null;
        }

        Element docBody = document.body();
        if (docBody == null) {
            return null;
        }

        // Matched elements keep their tags but lose all their children. An empty match changes
        // nothing, while a null list empties the whole body.
        Elements list = docBody.select(quary);
        if (list != null) {
            list.empty();
        } else {
            docBody.empty();
        }

        return document;
    }


    /**
     * 当选择器能选中元素时，为元素first元素追加内容，否则body追加
     *
     * @param selector 选择器
     * @param append   追加的新内容
     */
    public static String insertFirst(Document document, String selector, final String append) {
        if (document == null || TextUtils.isEmpty(selector) || TextUtils.isEmpty(append)) {
            return "";
        }

        Elements list = document.select(selector);
        if (list != null && list.size() > 0) {
            // Only the first match gets the content; for example, selector "p" on two paragraphs
            // prepends to the first one.
            list.get(0).prepend(append);
        } else {
            document.body().prepend(append);
        }

        return document.html();
    }
}
