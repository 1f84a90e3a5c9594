/*
 * Stores parameter configs in a SQLite table whose name is set at construction. Each config has a
 * type, a code and a set of key/value controls. On write, each config's controls are flattened
 * into one JSON object in the content column. On read, every row is walked and the controls are
 * rebuilt from that JSON. When openDatabase yields null, each method returns its empty result: 0,
 * nothing, or null.
 */
package com.iflytek.statssdk.storage.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ParamConf;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$Entry;
import com.iflytek.statssdk.storage.db.DbTableBase;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigTable extends DbTableBase {
    private String tableName;

    @Override
    protected final String getCreateSql() {
        // There is no uniqueness constraint on type or code, so inserting the same type/code pair
        // twice keeps both rows.
        return " CREATE TABLE IF NOT EXISTS " + this.tableName + " ( id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT  , type TEXT  , code TEXT  , content TEXT  ) ";
    }

    public ConfigTable(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Rebuilds one config from a row. Null or empty content leaves ctrls unset. Malformed JSON is
     * swallowed, and because ctrls is assigned only after the whole loop, a parse failure also
     * leaves it unset. Example: content {"a":"1","b":"2"} yields two entries, a=1 and b=2, in the
     * order the keys iterator gives.
     */
    private static ActiveProtos$ParamConf parseParamConf(String type, String code, String content) {
        ActiveProtos$ParamConf paramConf = new ActiveProtos$ParamConf();
        paramConf.type = type;
        paramConf.code = code;
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jSONObject = new JSONObject(content);
                List<CommonProtos$Entry> ctrls = new ArrayList<>();
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // getString coerces non-string JSON values, so a stored number 5 comes back as
                    // "5".
                    String string = jSONObject.getString(next);
                    CommonProtos$Entry entry = new CommonProtos$Entry();
                    entry.key = next;
                    entry.value = string;
                    ctrls.add(entry);
                }
                paramConf.ctrls = ctrls.toArray(new CommonProtos$Entry[ctrls.size()]);
            } catch (JSONException e) {
                //ignore
            }
        }
        return paramConf;
    }

    /**
     * Inverse of parseParamConf. A null or empty list returns null, so the content column is
     * stored as NULL and reads back as a config with no ctrls. With duplicate keys, the later put
     * overwrites the earlier one. A put that throws JSONException drops only that entry.
     */
    private static String toContentJson(List<CommonProtos$Entry> entries) {
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (CommonProtos$Entry entry : entries) {
            try {
                jsonObject.put(entry.key, entry.value);
            } catch (JSONException e) {
                //ignore
            }
        }
        return jsonObject.toString();
    }

    /**
     * Inserts every config inside one transaction, so the batch either commits as a whole or, on
     * any exception, is rolled back with the exception swallowed. Every path returns 0, so the
     * result does not report how many rows were written.
     */
    public final int insertConfigs(List<ActiveProtos$ParamConf> configs) {
        if (LogX.isEnabled()) {
            LogX.warnLegacy("LogConfigTable", "insert(), configs is " + configs);
        }
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return 0;
        }
        try {
            db.beginTransaction();
            String[] selection = new String[3];
            selection[0] = "type=?&code=?";
            for (ActiveProtos$ParamConf cfg : configs) {
                ContentValues cv;
                if (cfg == null) {
                    cv = null;
                } else {
                    cv = new ContentValues();
                    cv.put("type", cfg.type);
                    cv.put("code", cfg.code);
                    cv.put("content", toContentJson(Arrays.asList(cfg.ctrls)));
                }
                selection[1] = cfg.type;
                selection[2] = cfg.code;
                if (LogX.isEnabled()) {
                    LogX.warnLegacy("LogConfigTable", "insert(), config is empty, must insert!");
                }
                db.insert(this.tableName, null, cv);
            }
            // endTransaction commits only if this flag was set. Any exception before it makes
            // endTransaction roll back every insert in the batch.
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            try {
                db.endTransaction();
            } catch (Exception ignored) {
                //ignore
            }
        }
        return 0;
    }

    /**
     * Deletes every row. Errors are swallowed, so the caller cannot tell whether the table was
     * emptied.
     */
    public final void clearConfigs() {
        SQLiteDatabase database = openDatabase();
        if (database == null) {
            return;
        }
        try {
            database.delete(this.tableName, null, null);
        } catch (Exception ignored) {
            //ignore
        }
    }

    /**
     * Returns every stored config in query order. An empty table and a query error both give null,
     * never an empty list. The finally block closes the cursor on every path after the query.
     */
    public final List<ActiveProtos$ParamConf> queryConfigs() {
        SQLiteDatabase database = openDatabase();
        if (database == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.query(this.tableName, null, null, null, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("type");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("code");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("content");
            List<ActiveProtos$ParamConf> paramConfList = new ArrayList();
            do {
                paramConfList.add(parseParamConf(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3)));
            } while (cursor.moveToNext());
            return paramConfList;
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
}
