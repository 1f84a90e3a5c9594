package com.iflytek.sdk.dns.core;

/**
 * Order in which the resolver tries HTTP DNS and the system resolver.
 */
public enum ResolveStrategy {
    HTTP_FIRST,
    LOCAL_ONLY
}
