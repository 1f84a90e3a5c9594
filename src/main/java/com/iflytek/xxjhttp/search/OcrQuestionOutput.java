/*
 * Holds one recognition result whose resType decides which list counts: type 1 uses searchQuesList
 * and type 0 uses quesData, while quesFrom and quesFetchConf travel alongside. The presence, count
 * and fetch checks all branch on resType. The positional getters read their own list directly and
 * return null instead of throwing when the index is out of range.
 */
package com.iflytek.xxjhttp.search;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;

import java.io.Serializable;
import java.util.List;

public class OcrQuestionOutput implements Serializable {

    public static final int RES_TYPE_BATCH_QUESTION=0;
    public static final int RES_TYPE_ONLY_QUESTION_LIST=1;

    /**
     * 0表示返回批量信息列表，1表示仅返回问题列表
     */
    public int resType;

    /**
     * 返回题目来源，jyeoo表示要取解析
     */
    public String quesFrom;

    /**
     * 题目列表
     */
    public List<SearchQuesBean> searchQuesList;

    /**
     * 查询关联数据
     */
    public List<ResultBean.DataBean> quesData;

    /**
     * 取题目条件
     */
    public ResultBean.DataBean.QuesFetchConf quesFetchConf;


    /**
     * Any resType other than 0 or 1 counts as no result, even if a list is filled.
     */
    public boolean hasSearchQuestionResult(){
       if(resType==RES_TYPE_ONLY_QUESTION_LIST)
           return !ListUtils2.isEmpty(searchQuesList);
       else if(resType==RES_TYPE_BATCH_QUESTION)
           return !ListUtils2.isEmpty(quesData);
       else
           return false;
   }

   /**
    * True only for type 1 results whose quesFrom is exactly jyeoo and whose question list has
    * entries; TextUtils.equals makes a null quesFrom simply false.
    */
   public boolean needCheckFetchQuestion(){
        return resType==RES_TYPE_ONLY_QUESTION_LIST &&
                TextUtils.equals(quesFrom,"jyeoo") &&
                !ListUtils2.isEmpty(searchQuesList);
   }

   public int getItemCount(){
        if(resType==RES_TYPE_ONLY_QUESTION_LIST)
            return ListUtils2.size(searchQuesList);
        else if(resType==RES_TYPE_BATCH_QUESTION)
            return ListUtils2.size(quesData);
       else
           return 0;
   }

   /**
    * Reads quesData whatever resType is.
    */
   public ResultBean.DataBean getFirstQuestionInfo(){
        return ListUtils2.isEmpty(quesData)? null : quesData.get(0);
    }

    public SearchQuesBean getSearchQuesBean(int pos){
        return (ListUtils2.size(searchQuesList) > pos && pos >= 0)? searchQuesList.get(pos):null;
    }

    public ResultBean.DataBean getQuestionResultBean(int pos){
        return (ListUtils2.size(quesData) > pos && pos >= 0)? quesData.get(pos) : null;
    }
}
