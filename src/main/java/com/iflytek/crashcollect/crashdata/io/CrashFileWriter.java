/*
 * Base for writers that put crash files in one directory. The constructor creates the directory
 * when the path is non-empty, and subclasses supply the name prefix, suffix and the write itself.
 */
package com.iflytek.crashcollect.crashdata.io;

import android.text.TextUtils;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.io.File;

public abstract class CrashFileWriter {

  /**
   * Taken once when the class loads, so genFileName gives the same name on every call in one
   * process.
   */
  protected static final long TIME = System.currentTimeMillis();

  protected String path;

  public CrashFileWriter(String path) {
    super();
    this.path = path;
    if (!TextUtils.isEmpty(path)) {
      File file = new File(path);
      if (!file.exists()) {
        file.mkdirs();
      }
    }
  }

  protected String genFileName() {
    if (path == null) {
      return null;
    }
    String fileName = getCrashFilePreFix() + TIME + getCrashFilePostFix();
    if (!path.endsWith(File.separator)) {
      // Adds the separator to the field itself, so it is added only once.
      path += File.separator;
    }
    return path + fileName;
  }

  protected abstract String getCrashFilePreFix();

  protected abstract String getCrashFilePostFix();

  public abstract void addCrashInfo(CrashInfo crashInfo);

}
