package com.iflytek.statssdk.config;

import com.iflytek.statssdk.entity.options.LogOptions;

/**
 * Emergency option rule: logs matching rule get these importance and timeliness values.
 */
public final class OptionRule {

    final MatchRule rule = new MatchRule((byte) 0);
    public int importance;
    public int timely;
    public LogOptions options;
}
