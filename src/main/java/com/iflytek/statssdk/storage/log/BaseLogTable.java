/*
 * Shared storage for log rows; subclasses supply the row mapping and the row reader. Inserts,
 * deletes, updates and queries are handled here, along with per-importance row limits.
 * importanceCounts caches rows per importance: inserts add to it, and every row delete clears it
 * so the next count reads the database. After each insert batch, an importance over its configured
 * maximum is trimmed, first by an expiry sweep and then by dropping its oldest rows.
 * Where-conditions arrive as varargs: the SQL clause first, then its bind arguments.
 */
package com.iflytek.statssdk.storage.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.common.lib.util.PayloadCrypto;
import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.lwl.LwlConstants;
import com.iflytek.lwl.LwlCore;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.db.DbTableBase;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.TextCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class BaseLogTable extends DbTableBase implements LogStore<LogEntity> {
    private String logTag;
    private String tableName;

    /**
     * Maps an importance to its row count. It can hold -1 when countRows failed, because
     * countByImportance caches that result too.
     */
    Map<Integer, Integer> importanceCounts;

    abstract protected ArrayList<LogEntity> queryLogs(String tableName, String whereClause, String[] whereArgs, String orderBy, String limit, LogQuota quota);

    abstract protected ContentValues toContentValues(LogEntity logEntity);

    BaseLogTable(String tableName) {
        this.logTag = "LogTable_";
        this.importanceCounts = new HashMap();
        this.tableName = tableName;
        this.logTag += tableName;
    }

    @Override
    public String getTableName() {
        return this.tableName;
    }

    @Override
    public void insertLogs(List<LogEntity> entities) {
        // Counts this batch's entities per importance, e.g. importances 1, 1, 2 give {1=2, 2=1}.
        Map<Integer, Integer> importanceMap = new HashMap<>();
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return;
        }
        boolean swept = false;
        String table = null;
        try {
            db.beginTransaction();
            table = getTableName();
            for (LogEntity entity : entities) {
                db.insert(table, null, toContentValues(entity));
                int count = importanceMap.containsKey(entity.getImportance()) ? importanceMap.get(entity.getImportance()) : 0;
                Integer importance = entity.getImportance();
                count++;
                importanceMap.put(importance, count);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (LogX.isEnabled()) {
                LogX.warn(this.logTag, "insert logs error:" + e);
            }
        } finally {
            try {
                // Without setTransactionSuccessful, this rolls back, so one failing entity
                // discards the whole batch.
                db.endTransaction();
            } catch (Exception e2) {
                if (LogX.isEnabled()) {
                    LogX.warn(this.logTag, "insert logs error:" + e2);
                }
            }
        }

        // The expiry sweep is allowed only when the previous importance's update did not already
        // run it. swept starts false, so the first importance may always sweep.
        for (Integer i : importanceMap.keySet()) {
            swept = updateImportanceCount(i, importanceMap.get(i), !swept);
        }
    }

    @Override
    public void deleteLogs(String... whereStrArr) {
        // With no varargs, both clause and args are null, which makes SQLite delete every row.
        deleteRows(this.tableName, getWhereClause(whereStrArr), getWhereArgs(whereStrArr));
    }

    @Override
    public void updateLog(LogEntity log, String... whereStrArr) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return;
        }
        try {
            // Uses the same where convention as deleteLogs, so calling with no varargs updates
            // every row.
            db.update(this.tableName, toContentValues(log), getWhereClause(whereStrArr), getWhereArgs(whereStrArr));
        } catch (Exception ex) {
            if (LogX.isEnabled()) {
                LogX.warn(this.logTag, "update logs error:" + ex);
            }
        }
    }

    @Override
    public List<LogEntity> queryLogs(int limit, LogQuota logQuota, String... whereStrArr) {
        // Rows come oldest first by time. A limit of -1 means no LIMIT clause is added.
        return queryLogs(getTableName(), getWhereClause(whereStrArr), getWhereArgs(whereStrArr),
                "time ASC", limit != -1 ? String.valueOf(limit) : null, logQuota);
    }

    /**
     * Returns the number of deleted rows, or -1 when there is no database or the delete fails.
     * After the database check, the finally block clears the count cache whether or not the delete
     * succeeded, since cached counts may no longer match.
     */
    private int deleteRows(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return -1;
        }
        try {
            if (LogX.isEnabled()) {
                LogX.debug(this.logTag, "delete from " + tableName +
                        " where clause:" + whereClause + ", where args:" + Arrays.toString(whereArgs));
            }
            return db.delete(tableName, whereClause, whereArgs);
        } catch (Exception ex) {
            if (LogX.isEnabled()) {
                LogX.warn(this.logTag, "delete logs error:" + ex);
            }
            return -1;
        } finally {
            clearCounts();
        }
    }

    /**
     * Example: {"impt=? and time<?", "2", "100"} gives the clause "impt=? and time<?".
     */
    private static String getWhereClause(String[] whereArgs) {
        String dbWhereArg = null;
        if (!(whereArgs == null || whereArgs.length == 0)) {
            if (whereArgs.length > 0) {
                dbWhereArg = whereArgs[0];
            }
        }
        return dbWhereArg;
    }

    /**
     * Example: {"impt=? and time<?", "2", "100"} gives {"2", "100"}. A clause with no arguments
     * gives null.
     */
    private static String[] getWhereArgs(String[] whereArgs) {
        if (!(whereArgs == null || whereArgs.length == 0)) {
            if (whereArgs.length > 1) {
                String[] logWhereArg = new String[(whereArgs.length - 1)];
                System.arraycopy(whereArgs, 1, logWhereArg, 0, whereArgs.length - 1);
                return logWhereArg;
            }
        }
        return null;
    }

    @Override
    public void deleteExpiredLogs() {
        if (isExpiryEnabled()) {
            long expiredTime = LogConfigManager.getExpiredTime();
            try {
                deleteRows(getTableName(), "time < ?", new String[]{String.valueOf(expiredTime)});
            } catch (Exception e) {
                if (LogX.isEnabled()) {
                    LogX.warnLegacy(this.logTag, "delete expired log error: " + e);
                }
            }
        }
    }

    /**
     * Updates the cached count for one importance and trims rows above its maximum. Returns true
     * only when an expiry sweep ran. Example: cached 90, insertCount 20, max 100 gives 110. If the
     * sweep is allowed, it runs and the count is reread; if still over 100, the oldest rows are
     * dropped and 100 is cached.
     */
    private boolean updateImportanceCount(int importance, int insertCount, boolean canDeleteExpired) {
        int cacheCount;
        int dbCount;
        if (this.importanceCounts.containsKey(importance)) {
            cacheCount = (this.importanceCounts.get(importance) + insertCount);
        } else {
            // With no cached value, the count is read after the batch was inserted, so it already
            // includes insertCount.
            cacheCount = countByImportance(importance);
        }

        dbCount = cacheCount;
        boolean deleted = false;
        // getDatabase is an overridable hook that returns true here. An override returning false
        // skips trimming and only caches the count.
        if (getDatabase()) {
            int maxCount = getMaxCount(importance);
            if (cacheCount > maxCount) {
                if (canDeleteExpired && isExpiryEnabled()) {
                    deleteExpiredLogs();
                    // deleteExpiredLogs cleared the cache, so this recount queries the database.
                    dbCount = countByImportance(importance);
                    deleted = true;
                } else {
                    dbCount = cacheCount;
                }
                // The subquery skips the newest maxCount rows and takes the time of the next one.
                // That row and every older row of this importance are deleted. Rows sharing that
                // exact time are removed too, so fewer than maxCount rows can remain.
                if (dbCount > maxCount) {
                    // keep only the newest maxCount rows of this importance
                    String sql = "delete from " + getTableName()
                            + " where impt = " + importance + " and time <=(select time from " +
                            getTableName() + " where impt = " + importance + " order by time DESC limit " + maxCount + ", -1) ";
                    if (LogX.isEnabled()) {
                        LogX.warnLegacy(this.logTag, "deleteBeyondMax, sql:" + sql);
                    }
                    try {
                        SQLiteDatabase db = openDatabase();
                        if (db != null) {
                            db.execSQL(sql);
                            // dbCount is set only when the statement ran. On an exception, the
                            // over-limit count stays cached.
                            dbCount = maxCount;
                        }
                    } catch (Exception ex) {
                        if (LogX.isEnabled()) {
                            LogX.warn(this.logTag, "delete beyond max logs error:" + ex);
                        }
                    }
                }
            }
        } else {
            dbCount = cacheCount;
        }
        this.importanceCounts.put(importance, dbCount);
        return deleted;
    }

    /**
     * Returns count(*) for the clause, 0 when the cursor has no row, or -1 when there is no
     * database or the query fails. The clause is concatenated after "where", so it must be
     * present.
     */
    protected final int countRows(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase database = openDatabase();
        if (database == null) {
            return -1;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select count(*) from " + table + " where " + whereClause, whereArgs);
            if (cursor != null) {
                cursor.moveToFirst();
                return cursor.getCount() > 0 && cursor.getColumnCount() > 0 ? cursor.getInt(0) : 0;
            }
        } catch (Exception e) {
            if (LogX.isEnabled()) {
                LogX.warn(this.logTag, "getMemTotalCount error:" + e);
            }
        } finally {
            CursorCloser.close(cursor);
        }

        return -1;
    }

    @Override
    public int countByImportance(int importance) {
        // The cache is used first. A cached -1 from a failed count is returned until clearCounts
        // runs.
        if (this.importanceCounts.containsKey(importance)) {
            return this.importanceCounts.get(importance).intValue();
        }
        int countRows = countRows(getTableName(), "impt=?", new String[]{String.valueOf(importance)});
        this.importanceCounts.put(importance, countRows);
        return countRows;
    }

    protected int getMaxCount(int importance) {
        return LogConfigManager.getMaxCount(importance);
    }

    protected boolean getDatabase() {
        return true;
    }

    /**
     * The payload is encoded with the timestamp by TextCodec.encodeWithKey, then passed through
     * PayloadCrypto. decrypt must receive the same timestamp. The native-library branch only logs
     * the length.
     */
    final byte[] encrypt(String plaintext, long timestamp) {
        if (LwlCore.isSoLoaded()) {

            TextCodec.toBytes(plaintext);

            if (LogX.isEnabled()) {
                LogX.info(this.logTag, "weak encrypt: " + plaintext.length());
            }
        }
        return PayloadCrypto.encrypt(TextCodec.encodeWithKey(plaintext, timestamp));
    }

    /**
     * Reverses encrypt using the same timestamp. When the first LwlConstants byte is zero, the
     * bytes are read as text if the native library is loaded; otherwise the method returns null.
     */
    final String decrypt(byte[] data, long timestamp) {
        byte[] decrypted = PayloadCrypto.decrypt(data);
        if (LwlConstants.getBytes()[0] == 0) {
            if (LwlCore.isSoLoaded()) {
                String text = TextCodec.toText(decrypted);
                if (LogX.isEnabled()) {
                    LogX.info(this.logTag, "weak decrypt: " + text);
                }
                return text;
            }

            if (LogX.isEnabled()) {
                LogX.info(this.logTag, "weak encrypt, but so not loaded");
            }
            return null;
        }
        return TextCodec.decodeWithKey(decrypted, timestamp);
    }

    /**
     * Empties the cache so every importance is recounted from the database on its next lookup.
     */
    final void clearCounts() {
        this.importanceCounts.clear();
    }


}
