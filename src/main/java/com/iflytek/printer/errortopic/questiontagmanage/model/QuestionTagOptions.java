/*
 * Shared, lazily built option lists for the tag groups: subjects, sources, error reasons and
 * grades, each as label/value pairs. One instance is created on the first getInstance call and
 * reused afterwards. Subjects and grades come from fixed tables, while sources and reasons are
 * copied from WrongTopicCacheManager. Every list is kept in a field after it is first built, and
 * that same list object is returned later. A caller that changes a returned list therefore changes
 * what later callers get.
 */
package com.iflytek.printer.errortopic.questiontagmanage.model;

import com.iflytek.printer.errortopic.errorquestions.cache.WrongTopicCacheManager;
import com.iflytek.printer.errortopic.errorquestions.cache.model.LabeledValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuestionTagOptions {

    private static QuestionTagOptions instance;

    private QuestionTagOptions() {

    }

    /**
     * No locking is done, so the single instance relies on callers reaching this from one thread.
     */
    public static QuestionTagOptions getInstance() {
        if (instance == null) {
            instance = new QuestionTagOptions();
        }
        return instance;
    }

    private List<LabeledValue> subjectOptions;

    /**
     * The value of each entry is a two-digit subject code string, and the label is what the screen
     * shows. Codes are not contiguous, for example "05" follows "03".
     */
    public List<LabeledValue> getSubjectOptions() {
        if (this.subjectOptions != null) {
            return this.subjectOptions;
        }

        List<LabeledValue> options = new ArrayList<>();
        options.add(new LabeledValue("语文", "01"));
        options.add(new LabeledValue("数学", "02"));
        options.add(new LabeledValue("英语", "03"));
        options.add(new LabeledValue("物理", "05"));
        options.add(new LabeledValue("化学", "06"));
        options.add(new LabeledValue("历史", "12"));
        options.add(new LabeledValue("生物", "13"));
        options.add(new LabeledValue("地理", "14"));
        options.add(new LabeledValue("科学", "19"));
        options.add(new LabeledValue("政治", "27"));
        // Caching here means the ten entries are built only once for the life of the process.
        this.subjectOptions = options;
        return this.subjectOptions;
    }

    private List<LabeledValue> sourceOptions;

    /**
     * Unlike the reason list, this cache has no key, so the first copy of the cache manager's
     * filtered sources is kept even if that manager's data changes later.
     */
    public List<LabeledValue> getSourceOptions() {
        if (this.sourceOptions != null) {
            return this.sourceOptions;

        }
        List<LabeledValue> options = new ArrayList<>();
        // Copying into a new ArrayList keeps the cached list separate from the list the cache
        // manager returned.
        options.addAll(WrongTopicCacheManager.getInstance().getFilteredSourceOptions());
        this.sourceOptions = options;
        return options;
    }

    private List<LabeledValue> reasonOptions;
    private String reasonSubjectCode;
    /**
     * The list built last is returned again while the same subjectCode is passed.
     */
    public List<LabeledValue> getReasonOptions(String subjectCode) {
        // Objects.equals lets a null subjectCode match a stored null. For example, a call with
        // "02" then "02" returns the same list, while a later call with "01" rebuilds it and
        // replaces the cache.
        if (this.reasonOptions != null && Objects.equals(this.reasonSubjectCode, subjectCode)) {
            return this.reasonOptions;
        }

        List<LabeledValue> options = new ArrayList<>();
        options.addAll(WrongTopicCacheManager.getInstance().getReasonOptions(subjectCode));
        this.reasonOptions = options;
        // The code is stored with the list so the next call can tell whether the cached list still
        // applies.
        this.reasonSubjectCode = subjectCode;

        return options;
    }

    private List<LabeledValue> gradeOptions;

    /**
     * subjectCode must be non-null. "03" gives grades one to six, and any other code gives grade
     * six (five-four system) through high school. The first result is kept for all later calls.
     */
    public List<LabeledValue> getGradeOptions(String subjectCode) {
        if (this.gradeOptions != null) {
            return this.gradeOptions;
        }

        List<LabeledValue> options = new ArrayList<>();
        if (subjectCode.equals("03")) {
            options.add(new LabeledValue("一年级", "01"));
            options.add(new LabeledValue("二年级", "02"));
            options.add(new LabeledValue("三年级", "03"));
            options.add(new LabeledValue("四年级", "04"));
            options.add(new LabeledValue("五年级", "05"));
            options.add(new LabeledValue("六年级", "06"));
        } else {
            options.add(new LabeledValue("六年级（五四制）", "06"));
            options.add(new LabeledValue("七年级", "07"));
            options.add(new LabeledValue("八年级", "08"));
            options.add(new LabeledValue("九年级", "09"));
            options.add(new LabeledValue("高中", "19"));
        }
        this.gradeOptions = options;
        return options;
    }
}
