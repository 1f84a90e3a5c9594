/*
 * Reports enter and exit for one named page through the tracking helper, attaching the current
 * account's user id, grade and phase plus the page's subject as enter parameters. switchSubject
 * closes the page under the old subject and reopens it under the new one.
 */
package com.iflytek.framelib.stats;

import android.content.Context;
import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.biz.user.UserAccountManager;
import com.iflytek.easytrans.dependency.tracking.TrackingHelper;

import java.util.HashMap;

/**
 * 页面统计
 */
public class PageStatHelper {

    private static final String TAG = "PageStatHelper";

    private final Context mContext;

    private final String mPageName;
    /**
     * 科目
     */
    private String mSubject;

    public PageStatHelper(Context context, String pageName, String subject) {
        Context appContext = context.getApplicationContext();
        mContext = appContext != null ? appContext : context;

        this.mPageName = pageName;
        this.mSubject = subject;
        if (TextUtils.isEmpty(mSubject)) {
            mSubject = ActiveStatHelper.SUBJECT_NONE;
        }
    }

    /**
     * Null keys or values are left out of the map rather than stored.
     */
    private static void mapPut(HashMap<String, String> map, String key, String value) {
        if (key == null || value == null) {
            return;
        }
        map.put(key, value);
    }

    private HashMap<String, String> buildPageParams(UserAccInfo userInfo) {
        HashMap<String, String> map = new HashMap<>();
        // With no account info the enter event is still logged, with an empty parameter map.
        if (userInfo == null) {
            return map;
        }

        mapPut(map, "userid", userInfo.mUserId);
        mapPut(map, "grade", userInfo.mGradeCode);
        mapPut(map, "phase", userInfo.mPhaseCode);
        mapPut(map, "subject", mSubject);

        return map;
    }

    /**
     * 首先进入页面调用
     */
    public void onPageEnter() {
        // An empty page name turns both enter and exit into no-ops.
        if (TextUtils.isEmpty(mPageName)) {
            return;
        }

        UserAccountManager accInfo = UserAccountManager.getInstance(mContext);
        final UserAccInfo userInfo = accInfo.getUserInfo();
        Logger2.d(TAG, "onPageEnter -> 用户信息：" + userInfo);

        HashMap<String, String> params = buildPageParams(userInfo);
        TrackingHelper.logPageEnter(mPageName, params);
    }

    public void onPageExit() {
        if (TextUtils.isEmpty(mPageName)) {
            return;
        }

        TrackingHelper.onPageExit(mPageName);
    }


    /**
     * 切换科目时需要调用
     *
     * @param subject 新的科目
     */

    public void switchSubject(String subject) {
        // An empty subject becomes SUBJECT_NONE before comparing, so switching from none to empty
        // does nothing.
        if (TextUtils.isEmpty(subject)) {
            subject = ActiveStatHelper.SUBJECT_NONE;
        }

        if (TextUtils.equals(subject, mSubject)) {
            return;
        }

        // Exit runs before the subject changes and enter after it, so only the new enter event
        // carries the new subject.
        onPageExit();
        this.mSubject = subject;
        onPageEnter();
    }
}
