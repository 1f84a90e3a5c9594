package com.iflytek.statssdk.entity.options;

import com.iflytek.statssdk.config.StrategyConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds a log switch and two strategies, each normalized at construction so the getters never
 * return an unchecked value.
 */
public class LogOptions {
    
    public static final int LOG_SWITCH_ON = 1;
    public static final int LOG_SWITCH_OFF = 0;
    
    private static final Set<Integer> validSwitchValues = new HashSet<>(2);
    static {
        validSwitchValues.add(LOG_SWITCH_ON);
        validSwitchValues.add(LOG_SWITCH_OFF);
    }
    
    int importanceStrategy;
    int timelyStrategy;
    int logSwitch;
    LogOptions(int logSwitch, int importanceStrategy, int timelyStrategy) {
        // unknown switch values fall back to on
        this.logSwitch = !validSwitchValues.contains(logSwitch) ? LOG_SWITCH_ON : logSwitch;
        this.importanceStrategy = StrategyConfig.normalizeImportanceStrategy(importanceStrategy);
        this.timelyStrategy = StrategyConfig.normalizeTimelyStrategy(timelyStrategy);
    }

    public boolean isLogSwitchOn() {
        return logSwitch != LOG_SWITCH_OFF;
    }
    
    public int getImportanceStrategy() {
        return importanceStrategy;
    }
    
    public int getTimelyStrategy() {
        return timelyStrategy;
    }
    
    public LogOptions$Builder newBuilder() {
        return new LogOptions$Builder(this);
    }
    
}
