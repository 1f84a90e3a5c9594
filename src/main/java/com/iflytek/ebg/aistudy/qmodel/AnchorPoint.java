/*
 * Serializable model of a learning anchor point: its id, name, mastery figures, type code (word,
 * grammar or language point), category code (basic or expanded), freeze flag and chapter. The
 * accessors turn the numeric codes into Chinese display labels. getFullCategoryTypeString joins
 * type and category and caches the result in a field that toString also prints.
 */
package com.iflytek.ebg.aistudy.qmodel;

import android.text.TextUtils;

import java.io.Serializable;

public class AnchorPoint implements Serializable {
    public static final int ANCHOR_CATEGORY_BASIC = 0;
    public static final int ANCHOR_CATEGORY_EXPANDED = 1;
    public static final int ANCHOR_TYPE_WORD = 1;
    public static final int ANCHOR_TYPE_GRAMMAR = 2;
    public static final int ANCHOR_TYPE_LANGUAGE = 3;

    public String anchorId;
    public String anchorName;
    public int realMastery;
    public int anchorType;//1-词汇，2-语法，3-语言点
    public int anchorCategory;//锚点类型 0-基础锚点,1-扩展锚点
    public int anchorFreeze;//锚点是否被冻结(0-未冻结,1-冻结)
    public int changeValue;//掌握度变化值
    public String chapterCode;//章节编码

    /**
     * Only the value 1 counts as frozen; 0 and any other value read as not frozen.
     */
    public boolean isAnchorFrozen() {
        return anchorFreeze == 1;
    }

    public boolean isExpandedAnchor() {
        return anchorCategory == ANCHOR_CATEGORY_EXPANDED;
    }

    /**
     * Caches the combined label. It stays empty until getFullCategoryTypeString is first called,
     * and it is serialized with the object.
     */
    private String fullCategoryTypeString = "";

    /***
     * 组合字符串，如 词汇-基础，表示这个锚点是个词汇点，且是基础点
     */
    public String getFullCategoryTypeString() {
        // Once the cache is non-empty it is returned as is, so later changes to anchorType or
        // anchorCategory are not reflected. If both codes are unknown the result is empty and is
        // rebuilt on every call. For example, type 2 with category 0 gives 语法-基础, and an unknown
        // type with category 1 gives -扩展.
        if (TextUtils.isEmpty(fullCategoryTypeString)) {
            String categoryString = "";
            if (anchorType == ANCHOR_TYPE_WORD) {
                categoryString += "词汇";
            } else if (anchorType == ANCHOR_TYPE_GRAMMAR) {
                categoryString += "语法";
            } else if (anchorType == ANCHOR_TYPE_LANGUAGE) {
                categoryString += "语言点";
            }
            if (anchorCategory == ANCHOR_CATEGORY_BASIC) {
                categoryString += "-基础";
            } else if (anchorCategory == ANCHOR_CATEGORY_EXPANDED) {
                categoryString += "-扩展";
            }
            fullCategoryTypeString = categoryString;
        }
        return fullCategoryTypeString;
    }

    /**
     * 获取锚点类型
     * 基础/扩展
     */
    public String getAnchorCategoryStr(){
        // Keeps the leading hyphen used after the type in the combined label, and returns an empty
        // string for an unknown code.
        String categoryStr = "";
        if (anchorCategory == ANCHOR_CATEGORY_BASIC) {
            categoryStr += "-基础";
        } else if (anchorCategory == ANCHOR_CATEGORY_EXPANDED) {
            categoryStr += "-扩展";
        }

        return categoryStr;
    }

    public String getCategoryType() {
        String cateType = "";
        if (anchorType == ANCHOR_TYPE_WORD) {
            cateType = "词汇";
        } else if (anchorType == ANCHOR_TYPE_GRAMMAR) {
            cateType = "语法";
        } else if (anchorType == ANCHOR_TYPE_LANGUAGE) {
            cateType = "语言点";
        }

        return cateType;
    }

    @Override
    public String toString() {
        return "AnchorPoint{" +
                "anchorId='" + anchorId + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", realMastery=" + realMastery +
                ", anchorType=" + anchorType +
                ", anchorCategory=" + anchorCategory +
                ", anchorFreeze=" + anchorFreeze +
                ", changeValue=" + changeValue +
                ", fullCategoryTypeString='" + fullCategoryTypeString + '\'' +
                '}';
    }
}
