/*
 * Serializable request body for saving questionnaire results: context codes kept as strings, the
 * question ids and the chosen answers. The two lists belong to the request. The setters replace
 * their contents instead of their references, so later changes to a caller's list do not reach the
 * request.
 */
package com.iflytek.cbg.aistudy.bizq.answerfeel.presenter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存问卷结果信息
 */
public class InsertQuestionnaireRequest implements Serializable {

    /**
     * 区域code
     */
    public String areaCode;
    /**
     * 数据来源
     */
    public String source;
    /**
     * 功能code
     */
    public String moduleType;
    /**
     * 场景code
     */
    public String scenesType;

    /**
     * 年级
     */
    public String gradeCode;

    /**
     * 阶段
     */
    public String phaseCode;

    /**
     * 学科code
     */
    public String subjectCode;

    /**
     * 章节code
     */
    public String chapterCode;

    /**
     * 书本id
     */
    public String bookId;

    /**
     * 题目id列表
     */
    public List<String> topicIds = new ArrayList<>();

    /**
     * Clears and then copies, so the caller's list and this one stay separate; a null argument
     * makes addAll throw.
     */
    public void setTopicIds(List<String> ids) {
        topicIds.clear();
        topicIds.addAll(ids);
    }

    /**
     * 问卷详情
     */
    public String details;

    /**
     * 问卷结果
     */
    public List<String> results = new ArrayList<>();

    /**
     * Unlike addResult, this copies every entry as given, empty strings and duplicates included.
     */
    public void setResult(List<String> ids) {
        results.clear();
        results.addAll(ids);
    }

    /**
     * Skips duplicates and null or empty ids, so results filled only this way hold each id once,
     * in order of first addition.
     */
    public void addResult(String id) {
        if (!results.contains(id) && !TextUtils.isEmpty(id)) {
            results.add(id);
        }
    }

    /**
     * Removes only the first matching entry; null or empty ids are ignored.
     */
    public void removeResult(String id) {
        if (TextUtils.isEmpty(id)) return;
        results.remove(id);
    }

    public boolean containsResult(String id) {
        if (TextUtils.isEmpty(id)) return false;
        return results.contains(id);
    }

}
