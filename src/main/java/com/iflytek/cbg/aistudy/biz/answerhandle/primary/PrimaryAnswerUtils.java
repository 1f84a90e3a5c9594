/*
 * clone gives a copy whose map, lists and items are new objects, so later edits to the original
 * leave the copy alone. getSubAnswerItems does the opposite: it flattens the live items, so edits
 * to them change the answer itself. isAnswerSame compares two answers question by question through
 * their items. The two URL helpers are plain, case-sensitive prefix checks.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.primary;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小学作答（JsSubmitAnswer）的图片上传辅助：复制、比较、列出作答项、判断和整理图片地址。
 */
public class PrimaryAnswerUtils {

    /** 复制作答，作答项也逐个复制，之后上传写回的地址不影响副本 */
    public static JsSubmitAnswer clone(JsSubmitAnswer answer) {
        if (answer == null) {
            return null;
        }
        JsSubmitAnswer copy = new JsSubmitAnswer();
        copy.index = answer.index;
        copy.answerStatus = answer.answerStatus;
        copy.topicId = answer.topicId;
        copy.checkStatus = answer.checkStatus;
        // A null map stays null in the copy, and a null list stays a null value under its key. The
        // new map is a HashMap whatever type the source map had.
        if (answer.answers != null) {
            copy.answers = new HashMap<>();
            for (Map.Entry<String, List<JsSubmitAnswer.SubAnswerItem>> entry : answer.answers.entrySet()) {
                List<JsSubmitAnswer.SubAnswerItem> items = null;
                if (entry.getValue() != null) {
                    items = new ArrayList<>();
                    for (JsSubmitAnswer.SubAnswerItem item : entry.getValue()) {
                        items.add(cloneItem(item));
                    }
                }
                copy.answers.put(entry.getKey(), items);
            }
        }
        return copy;
    }

    /**
     * Only content, showimageurl and ext are assigned, and ext is not deep-copied. Any other field
     * of the item keeps its default value.
     */
    private static JsSubmitAnswer.SubAnswerItem cloneItem(JsSubmitAnswer.SubAnswerItem item) {
        if (item == null) {
            return null;
        }
        JsSubmitAnswer.SubAnswerItem copy = new JsSubmitAnswer.SubAnswerItem();
        copy.content = item.content;
        copy.showimageurl = item.showimageurl;
        copy.ext = item.ext;
        return copy;
    }

    /** 两次作答的每个小题的作答内容和图片是否都相同 */
    public static boolean isAnswerSame(JsSubmitAnswer a, JsSubmitAnswer b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // A null map is treated as empty, so null and {} compare equal.
        Map<String, List<JsSubmitAnswer.SubAnswerItem>> ma = a.answers == null ? new HashMap<>() : a.answers;
        Map<String, List<JsSubmitAnswer.SubAnswerItem>> mb = b.answers == null ? new HashMap<>() : b.answers;
        if (!ma.keySet().equals(mb.keySet())) {
            return false;
        }
        for (String key : ma.keySet()) {
            List<JsSubmitAnswer.SubAnswerItem> la = ma.get(key);
            List<JsSubmitAnswer.SubAnswerItem> lb = mb.get(key);
            // Null and empty lists both count as size 0, so they match.
            int sa = la == null ? 0 : la.size();
            int sb = lb == null ? 0 : lb.size();
            if (sa != sb) {
                return false;
            }
            for (int i = 0; i < sa; i++) {
                JsSubmitAnswer.SubAnswerItem ia = la.get(i);
                JsSubmitAnswer.SubAnswerItem ib = lb.get(i);
                // A null item matches only a null at the same position.
                if (ia == null || ib == null) {
                    if (ia != ib) {
                        return false;
                    }
                    continue;
                }
                // Only content and showimageurl decide, and two nulls count as equal. ext and the
                // answer's own fields, such as topicId, are ignored.
                if (!TextUtils.equals(ia.content, ib.content) || !TextUtils.equals(ia.showimageurl, ib.showimageurl)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** 全部小题的作答项；没有作答时为 null */
    public static List<JsSubmitAnswer.SubAnswerItem> getSubAnswerItems(JsSubmitAnswer answer) {
        // A map whose lists are all null or empty gives an empty list, not null.
        if (answer == null || answer.answers == null || answer.answers.isEmpty()) {
            return null;
        }
        // Holds the answer's own item objects, not copies, in map iteration order.
        List<JsSubmitAnswer.SubAnswerItem> items = new ArrayList<>();
        for (List<JsSubmitAnswer.SubAnswerItem> list : answer.answers.values()) {
            if (list == null) {
                continue;
            }
            for (JsSubmitAnswer.SubAnswerItem item : list) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** 已上传的网络图片地址 */
    public static boolean isHttpImageUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** 本地图片地址转为文件路径（去掉 file:// 前缀） */
    public static String adjustFileUrl(String url) {
        if (url != null && url.startsWith("file://")) {
            return url.substring("file://".length());
        }
        return url;
    }
}
