/*
 * Holds the user's current wrong-question filter choices in one process-wide instance and supplies
 * the option lists a filter screen shows. Each option pairs a display label with a tag, and the
 * tags from the time and review lists are the values setTimeType and setReviewStatus store.
 * getTimeThreshold turns the stored time choice into a cutoff timestamp, while subject options are
 * built from WrongTopicCacheManager. Every caller of getInstance gets the same object, so state
 * set by one caller is seen by all.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.printer.errortopic.errorquestions.cache.model.LabeledValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题筛选条件
 */
public class ErrorQuestionFilter {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ErrorQuestionFilter instance;
    /**
     * Tag from getTimeOptions, 0 to 4; the default 0 is the "全部" entry.
     */
    private int timeType = 0;
    /**
     * Tag from getReviewOptions: -1 means all, 1 reviewed, 0 not reviewed.
     */
    private int reviewStatus = -1;
    /**
     * The empty default matches the tag of the "全部" grade option.
     */
    private String gradeCode = "";
    private List<Integer> subjectIds = new ArrayList<>();
    /**
     * Replaced wholesale by setTopicIds; getTopicIds returns this same list object, so changes
     * made through it alter the filter.
     */
    private List<Integer> topicIds = new ArrayList<>();

    private ErrorQuestionFilter() {
    }

    public static ErrorQuestionFilter getInstance() {
        if (instance == null) {
            instance = new ErrorQuestionFilter();
        }
        return instance;
    }

    /**
     * 获取时间选项
     *
     * @return 时间选项<Title, tag>
     */
    public List<LabeledValue> getTimeOptions() {
        List<LabeledValue> options = new ArrayList<LabeledValue>();
        options.add(new LabeledValue("全部", 0));
        options.add(new LabeledValue("近一周", 1));
        options.add(new LabeledValue("近半个月", 2));
        options.add(new LabeledValue("近一个月", 3));
        options.add(new LabeledValue("近三个月", 4));
        return options;
    }

    /**
     * 获取订正选项
     *
     * @return 订正选项<Title, tag >
     */
    public List<LabeledValue> getReviewOptions() {
        List<LabeledValue> options = new ArrayList<LabeledValue>();
        options.add(new LabeledValue("全部", -1));
        options.add(new LabeledValue("已订正", 1));
        options.add(new LabeledValue("未订正", 0));
        return options;
    }

    /**
     * 获取科目选项
     *
     * @return 科目选项，首项为“全部”
     */
    public List<LabeledValue> getSubjectOptions(String gradeCode) {
        List<LabeledValue> options = new ArrayList<LabeledValue>();
        // Entries keep the order WrongTopicCacheManager returns them in and follow the leading
        // "全部" entry tagged -1.
        List<LabeledValue<Integer>> subjects = WrongTopicCacheManager.getInstance().getReasonOptions(gradeCode);
        options.add(new LabeledValue("全部", -1));
        for (int k = 0; k < subjects.size(); k++) {
            options.add(subjects.get(k));
        }
        return options;
    }

    /**
     * 获取年级选项
     * @return 年级选项
     */
    public List<LabeledValue> getGradeOptions(String grade) {
        List<LabeledValue> grades = new ArrayList<LabeledValue>();
        grades.add(new LabeledValue("全部", ""));
        // Only the exact code "03" selects the first-to-sixth grade list; any other value gets the
        // list from sixth grade (five-four system) to high school, and a null grade throws
        // NullPointerException. Both lists contain the tag "06".
        if (grade.equals("03")) {
            // 一至六年级
            grades.add(new LabeledValue("一年级", "01"));
            grades.add(new LabeledValue("二年级", "02"));
            grades.add(new LabeledValue("三年级", "03"));
            grades.add(new LabeledValue("四年级", "04"));
            grades.add(new LabeledValue("五年级", "05"));
            grades.add(new LabeledValue("六年级", "06"));
        } else {
            // 六年级（五四制）至高中
            grades.add(new LabeledValue("六年级（五四制）", "06"));
            grades.add(new LabeledValue("七年级", "07"));
            grades.add(new LabeledValue("八年级", "08"));
            grades.add(new LabeledValue("九年级", "09"));
            grades.add(new LabeledValue("高中", "19"));
        }
        return grades;
    }

    /**
     * 获取时间戳
     *
     * @return 0：无效时间
     */
    public long getTimeThreshold() {
        long time = System.currentTimeMillis();
        // One day in milliseconds, 86,400,000. For timeType 1 it becomes 604,800,000, so the
        // result is exactly seven days before now.
        long subtract = 60 * 60 * 24 * 1000l;
        switch (timeType) {
            case 0:
                // 全部
                subtract *= 365;
                break;
            case 1:
                // 近一周
                subtract *= 7;
                break;
            case 2:
                // 近半个月
                subtract *= 15;
                break;
            case 3:
                // 近一个月
                subtract *= 30;
                break;
            case 4:
                // 近三个月
                subtract *= 90;
                break;
            // Any tag outside 0 to 4 returns 0, which the method's doc marks as an invalid time.
            default:
                return 0;
        }

        time -= subtract;
        return time;
    }

    /**
     * 获取过期时间
     *
     * @return 当前时间之后 100000 毫秒
     */
    public long getExpireTime() {
        long time = System.currentTimeMillis();
        // Expiry is 100,000 ms, about 100 seconds, after the current time on each call.
        long subtract = 100000L;
        time += subtract;
        return time;
    }

    /**
     * No range check here; a value outside 0 to 4 makes getTimeThreshold return 0.
     */
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    /**
     * There is no setter; the returned list is the stored one, so callers fill it in place.
     */
    public List<Integer> getSubjectIds() {
        return subjectIds;
    }

    public List<Integer> getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(List<Integer> topicIds) {
        this.topicIds = topicIds;
    }
}
