/*
 * Wraps SharedPreferences to persist integer counters of two kinds. Per-bug counts live in one
 * file per crash day, named "crash_sdk_bug_count" plus the entity's crashday and keyed by bugid.
 * General counters live in the single file "crash_sdk_startup_count". Every accessor opens its
 * file anew, writes with a synchronous commit, and swallows any Throwable, logging it only when
 * LogUtils is enabled. clearBugSettingsFiles deletes day files whose names lack today's date, so
 * only the file carrying today's date keeps its counts.
 */
package com.iflytek.crashcollect.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.date.DateUtils2;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.bug.BugEntity;

import java.io.File;

/**
 * SP存储
 */
public class CrashSpSettings
{
   private SharedPreferences preferences;

   /**
    * Private, so instances come only from openPreferences, each wrapping the preferences file
    * named settingsFile in private mode.
    */
   private CrashSpSettings(Context context, String settingsFile)
   {
      preferences = context.getSharedPreferences(settingsFile, Context.MODE_PRIVATE);
   }

   private static CrashSpSettings openPreferences(Context context, String settingsFile)
   {
      return new CrashSpSettings(context, settingsFile);
   }

   public static void setBugCount2(Context context, BugEntity crashBugEntity, int bugCount)
   {
      try
      {
         // The crashday suffix splits counts by day, so crashday "X" writes to the file
         // "crash_sdk_bug_countX". A null entity throws inside the try and is only logged.
         CrashSpSettings settings = openPreferences(context, "crash_sdk_bug_count"
               + crashBugEntity.crashday);
         SharedPreferences.Editor edit = settings.preferences.edit();
         edit.putInt(crashBugEntity.bugid, bugCount);
         // commit blocks the calling thread until the write finishes, and its boolean result is
         // not checked.
         edit.commit();
      }
      catch (Throwable e)
      {
         if (LogUtils.isEnabled())
            LogUtils.error("crashcollector_CrashSpSettings", "setBugCount(" + crashBugEntity.bugid + ", "
                  + bugCount + ")", e);
      }
   }
   
   public static void setSetting2(Context context, String key, int value)
   {
      try
      {
         CrashSpSettings settings = openPreferences(context, "crash_sdk_startup_count");
         SharedPreferences.Editor edit = settings.preferences.edit();
         edit.putInt(key, value);
         edit.commit();
      }
      catch (Throwable e)
      {
         if (LogUtils.isEnabled())
            LogUtils.error("crashcollector_CrashSpSettings", "setSetting(" + key + ", " + value + ")", e);
      }
   }

   public static int getSetting2(Context context, String key, int defValue)
   {
      try
      {
         CrashSpSettings settings = openPreferences(context, "crash_sdk_startup_count");
         // Reads from the same file setSetting2 writes, so both share the key space with
         // removeSetting2.
         return settings.preferences.getInt(key, defValue);
      }
      catch (Throwable e)
      {
         if (LogUtils.isEnabled())
            LogUtils.error("crashcollector_CrashSpSettings", "getSetting()", e);
         // Any failure, including a null Context, returns defValue instead of throwing.
         return defValue;
      }
   }

   public static int getBugCount2(Context context, BugEntity CrashBugEntity, int defValue)
   {
      try
      {
         CrashSpSettings settings = openPreferences(context, "crash_sdk_bug_count"
               + CrashBugEntity.crashday);
         // Must use the same crashday suffix as setBugCount2, or it reads a different day's file
         // and gets defValue.
         return settings.preferences.getInt(CrashBugEntity.bugid, defValue);
      }
      catch (Throwable e)
      {
         if (LogUtils.isEnabled())
            LogUtils.error("crashcollector_CrashSpSettings", "getBugCount()", e);
         return defValue;
      }
   }

   public static void removeSetting2(Context context, String key)
   {
      removeSettingFromFile(context, "crash_sdk_startup_count", key);
   }

   public static void removeSettingFromFile(Context context, String fileName, String key)
   {
      try
      {
         // A null or empty key makes this a no-op.
         if (!TextUtils.isEmpty(key))
         {
            CrashSpSettings settings = openPreferences(context, fileName);
            SharedPreferences.Editor edit = settings.preferences.edit();
            edit.remove(key);
            edit.commit();
         }
      }
      catch (Throwable e)
      {
         if (LogUtils.isEnabled())
            LogUtils.error("crashcollector_CrashSpSettings", "removeSetting(" + key + ")", e);
      }
   }

   /**
    * 删除bug数量配置文件
    */
   public static void clearBugSettingsFiles()
   {
      if (LogUtils.isEnabled())
         LogUtils.debug("crashcollector_CrashSpSettings", "clearBugSettingsFile");

      // Requires CrashCollector to hold a Context, since this method has no try block and a null
      // context throws to the caller.
      Context context = CrashCollector.getContext();
      // Scans the app's shared_prefs directory directly, where each preferences file is stored
      // under its name plus an .xml suffix.
      File file = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
      if (!file.exists() || !file.isDirectory())
      {
         return;
      }

      File[] assist = file.listFiles();
      if (assist == null || assist.length == 0)
      {
         return;
      }

      for (File f : assist)
      {
         String name = f.getName();
         // Only bug-count day files are touched, and one is kept when its name contains today's
         // date as yyyy-MM-dd, so a file named with yesterday's date is deleted.
         if (!TextUtils.isEmpty(name) && name.startsWith("crash_sdk_bug_count")
               && !name.contains(DateUtils2.formatTime("yyyy-MM-dd", System.currentTimeMillis())))
         {
            if (LogUtils.isEnabled())
               LogUtils.debug("crashcollector_CrashSpSettings", "clearSettingsFile|filename =" + name);
            f.delete();
         }
      }
   }
}
