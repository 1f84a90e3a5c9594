/*
 * Builds operation-log events as string maps and sends them through OpLogReporter. Each method
 * puts a fixed opcode and its arguments into a LogParams, which drops null values. The two print
 * methods first report an active event, then add app id, version and a local timestamp formatted
 * as yyyy-MM-dd HH:mm:ss.
 */
package com.iflytek.printer.log;

import com.iflytek.printer.depend.log.OpLogReporter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Event logging.
 */
public class EventLogger {

    public static void logPrint(String sn, String type, float length) {
        OpLogReporter.reportActiveEvent("YOUR_APP_ID");
        // length becomes text through String.valueOf, so 12.5f gives "12.5". Putting c_length a
        // second time with the same value leaves a single map entry.
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                .put("opcode", "FT100002")
                .put("d_sn", sn)
                .put("d_type", type)
                .put("d_trigger", "printAPP")
                .put("i_ptime", formatNow())
                .put("c_length", String.valueOf(length))
                .put("version", "1.0.9")
                .put("c_length", String.valueOf(length))
                .put("appid", "YOUR_APP_ID")
                .build());
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss.
     */
    private static String formatNow() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe to
        // share. It uses the default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Same pattern as logPrint, but the timestamp goes under i_ctime and no length is sent.
     */
    public static void logPrintStart(String sn, String type) {
        OpLogReporter.reportActiveEvent("YOUR_APP_ID");
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                .put("version", "1.0.9")
                .put("opcode", "FT100001")
                .put("d_sn", sn)
                .put("d_type", type)
                .put("d_trigger", "printAPP")
                .put("i_ctime", formatNow())
                .put("appid", "YOUR_APP_ID")
                .build());
    }

    /**
     * The entrance events send only an opcode and the entrance name. A null entrance is dropped,
     * so only the opcode is sent.
     */
    public static void logEntrance(String entrance) {
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                .put("opcode", "FT01001")
                .put("d_entrance", entrance)
                .build());
    }

    public static void logEntranceExit(String entrance) {
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                .put("opcode", "FT01002")
                .put("d_entrance", entrance)
                .build());
    }

    public static void logEntranceClick(String entrance) {
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                .put("opcode", "FT01004")
                .put("d_entrance", entrance)
                .build());
    }

    public static void logUserProfile(String grade, String stage, String gender) {
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                .put("opcode", "FT01005")
                .put("d_grade", grade)
                .put("d_stage", stage)
                .put("d_gender", gender)
                .build());
    }

    /**
     * Logs an event with the given opcode and key/value pairs.
     */
    public static void logEvent(String opcode, String[][] kv) {
        // Raw LogParams, so the put calls below take any key and value pair from kv.
        LogParams params = LogParamsFactory.<String, String>newParams()
                .put("opcode", opcode);
        if (kv != null && kv.length > 0) {
            for (int i = 0; i < kv.length; i++) {
                // Only pairs with at least two entries are used, and anything after the second is
                // ignored. A pair whose value is null is dropped by put. Example:
                // {{"k","v"},{"x"}} sends opcode and k only. A null inner array would throw here.
                if (kv[i].length > 1) {
                    params.put(kv[i][0], kv[i][1]);
                }
            }
        }
        OpLogReporter.logOp(params.build());
    }
}
