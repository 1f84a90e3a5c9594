/*
 * Holds one account's profile as public string fields and builds it from a content provider cursor
 * row or from a JSON string. readFromCursor rejects rows lacking a user id or token, and the
 * Context overload of readFromContentProvider asks UserHelper for the current account, keeping it
 * only if its token is non-empty. The copy constructor lets holders hand out snapshots instead of
 * their own instance, and toString masks the token for logging.
 */
package com.iflytek.cbg.aistudy.biz.user;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.cbg.common.util.CursorUtil;

import org.json.JSONObject;

/**
 * <h1>个人信息</h1>
 */

public class UserAccInfo {

    public String mUserId;          // 用户id
    public String mUserName;        // 用户昵称
    public String mRealName;        // 真实姓名
    public String mPhaseCode;       // 学段编码
    public String mGradeCode;       // 年级编号
    public String mAreaCode;        // region code
    public String mSchoolId;        // schoolId code
    public String mClassId;         // 班级id
    public String mSex;             // 性别
    public String mToken;           //token。
    public String mHeadUrl;         // 头像
    public String mRegionName;      // 地区名
    public String mThirdUserId;     // 第三方用户
    public String mExtra;           // 额外

    public UserAccInfo() {
    }

    /**
     * Copies every field by reference; Strings are immutable, so the copy cannot be changed
     * through the source. A null source leaves all fields null.
     */
    public UserAccInfo(UserAccInfo rhs) {
        if (rhs == null) {
            return;
        }
        mUserId = rhs.mUserId;
        mUserName = rhs.mUserName;
        mRealName = rhs.mRealName;
        mPhaseCode = rhs.mPhaseCode;
        mGradeCode = rhs.mGradeCode;
        mAreaCode = rhs.mAreaCode;
        mSchoolId = rhs.mSchoolId;
        mClassId = rhs.mClassId;
        mSex = rhs.mSex;
        mToken = rhs.mToken;
        mHeadUrl = rhs.mHeadUrl;
        mRegionName = rhs.mRegionName;
        mThirdUserId = rhs.mThirdUserId;
        mExtra = rhs.mExtra;
    }

    @Override
    public String toString() {
        // A non-empty token prints as "***"; a null token prints as null and an empty one as an
        // empty string, so a log still shows whether a token was present.
        return "UserAccInfo{" +
                "mUserId='" + mUserId + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mRealName='" + mRealName + '\'' +
                ", mPhaseCode='" + mPhaseCode + '\'' +
                ", mGradeCode='" + mGradeCode + '\'' +
                ", mAreaCode='" + mAreaCode + '\'' +
                ", mSchoolId='" + mSchoolId + '\'' +
                ", mClassId='" + mClassId + '\'' +
                ", mSex='" + mSex + '\'' +
                // token 不输出明文
                ", mToken='" + (TextUtils.isEmpty(mToken) ? mToken : "***") + '\'' +
                ", mHeadUrl='" + mHeadUrl + '\'' +
                ", mRegionName='" + mRegionName + '\'' +
                ", mThirdUserId='" + mThirdUserId + '\'' +
                ", mExtra='" + mExtra + '\'' +
                '}';
    }

