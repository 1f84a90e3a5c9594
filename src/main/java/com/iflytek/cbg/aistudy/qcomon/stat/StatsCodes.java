/*
 * Event codes passed as the name argument of AIStudyStatsHelper.onOPLogEvent; StatsUtil sends each
 * one from a method of its own. The trailing comments give the user action each code records.
 */
package com.iflytek.cbg.aistudy.qcomon.stat;

public interface StatsCodes {

    String CLICK_PEN_ERASER = "AQ00000"; //笔-橡皮
    String USE_PEN_SHORTCUT = "AQ00001"; //使用笔手势
    String TWO_FINGER_SROLL = "AQ00002"; //双指放大/缩小
    String USE_SCROLLER = "AQ00003"; //滚动
    String CLICK_HANDER_WRITER = "AQ00004"; //指写/笔写
    String CLICK_TAKE_PHOTO = "AQ00005"; //拍照
    String CLICK_KEYBOARD = "AQ00006"; //键盘
    String CLICK_CLEAR_CONTENT = "AQ00007"; //清除内容
    String CLICK_ERASER = "AQ00008"; //使用橡皮擦
    String USER_CLICK_FALLBACK = "AQ00009"; //使用撤销
    String USER_CLICK_RESUME = "AQ00010"; //使用还原
    String CLICK_RECOMEND_RESULT = "AQ00011"; //点击推荐结果
    String CHOOSE_RECOMEND_RESULT = "AQ00012"; //选则推荐结果
    String CLICK_ANSWER_BOARD_EXPAND = "AQ00013"; //点击展开识别板
    String CLICK_ANSWER_BOARD_CLOSE = "AQ00014"; //点击关闭识别板
    String USER_CLICK_DRAFT = "AQ00015"; //打开草稿纸
    String CLICK_DRAFT_ERASER = "AQ00016"; //草稿纸擦
    String CLICK_DRAFT_CLEAR = "AQ00017"; //草稿纸清除
    /**
     * Sent by StatsUtil.draftSizeChange, together with the new size under K_AREA_SIZE.
     */
    String CLICK_DRAFT_EXPAND = "AQ00018"; //改变草稿纸尺寸
    String USE_CLICK_COLLECT = "AQ00020"; //点击收藏
    /**
     * Both of these codes are sent with a type value under K_QUESTION_TYPE.
     */
    String CLICK_XIAOFEIFEI = "AQ00021";
    String CLICK_XIAOFEIFEI_CONFIRM = "AQ00022";
}
