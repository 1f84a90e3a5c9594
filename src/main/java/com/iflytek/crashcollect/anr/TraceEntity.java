/*
 * Holds one parsed trace: the process pid, its command-line name, the header time in ms and its
 * threads keyed by name. Equality and hashing use pid, time and processName only, so two parses of
 * the same header compare equal whatever their threads.
 */
package com.iflytek.crashcollect.anr;

import com.iflytek.common.display.ThreadInfo;

import java.util.Map;

public class TraceEntity
{
  public long pid;
  public String processName;
  public long time;
  /**
   * Null until the first thread is added.
   */
  public Map<String, ThreadInfo> threads;

  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if ((other == null) || (getClass() != other.getClass()))
      return false;
    TraceEntity entity = (TraceEntity)other;
    if (this.pid != entity.pid)
      return false;
    if (this.time != entity.time)
      return false;
    if (this.processName != null ? !this.processName.equals(entity.processName) : entity.processName != null)
      return false;
    return true;
  }

  public long getPid()
  {
    return this.pid;
  }

  public Map<String, ThreadInfo> getThreads()
  {
    return this.threads;
  }

  /**
   * Each long folds as (int)(v ^ v >>> 32), e.g. pid 1 gives 1. The fields combine with factor 31,
   * threads not included.
   */
  public int hashCode()
  {
    long pidValue = this.pid;
    int pidHash = 31 * (int)(pidValue ^ pidValue >>> 32);
    String name = this.processName;
    int nameHash = 0;
    if (name != null)
      nameHash = this.processName.hashCode();
    long timeValue = this.time;
    int partial = pidHash + nameHash;
    return 31 * (partial * 31 + (int)(timeValue ^ timeValue >>> 32));
  }
}
