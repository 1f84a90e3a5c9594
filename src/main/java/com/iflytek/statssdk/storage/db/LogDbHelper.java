/*
 * SQLite helper for the file statssdk_log.db at schema version 3. onCreate only logs; tables are
 * created by DbTableBase subclasses running their own create SQL. Opening a database from an older
 * version runs DbUpgrader, and a downgrade is only logged.
 */
package com.iflytek.statssdk.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.statssdk.utils.LogX;

public final class LogDbHelper
        extends SQLiteOpenHelper
{
    LogDbHelper(Context context)
    {
        // Raising this version makes SQLiteOpenHelper call onUpgrade, and so DbUpgrader, on
        // existing databases.
        super(context, "statssdk_log.db", null, 3);
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        if (LogX.isEnabled()) {
            LogX.info("StatsDbOpenHelper", "onCreate()");
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if (LogX.isEnabled()) {
            LogX.info("StatsDbOpenHelper", "onDowngrade(), oldVersion is " + oldVersion + ", newVersion is " + newVersion);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if (LogX.isEnabled()) {
            LogX.info("StatsDbOpenHelper", "onUpgrade(), oldVersion is " + oldVersion + ", newVersion is " + newVersion);
        }
        DbUpgrader.upgrade(db);
    }
}
