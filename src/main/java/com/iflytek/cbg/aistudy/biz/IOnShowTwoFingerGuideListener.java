/*
 * A callback asking the host to show the two-finger gesture hint for a question position, with an
 * extra string argument.
 */
package com.iflytek.cbg.aistudy.biz;

public interface IOnShowTwoFingerGuideListener {


    //双指功能提示监听器
    void onShowTwoFingerGuide(int questionPos, String main);
}
