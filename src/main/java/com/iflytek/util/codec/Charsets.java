/*
 * Despite the class name, this holds a single host-resolution helper. It runs the lookup on a
 * separate DnsLookupThread and waits for it at most 2000 ms.
 */
package com.iflytek.util.codec;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import com.iflytek.gateway.log.GatewayLogger;
import com.iflytek.util.codec.base.StringCodec;

/**
 * 域名解析工具
 *
 */
public final class Charsets {

    private Charsets() {
    }

    /**
     * 在独立线程中解析域名，最多等待2000ms
     *
     * @param hostName
     * @return 域名为空时返回null，解析失败或超时返回空列表
     */
    public static List<InetAddress> resolveHost(String hostName) {
        GatewayLogger.debug("parserHostName | hostName = " + hostName);
        if (StringCodec.isEmpty(hostName)) {
            GatewayLogger.debug("parserHostName | hostname is empty.");
            return null;
        }
        //解析dns工作线程
        DnsLookupThread thread = new DnsLookupThread(hostName);
        //并设置超时检测
        thread.lookupWithTimeout();
        // The worker may still be running at this point. addresses is volatile, so a value written
        // before the join returned is visible here.
        GatewayLogger.debug("parserHostName | result=" + String.valueOf(thread.addresses));
        List<InetAddress> results = new ArrayList<>();
        if (thread.addresses == null) {
            return results;
        }
        results = thread.addresses;
        return results;
    }
}
