/*
 * Watches /data/anr for written trace files and turns an ANR belonging to this app into a
 * CrashInfo for the registered CrashInfoListener. start and stop attach and detach a FileObserver.
 * Its callback runs handleTraceFileEvent, which filters events and posts a TraceFileTask on the
 * handler after 500 ms, replacing any task still pending. The task calls handleTraceFile, which
 * parses the file with AnrTraceParser, builds the report in handleResult and passes it to
 * processCrash. lastAnrTime is shared by the event filter and handleResult to drop repeats, and
 * init must supply the listener before any report can be delivered.
 */
package com.iflytek.crashcollect.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import com.iflytek.common.display.DynamicInfoUtils;
import com.iflytek.common.display.ThreadInfo;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.base.CrashInfoListener;
import com.iflytek.crashcollect.base.CrashModule;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.userstrategy.UserStrategyInfo;
import com.iflytek.crashcollect.process.ProcessUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnrCrashHandler
  implements CrashModule
{
  /**
   * Non-null exactly while monitoring; handleTraceFileEvent checks it to drop events that arrive
   * after stopMonitor.
   */
  private FileObserver anrFileObserver;
  private Context context;
  private final int delay = 500;
  private Handler handler;
  /**
   * Header time in ms of the last reported trace; at -1 the 15 s window in handleTraceFileEvent
   * cannot block the first event.
   */
  private long lastAnrTime = -1L;
  /**
   * Task posted but not yet run; package-private because TraceFileTask clears it when it finishes.
   */
  TraceFileTask pendingTask;
  /**
   * Set by init; while null, processCrash drops every report.
   */
  private CrashInfoListener processor;

  public AnrCrashHandler(Context context, Handler handler)
  {
    this.context = context;
    this.handler = handler;
  }

  /**
   * Returns the first thread in list order whose name contains "main", so a name like "mainWorker"
   * also matches; null when none does.
   */
  private ThreadInfo findMainThread(List<ThreadInfo> threads)
  {
    Iterator<ThreadInfo> iterator = threads.iterator();
    while (iterator.hasNext())
    {
      ThreadInfo threadInfo = iterator.next();
      String name = threadInfo.name;
      if ((name != null) && (name.contains("main")))
        return threadInfo;
    }
    return null;
  }

  /**
   * Same match over the map keys; iteration order of the map decides which wins when several names
   * contain "main", and an empty map gives null.
   */
  private ThreadInfo findMainThread(Map<String, ThreadInfo> threads)
  {
    Iterator<String> iterator = threads.keySet().iterator();
    while (iterator.hasNext())
    {
      String name = iterator.next();
      if ((name != null) && (name.contains("main")))
        return threads.get(name);
    }
    return null;
  }

  /**
   * Returns a report only for a trace that belongs to this app, has threads, differs in time from
   * the last report and when the live thread list is available; otherwise null.
   */
  private CrashInfo handleResult(TraceEntity traceEntity, ActivityManager.ProcessErrorStateInfo errorStateInfo)
  {
    if ((traceEntity == null) || (errorStateInfo == null))
    {
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "handleResult | traceEntity == null || errorStateInfo == null");
      return null;
    }
    // A package name set in the user strategy takes precedence over the context's own when
    // matching the trace's process name.
    UserStrategyInfo userStrategyInfo = UserStrategy.getUserStrategyInfo();
    String myPackageName;
    if (TextUtils.isEmpty(userStrategyInfo.gpPackageName))
      myPackageName = this.context.getPackageName();
    else
      myPackageName = userStrategyInfo.gpPackageName;
    long myPid = Process.myPid();
    long anrPid = traceEntity.getPid();
    if (LogUtils.isLogEnabled())
    {
      LogUtils.debug("crashcollector_AnrCrashHandler", "handleResult | myPkgName = " + myPackageName);
      LogUtils.debug("crashcollector_AnrCrashHandler", "handleResult | anrPkgName = " + traceEntity.processName);
      LogUtils.debug("crashcollector_AnrCrashHandler", "handleResult | mypid = " + myPid);
      LogUtils.debug("crashcollector_AnrCrashHandler", "handleResult | anrPid = " + anrPid);
    }
    Map<String, ThreadInfo> threads = traceEntity.threads;
    // Rejected only when all three hold: a process name is present, it lacks the package name and
    // the pid differs. With package "com.example", a trace for "com.example:push" from another pid
    // is kept because the name contains the package, and a trace without a process name is kept
    // too.
    if ((!TextUtils.isEmpty(traceEntity.processName)) && (!traceEntity.processName.contains(myPackageName)) && (anrPid != myPid))
    {
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "handleResult | it's not my app anr");
      return null;
    }
    // A trace with no parsed threads, as from a missing file, falls through to null.
    if ((threads != null) && (!threads.isEmpty()))
    {
      // Skips a trace whose header time equals the one last reported.
      if (this.lastAnrTime == traceEntity.time)
      {
        if (LogUtils.isLogEnabled())
          LogUtils.warn("crashcollector_AnrCrashHandler", "handleResult | lastAnrTime == this anr time");
        return null;
      }
      if (LogUtils.isLogEnabled())
      {
        LogUtils.info("crashcollector_AnrCrashHandler", "handleResult | ----------------------ANR Found---------------");
        LogUtils.info("crashcollector_AnrCrashHandler", "handleResult | pid = " + errorStateInfo.pid);
        LogUtils.info("crashcollector_AnrCrashHandler", "handleResult | shortMsg = " + errorStateInfo.shortMsg);
        LogUtils.info("crashcollector_AnrCrashHandler", "handleResult | ----------------------End ANR---------------");
      }
      // Thread details come from the running process at report time, not from the trace; with no
      // thread named "main", tid 0 and an empty name are reported.
      List<ThreadInfo> currentThreads = DynamicInfoUtils.getCurrentThreadsInfo();
      if ((currentThreads != null) && (!currentThreads.isEmpty()))
      {
        ThreadInfo mainThread = findMainThread(currentThreads);
        long tid = mainThread != null ? mainThread.tid : 0L;
        String threadName = mainThread != null ? mainThread.name : "";
        String anrThread = encodeNewlines(mainThread != null ? mainThread.stack : "");
        String anrMessage = encodeNewlines(errorStateInfo.longMsg);
        // buildTraceText yields null when it fails, which isEmpty treats as empty, so anrTraces
        // becomes "".
        String anrTraces = !TextUtils.isEmpty(buildTraceText(traceEntity)) ? encodeNewlines(buildTraceText(traceEntity)) : "";
        String shortMsg = errorStateInfo.shortMsg;
        CrashInfo crashInfo = new CrashInfo(CrashInfo.ANR_CRASH, "", shortMsg, tid, threadName);
        crashInfo.anrmsg = anrMessage;
        crashInfo.anrthread = anrThread;
        crashInfo.anrtraces = anrTraces;
        crashInfo.threadsInfos = currentThreads;
        crashInfo.exname = shortMsg;
        // Recorded only once a report is built, so skipped traces do not open the 15 s window.
        this.lastAnrTime = traceEntity.time;
        return crashInfo;
      }
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "can't get all thread skip this anr");
    }
    return null;
  }

  /**
   * Forwards to the listener on the calling thread, which is the handler's thread when reached
   * from TraceFileTask.
   */
  private void processCrash(CrashInfo crashInfo)
  {
    if (crashInfo == null)
      return;
    if (this.processor == null)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "crashProcessor is null");
      return;
    }
    if (LogUtils.isLogEnabled())
      LogUtils.debug("crashcollector_AnrCrashHandler", crashInfo.toJson());
    this.processor.onCrash(crashInfo);
  }

  /**
   * A second call leaves the existing observer in place.
   */
  private void startMonitor()
  {
    if (this.anrFileObserver == null)
    {
      // 8 == FileObserver.CLOSE_WRITE: react once a trace file has been written
      this.anrFileObserver = new FileObserver("/data/anr/", 8)
      {
        public void onEvent(int event, String path)
        {
          AnrCrashHandler.this.handleTraceFileEvent(event, path);
        }
      };
      this.anrFileObserver.startWatching();
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "startMonitor");
    }
    else if (LogUtils.isLogEnabled())
    {
      LogUtils.debug("crashcollector_AnrCrashHandler", "startMonitor | anr file observer is exists");
    }
  }

  private void stopMonitor()
  {
    if (this.anrFileObserver != null)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "stopMonitor");
      this.anrFileObserver.stopWatching();
      this.anrFileObserver = null;
      // With the observer gone, handleTraceFileEvent posts no further tasks.
      return;
    }
    if (LogUtils.isLogEnabled())
      LogUtils.debug("crashcollector_AnrCrashHandler", "stopMonitor | it has stopped!");
  }

  /**
   * FileObserver delivers onEvent on its own thread; synchronized so overlapping callbacks do not
   * interleave the pendingTask swap.
   */
  private synchronized void handleTraceFileEvent(int event, String path)
  {
    if (LogUtils.isLogEnabled())
      LogUtils.verbose("crashcollector_AnrCrashHandler", "handleTraceFileEvent | event = " + event + ", path = " + path);
    if (this.anrFileObserver == null)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.warn("crashcollector_AnrCrashHandler", "handleTraceFileEvent | anrFileObserver is null");
      return;
    }
    if (TextUtils.isEmpty(path))
    {
      if (LogUtils.isLogEnabled())
        LogUtils.warn("crashcollector_AnrCrashHandler", "handleTraceFileEvent | path is null");
      return;
    }
    // Events within 15000 ms of the last reported trace time are ignored, e.g. lastAnrTime 100000
    // and now 110000 give 10000, so the event is dropped; abs also covers a stored time later than
    // now.
    if (Math.abs(System.currentTimeMillis() - this.lastAnrTime) < 15000L)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "handleTraceFileEvent | should not process ANR too Fre in 15000L");
      return;
    }
    String fullPath = "/data/anr/" + path;
    // "/data/anr/" holds no "trace", so only the file name decides, e.g. traces.txt passes.
    if (!fullPath.contains("trace"))
    {
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "handleTraceFileEvent | not anr file " + fullPath);
      return;
    }
    // Error state is captured now and carried by the task; when it is null nothing is scheduled.
    ActivityManager.ProcessErrorStateInfo errorStateInfo = ProcessUtil.getAnrStateInfo(this.context);
    if (errorStateInfo == null)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.debug("crashcollector_AnrCrashHandler", "handleTraceFileEvent | proc state is unvisiable!");
      return;
    }
    // Without a handler the event is dropped.
    if (this.handler != null)
    {
      // only the latest event within the delay is handled
      if (this.pendingTask != null)
        this.handler.removeCallbacks(this.pendingTask);
      this.pendingTask = new TraceFileTask(this, fullPath, errorStateInfo);
      this.handler.postDelayed(this.pendingTask, 500L);
    }
  }

  /**
   * Parse failures are logged and leave traceEntity null, so nothing is reported; a missing file
   * still yields an entity without threads, which handleResult rejects.
   */
  void handleTraceFile(String path, ActivityManager.ProcessErrorStateInfo errorStateInfo)
  {
    if (LogUtils.isLogEnabled())
      LogUtils.debug("crashcollector_AnrCrashHandler", "handleTraceFile | path = " + path);
    TraceEntity traceEntity = null;
    try
    {
      traceEntity = new AnrTraceParser().parse(path, this.context);
    }
    catch (Throwable error)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.warn("crashcollector_AnrCrashHandler", "handleTraceFile error", error);
    }
    if ((errorStateInfo != null) && (traceEntity != null))
    {
      CrashInfo crashInfo = handleResult(traceEntity, errorStateInfo);
      if (crashInfo != null)
      {
        if (LogUtils.isLogEnabled())
          LogUtils.debug("crashcollector_AnrCrashHandler", crashInfo.toJson());
        processCrash(crashInfo);
      }
    }
  }

  /**
   * May be called again to swap the listener; reports go to whichever is set when they are built.
   */
  public void init(CrashInfoListener listener)
  {
    if (LogUtils.isLogEnabled())
      LogUtils.debug("crashcollector_AnrCrashHandler", "init");
    this.processor = listener;
  }

  public void start()
  {
    startMonitor();
  }

  public void stop()
  {
    stopMonitor();
  }

  /**
   * Writes one block per trace thread, main thread first under the literal name "main", each as
   * quoted name, tid, header, stack and two markers, e.g. "main" tid=1:!@#H!@#S!@#!@#. A null
   * entity gives "", an exception midway gives null.
   */
  private String buildTraceText(TraceEntity traceEntity)
  {
    if (LogUtils.isLogEnabled())
      LogUtils.debug("crashcollector_AnrCrashHandler", "mimosaTrace");
    if (traceEntity == null)
      return "";
    String traceText = null;
    StringBuilder builder = new StringBuilder();
    try
    {
      // With a null thread map this lookup throws and the catch leaves traceText null.
      ThreadInfo mainThread = findMainThread(traceEntity.getThreads());
      if (mainThread != null)
      {
        String header = mainThread.header;
        long tid = mainThread.tid;
        String stack = mainThread.stack;
        builder.append("\"").append("main").append("\" ").append("tid=").append(tid).append(":").append("!@#").append(header).append("!@#").append(stack).append("!@#").append("!@#");
      }
      Iterator<ThreadInfo> iterator = traceEntity.threads.values().iterator();
      while (iterator.hasNext())
      {
        ThreadInfo threadInfo = iterator.next();
        String name = threadInfo.name;
        // Identity check skips the thread already written as the main block.
        if (threadInfo != mainThread)
        {
          String header = threadInfo.header;
          long tid = threadInfo.tid;
          String stack = threadInfo.stack;
          builder.append("\"").append(name).append("\" ").append("tid=").append(tid).append(":").append("!@#").append(header).append("!@#").append(stack).append("!@#").append("!@#");
        }
      }
      traceText = builder.toString();
    }
    catch (Exception error)
    {
      if (LogUtils.isLogEnabled())
        LogUtils.warn("crashcollector_AnrCrashHandler", "mimosaTrace error", error);
    }
    return traceText;
  }

  // "!@#" stands in for line breaks in the reported texts
  private String encodeNewlines(String text)
  {
    // Any input, including null, yields a non-null string.
    if (TextUtils.isEmpty(text))
      return "";
    try
    {
      return text.replace("\n", "!@#");
    }
    catch (Throwable error)
    {
    }
    return "";
  }
}
