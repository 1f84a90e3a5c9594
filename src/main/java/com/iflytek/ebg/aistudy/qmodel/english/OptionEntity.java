/*
 * Holds one parsed answer option: its text and id from an options bean, an integer position used
 * for comparison, a right or wrong result, and whether the user selected it. A new entity starts
 * at index 0, marked wrong and unselected, until a caller sets these.
 */
package com.iflytek.ebg.aistudy.qmodel.english;

import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;

public class OptionEntity {
    //选项描述
    private String mDesc;
    //选项ID
    private String mId;
    //整数型index，常用于比较
    private int mIndex = 0;

    //比较结果
    private OptionCompareResult mResult = OptionCompareResult.CR_WRONG;

    //用户选择和自选结果
    private Boolean mIsUserSelected = false;


    public OptionEntity() {
    }

    /**
     * Copies only desc and id; index, result and selection keep their defaults, so
     * OptionGroupEntity sets the index afterwards.
     */
    public OptionEntity(AccessoriesBean.OptionsBean optionsBean) {
        this.mDesc = optionsBean.getDesc();
        this.mId = optionsBean.getId();
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public OptionCompareResult getResult() {
        return mResult;
    }

    public void setResult(OptionCompareResult mResult) {
        this.mResult = mResult;
    }

    public Boolean getIsUserSelected() {
        return mIsUserSelected;
    }

    public void setIsUserSelected(Boolean mIsUserSelected) {
        this.mIsUserSelected = mIsUserSelected;
    }
}
