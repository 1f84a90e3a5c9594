package com.iflytek.ebg.aistudy.qmodel;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsSubmitAnswer$OldUserAnswer {
    public Map<String, List<String>> answers;
    public int index;
    public int answerStatus;
    public String topicId;
    public String checkStatus;

    /**
     * The result's answers map is never null. Entries with an empty key or an empty list are
     * dropped.
     */
    public JsSubmitAnswer convert() {
        final JsSubmitAnswer result = new JsSubmitAnswer();
        result.index = index;
        result.topicId = topicId;
        result.answerStatus = answerStatus;
        result.checkStatus = checkStatus;

        if (answers != null && answers.size() > 0) {
            final Map<String, List<JsSubmitAnswer$SubAnswerItem>> answerMap = new HashMap<>();
            for (Map.Entry<String, java.util.List<java.lang.String>> entry : answers.entrySet()) {
                final String subid = entry.getKey();
                final List<String> content = entry.getValue();
                if (TextUtils.isEmpty(subid) || ListUtils2.isEmpty(content)) {
                    continue;
                }
                final List<JsSubmitAnswer$SubAnswerItem> itemList = new ArrayList<>();
                for (String text: content) {
                    // Only content is filled. showimageurl and ext stay null for converted
                    // answers.
                    final JsSubmitAnswer$SubAnswerItem item = new JsSubmitAnswer$SubAnswerItem();
                    item.content = text;
                    itemList.add(item);
                }
                answerMap.put(subid, itemList);
            }
            result.answers = answerMap;
        } else {
            result.answers = new HashMap<>();
        }
        return result;
    }
}
