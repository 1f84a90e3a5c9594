/*
 * Persists NoRepeatLogEntity records in a SQLite table whose payload column holds bytes encrypted
 * with the record's own time, and reads them back as entities. toContentValues encrypts on insert
 * and queryLogs decrypts on read, so the stored time must stay paired with its blob. Rows keep
 * whatever flag the entity carries; updateLog sets flag to 1, and countByImportance counts only
 * flag=0 rows, caching each result in importanceCounts until updateLog clears it. Expiry is
 * reported as disabled for this table.
 */
package com.iflytek.statssdk.storage.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.common.util.io.CloseUtils;
import com.iflytek.lwl.LwlConstants;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.NoRepeatLogEntity;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.ByteSizeUtils;

import java.util.ArrayList;

public final class NoRepeatLogTable extends BaseLogTable {

    public NoRepeatLogTable(String tableName) {
        super(tableName);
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
         * logdata 日志内容
         * identity 标示
         * flag 标记位
         * time 日志时间
         */
        return " CREATE TABLE IF NOT EXISTS " + getTableName() +
                " ( id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT "
                + " , etype TEXT "
                + " , ectrl TEXT "
                + " , timely INTEGER "
                + " , impt INTEGER "
                + " , ename TEXT "
                + " , logdata BLOB "
                + " , identity TEXT "
                + " , flag INTEGER "
                + " , time INTEGER "
                + " ) ";
    }

    @Override
    protected final boolean getDatabase() {
        return false;
    }
    
    @Override
    public final int countByImportance(int importance) {
        // Counts are cached per importance in the inherited importanceCounts map, and a hit skips
        // the query. The cached value stays until clearCounts runs, as updateLog does after
        // flagging rows.
        if (this.importanceCounts.containsKey(importance)) {
            return this.importanceCounts.get(importance);
        }
        // Only rows with flag 0 are counted, so rows already marked by updateLog drop out of the
        // count.
        String sql = "impt=? and flag=0";
        String[] selectionArgs = {String.valueOf(importance)};
        int count = countRows(getTableName(), sql, selectionArgs);
        this.importanceCounts.put(importance, count);
        return count;
    }

    @Override
    protected final ContentValues toContentValues(LogEntity entity) {
        // Any other entity type yields null instead of a row.
        if (!(entity instanceof NoRepeatLogEntity)) {
            return null;
        }
        NoRepeatLogEntity nlog = (NoRepeatLogEntity) entity;
        // The log time is the second argument to encrypt, and queryLogs passes the stored time
        // column to decrypt. The time written here must therefore be the one read back, or the
        // blob will not decode.
        byte[] ldata = encrypt(nlog.logData, nlog.time);
        ContentValues cv = new ContentValues();
        cv.put("etype", nlog.eventType);
        cv.put("ectrl", nlog.getControlCode());
        cv.put("impt", nlog.getImportance());
        cv.put("timely", nlog.getTimely());
        cv.put("ename", nlog.eventName);
        cv.put("logdata", ldata);
        cv.put("identity", nlog.identity);
        cv.put("flag", nlog.flag);
        cv.put("time", nlog.time);
        return cv;
    }