    /**
     * 从游标数据库数据
     */
    public static UserAccInfo readFromCursor(Cursor cursor) {
        // Reads from the cursor's current row, so the caller must already have moved it onto a
        // row.
        String userId = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_USER_ID);
        String token = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_USER_TOKEN);
        // A row missing either the user id or the token yields null rather than a partial object,
        // so callers treat it as no account.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return null;
        }
        String userName = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_USER_NAME);
        String realName = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_REALNAME);
        String phaseCode = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_PHASECODE);
        String gradeCode = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_GRADECODE);
        String areaCode = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_AREACODE);
        String schoolId = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_SCHOOLID);
        String classId = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_CLASSID);
        String sex = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_SEX);
        String headUrl = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_HEADURL);
        String regionName = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_REGIONNAME);
        String thirdUserId = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_THIRD_USERID);
        String extra = CursorUtil.getColumnString(cursor, UserHelper.COLUMN_EXTRA);

        // Fields not present in the row stay as whatever CursorUtil returned for them.
        UserAccInfo userAccInfo = new UserAccInfo();
        userAccInfo.mUserId = userId;
        userAccInfo.mUserName = userName;
        userAccInfo.mRealName = realName;
        userAccInfo.mPhaseCode = phaseCode;
        userAccInfo.mGradeCode = gradeCode;
        userAccInfo.mAreaCode = areaCode;
        userAccInfo.mSchoolId = schoolId;
        userAccInfo.mClassId = classId;
        userAccInfo.mSex = sex;
        userAccInfo.mToken = token;
        userAccInfo.mHeadUrl = headUrl;
        userAccInfo.mRegionName = regionName;
        userAccInfo.mThirdUserId = thirdUserId;
        userAccInfo.mExtra = extra;
        return userAccInfo;
    }

    /**
     * 查询用户更新
     */
    public static UserAccInfo readFromContentProvider(Context aContext) {
        UserAccInfo tmpUserAccInfo = UserHelper.queryUserInfo(aContext);
        // Returns null both when no account was found and when the account has an empty token, so
        // callers see only usable accounts.
        if (tmpUserAccInfo != null && !TextUtils.isEmpty(tmpUserAccInfo.mToken)) {
            return tmpUserAccInfo;
        }
        return null;
    }

    /**
     * 查询用户更新
     */
    public static UserAccInfo readFromContentProvider(Context aContext, Uri aUri) {
        // No token check here; the result is whatever UserHelper returns for that URI, so the last
        // row read decides it.
        UserAccInfo tmpUserAccInfo = UserHelper.queryUserInfo(aContext, aUri, null);
        return tmpUserAccInfo;
    }

    /**
     * 判断是不是浙江
     */
    public boolean isZheJiang() {
        // Pure prefix test on the area code: "330100" gives true, "3" or "433" gives false, and a
        // null code gives false.
        return mAreaCode != null && mAreaCode.startsWith("33");
    }

    /**
     * 数据构造
     */
    private static final UserAccInfo fromJson(String aJson) {
        // optString yields "" for missing keys, so absent fields become empty strings rather than
        // null, unlike readFromCursor. No id or token is required here, and any parse error is
        // printed and turns into a null result.
        UserAccInfo userAccInfo;
        try {
            JSONObject jsonObj = new JSONObject(aJson);
            userAccInfo = new UserAccInfo();
            userAccInfo.mUserId = jsonObj.optString(UserHelper.COLUMN_USER_ID);
            userAccInfo.mUserName = jsonObj.optString(UserHelper.COLUMN_USER_NAME);
            userAccInfo.mRealName = jsonObj.optString(UserHelper.COLUMN_REALNAME);
            userAccInfo.mPhaseCode = jsonObj.optString(UserHelper.COLUMN_PHASECODE);
            userAccInfo.mGradeCode = jsonObj.optString(UserHelper.COLUMN_GRADECODE);
            userAccInfo.mAreaCode = jsonObj.optString(UserHelper.COLUMN_AREACODE);
            userAccInfo.mSchoolId = jsonObj.optString(UserHelper.COLUMN_SCHOOLID);
            userAccInfo.mClassId = jsonObj.optString(UserHelper.COLUMN_CLASSID);
            userAccInfo.mSex = jsonObj.optString(UserHelper.COLUMN_SEX);
            userAccInfo.mToken = jsonObj.optString(UserHelper.COLUMN_USER_TOKEN);
            // The head URL is read from this key, not from COLUMN_HEADURL, so JSON and cursor data
            // name the field differently.
            userAccInfo.mHeadUrl = jsonObj.optString("usericonpath");
            userAccInfo.mRegionName = jsonObj.optString(UserHelper.COLUMN_REGIONNAME);
            userAccInfo.mThirdUserId = jsonObj.optString(UserHelper.COLUMN_THIRD_USERID);
            userAccInfo.mExtra = jsonObj.optString(UserHelper.COLUMN_EXTRA);
            return userAccInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
