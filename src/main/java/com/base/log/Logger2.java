/*
 * Routes log lines from static calls to registered output ends, falling back to Android logcat
 * when none are registered. Every call funnels into println, which checks the global switch,
 * substitutes a default tag, runs all filters, then hands the text and any throwable to each agent
 * that accepts the priority and tag. Agents and filters live in shared static lists that any
 * thread may change while logging runs.
 */
package com.base.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志门面：每条日志先经过全部过滤器，再交给各输出端；尚未注册输出端时写到 logcat。
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "Logger2";

    /**
     * Copy-on-write lists let println iterate a snapshot while other threads add or remove
     * entries, and let clearAgents remove inside its own loop without a
     * ConcurrentModificationException.
     */
    private static final List<LogAdapter> sAgents = new CopyOnWriteArrayList<>();
    private static final List<LogFilter> sFilters = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a setEnabled call on one thread is seen by println on other threads.
     */
    private static volatile boolean sEnabled = true;

    public static void addAgent(LogAdapter agent) {
        // Null and already-registered agents (compared by equals) are skipped, so registering
        // twice does not duplicate every line.
        if (agent != null && !sAgents.contains(agent)) {
            sAgents.add(agent);
        }
    }

    public static void addFilter(LogFilter filter) {
        if (filter != null && !sFilters.contains(filter)) {
            sFilters.add(filter);
        }
    }

    /** 移除非常驻的输出端 */
    public static void clearAgents() {
        // Agents whose isAliveForEver returns true stay registered and keep receiving logs.
        for (LogAdapter agent : sAgents) {
            if (!agent.isAliveForEver()) {
                sAgents.remove(agent);
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void println(int priority, String tag, String msg, Throwable t) {
        if (!sEnabled) {
            return;
        }
        // Replacing a null tag here means filters, agents and logcat all receive a non-null tag.
        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        // All filters must accept; the first rejection drops the message for every agent and for
        // logcat. With no filters, everything passes.
        for (LogFilter filter : sFilters) {
            if (!filter.isLoggable(priority, tag)) {
                return;
            }
        }
        String message = msg == null ? "null" : msg;
        // With no agents, the stack trace is appended after a newline, so one logcat entry holds
        // both message and trace.
        if (sAgents.isEmpty()) {
            Log.println(priority, tag, t == null ? message : message + '\n' + Log.getStackTraceString(t));
            return;
        }
        // Each agent applies its own isLoggable on top of the filters; a throwable reaches it
        // through logError after the text line, not appended to it.
        for (LogAdapter agent : sAgents) {
            if (agent.isLoggable(priority, tag)) {
                agent.log(priority, tag, message);
                if (t != null) {
                    agent.logError(priority, tag, t);
                }
            }
        }
    }

    /**
     * The overloads below only fix the priority (DEBUG, INFO, WARN or ERROR) and delegate to
     * println; forms without a tag use the default tag.
     */
    public static void log(String msg) {
        println(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable t) {
        println(Log.DEBUG, tag, msg, t);
    }

    public static void debug(String msg) {
        println(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        println(Log.DEBUG, tag, msg, t);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        println(Log.DEBUG, tag, msg, t);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        println(Log.INFO, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        println(Log.WARN, tag, msg, t);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg, null);
    }

    public static void logWarning(String tag, String msg) {
        println(Log.WARN, tag, msg, null);
    }

    public static void error(Throwable t) {
        // The throwable's toString becomes the message; a null throwable logs the text "null" with
        // no trace.
        println(Log.ERROR, DEFAULT_TAG, t == null ? null : t.toString(), t);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        println(Log.ERROR, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        println(Log.ERROR, tag, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        println(Log.ERROR, tag, msg, t);
    }
}
