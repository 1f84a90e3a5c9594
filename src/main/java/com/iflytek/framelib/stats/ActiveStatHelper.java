/*
 * Builds an underscore-joined activity record from the current account's user id, grade and phase
 * plus the stored subject, and writes it through the tracking debug log. A screen creates one
 * instance with its subject, calls onPageEnter on entry and switchSubject when the subject
 * changes; both read the account fresh each time. The deprecated onUserInfoChanged takes the user
 * info directly and skips the record when user id, grade and phase match the last ones written by
 * any path.
 */
package com.iflytek.framelib.stats;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cbg.aistudy.biz.grade.GradeHelper;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.biz.user.UserAccountManager;
import com.iflytek.easytrans.dependency.tracking.TrackingHelper;

/**
 * 活跃统计
 */
public class ActiveStatHelper {

    /**
     * Replaces an empty subject in the constructor and in switchSubject, so mSubject is never
     * empty.
     */
    public static final String SUBJECT_NONE = "00";

    private final Context mContext;
    /**
     * 科目
     */
    private String mSubject;

    private String mLastUserId;

    private String mLastPhase;

    private String mLastGrade;

    public ActiveStatHelper(Context context, String subject) {
        // Keeping the application context avoids holding on to the screen; the given context is
        // used only if that is null.
        Context appContext = context.getApplicationContext();
        mContext = appContext != null ? appContext : context;

        this.mSubject = subject;
        if (TextUtils.isEmpty(mSubject)) {
            mSubject = SUBJECT_NONE;
        }
    }

    private UserAccInfo logActive() {
        TrackingHelper.logDebug("");

        UserAccountManager accInfo = UserAccountManager.getInstance(mContext);
        final UserAccInfo userInfo = accInfo.getUserInfo();
        if (userInfo == null) {
            return null;
        }

        // A missing phase is derived from the grade code; without a grade, or when no phase can be
        // derived, nothing is recorded and null is returned.
        if (TextUtils.isEmpty(userInfo.mPhaseCode)) {
            if (TextUtils.isEmpty(userInfo.mGradeCode)) {
                return null;
            }

            userInfo.mPhaseCode = GradeHelper.getGradeSegment2(userInfo.mPhaseCode, userInfo.mGradeCode);
            if (TextUtils.isEmpty(userInfo.mPhaseCode)) {
                return null;
            }
        }

        String subParams = buildActiveParams(userInfo);
        TrackingHelper.logDebug(subParams);
        mLastUserId = userInfo.mUserId;
        mLastPhase = userInfo.mPhaseCode;
        mLastGrade = userInfo.mGradeCode;

        return userInfo;
    }

    private String buildActiveParams(UserAccInfo userInfo) {
        // For example user u1, grade 03, phase 02 and subject 00 give xxj_u1_03_02_00_stat.
        return TextUtils.join("_", new String[]{"xxj", userInfo.mUserId, userInfo.mGradeCode, userInfo.mPhaseCode, mSubject, "stat"});
    }

    /**
     * 首先进入页面调用
     */
    public void onPageEnter() {
        logActive();
    }

    /**
     * 切换科目时需要调用
     *
     * @param subject 新的科目
     */
    public void switchSubject(String subject) {
        if (TextUtils.isEmpty(subject)) {
            subject = SUBJECT_NONE;
        }

        // An unchanged subject records nothing; a new one is recorded at once through onPageEnter.
        if (TextUtils.equals(subject, mSubject)) {
            return;
        }
        mSubject = subject;

        onPageEnter();
    }

    /**
     * 登录或切换账号、年级、学段时需要调用
     *
     * @param userInfo 新的用户信息
     */
    @Deprecated
    public void onUserInfoChanged(UserAccInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(userInfo.mPhaseCode)) {
            if (TextUtils.isEmpty(userInfo.mGradeCode)) {
                return;
            }

            userInfo.mPhaseCode = GradeHelper.getGradeSegment2(userInfo.mPhaseCode, userInfo.mGradeCode);
            if (TextUtils.isEmpty(userInfo.mPhaseCode)) {
                return;
            }
        }

        // Subject is not compared here, so a subject change alone records nothing on this path.
        if (TextUtils.equals(userInfo.mUserId, mLastUserId)
                && TextUtils.equals(userInfo.mGradeCode, mLastGrade)
                && TextUtils.equals(userInfo.mPhaseCode, mLastPhase)) {
            return;
        }

        String subParams = buildActiveParams(userInfo);
        TrackingHelper.logDebug(subParams);
        mLastUserId = userInfo.mUserId;
        mLastPhase = userInfo.mPhaseCode;
        mLastGrade = userInfo.mGradeCode;
    }
}
