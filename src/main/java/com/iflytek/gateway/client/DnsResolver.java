/*
 * Plugs Charsets.resolveHost into OkHttp's Dns hook, so host lookups go through its time-limited
 * background resolution. The stored config is kept but lookup does not read it.
 */
package com.iflytek.gateway.client;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Dns;

import com.iflytek.util.codec.Charsets;

/**
 * dns解析器
 *
 */
class DnsResolver implements Dns {

    final ClientConfig builder;

    DnsResolver(ClientConfig builder) {
        this.builder = builder;
    }

    /**
     * 解析域名
     *
     * @param hostname 要解析的域名
     * @return
     */
    @Override
    public List<InetAddress> lookup(String hostname) {
        return Charsets.resolveHost(hostname);
    }
}
