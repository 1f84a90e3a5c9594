/*
 * Base for a log table: init stores the shared helper and opens the database at once, so the
 * subclass's create statement runs. Later calls to openDatabase return the writable database and
 * re-run the create SQL only until it has succeeded once.
 */
package com.iflytek.statssdk.storage.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbTableBase implements DbTableContract {
  private LogDbHelper dbHelper;

  protected abstract String getCreateSql();

  private SQLiteDatabase getDatabase() {
    LogDbHelper helper = this.dbHelper;
    if (helper != null) {
      return helper.getWritableDatabase();
    }
    return null;
  }

  private boolean schemaCreated = false;

  // Opens the database (retrying once) and runs the create statement on first success.
  protected final SQLiteDatabase openDatabase() {
    SQLiteDatabase db;
    try {
      // A failed open is retried once; if both attempts fail, null is returned and callers must
      // handle it.
      db = getDatabase();
    } catch (Exception e) {
      try {
        db = getDatabase();
      } catch (Exception e2) {
        db = null;
      }
    }

    // The flag is per table instance; a failed execSQL is swallowed and the create SQL is tried
    // again on the next open.
    if (!schemaCreated) {
      if ((db != null) && (db != null)) {
        try {
          db.execSQL(getCreateSql());
          schemaCreated = true;
        } catch (Exception e) {
        }
      }
    }

    return db;
  }

  @Override
  public final void init(LogDbHelper helper) {
    this.dbHelper = helper;
    openDatabase();
  }
}
