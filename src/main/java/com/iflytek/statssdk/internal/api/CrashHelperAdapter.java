/*
 * Bridges the hook registry to InternalSetting, forwarding each caught throwable to whichever
 * crash helper is set at that moment.
 */
package com.iflytek.statssdk.internal.api;

import com.iflytek.hook.api.Hook;

final class CrashHelperAdapter
        implements Hook
{

    public final void catchThrowable(Throwable e)
    {
        InternalSetting.collectThrowable(e);
    }
}
