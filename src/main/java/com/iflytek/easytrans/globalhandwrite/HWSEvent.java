/*
 * Carries a recognized symbol type, serialized by Gson as "type", and supplies the EventBus that
 * InstanceCache keeps under EVENT_BUS_TYPE.
 */
package com.iflytek.easytrans.globalhandwrite;

import com.google.gson.annotations.SerializedName;
import com.iflytek.cbg.common.cache.InstanceCache;

public class HWSEvent {
    public static final int EVENT_BUS_TYPE = 908728;

    public static org.greenrobot.eventbus.EventBus getEventBus() {
        return InstanceCache.getInstance(EVENT_BUS_TYPE);
    }

    @SerializedName("type")
    public int mSymbolType;
}
