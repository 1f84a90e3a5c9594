/*
 * Declares what the statistics SDK asks of its host: extra upload parameters per log type, feature
 * and privacy switches, receipt of the uid and anonymous user info, an init notice, host-to-IP
 * lookup and a UUID.
 */
package com.iflytek.statssdk.interfaces;

import android.content.Context;

import com.iflytek.statssdk.entity.AnonUserInfo;

import java.util.Map;

/**
 * Callbacks and switches the statistics SDK asks of the host app.
 */
public interface BaseStatInterface {

    Map<String, String> getUploadLogExtraParams(Context context, String logType);

    boolean isBizLogStatEnable();

    boolean isActiveStatEnable();

    void onUid(String uid);

    void onAnonUserInfo(AnonUserInfo info);

    void onLoggerInited();

    String getIpByHost(String host);

    String getUUID();

    boolean isPrivacyAgree();

    boolean isOem();
}
