/*
 * Static logging facade that writes each message to LogUtils when its debug output is on, and
 * always to a LogWriter. The writer is a CustomLogImpl created when the class loads, and
 * CrashCollector.init hands it the crash looper through setLooper. getCurrentCustomLog returns
 * whatever the writer's flush gives back, and setCache passes a size limit to it.
 */
package com.iflytek.crashcollect;

import android.os.Looper;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.log.CustomLogImpl;
import com.iflytek.crashcollect.log.LogWriter;

public class XLog {

    private static LogWriter logger;

    static {
        logger = new CustomLogImpl();
    }


    static void setLooper(Looper looper) {
        if (logger != null) {
            logger.setLooper(looper);
        }
    }

    /**
     * Each level method turns a null tag into an empty string and a null message into the text
     * null, then passes the level to the writer as one letter.
     */
    public static void v(String tag, String msg) {
        if( logger == null)
        {
            return;
        }
        tag = tag == null ? "" : tag;
        msg = msg == null ? "null" : msg;
        if (LogUtils.isDebugEnabled()) LogUtils.verbose(tag, msg);
        logger.log("V", tag, msg);
    }

    public static void d(String tag, String msg) {
        if( logger == null)
        {
            return;
        }
        tag = tag == null ? "" : tag;
        msg = msg == null ? "null" : msg;
        if (LogUtils.isDebugEnabled()) LogUtils.debug(tag, msg);
        logger.log("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        if( logger == null)
        {
            return;
        }
        tag = tag == null ? "" : tag;
        msg = msg == null ? "null" : msg;
        if (LogUtils.isDebugEnabled()) LogUtils.info(tag, msg);
        logger.log("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        if( logger == null)
        {
            return;
        }
        tag = tag == null ? "" : tag;
        msg = msg == null ? "null" : msg;
        if (LogUtils.isDebugEnabled()) LogUtils.warn(tag, msg);
        logger.log("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        if( logger == null)
        {
            return;
        }
        tag = tag == null ? "" : tag;
        msg = msg == null ? "null" : msg;
        if (LogUtils.isDebugEnabled()) LogUtils.error(tag, msg);
        logger.log("E", tag, msg);
    }


    /**
     * Unlike the two-argument form, a null message becomes an empty string, and the console echo
     * goes through LogUtils.warn together with the throwable.
     */
    public static void e(String tag, String msg, Throwable e) {
        if( logger == null)
        {
            return;
        }
        tag = tag == null ? "" : tag;
        msg = msg == null ? "" : msg;
        if (LogUtils.isDebugEnabled()) LogUtils.warn(tag, msg, e);
        logger.logWithThrowable("E", tag, msg, e);
    }

    public static void setCache(int sizeCount) {
        if( logger == null)
        {
            return;
        }
        logger.setMaxSize(sizeCount);
    }


    public static String getCurrentCustomLog() {
        if( logger == null)
        {
            return null;
        }
        return logger.flush();
    }

}
