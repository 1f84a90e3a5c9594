/*
 * Keeps crashes on disk until they can be reported. addCrash writes each crash as JSON to its own
 * file in a cache directory. checkCache later reads back every file whose name holds the shared
 * prefix, gives each crash an id, shows a notification, and uploads it (limited by BugManager when
 * optimized upload is on). It then deletes the file. The cache directory is the app files dir's
 * "crashcollector" folder, or a configured path in multi-app cooperative mode. In debug mode a
 * readable copy of each crash also goes to the external cache dir.
 */
package com.iflytek.crashcollect.crashdata.io;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.common.display.DisplayUtils2;
import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.bug.BugManager;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.CrashUploader;
import com.iflytek.crashcollect.notifier.CrashNotifier;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;

public class CrashCacheHelper {

  private Context context;

  private BugManager bugHelper;

  /**
   * Created only if debug mode is on when the constructor runs; otherwise it stays null for the
   * helper's life, which is why addCrash checks it before use.
   */
  private CrashInfoReadableWriter readableWriter = null;

  public CrashCacheHelper(Context context) {
    super();
    this.context = context;
    bugHelper = new BugManager(context);
    if (LogUtils.isDebugMode()) {
      File dir = new File(context.getExternalCacheDir(), "crashcollector");
      readableWriter = new CrashInfoReadableWriter(dir.getAbsolutePath());
    }
  }

  /**
   * 添加崩溃信息，并会保存到缓存
   */
  public void addCrash(CrashInfo crashInfo) {
    if (crashInfo == null) {
      return;
    }

    // 保存本次崩溃到缓存
    saveCache(crashInfo);
    if (LogUtils.isDebugMode()) {
      LogUtils.verbose("crashcollector_CrashCacheHelper", "addCrash | saveCache finished");
    }

    //  填充crashid
    fillCrashId(crashInfo);

    if (LogUtils.isDebugMode() && readableWriter != null) {
      readableWriter.addCrashInfo(crashInfo);
      LogUtils.debug("crashcollector_CrashCacheHelper", "addCrash | crashInfoReadableWriter.addCrashInfo finished!");
    }

    if (LogUtils.isDebugMode()) {
      LogUtils.error("crashcollector_CrashCacheHelper", "------------------------crash start----------------------------");
      LogUtils.error("crashcollector_CrashCacheHelper", "crashId = " + crashInfo.id);
      LogUtils.error("crashcollector_CrashCacheHelper", "crashType  = " + CrashInfo.getCrashType(crashInfo.type));
      LogUtils.error("crashcollector_CrashCacheHelper", "crashMsg = " + crashInfo.crashMsg);
      LogUtils.error("crashcollector_CrashCacheHelper", "crashStack = " + crashInfo.crashStack);
      if (crashInfo.type == CrashInfo.ANR_CRASH) {
        LogUtils.error("crashcollector_CrashCacheHelper", "anrMsg = " + crashInfo.anrmsg);
      } else if (crashInfo.type == CrashInfo.NAVITE_CRASH) {
        LogUtils.error("crashcollector_CrashCacheHelper", "javaStack = " + crashInfo.javaStack);
      }
      LogUtils.error("crashcollector_CrashCacheHelper", "-----------------------crash finished--------------------------");
    }
  }

  /**
   * An id that is already set is kept. Otherwise the id is the uid, or the device id when the uid
   * is empty, plus "_" plus crashTime parsed to milliseconds. Example: uid "u1" and a crashTime
   * that parses to 1500 give "u1_1500".
   */
  private void fillCrashId(CrashInfo crashInfo) {
    if (LogUtils.isDebugMode()) {
      LogUtils.debug("crashcollector_CrashCacheHelper", "fillCrashId");
    }
    if (crashInfo == null) {
      return;
    }

    if (!TextUtils.isEmpty(crashInfo.id)) {
      return;
    }

    long time = DateUtils2.parseDate("yyyy-MM-dd HH:mm:ss.SSS", crashInfo.crashTime);
    String uid = UserStrategy.getUid();
    if (TextUtils.isEmpty(uid)) {
      uid = DisplayUtils2.getDeviceId(context);
    }
    crashInfo.id = uid + "_" + time;
  }

