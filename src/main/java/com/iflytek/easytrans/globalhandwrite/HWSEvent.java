package com.iflytek.easytrans.globalhandwrite;

import com.google.a.a.c_2;
import com.iflytek.cbg.common.cache.InstanceCache;

public class HWSEvent {
    /**
     * Key of the shared event bus in InstanceCache; posters and subscribers must use the same key.
     */
    public static final int EVENT_BUS_TYPE = 908728;

    public static org.b.a.c_2 getEventBus() {
        return InstanceCache.getInstance(EVENT_BUS_TYPE);
    }

    @c_2(a = "type")
    public int mSymbolType;
}
