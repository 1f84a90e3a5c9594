package com.iflytek.eagleeye;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;

/**
 * The type Builder.
 */
public class EagleEyeConfig$Builder {
    /**
     * HashSets, so duplicate hosts or cmds collapse into one entry.
     */
    Collection<String> blackHosts;
    Collection<String> blackCmds;

    String cmdUrlKey = "cmd";
    String traceIdUrlKey = "traceId";

    boolean isNeedCmd;
    boolean isNeedTraceId;
    /**
     * Same values as the DEFAULT constants in EagleEyeConfig (10 and 5); keep them in step. No
     * range check is done, so a limit of 0 makes forceEnableEagleEye reset the counter on every
     * call.
     */
    int maxFailCallCount = 10;
    int maxErrorCallCount = 5;

    /**
     * Instantiates a new Builder.
     */
    public EagleEyeConfig$Builder() {
        blackHosts = new HashSet<>(10);
        blackCmds = new HashSet<>(10);
    }

    /**
     * Add black host builder.
     *
     * @param host the host
     * @return the builder
     */
    public EagleEyeConfig$Builder addBlackHost(String host) {
        this.blackHosts.add(host);
        return this;
    }

    /**
     * Add black cmd builder.
     *
     * @param cmd the cmd
     * @return the builder
     */
    public EagleEyeConfig$Builder addBlackCmd(String cmd) {
        this.blackCmds.add(cmd);
        return this;
    }

    /**
     * Set cmd url key builder.
     *
     * @param key   the key
     * @param isNeedCmd the is need cmd
     * @return the builder
     */
    public EagleEyeConfig$Builder setCmdUrlKey(String key, boolean isNeedCmd) {
        // TextUtils.isEmpty rejects both null and empty keys, so the default can only be replaced
        // by a non-empty one.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("cmd key can't be null!");
        }
        this.cmdUrlKey = key;
        this.isNeedCmd = isNeedCmd;
        return this;
    }

    /**
     * Set trace id url key builder.
     *
     * @param key   the key
     * @param isNeedTraceId the is need traces id
     * @return the builder
     */
    public EagleEyeConfig$Builder setTraceIdUrlKey(String key, boolean isNeedTraceId) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("traceId key can't ben null!");
        }
        this.traceIdUrlKey = key;
        this.isNeedTraceId = isNeedTraceId;
        return this;
    }

    /**
     * Set the max fail call count
     * @param maxFailCallCount      max fail call count
     * @return the builder
     */
    public EagleEyeConfig$Builder maxFailCallCount(int maxFailCallCount) {
        this.maxFailCallCount = maxFailCallCount;
        return this;
    }

    /**
     * Set the max error call count
     * @param maxErrorCallCount     max error call count
     * @return the builder
     */
    public EagleEyeConfig$Builder maxErrorCallCount(int maxErrorCallCount) {
        this.maxErrorCallCount = maxErrorCallCount;
        return this;
    }

    /**
     * Build eagle eye config.
     *
     * @return the eagle eye config
     */
    public EagleEyeConfig build() {
        // Every config built here shares this builder's sets, so later addBlackHost or addBlackCmd
        // calls show up in all of them.
        return new EagleEyeConfig(this);
    }
}
