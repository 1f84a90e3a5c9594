/*
 * Builds a trace id from a random UUID with its hyphens taken out.
 */
package com.iflytek.common.util.trace;

import java.util.UUID;

public class TraceIdGenerator {

    /** 每次请求一个新的 32 位十六进制追踪号 */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
