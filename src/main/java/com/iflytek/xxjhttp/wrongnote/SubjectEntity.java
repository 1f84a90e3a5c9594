/*
 * Describes one subject row with its code, name, type, source and two counts, and offers a static
 * lookup from subject code to a display name. The code and name getters turn null into an empty
 * string. sourceCode stays a nullable Integer.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.iflytek.xxjhttp.wrongnote.topicentity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 学科实体类
 */

public class SubjectEntity extends BaseEntity {
    private static final long serialVersionUID = 304064714126891083L;
    /**
     * 0代表全部，1代表已经学习
     */
    private int type;
    /**
     * 学习方式
     */
    private Integer sourceCode;
    /**
     * 科目code
     */
    private String subjectCode;
    /**
     * 科目名称
     */
    private String subjectName;

    /**
     * 详情界面指当前这位分页未复习的数量，首页则指这个学科的全部未复习的数量
     */
    private int unReviewCount;
    /**
     * 详情界面指当前分页全部的数量，首页则无效
     */
    private int totalReviewCount;

    /**
     * Filled once in the static block and only read afterwards. Two codes, 27 and 103, map to the
     * same name.
     */
    private static final Map<String, String> sSubNameMap = new HashMap<>();

    static {
        sSubNameMap.put("01", "语文");
        sSubNameMap.put("02", "数学");
        sSubNameMap.put("03", "英语");
        sSubNameMap.put("05", "物理");
        sSubNameMap.put("06", "化学");
        sSubNameMap.put("12", "历史");
        sSubNameMap.put("13", "生物");
        sSubNameMap.put("14", "地理");
        sSubNameMap.put("27", "政治");
        sSubNameMap.put("103", "政治");
        sSubNameMap.put("19", "科学");

    }

    /**
     * Leaves type at 0 and sourceCode at null.
     */
    public SubjectEntity(String subjectCode, String subjectName, int unReviewCount, int totalReviewCount) {
        this.subjectCode = subjectCode;
        this.subjectName = subjectName;
        this.unReviewCount = unReviewCount;
        this.totalReviewCount = totalReviewCount;
    }

    public SubjectEntity() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getSourceCode() {
        // May return null, and unboxing it into an int would then throw NullPointerException.
        return sourceCode;
    }

    public void setSourceCode(Integer sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSubjectCode() {
        return subjectCode == null ? "" : subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getUnReviewCount() {
        return unReviewCount;
    }

    public void setUnReviewCount(int unReviewCount) {
        this.unReviewCount = unReviewCount;
    }

    public int getTotalReviewCount() {
        return totalReviewCount;
    }

    public void setTotalReviewCount(int totalReviewCount) {
        this.totalReviewCount = totalReviewCount;
    }

    public static String getCoverName(String code) {
        // Returns an empty string for any code missing from the map, including null. For example,
        // "02" gives its mapped name and "04" gives "".
        return sSubNameMap.containsKey(code) ? sSubNameMap.get(code) : "";
    }

}
