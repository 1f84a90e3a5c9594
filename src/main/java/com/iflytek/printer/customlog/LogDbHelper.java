/*
 * Stores active logs and print logs in two SQLite tables of the same shape, each row holding
 * logId, sn, create time, state and the log payload as Gson JSON. Writes go through
 * insertWithLimit, which can trim the oldest rows before a replace keyed on the unique logId.
 * Reads go through query, which rebuilds LogDbInfo objects and marks the first row seen for each
 * sn. Callbacks are called synchronously on the calling thread.
 */
package com.iflytek.printer.customlog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.LogDbInfo;

import java.util.ArrayList;
import java.util.List;

public class LogDbHelper extends SQLiteOpenHelper {
	
	public LogDbHelper(Context context) {
		// Schema version 1. Raising it makes onUpgrade drop both tables.
		super(context, "customLog.db", null, 1);
	}
	
	private Gson gson = new Gson();
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sqlActive = "create table IF NOT EXISTS activeLog(id integer primary key autoincrement,logId varchar,sn varchar,create_time varchar,state varchar,log varchar);";
		String sqlPrint = "create table IF NOT EXISTS printLog(id integer primary key autoincrement,logId varchar,sn varchar,create_time varchar,state varchar,log varchar);";
		// The unique index on logId makes the replace in insert overwrite a row with the same
		// logId instead of adding a second one.
		String indexSqlActive = "CREATE UNIQUE INDEX index_active_logId ON activeLog(logId);";
		String indexSqlPrint = "CREATE UNIQUE INDEX index_print_logId ON printLog(logId);";
		db.execSQL(sqlActive);
		db.execSQL(sqlPrint);
		db.execSQL(indexSqlActive);
		db.execSQL(indexSqlPrint);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards all stored logs and recreates empty tables.
		db.execSQL("DROP TABLE IF EXISTS activeLog");
		db.execSQL("DROP TABLE IF EXISTS printLog");
		onCreate(db);
	}
	
	/**
	 * 插入一条日志<br>
	 * 如果日志总数已达到{@code maxCount}，则删除最旧日志<br>
	 * 
	 * @param tableName
	 * @param logDbInfo
	 * @param maxCount log表最大保存的日志数，<=0表示不限制数量
	 */
	public <T> void insertWithLimit(String tableName, LogDbInfo<T> logDbInfo, int maxCount, Callback callback) {
		// Example: with maxCount 100 and 100 stored rows, willDeleteCount is 1, so one oldest row
		// goes and the table holds 100 after the insert. With 80 rows the value is -19 and nothing
		// is deleted. SaveActiveLogTask and SavePrintLogTask both pass 0 and skip this step.
		if (maxCount > 0) {
			long count = count2(tableName);
			long willDeleteCount = count - maxCount + 1;
			if (willDeleteCount > 0) {
				deleteOldest(tableName, willDeleteCount);
			}
		}
		insert(tableName, logDbInfo, callback);
	}
	
	/**
	 * 根据id批量删除日志
	 * 
	 * @param tableName
	 * @param logIds
	 */
	public void deleteByIds(String tableName, List<String> logIds) {
		// Issues one delete statement per id. An id with no matching row deletes nothing.
		if (logIds != null && !logIds.isEmpty()) {
			for (int i = 0; i < logIds.size(); i++) {
				String logId = logIds.get(i);
				String whereClause = "logId=?";
				String[] whereArgs = new String[] {logId};
				delete2(tableName, whereClause, whereArgs);
			}
		}
	}
	
	/**
	 * 查询全部数据
	 * 
	 * @param tableName 表名
	 * @param clazz 日志类对应的Class
	 * @param callback
	 */
	public <T> void queryAll(String tableName, Class clazz, Callback<List<LogDbInfo<T>>> callback) {
		query(tableName, null, null, clazz, null, callback);
	}

	/**
	 * 取limit条数据
	 * 
	 * @param tableName 表名
	 * @param clazz 日志类对应的Class
	 * @param limit 查询的最多条数
	 * @param callback
	 */
	public <T> void queryLimit(String tableName, Class clazz, int limit, Callback<List<LogDbInfo<T>>> callback) {
		// The limit is passed as SQLite LIMIT text, and no ordering clause is given.
		query(tableName, null, null, clazz, String.valueOf(limit), callback);
	}

	/**
	 * 新增
	 * 
	 * @param table 表名
	 * @param logDbInfo 日志信息
	 * @param callback
	 */
	private void insert(String table, LogDbInfo logDbInfo, Callback callback) {
		// An empty table name or a null info reports an error and inserts nothing.
		if (TextUtils.isEmpty(table) || logDbInfo == null) {
			callback.onError("", "");
			return;
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("logId", logDbInfo.getLogId());
		values.put("create_time", logDbInfo.getCreateTime());
		values.put("sn", logDbInfo.getSn());
		values.put("state", logDbInfo.getState());
		values.put("log", gson.toJson(logDbInfo.getLogInfo()));
		// replace is an insert-or-replace. Because of the unique logId index, an existing row with
		// the same logId is removed and inserted again with a new autoincrement id, which moves it
		// to the end of the id order that deleteOldest uses.
		db.replace(table, "logId", values);

		if (callback != null) {
			// Success passes null as the result.
			callback.onResult(null);
		}
	}

	/**
	 * 删除
	 * 
	 * @param table 表名
	 * @param whereClause id=?
	 * @param whereArgs new String[] {"abcdefg"}
	 */
	private void delete2(String table, String whereClause, String[] whereArgs) {
		// An empty table name is ignored without any report.
		if (TextUtils.isEmpty(table)) {
			return;
		}

		SQLiteDatabase db = getWritableDatabase();
		db.delete(table, whereClause, whereArgs);
	}

	/**
	 * 查询
	 * 
	 * @param table
	 * @param selection id=?
	 * @param selectionArgs new String{"abcdefg"}
	 * @param clazz 日志类对应的Class
	 * @param limit
	 * @param callback
	 */
	private <T> void query(String table, String selection, String[] selectionArgs, Class clazz, String limit, Callback<List<LogDbInfo<T>>> callback) {
		SQLiteDatabase db = getWritableDatabase();
		// Null columns select every column, and no ordering clause is given.
		Cursor cursor = db.query(table, null, selection, selectionArgs, null, null, null, limit);
		List<LogDbInfo<T>> result = new ArrayList<>();
		// Holds the sns already met during this scan, checked by a linear search.
		List<String> dealedSns = new ArrayList<>();
		while (cursor.moveToNext()) {
			LogDbInfo logDbInfo = new LogDbInfo<>();
			logDbInfo.setLogId(cursor.getString(cursor.getColumnIndex("logId")));
			logDbInfo.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
			logDbInfo.setState(cursor.getString(cursor.getColumnIndex("state")));
			String log = cursor.getString(cursor.getColumnIndex("log"));
			// clazz is the model type for the JSON. Gson returns null for a null log string.
			logDbInfo.setLogInfo(gson.fromJson(log, clazz));
			String sn = cursor.getString(cursor.getColumnIndex("sn"));
			logDbInfo.setSn(sn);
			boolean isFound = false;
			// Example: rows with sns A, B, A come out with firstLog true, true, false.
			for (int i = 0; i < dealedSns.size(); i++) {
				if (TextUtils.equals(dealedSns.get(i), sn)) {
					isFound = true;
					break;
				}
			}
			if (!isFound) {
				dealedSns.add(sn);
			}
			
			// the first row met for each sn is its first log
			logDbInfo.setFirstLog(!isFound);
			
			result.add(logDbInfo);
		}
		
		cursor.close();
		if (callback != null) {
			callback.onResult(result);
		}
	}

	/**
	 * 统计数据量
	 * 
	 * @param table 表名
	 * @return 数据条数
	 */
	public long count2(String table) {
		String sql = "select count(*) from " + table;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		// count(*) always yields one row, so moveToFirst lands on it.
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}

	/**
	 * 删除前n条数据
	 * 
	 * @param table 表名
	 * @param count 删除数据条数
	 */
	private void deleteOldest(String table, long count) {
		// Example: with count 3, the three rows with the lowest ids are removed. Ids come from
		// autoincrement, so these are the earliest inserted or replaced rows.
		String sql = "delete from " + table + " where id in(select id from " + table + " order by id limit " + count + ")";
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
	}
}
