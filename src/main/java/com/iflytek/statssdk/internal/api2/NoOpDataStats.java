/*
 * Default used by DataStatsProxy when no host implementation is given: callbacks do nothing,
 * lookups for an IP by host, a UUID and extra upload parameters return null, and the enable,
 * privacy and OEM checks return fixed answers.
 */
package com.iflytek.statssdk.internal.api2;

import android.content.Context;

import com.iflytek.statssdk.entity.AnonUserInfo;
import com.iflytek.statssdk.interfaces.IDataStatsInterface;

import java.util.Map;

final class NoOpDataStats
        implements IDataStatsInterface
{
    final DataStatsProxy owner;

    NoOpDataStats(DataStatsProxy owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onLoggerInited() {}

    @Override
    public final void onAnonUserInfo(AnonUserInfo info) {}

    @Override
    public final String getIpByHost(String domain)
    {
        return null;
    }

    @Override
    public final String getUUID()
    {
        return null;
    }

    /**
     * Answers true, matching the defaults noted on DataStatsProxy.
     */
    @Override
    public final boolean isBizLogStatEnable()
    {
        return true;
    }

    @Override
    public final boolean isActiveStatEnable()
    {
        return true;
    }

    @Override
    public final boolean isPrivacyAgree()
    {
        return true;
    }

    @Override
    public final boolean isOem() {
        return false;
    }

    /**
     * Returns null rather than an empty map, so callers must cope with a null result.
     */
    @Override
    public final Map<String, String> getUploadLogExtraParams(Context context, String traceId)
    {
        return null;
    }

    @Override
    public final void onUid(String finalUid) {}
}
