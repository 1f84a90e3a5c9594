package com.iflytek.xxjhttp.manager;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.iflytek.biz.http.BaseParameterManager;

/**
 * Fills the base parameters that every xxj request carries (XXJBizInterceptor sends bizid and
 * appid as headers, IflytekBodyBuilder puts the rest into "base"): device values come from
 * BaseParameterManager.setupBaseParameters, then the app's own biz id replaces the one chosen
 * from the device model.
 */
public final class XXJParameterManager {

    private XXJParameterManager() {
    }

    public static void initData(Context context, String bizId, String appId, String appName, String versionName) {
        BaseParameterManager manager = BaseParameterManager.getInstance();
        manager.setupBaseParameters(context, appName, versionName, versionCode(context), appId);
        manager.setBizId(bizId);
    }

    private static int versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
