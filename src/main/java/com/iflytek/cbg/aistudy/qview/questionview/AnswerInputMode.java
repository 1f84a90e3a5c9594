/*
 * Integer constants choosing how answers are entered: 0 or 1.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

public  interface AnswerInputMode {
    //手写作答
    int WRITE = 0;
    //键盘作答
    int KEYBOARD = 1;
}
