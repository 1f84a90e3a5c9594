/*
 * Carries a knowledge-tree list as BaseResponse data, plus type, subject, phase and a save time
 * kept alongside it so the copy can be checked for age. Each node bean maps code, level, name and
 * parentCode from the response and holds its own child list. Its expand and select flags are not
 * mapped. isValid compares the save time with the current clock.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 错题本知识树列表
 */

public class KnowledgeTreeNodeResponse extends com.iflytek.biz.http.BaseResponse implements Serializable {

    /**
     * Starts as an empty list, but setData can replace it with null.
     */
    @SerializedName("data")
    private List<KnowledgeTreeNodeResponseDataBean> mData = new ArrayList<>();

    public List<KnowledgeTreeNodeResponseDataBean> getData() {
        return mData;
    }

    public void setData(List<KnowledgeTreeNodeResponseDataBean> data) {
        mData = data;
    }

    /**
     * 数据是一天以内是有效的
     */
    public boolean isValid() {
        // The window is 24*60*60*1000 = 86,400,000 ms. A save 23 hours ago gives 82,800,000 and is
        // valid; one 25 hours ago is not. Math.abs also accepts a save time up to a day in the
        // future. An unset save time of 0 fails against any current clock.
        return (Math.abs(System.currentTimeMillis() - getSaveTime()) <= 24 * 60 * 60 * 1000l);
    }

    /**
     * These four fields carry no SerializedName, unlike the node fields, and are set through their
     * setters.
     */
    private int mType;
    private String mSubjectCode;
    private String mPhaseCode;
    private long mSaveTime;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getSubjectCode() {
        return mSubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        mSubjectCode = subjectCode;
    }

    public String getPhaseCode() {
        return mPhaseCode;
    }

    public void setPhaseCode(String phaseCode) {
        mPhaseCode = phaseCode;
    }

    public long getSaveTime() {
        return mSaveTime;
    }

    public void setSaveTime(long saveTime) {
        mSaveTime = saveTime;
    }

    public static class KnowledgeTreeNodeResponseDataBean implements Serializable {

        @SerializedName("code")
        private String mCode;
        @SerializedName("level")
        private String mLevel;
        @SerializedName("name")
        private String mName;
        @SerializedName("parentCode")
        private String mParentCode;

        /**
         * UI state only: both flags start false and are not among the mapped fields.
         */
        private boolean mIsExpand;
        private boolean mIsSelect;

        public boolean isExpand() {
            return mIsExpand;
        }

        public void setExpand(boolean expand) {
            mIsExpand = expand;
        }

        public boolean isSelect() {
            return mIsSelect;
        }

        public void setSelect(boolean select) {
            mIsSelect = select;
        }

        /**
         * Starts empty so children can be added straight away. setChildList may replace it with
         * null.
         */
        private List<KnowledgeTreeNodeResponseDataBean> mChildList = new ArrayList<>();

        public List<KnowledgeTreeNodeResponseDataBean> getChildList() {
            return mChildList;
        }

        public void setChildList(List<KnowledgeTreeNodeResponseDataBean> childList) {
            mChildList = childList;
        }

        public String getCode() {
            return mCode;
        }

        public void setCode(String code) {
            mCode = code;
        }

        public String getLevel() {
            return mLevel;
        }

        public void setLevel(String level) {
            mLevel = level;
        }

        public String getName() {
            return mName;
        }

        public String getContactName(){
            // Appends a fixed suffix to the name. A null name yields the text null followed by the
            // suffix.
            return getName() + "相关错题";
        }

        public void setName(String name) {
            mName = name;
        }

        public String getParentCode() {
            return mParentCode;
        }

        public void setParentCode(String parentCode) {
            mParentCode = parentCode;
        }
    }
}
