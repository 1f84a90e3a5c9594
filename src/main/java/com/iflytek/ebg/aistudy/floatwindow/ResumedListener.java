/*
 * A single callback, run when an observed component reaches its resume stage.
 */
package com.iflytek.ebg.aistudy.floatwindow;

interface ResumedListener {

    /**
     * ON_RESUME周期时执行的回调
     */
    void onResumed();

}
