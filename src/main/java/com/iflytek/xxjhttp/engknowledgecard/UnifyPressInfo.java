/*
 * Press entry in the catalog tree that holds its list of versions.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import com.iflytek.easytrans.checks.CollectionUtils;

import java.util.List;

public class UnifyPressInfo {
    /**
     * 教材出版社编码
     */
    public String code;
    /**
     * 教材出版社名字
     */
    public String name;
    public List<UnifyPublishInfo> publishList;
    /**
     * 可默认选中标识
     */
    public boolean defaultSelect;

    public UnifyPublishInfo getDefaultPublishInfo(){
        // Returns the first version flagged defaultSelect in list order, or null when the list is
        // empty or nothing is flagged.
        if(!CollectionUtils.isEmpty(publishList)){
            for(UnifyPublishInfo publishInfo : publishList){
                if(publishInfo.defaultSelect){
                    return publishInfo;
                }
            }
        }
        return null;
    }
}
