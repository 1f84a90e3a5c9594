package com.iflytek.cbg.aistudy.qview.english;

/**
 * 根据位置来初始化
 */

public interface OnInitSelectedPosition
{
    //position根据这个位置来确定是否选中
    boolean isSelectedPosition(int position);
}
