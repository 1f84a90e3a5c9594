package com.iflytek.cbg.aistudy.qview.questionview.helper;

import android.text.TextUtils;

import com.iflytek.easytrans.checks.StringUtils;

import org.c.a_2;
import org.c.c.h;
import org.c.c.m;
import org.c.e.f;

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
    public static h emptyElements(String content, String quary) {
        // Empty content returns null at once, and so does every later null step, so callers must
        // check for null before using the result.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        h document = a_2.a(content);
        if (document == null) {
            return null;
        }

        m docBody = document.e();
        if (docBody == null) {
            return null;
        }

        f list = docBody.g(quary);
        // When the selector call gives null, x() runs on docBody instead of c() on the list; the
        // same document is returned either way.
        if (list != null) {
            list.c();
        } else {
            docBody.x();
        }

        return document;
    }


    /**
     * 当选择器能选中元素时，为元素first元素追加内容，否则body追加
     *
     * @param selector 选择器
     * @param append   追加的新内容
     */
    public static String insertFirst(h document, String selector, final String append) {
        // Missing input returns "" rather than null, unlike emptyElements, so callers can set the
        // result as text directly.
        if (document == null || TextUtils.isEmpty(selector) || TextUtils.isEmpty(append)) {
            return "";
        }

        f list = document.g(selector);
        if (list != null && list.size() > 0) {
            list.get(0).j(append);
        } else {
            document.e().j(append);
        }

        return document.F();
    }
}
