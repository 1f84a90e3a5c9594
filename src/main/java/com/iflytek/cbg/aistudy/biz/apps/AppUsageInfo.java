/*
 * Pairs a package name with a use time in final fields that only the constructor sets.
 */
package com.iflytek.cbg.aistudy.biz.apps;

import android.text.TextUtils;

public class AppUsageInfo {

    public final String mPackageName;
    public final long mUseTime;

    public AppUsageInfo(String mPackageName, long mUseTime) {
        this.mPackageName = mPackageName;
        this.mUseTime = mUseTime;
    }

    /**
     * This check is null-safe, so two null names count as equal.
     */
    public boolean isPackage(String packageName) {
        return TextUtils.equals(mPackageName, packageName);
    }
}
