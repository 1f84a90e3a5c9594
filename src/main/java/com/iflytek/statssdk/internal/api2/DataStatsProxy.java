/*
 * Wraps a host-supplied IDataStatsInterface and forwards each callback to it, except isOem, which
 * returns false here. When built with null, it falls back to a NoOpDataStats, so the delegate is
 * never null and no forwarding method needs a null check. It also keeps a uid string of its own,
 * set and read independently of the delegate's onUid callback.
 */
package com.iflytek.statssdk.internal.api2;

import android.content.Context;

import com.iflytek.statssdk.entity.AnonUserInfo;
import com.iflytek.statssdk.interfaces.IDataStatsInterface;

import java.util.Map;

public final class DataStatsProxy
        implements IDataStatsInterface
{
    /**
     * Held only here; onUid forwards to the delegate and does not update this field.
     */
    private String uid;
    private IDataStatsInterface delegate;

    public final String getUid()
    {
        return this.uid;
    }

    public final void setUid(String uid)
    {
        this.uid = uid;
    }

    @Override
    public final Map<String, String> getUploadLogExtraParams(Context context, String traceId)
    {
        return delegate.getUploadLogExtraParams(context, traceId);
    }

    @Override
    public final boolean isBizLogStatEnable() // default true
    {
        return delegate.isBizLogStatEnable();
    }

    @Override
    public final boolean isActiveStatEnable() // default: true
    {
        return delegate.isActiveStatEnable();
    }

    @Override
    public final void onUid(String finalUid)
    {
        delegate.onUid(finalUid);
    }

    @Override
    public final void onAnonUserInfo(AnonUserInfo info) // default: ignore
    {
        delegate.onAnonUserInfo(info);
    }

    @Override
    public final void onLoggerInited()
    {
        delegate.onLoggerInited();
    }

    @Override
    public final String getIpByHost(String domain) // default: null
    {
        return delegate.getIpByHost(domain);
    }

    @Override
    public final String getUUID()
    {
        return delegate.getUUID();
    }

    @Override
    public final boolean isPrivacyAgree() // default is true
    {
        return delegate.isPrivacyAgree();
    }

    /**
     * Not delegated: whatever the wrapped implementation would answer is ignored.
     */
    @Override
    public final boolean isOem() {
        return false;
    }

    /**
     * With null input the proxy answers with NoOpDataStats' fixed defaults: true for the enable
     * and privacy checks, null for the lookups.
     */
    public DataStatsProxy(IDataStatsInterface dataStats)
    {
        if (dataStats == null) {
            dataStats = new NoOpDataStats(this);
        }
        delegate = dataStats;
    }
}
