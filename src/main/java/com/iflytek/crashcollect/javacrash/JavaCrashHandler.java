/*
 * Catches uncaught Java exceptions for the whole process. start makes this object the default
 * uncaught exception handler and keeps the handler it replaced. uncaughtException turns a non-null
 * throwable into a JAVA_CRASH CrashInfo for the listener given to init. dispatchToOriginalHandler
 * can later pass the same thread and throwable on to the replaced handler, and stop puts that
 * handler back.
 */
package com.iflytek.crashcollect.javacrash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.base.CrashInfoListener;
import com.iflytek.crashcollect.base.CrashModule;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * <b>功能描述</b> java层崩溃检测器
 */

public class JavaCrashHandler implements CrashModule, Thread.UncaughtExceptionHandler {
  private Context context;
  /**
   * The last crash's throwable and thread are kept so that dispatchToOriginalHandler can replay
   * them.
   */
  private Throwable crashThrowable;
  private Thread crashThread;
  private CrashInfoListener listener;
  /**
   * This is the handler that was the default before installation, and it may be null.
   */
  private Thread.UncaughtExceptionHandler defaultHandler;

  /**
   * 收集器构造器
   * @param context 内容环境上下文
   */
  public JavaCrashHandler(Context context) {
    this.context = context;
  }

  @Override
  public void init(CrashInfoListener listener) {
    this.listener = listener;
  }

  @Override
  public void start() {
    installHandler();
  }

  @Override
  public void stop() {
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    // Handlers are compared by class name, so any JavaCrashHandler instance counts as installed,
    // and only then is the earlier handler restored.
    if (handler != null && handler.getClass().getName().equals(getClass().getName())) {
      Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }
  }

  /**
   * 安装Handler
   */
  private void installHandler() {
    Thread.UncaughtExceptionHandler haw = Thread.getDefaultUncaughtExceptionHandler();

    // Installation is skipped when a handler of this class is already the default, so calling
    // start twice does not record this class as the handler to pass crashes back to.
    if (haw == null || !haw.getClass().getName().equals(getClass().getName())) {
      Thread.setDefaultUncaughtExceptionHandler(this);
      defaultHandler = haw;
    }
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    if (e == null) {
      return;
    }

    crashThread = t;
    crashThrowable = e;

    String message = e.getMessage();
    long threadId = 0;
    if (null != t) {
      threadId = t.getId();
    } else {
      threadId = Thread.currentThread().getId();
    }

    String crashStack = Log.getStackTraceString(e);
    if (!TextUtils.isEmpty(crashStack)) {
      //将冒号替换为空格
      crashStack = crashStack.replace(':', ' ');
    }

    // A null thread is reported with the name "null", while its id falls back to the current
    // thread's id.
    String crashThreadName = t == null ? "null" : t.getName();
    if (listener != null) {
      CrashInfo crashInfo = new CrashInfo(CrashInfo.JAVA_CRASH, crashStack, message, threadId, crashThreadName);
      crashInfo.exname = e.getClass().getName();
      listener.onCrash(crashInfo);
    }
  }

  /**
   * 判断是否是安装父类的Handler，告知其进行统一处理
   */
  public boolean dispatchToOriginalHandler() {
    if (defaultHandler != null && crashThread != null && crashThrowable != null) {
      if (LogUtils.isDebugEnabled()) {
        LogUtils.info("crashcollector_JavaCrashHandler", "give throwable back to original UncaughtExceptionHandler");
      }
      defaultHandler.uncaughtException(crashThread, crashThrowable);
      return true;
    }
    return false;
  }
}
