/*
 * Receives parse results from AnrTraceParser and writes them onto the TraceEntity given at
 * construction; the parser stops when a callback returns false.
 */
package com.iflytek.crashcollect.anr;

import com.iflytek.common.display.ThreadInfo;

import java.util.HashMap;

public class TraceFileParserImpl
{
  private final String tag = "crashcollector_TraceFileParserImpl";
  private TraceEntity entity;

  public TraceFileParserImpl(TraceEntity entity)
  {
    this.entity = entity;
  }

  /**
   * Creates the map on first use; a thread whose name is already present replaces the earlier
   * entry. False only for a null entity.
   */
  public boolean addThread(String name, long tid, String header, String stack, boolean isNative)
  {
    if (this.entity == null)
      return false;
    if (this.entity.threads == null)
      this.entity.threads = new HashMap<>();
    ThreadInfo threadInfo = new ThreadInfo(tid, name, stack);
    threadInfo.header = header;
    if (isNative)
      threadInfo.isNative = true;
    this.entity.threads.put(name, threadInfo);
    return true;
  }

  public boolean matchesPid(long pid)
  {
    return (this.entity != null) && (this.entity.pid == pid);
  }

  /**
   * Always true, so a header never stops parsing by itself.
   */
  public boolean setHeader(long pid, long time, String processName)
  {
    this.entity.pid = pid;
    this.entity.time = time;
    this.entity.processName = processName;
    return true;
  }
}
