/*
 * Guesses the storage device kind from kernel proc entries. It first scans the entries two levels
 * under /proc/fs for names containing "mmc" or "sd", and reads the first line of /proc/scsi/scsi
 * only if that finds nothing. Each check returns 0 when its path is absent, unreadable or
 * inconclusive.
 */
package com.iflytek.crashcollect.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class StorageUtils
{
   /**
    * 获取存储设备类型.
    * 
    * @return 存储类型, 0-未知
    */
   public static int getStorageType()
   {
      int type = detectFsType();
      if (type != 0)
         return type;
      else
         return detectScsiType();
   }

   /**
    * 检测文件系统中设备的类型.
    * 
    * @return 存储类型.0-未知, 1-emmc, 2-sdcard
    */
   private static int detectFsType()
   {
      File f = new File("/proc/fs");
      if (f.exists() && f.isDirectory())
      {
         File[] fList = f.listFiles();
         if (fList == null)
            return 0;
         for (File ff : fList)
         {
            // Entries that are not directories or cannot be listed return null and are skipped.
            File[] fList2 = ff.listFiles();
            if (fList2 == null)
               continue;
            for (File ff2 : fList2)
            {
               if (ff2 == null)
                  continue;
               String name = ff2.getName();
               // The first matching entry wins, and "mmc" is tested before "sd", so a name
               // containing both counts as 1.
               if (name.contains("mmc"))
                  return 1;
               if (name.contains("sd"))
                  return 2;
            }
         }
      }
      return 0;
   }

   /**
    * 检测/proc/scsi/scsi文件
    * 
    * @return 0-未知, 首行为空时返回1, 首行包含vendor时返回2
    */
   private static int detectScsiType()
   {
      File f = new File("/proc/scsi/scsi");
      if (f.exists() && f.isFile())
      {
         BufferedReader br = null;
         FileReader fr = null;

         try
         {

            fr = new FileReader("/proc/scsi/scsi");
            br = new BufferedReader(fr);
            String firstLine = br.readLine();
            // An empty first line, or null when the file has no lines, returns 1.
            if (TextUtils.isEmpty(firstLine))
               return 1;
            else if (firstLine.contains("vendor"))
            { // 正规scsi文件
               return 2;
            }

         }
         catch (Exception e)
         {
         }
         finally
         {
            // Read errors are swallowed above and fall through to 0, and both reader layers are
            // closed here.
            closeQuietly(br);
            closeQuietly(fr);
         }

      }
      return 0;
   }

   /**
    * Close failures are printed and never rethrown.
    */
   private static void closeQuietly(Closeable stream)
   {
      try
      {
         if (stream != null)
            stream.close();
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
   }
}
