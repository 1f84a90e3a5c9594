package com.iflytek.cbg.aistudy.biz.apps;

import android.content.ComponentName;

/**
 * 当栈顶Activity所属包名发生变化时调用的监听器
 */
public interface TopComponentChangedListener {
    /**
     * 当栈顶Activity所属包名发生变化时会回调这个接口
     *
     * @param cp 包含新的栈顶Activity所属包名的ComponentName
     */
    void onTopComponentChanged(ComponentName cp);
}
