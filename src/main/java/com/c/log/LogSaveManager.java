/*
 * Appends timestamped log entries to text files in an appLogInfo directory on external storage, as
 * work posted for later execution. writeLog wraps code and data in a LogWriteTask and posts it to
 * a Handler, by default one on a dedicated HandlerThread, which then calls appendLog; that default
 * handler runs tasks one at a time in post order. appendLog fills the primary file to 8 MiB, then
 * the secondary; once both are full, the primary is deleted, the secondary renamed over it, and a
 * new secondary begun.
 */
package com.c.log;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogSaveManager {

    public static String currentLogPath = "";// 现在要写到哪个文件
    public static String primaryLogName = "tabletLog1.txt";// 要写到的第1个文件的名字
    public static String secondaryLogName = "tabletLog2.txt";// 要写到的第2个文件的名字
    public static String extraInfo = "";
    private static final Handler workHandler;
    public static final String logDirectory;

    static {//文本文价存储的目录
        // If getCanonicalPath throws, this stays null, so logDirectory is null and appendLog
        // returns at once since TextUtils.isEmpty treats null as empty.
        String _logD = null;
        try {
            _logD = Environment.getExternalStorageDirectory().getCanonicalPath() + "/appLogInfo/";
        } catch (IOException ignored) {

        }

        logDirectory = _logD;
        HandlerThread handlerThread = new HandlerThread("LogSaveManager_Util");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * 写日志
     *
     * @param redPointCode 打点的code
     * @param redPointData 打点的data
     */
    public static void writeLog(String redPointCode, String redPointData) {
        writeLog(workHandler, redPointCode, redPointData);
    }

    /**
     * A null wHandler falls back to workHandler; the caller returns after posting and the write
     * happens later on that handler's thread.
     */
    public static void writeLog(Handler wHandler, String redPointCode, String redPointData) {
        if (wHandler == null) {
            wHandler = workHandler;
        }
        wHandler.post(new LogWriteTask(redPointCode, redPointData));
    }

    /**
     * 写日志
     *
     * @param redPointCode 打点的code
     * @param redPointData 打点的data
     */
    static void appendLog(String redPointCode, String redPointData) {
        try {
            if (TextUtils.isEmpty(logDirectory)) return;
            // Code "A" and data "B" give CRLF, the time, then "/ A/ B"; the leading CRLF separates
            // entries.
            String printContent = "\r\n" + getCurrentTime() + "/ " + redPointCode + "/ " + redPointData;
            File tomcatLogs = new File(logDirectory);
            // The mkdir result is ignored; if it fails, createNewFile below throws and the catch
            // logs and drops the entry.
            if (!tomcatLogs.exists()) {// 创建log目录
                tomcatLogs.mkdir();
            }
            // 创建第1个文件
            File logFile = new File(logDirectory, primaryLogName);
            // Creating the file first keeps getFileSizeByPath off its missing-file branch, which
            // creates watchLog.txt and reports 0.
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            currentLogPath = logDirectory + primaryLogName;

            // The limit, 1024 * 1024 * 8 = 8,388,608 bytes, is checked before writing, so a file
            // at 8,388,600 bytes still takes a 100-byte entry and passes it.
            if (getFileSizeByPath(currentLogPath) < 1024 * 1024 * 8) { // 如果,文件一一没有大于8M，就从第一个写入
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(logFile, "rw");
                    // Mode rw does not truncate; seeking to the length makes the write append
                    // after existing entries instead of overwriting from offset 0.
                    raf.seek(logFile.length());
                    raf.write(printContent.getBytes());
                } finally {
                    closeQuietly(raf);
                }
            } else { // 第一个文件大于了8M,需要换文件存了。
                currentLogPath = logDirectory + secondaryLogName;
                // 创建第2个文件
                File logFile_2 = new File(logDirectory, secondaryLogName);
                if (!logFile_2.exists()) {
                    logFile_2.createNewFile();
                }
                if (getFileSizeByPath(currentLogPath) < 1024 * 1024 * 8) { // 如果,文件二没有大于8M，从第二个文件写入
                    RandomAccessFile raf = null;
                    try {
                        raf = new RandomAccessFile(logFile_2, "rw");
                        raf.seek(logFile_2.length());
                        raf.write(printContent.getBytes());
                    } finally {
                        closeQuietly(raf);
                    }
                } else { // 两个文件均超过8M,删除第一个文件，然后让第二个文件变成第一个文件序号。
                    // Rotation drops the oldest entries: the full primary is deleted and the full
                    // secondary, renamed, becomes the primary.
                    deleteLogFile(primaryLogName); // 删除第1个文件
                    renameFile(currentLogPath, logDirectory + primaryLogName); // 第2个文件变成第一个文件序号
                    currentLogPath = logDirectory + secondaryLogName;
                    // 创建第2个文件
                    File logFile_3 = new File(currentLogPath);
                    if (!logFile_3.exists()) {
                        logFile_3.createNewFile();
                    }
                    RandomAccessFile raf = null;
                    try {
                        raf = new RandomAccessFile(logFile_2, "rw");
                        raf.seek(logFile_2.length());
                        raf.write(printContent.getBytes());
                    } finally {
                        closeQuietly(raf);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("LogSaveManager_Util", "LogSaveManage error = " + e.toString());
        }
    }

    // 文件重命名
    public static boolean renameFile(String oldName, String newName) {
        File oldFile = new File(oldName);
        File newFile = new File(newName);
        return oldFile.renameTo(newFile);
    }

    /**
     * 取得文件大小，文件如果不存在，在日志目录下创建watchLog.txt
     *
     * @param filePath 文件路径
     * @return double
     */
    public static double getFileSizeByPath(String filePath) {
        // Stays 0 if getFileSize throws, so appendLog then treats the file as under the limit.
        double value = 0;
        File file = new File(filePath);
        try {
            value = getFileSize(file);
        } catch (Exception e) {
            Log.e("LogSaveManager_Util", "获取文件大小失败!");
        }
        return value;
    }

    @SuppressWarnings("WeakerAccess")
    private static long getFileSize(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                size = fis.available();
            } finally {
                closeQuietly(fis);
            }
        } else {
            // For a missing file, watchLog.txt is created instead and 0 returned; an IOException
            // here reaches getFileSizeByPath, which also returns 0.
            new File(logDirectory, "watchLog.txt").createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    // 返回当前时间的字符串
    public static String getCurrentTime() {
        Date now = new Date();
        // A new formatter per call, since SimpleDateFormat is not thread-safe; milliseconds follow
        // a colon, as in 09:05:03:007.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        return sdf.format(now);
    }

    /**
     * 删除单个文件
     *
     * @param filename 要删除的文件名（位于appLogInfo目录下）
     */
    public static void deleteLogFile(String filename) {
        try {
            // Rebuilds the same path as logDirectory; if getCanonicalPath throws, the trace is
            // printed and nothing is deleted.
            String filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/appLogInfo/" + filename;
            File file = new File(filePath);
            // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    Log.d("LogSaveManager_Util", "删除单个文件" + filePath + "成功！");
                } else {
                    Log.d("LogSaveManager_Util", "删除单个文件" + filePath + "失败！");
                }
            } else {
                Log.d("LogSaveManager_Util", "删除单个文件失败：" + filePath + "不存在！");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable)
                closeable.close();
        } catch (Exception ignored) {

        }
    }
}
