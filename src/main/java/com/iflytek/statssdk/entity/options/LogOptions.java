/*
 * Holds a log switch plus importance and timeliness strategies, normalizing all three at
 * construction so that only checked values are stored. Instances are made through Builder, either
 * fresh or copied from existing options with newBuilder. build runs the same checks again on
 * whatever was set.
 */
package com.iflytek.statssdk.entity.options;

import com.iflytek.statssdk.config.StrategyConfig;

import java.util.HashSet;
import java.util.Set;

public class LogOptions {
    
    public static final int LOG_SWITCH_ON = 1;
    public static final int LOG_SWITCH_OFF = 0;
    
    /**
     * Only 0 and 1 are accepted; the constructor replaces any other switch value with
     * LOG_SWITCH_ON.
     */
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
        // Strategies go through StrategyConfig's normalizers, so the stored values are whatever
        // those return.
        this.importanceStrategy = StrategyConfig.normalizeImportanceStrategy(importanceStrategy);
        this.timelyStrategy = StrategyConfig.normalizeTimelyStrategy(timelyStrategy);
    }

    public boolean isLogSwitchOn() {
        // Since the constructor stores only 0 or 1, this is the same as checking for
        // LOG_SWITCH_ON.
        return logSwitch != LOG_SWITCH_OFF;
    }
    
    public int getImportanceStrategy() {
        return importanceStrategy;
    }
    
    public int getTimelyStrategy() {
        return timelyStrategy;
    }
    
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Builds options; unset values are switch on, importance 2 and timeliness 3.
     */
    public static class Builder {
        private int logSwitch = LOG_SWITCH_ON;
        private int importanceStrategy = StrategyConfig.DEFAULT_IMPORTANCE;
        private int timelyStrategy = StrategyConfig.DEFAULT_TIMELY;

        public Builder() {
        }

        /**
         * Copies the already normalized values, so building without changes gives equivalent
         * options.
         */
        Builder(LogOptions options) {
            this.logSwitch = options.logSwitch;
            this.importanceStrategy = options.importanceStrategy;
            this.timelyStrategy = options.timelyStrategy;
        }

        public Builder setLogSwitch(int logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Builder setImportanceStrategy(int importanceStrategy) {
            this.importanceStrategy = importanceStrategy;
            return this;
        }

        public Builder setTimelyStrategy(int timelyStrategy) {
            this.timelyStrategy = timelyStrategy;
            return this;
        }

        /**
         * The setters accept any int; checking happens only here, through the constructor.
         */
        public LogOptions build() {
            return new LogOptions(logSwitch, importanceStrategy, timelyStrategy);
        }
    }
    
}
