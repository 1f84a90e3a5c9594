/*
 * Looks up the signed-in account from two content providers, trying the old URI first and falling
 * back to the new one. It also defines the column and JSON key names that UserAccInfo reads. The
 * old provider is read to its last row, and the new provider's last row is taken via moveToLast.
 * Query failures and missing cursors become null results.
 */
package com.iflytek.cbg.aistudy.biz.user;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.base.log.Logger2;

import java.io.Closeable;

/**
 * <h1>帮助信息</h1>
 */
public class UserHelper {
    public static final String COLUMN_USER_ID = "userid";             // 用户id
    public static final String COLUMN_USER_NAME = "username";         // 用户名
    public static final String COLUMN_REALNAME = "realname";          // 真实姓名
    public static final String COLUMN_PHASECODE = "phasecode";        // 学段编号
    public static final String COLUMN_GRADECODE = "gradecode";        // 年级编号
    public static final String COLUMN_AREACODE = "areacode";          // 区域编号
    public static final String COLUMN_SCHOOLID = "schoolid";          // 学校id
    public static final String COLUMN_CLASSID = "classid";            // 班级id
    public static final String COLUMN_SEX = "sex";                    // 性别
    public static final String COLUMN_USER_TOKEN = "token";           // token
    public static final String COLUMN_HEADURL = "headurl";            // 头像
    public static final String COLUMN_REGIONNAME = "regionname";      // 地区名
    public static final String COLUMN_THIRD_USERID = "thirduserid";   // 第三方ID
    public static final String COLUMN_EXTRA = "extra";                // 额外

    private static final String TAG = "UserHelper";
    private static final Uri URI_NEW = Uri.parse("content://com.iflytek.usercenter.accounts/my_accounts");
    private static final Uri URI_OLD = Uri.parse("content://com.iflytek.lanucher.userinfo/userinfo");

    /**
     * For example, if the old provider yields an account with a token, that account is returned
     * and the new provider is never queried; otherwise the new provider's answer, possibly null,
     * is returned.
     */
    public static UserAccInfo queryUserInfo(Context context) {
        // 优先读区老版本数据库
        UserAccInfo userAccInfo = queryUserInfo(context, URI_OLD, null);
        if (userAccInfo != null && !TextUtils.isEmpty(userAccInfo.mToken)) {
            return userAccInfo;
        }
        // 读取新版本数据库
        return readNewDBData(context);
    }

    /**
     * 读区新版本数据库
     */
    private static UserAccInfo readNewDBData(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Any Throwable from the query is logged and turned into null, so a missing or
            // refusing provider reads as no account.
            cursor = resolver.query(URI_NEW, null, null, null, null, null);
        } catch (Throwable ex) {
            Logger2.error(TAG, "query failed, uri=" + URI_NEW, ex);
            return null;
        }
        // Only the last row is considered; an empty or null cursor falls through to null.
        if (cursor != null && cursor.moveToLast()) {
            UserAccInfo userAccInfo = UserAccInfo.readFromCursor(cursor);
            if (userAccInfo != null && !TextUtils.isEmpty(userAccInfo.mToken)) {
                // The cursor is closed on both the success path and the fall-through path.
                closeQuietly(cursor);
                return userAccInfo;
            }
        }
        closeQuietly(cursor);
        return null;
    }

    public static UserAccInfo queryUserInfo(Context context, Uri uri, String[] projection) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        try {
            cursor = resolver.query(uri, projection, null, null, null, null);
        } catch (Throwable ex) {
            Logger2.error(TAG, "query failed, uri=" + uri, ex);
            return null;
        }
        if (cursor == null) {
            return null;
        }
        // The counter increases for every row, whether or not that row parses.
        int validCount = 0;
        UserAccInfo accountInfo = null;
        while (cursor.moveToNext()) {
            validCount++;
            // Each row overwrites the previous result, so the last row decides. With three rows
            // where row 3 lacks a token, the result is null even though rows 1 and 2 were
            // complete.
            accountInfo = UserAccInfo.readFromCursor(cursor);
        }
        cursor.close();
        // More than one row is only logged; the last row's result is still returned.
        if (validCount > 1) {
            Log.w("UserHelper", "userInfo表 存在多行记录：" + validCount);
        }
        return accountInfo;
    }

    /**
     * 关闭资源，忽略异常
     */
    private static void closeQuietly(Closeable closeable) {
        // A null resource is ignored, and a failing close is logged rather than thrown.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Log.e(TAG, "closeQuietly:" + e.toString());
        }
    }

}