    @Override
    protected final ArrayList<LogEntity> queryLogs(String tableName, String selection, String[] selectionArgs,
                                                   String orderBy, String limit, final LogQuota lquota) {
        // Stays null when the database cannot be opened, the query finds no rows, or an exception
        // is thrown, so an empty result comes back as null, not as an empty list.
        ArrayList<LogEntity> result = null;
        SQLiteDatabase db;
        if ((db = openDatabase()) == null) {
            return null;
        }
        Cursor c = null;
        try {
            // 进行查询操作
            c = db.query(tableName, null, selection, selectionArgs, null, null, orderBy, limit);
            if (c != null && c.moveToFirst()) {
                // 取出字段的index
                final int cid = c.getColumnIndexOrThrow("id"),
                        cetype = c.getColumnIndexOrThrow("etype"), cectrl = c.getColumnIndexOrThrow("ectrl"),
                        ctimely = c.getColumnIndexOrThrow("timely"), cimpt = c.getColumnIndexOrThrow("impt"),
                        cename = c.getColumnIndexOrThrow("ename"), clogdata = c.getColumnIndexOrThrow("logdata"),
                        cidentity = c.getColumnIndexOrThrow("identity"), cflag = c.getColumnIndexOrThrow("flag"),
                        ctime = c.getColumnIndexOrThrow("time");
                // 把内容都解析出来
                result = new ArrayList<LogEntity>();
                try {
                    // A further row is read only while one exists and either no limit was given or
                    // the quota still has a positive remainder. The check runs after consume, so
                    // the row that uses up the quota is kept: with 30 bytes left and a 50-byte
                    // row, that row is added and reading stops if no positive remainder is left.
                    // With no limit, every row is read even though the quota is still charged.
                    do {
                        String eventType = c.getString(cetype), eventName = c.getString(cename);
                        byte[] ldata = c.getBlob(clogdata);
                        String identity = c.getString(cidentity);
                        int flag = c.getInt(cflag);
                        long time = c.getLong(ctime);
                        String data = decrypt(ldata, time);
                        // A non-null blob that decrypts to null is skipped without charging the
                        // quota. A null blob is not treated as a failure and still produces an
                        // entity.
                        if (ldata != null && data == null) {
                            // 日志内容解密失败
                            if (LogX.isEnabled()) {
                                LogX.info("NoRepeatLogTable", "decrypt failed, " + (int) LwlConstants.getBytes()[0]);
                            }
                        } else {
                            NoRepeatLogEntity obtain = NoRepeatLogEntity.obtain(eventType, eventName, -1, data,
                                    identity, flag);
                            obtain.id = c.getInt(cid);
                            obtain.time = time;
                            obtain.setControlCode(c.getString(cectrl));
                            obtain.setTimely(c.getInt(ctimely));
                            obtain.setImportance(c.getInt(cimpt));
                            result.add(obtain);
                            // The quota is charged by the byte size of the decrypted text, not of
                            // the stored blob.
                            lquota.consume(ByteSizeUtils.byteSize(obtain.logData));
                        }
                    } while (c.moveToNext() && (limit == null || lquota.getRemaining() > 0L));
                } catch (OutOfMemoryError e) {
                    // 在读取数据库的时候发生OOM，很有可能在取完一部分数据并构造成对象时内存达到上限了
                    // 这里手动将配额调为0，不再读更多的日志
                    lquota.setRemaining(0L);
                    if (LogX.isEnabled()) {
                        LogX.warn("NoRepeatLogTable", "after query db, OOM occur when construct log entities, now log count is " + result.size());
                    }
                }
            }
        } catch (Exception e) {
            if (LogX.isEnabled()) {
                LogX.warn("NoRepeatLogTable", "db operation error:" + e);
            }
            // Any exception, including a missing column from getColumnIndexOrThrow, discards the
            // rows read so far. An OutOfMemoryError is caught inside instead, so rows built before
            // it are still returned.
            result = null;
        } finally {
            CloseUtils.closeQuietly(c);
        }

        return result;
    }
    
    @Override
    public final void updateLog(LogEntity entity, String... ids) {
        // Null or empty ids is a no-op.
        if (ids == null || ids.length <= 0) {
            return;
        }
        // Only ids[0] is used, and it is placed verbatim inside the IN clause. It must already be
        // a comma-separated list of ids, e.g. "3,7,9" flags those three rows; any further elements
        // are ignored.
        String inIds = ids[0];
        final String sql = "UPDATE " + getTableName() + " SET flag=1 WHERE id in (" + inIds + ")";
        SQLiteDatabase db;
        if ((db = openDatabase()) != null) {
            try {
                if (LogX.isEnabled()) {
                    LogX.warnLegacy("NoRepeatLogTable", "update sql:" + sql);
                }
                // Failures are logged and swallowed, so callers cannot tell whether rows were
                // flagged.
                db.execSQL(sql);
            } catch (Exception e) {
                if (LogX.isEnabled()) {
                    LogX.warn("NoRepeatLogTable", "db operation error:" + e);
                }
            }
            // Cached counts are cleared whenever the database opened, even if the update failed,
            // so the next countByImportance queries again.
            clearCounts();
        }
    }
    
    /**
     * Unlike StatisticsLogTable, this table reports expiry as disabled.
     */
    @Override
    public final boolean isExpiryEnabled() {
        return false;
    }

}
