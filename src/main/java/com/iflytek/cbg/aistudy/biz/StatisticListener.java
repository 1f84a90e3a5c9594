package com.iflytek.cbg.aistudy.biz;

public interface StatisticListener {

    /**
     * 事件上报
     * @param eventID 事件 id
     * @param error 错误类别
     */
    void onStatisticEvent(int eventID, int error);

}
