/*
 * Process-wide singleton that owns one LogDbHelper and hands it to table objects. initialize must
 * run before attachTable; until then, and for a null table, attachTable does nothing, and repeated
 * initialize calls keep the first helper.
 */
package com.iflytek.statssdk.storage.db;

import android.content.Context;

public final class DatabaseManager
{
    private static DatabaseManager instance;
    private LogDbHelper dbHelper;
    private boolean initialized = false;

    public static synchronized DatabaseManager getInstance()
    {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    private DatabaseManager() {}

    public final void initialize(Context appContext)
    {
        if (initialized) {
            return;
        }
        this.dbHelper = new LogDbHelper(appContext);
        initialized = true;
    }

    public final void attachTable(DbTableContract table)
    {
        LogDbHelper current = dbHelper;
        if (current == null) {
            return;
        }
        if (table == null) {
            return;
        }
        // The table stores the helper and at once opens the database, running its create
        // statement.
        table.init(current);
    }
}
