package com.iflytek.statssdk.storage.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Database upgrade: the log tables of older versions are dropped; each table recreates itself
 * when first opened.
 */
final class DbUpgrader {

    static void upgrade(SQLiteDatabase db) {
        String[] tables = {"common_log", "statistics_log", "norepeat_log", "config"};
        for (String table : tables) {
            try {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            } catch (Exception e) {
                // a table that cannot be dropped is left as it is
            }
        }
    }

    private DbUpgrader() {
    }
}
