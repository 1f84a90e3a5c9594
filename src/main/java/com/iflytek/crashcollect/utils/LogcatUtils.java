/*
 * Runs logcat as a child process to dump the current log buffer once (-d) in threadtime format,
 * optionally filtered to one tag. It returns at most the last maxSize characters as one string, or
 * null when maxSize is not positive or when starting or reading the process fails.
 */
package com.iflytek.crashcollect.utils;

import android.text.TextUtils;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.util.log.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LogcatUtils
{
   /**
    * 系统logcat读取超时时间
    */
   private static final long LOGCAT_READ_TIMEOUT = 2 * 1000L;

   public static String getSystemLogcat(int maxSize, String tag)
   {
      BufferedReader reader = null;
      Process process = null;
      InputStream inputStream = null;
      String strLogcat = null;
      // A non-positive limit returns null before any process starts, and both streams are still
      // null here.
      if (maxSize <= 0)
      {
         CursorCloser.closeQuietly(inputStream);
         CursorCloser.closeQuietly(reader);
         return null;
      }

      try
      {
         String[] commands = null;
         if (TextUtils.isEmpty(tag))
         {
            commands = new String[] { "logcat", "-d", "-v", "threadtime" };
         }
         else
         {
            // -s silences every other tag, so only lines with this tag are dumped.
            commands = new String[] { "logcat", "-d", "-v", "threadtime", "-s", tag };
         }

         process = Runtime.getRuntime().exec(commands);
         inputStream = process.getInputStream();
         reader = new BufferedReader(new InputStreamReader(inputStream));
         StringBuilder sb = new StringBuilder();
         String line = null;
         long startReadTime = System.currentTimeMillis();

         while ((line = reader.readLine()) != null)
         {
            // This time is compared with the previous line's read time, so the timeout limits the
            // gap between consecutive lines and not the total read time; the first gap counts from
            // just before the loop.
            long nowTime = System.currentTimeMillis();

            sb.append(line);
            sb.append('\n');

            int totalLength = sb.length();
            // Keeps only the newest maxSize characters by trimming from the front: with maxSize
            // 100 and 130 buffered, the first 30 are dropped, which may cut a line in the middle.
            if (totalLength > maxSize)
            {
               sb.delete(0, totalLength - maxSize);
            }

            // 两次读取之间间隔超过超时时间则停止读取
            if ((nowTime - startReadTime) > LOGCAT_READ_TIMEOUT)
               break;
            else
               startReadTime = nowTime;
         }
         strLogcat = sb.toString();
         return strLogcat;

      }
      catch (Throwable t)
      {
         if (LogUtils.isEnabled())
            LogUtils.error("crashcollector_LogcatUtils", "getSystemLogCat | error", t);
         return null;
      }
      finally
      {
         // Runs on every exit path, including the timeout break and exceptions, so the streams
         // close and the process is destroyed.
         CursorCloser.closeQuietly(inputStream);
         CursorCloser.closeQuietly(reader);
         if (process != null)
         {
            CursorCloser.closeQuietly(process.getErrorStream());
            process.destroy();
         }
      }
   }
}
