/*
 * Concrete log table. Each row stores the entity's type, control code, timeliness, importance,
 * name, encrypted payload and time. Writes encrypt the payload with the entity's time, and reads
 * decrypt it with the stored time column. Reads skip rows that fail to decrypt or that need a uid
 * not yet set, and stop once the caller's byte quota is spent. Expiry is always enabled, so
 * trimming after an insert may sweep expired rows.
 */
package com.iflytek.statssdk.storage.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.lwl.LwlConstants;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.control.UidManager;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.storage.quota.LogQuota;
import com.iflytek.statssdk.utils.ByteSizeUtils;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;

public final class CommonLogTable extends BaseLogTable {
    private String logTag = "CommonLogTable_";

    @Override
    protected final String getCreateSql() {
        // These columns match the keys written by toContentValues and read by queryLogs. impt and
        // time drive the base class's counting and trimming.
        return " CREATE TABLE IF NOT EXISTS " + super.getTableName() + " ( id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT  , etype TEXT  , ectrl TEXT  , timely INTEGER  , impt INTEGER  , ename TEXT  , logdata BLOB  , time INTEGER  ) ";
    }

    public CommonLogTable(String logTableName) {
        super(logTableName);
        logTag += logTableName;
    }

    @Override
    protected final ContentValues toContentValues(LogEntity logEntity) {
        // The same time is stored in the time column, which queryLogs passes back to decrypt.
        byte[] encrypt = encrypt(logEntity.logData, logEntity.time);
        ContentValues cv = new ContentValues();
        cv.put("etype", logEntity.eventType);
        cv.put("ectrl", logEntity.getControlCode());
        cv.put("impt", logEntity.getImportance());
        cv.put("timely", logEntity.getTimely());
        cv.put("ename", logEntity.eventName);
        cv.put("logdata", encrypt);
        cv.put("time", logEntity.time);
        return cv;
    }

    @Override
    protected final ArrayList<LogEntity> queryLogs(String tableName, String whereClause, String[] whereArgs, String orderBy, String limit, LogQuota quota) {
        SQLiteDatabase database = openDatabase();
        if (database == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, whereClause, whereArgs, null, null, orderBy, limit);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            int idColumnIndex = cursor.getColumnIndexOrThrow("id");
            int etypeColumnIndex = cursor.getColumnIndexOrThrow("etype");
            int ectrlColumnIndex = cursor.getColumnIndexOrThrow("ectrl");
            int timelyColumnIndex = cursor.getColumnIndexOrThrow("timely");
            int imptColumnIndex = cursor.getColumnIndexOrThrow("impt");
            int enameColumnIndex = cursor.getColumnIndexOrThrow("ename");
            int logdataColumnIndex = cursor.getColumnIndexOrThrow("logdata");
            int timeColumnIndex = cursor.getColumnIndexOrThrow("time");
            ArrayList<LogEntity> arrayList = new ArrayList<LogEntity>();
            while (true) {
                try {
                    LogEntity obtain;
                    String eventType = cursor.getString(etypeColumnIndex);
                    String eventName = cursor.getString(enameColumnIndex);
                    byte[] blob = cursor.getBlob(logdataColumnIndex);
                    long time = cursor.getLong(timeColumnIndex);
                    String decrypt = decrypt(blob, time);
                    // A row is skipped when its payload is non-null but decrypts to null. It is
                    // also skipped when its event type requires a uid and none is set.
                    if (!(blob == null || decrypt != null)) {
                        if (LogX.isEnabled()) {
                            LogX.info(this.logTag, "decrypt failed, " + (int) LwlConstants.getBytes()[0]);
                        }
                    } else if (!LogConfigManager.isUidRequired(eventType) || !TextUtils.isEmpty(UidManager.getInstance().getUid())) {
                        obtain = LogEntity.obtain(eventType, eventName, -1, decrypt);
                        obtain.id = cursor.getInt(idColumnIndex);
                        obtain.time = time;
                        obtain.setControlCode(cursor.getString(ectrlColumnIndex));
                        obtain.setTimely(cursor.getInt(timelyColumnIndex));
                        obtain.setImportance(cursor.getInt(imptColumnIndex));
                        arrayList.add(obtain);
                        // The quota is charged after the entity is added, so the row that drives
                        // it to zero or below is still returned.
                        quota.consume(ByteSizeUtils.byteSize(obtain.logData));
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    } else if (limit != null && quota.getRemaining() <= 0) {
                        break;
                    }
                } catch (OutOfMemoryError e) {
                    // Setting remaining to 0 tells the caller the quota is spent, and the partial
                    // list built so far is returned.
                    quota.setRemaining(0L);
                    if (!LogX.isEnabled()) {
                        break;
                    }
                    LogX.warn(this.logTag, "after query db, OOM occur when construct log entities, now log count is " + arrayList.size());
                    break;
                }
            }
            return arrayList;
        } catch (Exception e2) {
            if (LogX.isEnabled()) {
                LogX.warn(this.logTag, "db operation error:" + e2);
            }
            return null;
        } finally {
            CursorCloser.close(cursor);
        }
    }

    @Override
    public final boolean isExpiryEnabled() {
        return true;
    }
}
