/*
 * Looks up characters in a bundled SQLite file. On first construction it copies the asset into the
 * app's database directory. Each query picks a column from the keyword's first code point and
 * returns the first column of every matching row. classify sorts a code point into digit, Latin
 * letter, Chinese character or other. The same rules decide which column query searches and,
 * through the presenter, what the search box accepts.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CharacterDatabase {
    private DatabaseHelper helper;
    private Context context;

    public CharacterDatabase(Context context) {
        this.context = context;
        File databasePath = context.getDatabasePath("chinesecharacter.db");
        // The copy runs only when the file is absent, so an existing file is never refreshed from
        // the asset.
        if (!databasePath.exists()){
            try {
                copyFromAssets(databasePath);
            } catch (IOException e) {
                // A copy failure makes construction fail outright instead of building a helper
                // with no file behind it.
                throw new RuntimeException("Error creating chinese character database", e);
            }
        }

        // The helper is given the same file name that was just checked and copied.
        helper = new DatabaseHelper(this.context, "chinesecharacter.db", null, 1);
    }

    public List<String> query(String keyword){
        String sql = null;
        String argument = keyword;
        // keyword must be non-empty, since codePointAt(0) throws on an empty string. Only the
        // first code point picks the column: "12" gives type 2 and searches stroke_num for "12",
        // and any other type, including -1, also lands in the stroke_num branch.
        int type = classify(keyword.codePointAt(0));
        if (type == 0){
            sql = "select * from ChineseCharacter where character = ?";
        }else if (type == 1){
            sql = "select * from ChineseCharacter where alphabet = ?";
            // Letters are lowercased before matching, so "A" and "a" find the same rows.
            argument = keyword.toLowerCase();
        }else {
            sql = "select * from ChineseCharacter where stroke_num = ?";
        }

        List<String> result = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db != null){
            Cursor cursor = db.rawQuery(sql, new String[]{argument});
            // Rows keep database order; a value already collected is skipped, so the list has no
            // duplicates and the first occurrence wins.
            while (cursor.moveToNext()){
                String next = cursor.getString(0);
                if (!result.contains(next))
                    result.add(next);
            }
            cursor.close();
        }
        return result;
    }

    // 返回值：0 汉字，1 字母，2 数字，-1 其他
    public int classify(int alpha){
        // Subtracting the base character turns each test into an inclusive range check: '7' gives
        // 7, inside 0..9, so it returns 2; '/' gives -1 and fails.
        if (alpha - '0' < 10 && alpha - '0' >=0 )
            return 2;
        if (alpha - 'A' < 26 && alpha - 'A' >= 0)
            return 1;
        if (alpha - 'a' < 26 && alpha - 'a' >= 0)
            return 1;

        // Inclusive code point pairs. A code point inside any pair counts as Chinese (0), and
        // anything not caught above or here returns -1.
        long [][] chineseRange = {
                {0x4e00, 0x9fa5},
                {0x9fa6, 0x9fef},
                {0x3400, 0x4db5},
                {0x20000, 0x2a6d6},
                {0x2a700, 0x2b734},
                {0x2b740, 0x2b81d},
                {0x2b820, 0x2cea1},
                {0x2ceb0, 0x2ebe0},
                {0x30000, 0x3134a},
                {0x2f00, 0x2fd5},
                {0x2e80, 0x2ef3},
                {0xf900, 0xfad9},
                {0x2f800, 0x2fa1d},
                {0xe815, 0xe86f},
                {0xe400, 0xe5e8},
                {0xe600, 0xe6cf},
                {0x31c0, 0x31e3},
                {0x2ff0, 0x2ffb},
                {0x3105, 0x312f},
                {0x31a0, 0x31ba},
                {0x3007, 0x3007}
        };
        boolean result = false;
        for (int i = 0; i < chineseRange.length; i++) {
            if (chineseRange[i][0] <= alpha && chineseRange[i][1] >= alpha) {
                result = true;
                break;
            }
        }
        if (result) return 0;
        return -1;
    }

    private void copyFromAssets(File file) throws IOException {
        InputStream input = context.getAssets().open("chinesecharacter.db");
        OutputStream output = null;
        boolean copied = false;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; the fixed 1024-byte buffer
            // bounds memory whatever the asset size.
            while ((length = input.read(buffer)) > 0){
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            // Set only after flush and close succeed, so any exception before this point takes the
            // cleanup branch below.
            copied = true;
        } finally {
            if (!copied) {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                }
                // Removing the partial file keeps the constructor's exists() check false, so a
                // later construction copies again instead of opening a truncated database.
                file.delete();
            }
            input.close();
        }

    }

}
