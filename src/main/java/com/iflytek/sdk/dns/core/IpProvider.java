package com.iflytek.sdk.dns.core;

/**
 * Supplies the HTTP DNS servers ("host[:port][/path]") that domains are resolved against.
 */
public interface IpProvider {
    String[] getIps();
}
