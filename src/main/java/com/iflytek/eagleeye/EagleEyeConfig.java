package com.iflytek.eagleeye;

import java.util.Collection;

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
    EagleEyeConfig(EagleEyeConfig$Builder builder) {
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


}
