/*
 * Version entry between a press and its grades, with a default-selection flag read by
 * UnifyPressInfo.getDefaultPublishInfo.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import java.util.List;

public class UnifyPublishInfo {
    /**
     * 教材版本编码
     */
    public String code;
    /**
     * 教材版本名称
     */
    public  String name;
    /**
     * 版本号
     */
    public String version;
    public List<UnifyGradeInfo> gradeList;
    /**
     * 可默认选中标识
     */
    public boolean defaultSelect;
}
