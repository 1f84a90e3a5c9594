/*
 * Stores aggregated statistics records, each an event with its occurrence count, version and
 * channel, in a SQLite table and rebuilds StatsLogEntity objects from it. toContentValues maps an
 * entity to one row, and queryLogs reads rows back under a byte quota. The per-importance row cap
 * comes from LogConfigManager. Unlike NoRepeatLogTable, nothing is encrypted, there is no flag
 * column, and expiry is enabled.
 */
package com.iflytek.statssdk.storage.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.common.util.io.CloseUtils;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.StatsLogEntity;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.ByteSizeUtils;

import java.util.ArrayList;

public final class StatisticsLogTable extends BaseLogTable {

    public StatisticsLogTable(String tableName) {
        super(tableName);
    }

    /**
     * The cap for each importance level is read from LogConfigManager on every call rather than
     * fixed here.
     */
    @Override
    protected final int getMaxCount(int importance) {
        return LogConfigManager.getMaxCount(importance);
    }

    @Override
    protected final String getCreateSql() {
        /*
         * id 主键
         * etype 事件类型
         * ectrl 管道序列
         * timely 是否实时上传
         * impt 重要性
         * ename 事件名称
         * count 事件次数
         * version 版本号
         * df 渠道号
         * time 日志时间
         */
        return " CREATE TABLE IF NOT EXISTS " + getTableName() +
                " ( id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT "
                + " , etype TEXT "
                + " , ectrl TEXT "
                + " , timely INTEGER "
                + " , impt INTEGER "
                + " , ename TEXT "
                + " , count INTEGER "
                + " , version TEXT "
                + " , df TEXT "
                + " , time INTEGER "
                + " ) ";
    }

    @Override
    protected final ContentValues toContentValues(LogEntity entity) {
        // The cast is unchecked, so any entity other than StatsLogEntity throws ClassCastException
        // here instead of returning null.
        StatsLogEntity slog = (StatsLogEntity) entity;
        ContentValues cv = new ContentValues();
        cv.put("etype", slog.eventType);
        cv.put("ectrl", slog.getControlCode());
        cv.put("impt", slog.getImportance());
        cv.put("timely", slog.getTimely());
        cv.put("ename", slog.eventName);
        cv.put("count", slog.count);
        cv.put("version", slog.version);
        // The channel field is stored in the df column, which queryLogs reads back as the channel.
        cv.put("df", slog.channel);
        cv.put("time", slog.time);
        return cv;
    }

    @Override
    protected final ArrayList<LogEntity> queryLogs(String tableName, String selection, String[] selectionArgs,
                                                   String orderBy, String limit, final LogQuota quota) {
        // Stays null when the database cannot be opened, the query finds no rows, or an exception
        // is thrown.
        ArrayList<LogEntity> tempList = null;
        SQLiteDatabase db;
        Cursor cursor;
        if ((db = openDatabase()) == null) {
            return null;
        }

        cursor = null;
        try {
            cursor = db.query(tableName, null, selection, selectionArgs, null, null, orderBy, limit);
            if (cursor != null && cursor.moveToFirst()) {
                // 取出字段的index
                final int cid = cursor.getColumnIndexOrThrow("id"),
                        ctype = cursor.getColumnIndexOrThrow("etype"),
                        cctrl = cursor.getColumnIndexOrThrow("ectrl"),
                        ctimely = cursor.getColumnIndexOrThrow("timely"),
                        cimportance = cursor.getColumnIndexOrThrow("impt"),
                        cname = cursor.getColumnIndexOrThrow("ename"),
                        ccount = cursor.getColumnIndexOrThrow("count"),
                        cversion = cursor.getColumnIndexOrThrow("version"),
                        cchannel = cursor.getColumnIndexOrThrow("df"),
                        ctime = cursor.getColumnIndexOrThrow("time");
                tempList = new ArrayList<LogEntity>();

                try {
                    // The stopping rule matches NoRepeatLogTable: the quota is charged after each
                    // row. With a limit set, reading stops once no positive remainder is left, and
                    // the row that used it up is kept. Without a limit, every row is read.
                    do {
                        String eventType = cursor.getString(ctype), eventName = cursor.getString(cname);
                        int count = cursor.getInt(ccount);
                        String version = cursor.getString(cversion), channel = cursor.getString(cchannel);
                        long time = cursor.getLong(ctime);
                        StatsLogEntity obtain = StatsLogEntity.obtain(eventType, eventName, count,
                                version, channel);
                        obtain.id = cursor.getInt(cid);
                        obtain.time = time;
                        obtain.setControlCode(cursor.getString(cctrl));
                        obtain.setTimely(cursor.getInt(ctimely));
                        obtain.setImportance(cursor.getInt(cimportance));
                        // When logging is enabled, every entity read is logged, which builds one
                        // extra string per row.
                        if (LogX.isEnabled()) {
                            LogX.warnLegacy("StatisticsLogTable", "queryEntities(), entity is " + obtain);
                        }
                        tempList.add(obtain);
                        // The table has no payload column, so the charge is whatever byte size the
                        // rebuilt entity's logData gives.
                        quota.consume(ByteSizeUtils.byteSize(obtain.logData));
                    } while (cursor.moveToNext() && (limit == null || quota.getRemaining() > 0L));
                } catch (OutOfMemoryError e) {
                    // 在读取数据库的时候发生OOM，很有可能在取完一部分数据并构造成对象时内存达到上限了
                    // 这里手动将配额调为0，不再读更多的日志
                    quota.setRemaining(0L);
                    if (LogX.isEnabled()) {
                        LogX.warnLegacy("StatisticsLogTable", "after query db, OOM occur when construct log entities, now log count is " + tempList.size());
                    }
                }
            }
        } catch (Exception e) {
            if (LogX.isEnabled()) {
                LogX.warn("StatisticsLogTable", "db operation error:" + e);
            }
            // Exceptions discard any partial rows. An OutOfMemoryError is caught inside the loop
            // instead: it zeroes the quota so no more logs are read, and keeps the rows already
            // built.
            tempList = null;
        } finally {
            CloseUtils.closeQuietly(cursor);
        }

        return tempList;
    }
    
    /**
     * Expiry is enabled for statistics rows, whereas NoRepeatLogTable disables it.
     */
    @Override
    public final boolean isExpiryEnabled() {
        return true;
    }
}
