package com.iflytek.statssdk.interfaces;

import android.content.Context;

/**
 * Host configuration of the statistics SDK: called once at init with the SDK's configuration to
 * fill in.
 */
public interface ILogConfig {

    void initConfig(Context context, ILogConfiguration configuration);
}
