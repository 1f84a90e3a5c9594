package com.iflytek.eagleeye;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;

/**
 * the Config of EagleEye
 */
public final class EagleEyeConfig {

    /**
     * Default max fail call count
     */
    private static final int DEFAULT_MAX_FAIL_CALL_COUNT = 10;
    /**
     * Default max error call count
     */
    private static final int DEFAULT_MAX_ERROR_CALL_COUNT = 5;

    /**
     * The Black hosts.
     */
    public final Collection<String> blackHosts;
    /**
     * The Black cmds.
     */
    public final Collection<String> blackCmds;

    /**
     * The Cmd url key.
     */
    public final String cmdUrlKey;
    /**
     * The Trace id url key.
     */
    public final String traceIdUrlKey;

    /**
     * The Is need cmd.
     */
    public final boolean isNeedCmd;
    /**
     * The Is need trace id.
     */
    public final boolean isNeedTraceId;

    /**
     * Max fail call count limit
     */
    public final int maxFailCallCount;

    /**
     * Max error call count limit
     */
    public final int maxErrorCallCount;

    /**
     * Instantiates a new Eagle eye config.
     *
     * @param builder the builder
     */
    EagleEyeConfig(Builder builder) {
        // The collections are taken by reference, not copied. Adding to the builder after build()
        // also changes this config.
        blackHosts = builder.blackHosts;
        blackCmds = builder.blackCmds;
        cmdUrlKey = builder.cmdUrlKey;
        traceIdUrlKey = builder.traceIdUrlKey;
        isNeedCmd = builder.isNeedCmd;
        isNeedTraceId = builder.isNeedTraceId;
        maxFailCallCount = builder.maxFailCallCount;
        maxErrorCallCount = builder.maxErrorCallCount;
    }

    @Override
    public String toString() {
        // maxFailCallCount and maxErrorCallCount are not included in this text.
        return "EagleEyeConfig{" +
                ", blackHosts=" + blackHosts +
                ", blackCmds=" + blackCmds +
                ", cmdUrlKey='" + cmdUrlKey + '\'' +
                ", traceIdUrlKey='" + traceIdUrlKey + '\'' +
                ", isNeedCmd=" + isNeedCmd +
                ", isNeedTraceId=" + isNeedTraceId +
                '}';
    }


    /**
     * The type Builder.
     */
    public static class Builder {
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
         * No range check is done, so a limit of 0 makes forceEnableEagleEye reset the counter on every
         * call.
         */
        int maxFailCallCount = DEFAULT_MAX_FAIL_CALL_COUNT;
        int maxErrorCallCount = DEFAULT_MAX_ERROR_CALL_COUNT;

        /**
         * Instantiates a new Builder.
         */
        public Builder() {
            blackHosts = new HashSet<>(10);
            blackCmds = new HashSet<>(10);
        }

        /**
         * Add black host builder.
         *
         * @param host the host
         * @return the builder
         */
        public Builder addBlackHost(String host) {
            this.blackHosts.add(host);
            return this;
        }

        /**
         * Add black cmd builder.
         *
         * @param cmd the cmd
         * @return the builder
         */
        public Builder addBlackCmd(String cmd) {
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
        public Builder setCmdUrlKey(String key, boolean isNeedCmd) {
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
        public Builder setTraceIdUrlKey(String key, boolean isNeedTraceId) {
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
        public Builder maxFailCallCount(int maxFailCallCount) {
            this.maxFailCallCount = maxFailCallCount;
            return this;
        }

        /**
         * Set the max error call count
         * @param maxErrorCallCount     max error call count
         * @return the builder
         */
        public Builder maxErrorCallCount(int maxErrorCallCount) {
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
}
