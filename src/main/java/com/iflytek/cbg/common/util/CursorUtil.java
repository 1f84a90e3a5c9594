package com.iflytek.cbg.common.util;

import android.database.Cursor;

/**
 * Reads columns of the current cursor row by name.
 */
public class CursorUtil {

    /**
     * The column's text, or null when the cursor has no such column or the value is null.
     */
    public static String getColumnString(Cursor cursor, String columnName) {
        if (cursor == null) {
            return null;
        }
        int index = cursor.getColumnIndex(columnName);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }
}
