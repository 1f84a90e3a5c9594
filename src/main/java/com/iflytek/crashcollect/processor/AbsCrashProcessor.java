/*
 * Shared base for crash processors that end the process. terminateProcess runs the callback set
 * through setCallback when one exists; otherwise it waits 50 ms and kills the current process by
 * its pid.
 */
package com.iflytek.crashcollect.processor;

import android.os.Process;

import com.iflytek.common.util.log.LogUtils;

/**
 * <b> 抽象崩溃分析器</b>
 * <p>
 * <b>功能描述：</b> 提供必要的回调参数信息 <br>
 * <b>使用说明：</b> 由{@link  CrashProcessorFactory#create}根据崩溃信息创建具体的子类 <br>
 */
public abstract class AbsCrashProcessor implements CrashProcessor {

  private CrashProcessorCallback callback;

  /**
   * 结束当前进程，若设置了回调，则交给回调处理
   */
  protected void terminateProcess() {
    try {
      if (callback != null) {
        callback.onCallback();
      } else {
        Thread.sleep(50);
        Process.killProcess(Process.myPid());
      }
    } catch (Exception e) {
      if (LogUtils.isDebugEnabled()) {
        LogUtils.error("crashcollector_AbsCrashProcessor", "onCrash | error", e);
      }
    }
  }
  @Override
  public void setCallback(CrashProcessorCallback callback) {
    this.callback = callback;
  }

}
