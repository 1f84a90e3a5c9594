/*
 * Appends timestamped log lines to text files in an appLogInfo folder on external storage, capping
 * each file at 8 MiB and rotating between two file names. log() posts a LogWriteTask to a handler,
 * by default the one on a background thread started in the static block, so file work runs off the
 * caller's thread and in post order. writeLog picks the target file, rotates when both files are
 * full, and turns any exception into a logcat line. currentLogPath is public static state updated
 * as a side effect of each write.
 */
package com.iflytek.video.player.util;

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

public class FileLogger {

    /**
     * Bound to the looper of the LogSaveManager_Util thread, which is started once here and never
     * quit.
     */
    private static final Handler logHandler;
    /**
     * Null when the canonical path cannot be resolved, which turns every writeLog call into an
     * immediate return.
     */
    public static final String logDir;
    public static String currentLogPath = "";
    public static String backupLogPath = "";
    public static String logFileName1 = "logPlayer1.txt";
    public static String logFileName2 = "logPlayer2.txt";

    static {
        String tmpLogDir;
        try {
            tmpLogDir = Environment.getExternalStorageDirectory().getCanonicalPath() + "/appLogInfo/";
        } catch (IOException e) {
            tmpLogDir = null;
        }
        logDir = tmpLogDir;
        final HandlerThread logThread = new HandlerThread("LogSaveManager_Util");
        logThread.start();
        logHandler = new Handler(logThread.getLooper());
    }

    public static void log(String tag, String message) {
        log(logHandler, tag, message);
    }

    public static void log(Handler handler, String tag, String message) {
        if (handler == null) {
            // A null handler falls back to the background one. A supplied handler runs the write
            // on its own thread instead.
            handler = logHandler;
        }
        handler.post(new LogWriteTask(tag, message));
    }

    static void writeLog(String tag, String message) {
        try {
            if (TextUtils.isEmpty(logDir)) {
                return;
            }

            // Each entry starts with CRLF, so the first line of a new file is blank and entries do
            // not end with a newline.
            message = "\r\n" + getCurrentTime() + "/ " + tag + "/ " + message;

            //如果dir文件夹不存在，创建dir
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdir();
            }

            //如果logFileName1文件不存在，创建logFileName1
            File currentLogFile = new File(logDir, logFileName1);
            if (!currentLogFile.exists()) {
                currentLogFile.createNewFile();
            }

            //如果logFileName1文件存在且大小小于8M，将要写入的内容写入currentLogFile
            currentLogPath = logDir + logFileName1;
            // 8 * 1024 * 1024 is 8388608 bytes. The size is checked before writing, so the last
            // entry can push a file slightly past the limit.
            if (getFileSize(currentLogPath) < 8 * 1024 * 1024) {
                RandomAccessFile currentLogOut = null;
                try {
                    currentLogOut = new RandomAccessFile(currentLogFile, "rw");
                    currentLogOut.seek(currentLogFile.length());
                    // getBytes() encodes with the platform default charset.
                    currentLogOut.write(message.getBytes());
                } finally {
                    closeQuietly(currentLogOut);
                }
            } else { //否则输出到logFileName2
                //将currentLogPath赋值为logFileName2，并修改其路径
                currentLogPath = logDir + logFileName2;
                //如果logFileName2文件不存在，创建logFileName2
                File backupLogFile = new File(logDir, logFileName2);
                if (!backupLogFile.exists()) {
                    backupLogFile.createNewFile();
                }
                //如果logFileName2文件存在
                if (getFileSize(currentLogPath) < 8 * 1024 * 1024) { //文件大小小于8M，输入内容到logFileName2
                    RandomAccessFile backupLogOut = null;
                    try {
                        backupLogOut = new RandomAccessFile(backupLogFile, "rw");
                        backupLogOut.seek(backupLogFile.length());
                        backupLogOut.write(message.getBytes());
                    } finally {
                        closeQuietly(backupLogOut);
                    }
                } else { //文件大小大于等于8M，删除logFileName1文件，并将logFileName2更名为logFileName1
                    // When both files are at or over the limit, the first file is deleted, the
                    // full second file takes its name, and a fresh second file receives this
                    // entry. Later writes keep going to the second file because the renamed first
                    // file is already over the limit.
                    deleteLogFile(logFileName1);
                    renameFile(currentLogPath, logDir + logFileName1);

                    //将currentLogPath补位为logFileName2
                    currentLogPath = logDir + logFileName2;
                    //如果logFileName2不存在则创建，然后写入文件内容
                    backupLogFile = new File(currentLogPath);
                    if (!backupLogFile.exists()) {
                        backupLogFile.createNewFile();
                    }
                    RandomAccessFile backupLogOut = null;
                    try {
                        backupLogOut = new RandomAccessFile(backupLogFile, "rw");
                        backupLogOut.seek(backupLogFile.length());
                        backupLogOut.write(message.getBytes());
                    } finally {
                        closeQuietly(backupLogOut);
                    }
                }
            }
        } catch (Exception e) {
            // Catching everything here keeps a disk error from escaping into the handler thread.
            Log.e("LogSaveManager_Util", "LogSaveManage error = " + e.toString());
        }
    }

    public static boolean renameFile(String fileName, String newFileName) {
        File file = new File(fileName);
        return file.renameTo(new File(newFileName));
    }

    /**
     * Returns 0 for a missing file or on any read error, so such a file counts as under the limit.
     */
    public static double getFileSize(String path) {
        long blockSize = 0;
        File file = new File(path);
        try {
            blockSize = getFileLength(file);
        } catch (Exception e) {
            Log.e("LogSaveManager_Util", "获取文件大小失败!");
        }
        return blockSize;
    }

    private static long getFileLength(File file) throws IOException {
        long blockSize;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() on a freshly opened file stream is used here as the file's length in
                // bytes.
                blockSize = fis.available();
            } finally {
                closeQuietly(fis);
            }
        } else {
            // For a missing file this creates watchLog.txt in logDir, not the requested file, and
            // reports a length of 0.
            File watchLogFile = new File(logDir, "watchLog.txt");
            watchLogFile.createNewFile();
            blockSize = 0;
            Log.e("获取文件大小", "文件不存在!");
        }
        return blockSize;
    }

    public static String getCurrentTime() {
        Date mydate = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared across handler threads. Milliseconds follow a colon after the
        // seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        return format.format(mydate);
    }

    public static void deleteLogFile(String fileName) {
        try {
            // Rebuilds the directory from external storage instead of reading logDir. The two
            // paths match whenever both resolve.
            String myfile = Environment.getExternalStorageDirectory().getCanonicalPath() + "/appLogInfo/" + fileName;
            File file = new File(myfile);
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    Log.d("LogSaveManager_Util", "删除单个文件" + myfile + "成功！");
                } else {
                    Log.d("LogSaveManager_Util", "删除单个文件" + myfile + "失败！");
                }
            } else {
                Log.d("LogSaveManager_Util", "删除单个文件失败：" + myfile + "不存在！");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used in finally blocks so that a failed close neither throws nor hides the outcome of the
     * write.
     */
    public static void closeQuietly(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            //donothing
        }
    }
}
