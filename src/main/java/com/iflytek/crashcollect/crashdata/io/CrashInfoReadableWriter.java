/*
 * Debug aid that writes each crash as JSON to its own file. The name holds the crash type and the
 * current time, so each call gets a separate file.
 */
package com.iflytek.crashcollect.crashdata.io;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.io.File;
import java.io.FileOutputStream;

public class CrashInfoReadableWriter extends CrashFileWriter {

  public CrashInfoReadableWriter(String path) {
    super(path);
  }

  @Override
  public void addCrashInfo(CrashInfo crashInfo) {
    if (crashInfo == null) {
      return;
    }
    FileOutputStream fileOutputStream = null;
    // When path is null this name is null, and new FileOutputStream(null) throws
    // NullPointerException, which the catch only logs.
    String fileName = getCrashFileName(crashInfo);
    try {
      fileOutputStream = new FileOutputStream(fileName);
      CursorCloser.writeString(fileOutputStream, crashInfo.toJson());
    } catch (Throwable e) {
      if (LogUtils.isDebugMode()) {
        LogUtils.warn("crashcollector_CrashInfoReadableWriter", "addCrashInfo error", e);
      }
    } finally {
      CursorCloser.close(fileOutputStream);
    }
  }


  /**
   * Example: a crash whose type name is "ANR" written at millis 2000 gives
   * "crash_readable_ANR_2000.txt" under path. Two crashes of one type in the same millisecond
   * share a name, and the second overwrites the first.
   */
  protected String getCrashFileName(CrashInfo crashInfo) {
    if (path == null) {
      return null;
    }
    String fileName = getCrashFilePreFix() + CrashInfo.getCrashType(crashInfo.type) + "_"
        + System.currentTimeMillis() + getCrashFilePostFix();
    if (!path.endsWith(File.separator)) {
      path += File.separator;
    }
    return path + fileName;
  }

  @Override
  protected String getCrashFilePostFix() {
    return ".txt";
  }

  @Override
  protected String getCrashFilePreFix() {
    return "crash_readable_";
  }
}