  /**
   * 获取崩溃文件存放文件夹
   */
  private File getCrashCacheDir(Context context) {
    try {
      File dir;

      if (UserStrategy.isMulAppCooperativeMode()) {
        String path = UserStrategy.getCrashLogCacheDir();
        if (TextUtils.isEmpty(path)) {
          return null;
        }
        dir = new File(path);
      } else {
        dir = new File(context.getFilesDir(), "crashcollector");
      }
      return dir;
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * 保存单个未上传的crashInfo
   */
  private void saveCache(CrashInfo crashInfo) {
    if (crashInfo == null) {
      return;
    }
    if (LogUtils.isDebugMode()) {
      LogUtils.debug("crashcollector_CrashCacheHelper", "saveCache");
    }
    String fileName = null;
    String data = null;
    FileOutputStream fileOutputStream = null;
    try {
      File dir = getCrashCacheDir(context);
      if (dir == null) {
        LogUtils.error("crashcollector_CrashCacheHelper", "get crash log cache dir failure!");
        return;
      }
      if (!dir.exists()) {
        dir.mkdirs();
        if (LogUtils.isDebugMode()) {
          LogUtils.debug("crashcollector_CrashCacheHelper", "saveCache | make cache dir.");
        }
      }
      data = crashInfo.toJson();
      // The name is prefix, pid, "_", the formatted crashTimeStamp, ".txt". For example pid 1234
      // gives "crash__1234_" followed by the formatted time and ".txt". Two crashes from one
      // process with the same timestamp map to one file, so the older file is deleted first and
      // the newer crash replaces it.
      fileName = getCrashFilePrefix(context) + Process.myPid() + "_"
          + DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss.SSS",
          crashInfo.crashTimeStamp) + ".txt";


      // 删除同名缓存文件
      File file = new File(dir, fileName);
      if (file.exists()) {
        CursorCloser.deleteFile(file.getAbsolutePath());
        if (LogUtils.isDebugMode()) {
          LogUtils.debug("crashcollector_CrashCacheHelper", "saveCache | delete old file.");
        }
      }

      fileName = file.getAbsolutePath();

      // If mkdirs failed, opening the stream throws here, and the catch below only logs it, so the
      // crash is not cached.
      fileOutputStream = new FileOutputStream(fileName);
      CursorCloser.writeString(fileOutputStream, data);
      // The explicit close comes first; the finally block closes again in case writing threw
      // before it.
      fileOutputStream.close();
      if (LogUtils.isDebugMode()) {
        LogUtils.debug("crashcollector_CrashCacheHelper", "saveCache | save cache to: " + file.getAbsolutePath());
      }
    } catch (Throwable e) {
      if (LogUtils.isDebugMode()) {
        LogUtils.warn("crashcollector_CrashCacheHelper", "saveCache error", e);
      }
    } finally {
      CursorCloser.close(fileOutputStream);
    }
  }

  /**
   * 处理所有缓存的崩溃信息并上传，处理后删除对应缓存文件
   */
  public synchronized void checkCache() {
    if (LogUtils.isDebugMode()) {
      LogUtils.debug("crashcollector_CrashCacheHelper", "checkCache");
    }

    File[] caches = searchCaches(context);
    if (caches == null || caches.length == 0) {
      return;
    }
    for (File logFile : caches) {
      try {
        if (LogUtils.isDebugMode()) {
          LogUtils.debug("crashcollector_CrashCacheHelper", "checkCache | read cache crash from " + logFile);
        }
        String data = FileUtils.readFile(logFile.getAbsolutePath());
        CrashInfo crashInfo = CrashInfo.fromJson(data);
        // The continue still runs the finally block, so a file that does not parse is deleted and
        // not retried.
        if (crashInfo == null) {
          continue;
        }
        //  填充crashid
        fillCrashId(crashInfo);

        notifyCrash(crashInfo);

        // BugManager gates the upload only when it exists and optimized upload is on; in every
        // other case each parsed crash is uploaded.
        if (bugHelper != null && UserStrategy.isEnableOptimizeUpload()) {
          if (bugHelper.canUpload(crashInfo)) {
            CrashUploader.upload(crashInfo);
          } else {
            if (LogUtils.isDebugMode()) {
              LogUtils.error("crashcollector_CrashCacheHelper", "handleCache | count > MaxOptimizeUploadBugCount("
                  + UserStrategy.getMaxOptimizeUploadBugCount() + "), discard it");
            }
          }
        } else {
          CrashUploader.upload(crashInfo);
        }
      } catch (Exception e) {
        if (LogUtils.isDebugMode()) {
          LogUtils.warn("crashcollector_CrashCacheHelper", "handleCache error", e);
        }
      } finally {
        //  必须删除
        deleteCache(logFile.getAbsolutePath());
      }
    }
    // Reached only when at least one cache file was listed, because an empty or missing directory
    // returns early above.
    bugHelper.solveBugs();
  }

  private void notifyCrash(CrashInfo info) {
    if (info == null) {
      return;
    }
    if (LogUtils.isDebugMode()) {
      LogUtils.error("crashcollector_CrashCacheHelper", "notifyCrash | crashmsg: " + info.exname + " " + info.crashMsg
          + ", type: " + info.type);
    }
    if (UserStrategy.isEnableCrashNotification()) {
      CrashNotifier.show(context, info);
    }
  }

  /**
   * 检索需要上传的crashInfo缓存
   */
  private File[] searchCaches(Context context) {
    if (LogUtils.isDebugMode()) {
      LogUtils.debug("crashcollector_CrashCacheHelper", "searchCaches");
    }
    File dir = getCrashCacheDir(context);
    if (dir == null) {
      if (LogUtils.isDebugMode()) {
        LogUtils.debug("crashcollector_CrashCacheHelper", "searchCaches | crash cache dir is null!");
      }
      return null;
    }
    if (!dir.exists()) {
      if (LogUtils.isDebugMode()) {
        LogUtils.debug("crashcollector_CrashCacheHelper", "searchCaches | crash cache dir is not existed!");
      }
      return null;
    }
    if (!dir.isDirectory()) {
      return null;
    }
    final String prefix = getCrashFilePrefix(context);
    File[] files = dir.listFiles(new FilenameFilter() {
      @Override
      public boolean accept(File dir, String name) {
        if (name == null) {
          return false;
        }
        // Matches names that contain the prefix anywhere, not only at the start. Readable copies
        // ("crash_readable_...") do not match, since they lack the double underscore.
        return name.contains(prefix);
      }
    });
    return files;
  }


  /**
   * 删除某条崩溃信息缓存
   */
  public void deleteCache(String filename) {
    if (LogUtils.isDebugMode()) {
      LogUtils.debug("crashcollector_CrashCacheHelper", "deleteCache | filename = " + filename);
    }
    CursorCloser.deleteFile(filename);
  }


  /**
   * 释放所有资源
   */
  public void release() {
    readableWriter = null;
    context = null;
    bugHelper.release();
    bugHelper = null;
  }

  /**
   * The same constant names files in saveCache and filters them in searchCaches, so both stay
   * consistent only through this method.
   */
  private String getCrashFilePrefix(Context context) {
    return "crash__";
  }
}
