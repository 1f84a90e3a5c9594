/*
 * Builds log envelopes ready to store. Each method fills a payload record from its arguments, then
 * wraps it in a LogDbInfo that repeats ctime and sno as createTime and sn, gets a new random UUID
 * as logId and sets state "1". No argument is checked, so nulls pass straight through.
 */
package com.iflytek.printer.log.util;

import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.LogDbInfo;
import com.iflytek.printer.log.model.PrintLog;

import java.util.UUID;

/**
 * 日志实体工厂
 */
public class LogFactory {

    public static LogDbInfo<ActiveLog> createActiveLog(String ctime, String sno, String platformid,
                                                       String uid, String type) {
        //激活日志
        ActiveLog activeLog = new ActiveLog();
        activeLog.setCtime(ctime);
        activeLog.setSno(sno);
        activeLog.setPlatformid(platformid);
        activeLog.setUid(uid);
        activeLog.setType(type);

        LogDbInfo<ActiveLog> logDbInfo = new LogDbInfo<>();
        logDbInfo.setCreateTime(ctime);
        logDbInfo.setSn(sno);
        // A new UUID per call means two logs with identical arguments still get distinct ids.
        logDbInfo.setLogId(UUID.randomUUID().toString());
        logDbInfo.setLogInfo(activeLog);
        // isFirstLog is left unset and keeps false.
        logDbInfo.setState("1");

        return logDbInfo;
    }

    public static LogDbInfo<PrintLog> createPrintLog(String ctime, String sno, String platformid,
                                                     String uid, String type, String consumable,
                                                     String function) {
        //打印日志
        PrintLog printLog = new PrintLog();
        printLog.setCtime(ctime);
        printLog.setSno(sno);
        printLog.setPlatformid(platformid);
        printLog.setUid(uid);
        printLog.setType(type);
        printLog.setConsumable(consumable);
        printLog.setFunction(function);

        LogDbInfo<PrintLog> logDbInfo = new LogDbInfo<>();
        logDbInfo.setCreateTime(ctime);
        logDbInfo.setSn(sno);
        logDbInfo.setLogId(UUID.randomUUID().toString());
        logDbInfo.setLogInfo(printLog);
        // Same envelope steps as createActiveLog; only the payload type differs.
        logDbInfo.setState("1");
        return logDbInfo;
    }
}
