/*
 * File-based storage of page records and crash times in the app cache directory. init, called by
 * LogHandler on its setup message, sets both paths. writeRecords overwrites one file with three
 * serialized events. readRecords reads them back and deletes the file. recordCrashTime deletes the
 * record file and creates an empty file named after the current millis. getLastCrashTime returns
 * the newest such time and then deletes the directory.
 */
package com.iflytek.pagestat.persist;

import android.content.Context;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.pagestat.log.PageStatLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 页面记录与crash时间的本地持久化
 */
public final class PersistUtil {

    /**
     * Both paths are bare relative names until init replaces them with cache-directory paths.
     */
    private static String fileName = "page_view_semi_log.data";
    private static String crashTimeDir = "crash_time_dir";

    /**
     * 从本地读取信息，读取后删除文件
     *
     * @return
     */
    @SuppressWarnings("resource")
    public static List readRecords() {
        File file = new File(fileName);
        List list = null;
        if (file.exists()) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(file));
                // The loop ends only by exception, normally the end of the stream. list stays null
                // when no object was read.
                while (true) {
                    Object event = ois.readObject();
                    if (list == null) {
                        list = new LinkedList();
                    }
                    list.add(event);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnabled()) {
                    PageStatLog.error("PersistUtil", "crash | " + e.getMessage());
                }
                //This is intended
            } finally {
                CursorCloser.close(ois);
            }
            // The file is deleted even when reading failed part way, so its records are not read a
            // second time.
            file.delete();
        } else {
            file.delete();
        }
        return list;
    }

    /**
     * 初始化文件路径
     *
     * @param context
     */
    public static void init(Context context) {
        //获取缓存目录
        File file = context.getCacheDir();
        //数据文件路径
        fileName = file + File.separator + "page_view_semi_log.data";
        //存放时间目录
        crashTimeDir = file + File.separator + File.separator + "crash_time_dir";
    }

    /**
     * 写入本地文件
     *
     * @param events
     */
    public static void writeRecords(Serializable... events) {
        File file = new File(fileName);
        ObjectOutputStream oos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // false means the file is overwritten, so only the latest write is kept.
            oos = new ObjectOutputStream(new FileOutputStream(file, false));
            // Writes exactly events[0] to events[2]. With fewer events, the index error is caught
            // and logged, and the earlier events stay written.
            for (int i = 0; i < 3; i++) {
                oos.writeObject(events[i]);
            }
            oos.flush();
        } catch (Exception e) {
            if (LogUtils.isLogEnabled()) {
                PageStatLog.error("PersistUtil", "crash | " + e.getMessage());
            }
        } finally {
            CursorCloser.close(oos);
        }
    }

    /**
     * 记录crash时间的方法
     */
    public static void recordCrashTime() {
        // Recording a crash throws away the saved page records.
        FileUtils.delete(fileName);
        // The crash time is stored only as the file name; the file itself is empty.
        String time = String.valueOf(System.currentTimeMillis());
        FileUtils.createFile(new File(crashTimeDir, time).getAbsolutePath());
    }

    /**
     * 获取最后一次Crash时间，读取后删除记录
     *
     * @return 没有记录时为0
     */
    public static long getLastCrashTime() {
        // Returns 0 when there is no record. With several crash files the latest time is
        // returned. The directory is deleted afterwards, so a crash time is
        // read once.
        long lastTime = 0;
        File file = new File(crashTimeDir);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    // Each file name is the millis written by recordCrashTime. For example, "1000"
                    // and "2500" give 2500.
                    long time = Long.parseLong(f.getName());
                    if (time > lastTime) {
                        lastTime = time;
                    }
                }
            }
            FileUtils.delete(crashTimeDir);
        }
        return lastTime;
    }

}
