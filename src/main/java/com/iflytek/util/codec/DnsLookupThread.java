/*
 * Worker thread that resolves one host name. run() fills the volatile addresses field, and
 * lookupWithTimeout() starts the thread and blocks the caller for up to 2000 ms while it runs.
 */
package com.iflytek.util.codec;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import com.iflytek.gateway.log.GatewayLogger;

/**
 * dns解析线程
 *
 */
class DnsLookupThread extends Thread {

    /**
     * 域名
     */
    private String hostName;

    /**
     * 对应域名的IP(一个域名可对应多个ip)
     */
    volatile List<InetAddress> addresses;

    DnsLookupThread(String hostName) {
        super("DnsThread");
        this.hostName = hostName;
    }

    @Override
    public void run() {
        GatewayLogger.debug("parserHostName | run start...");
        try {
            //获取域名对应的全部地址
            addresses = Arrays.asList(InetAddress.getAllByName(hostName));
        } catch (Exception e) {
            GatewayLogger.error(e);
        }
        GatewayLogger.debug("parserHostName | run  end...");
    }

    /**
     * 启动dns解析线程，并在当前线程中最多等待2000ms
     */
    void lookupWithTimeout() {
        GatewayLogger.debug("startDnsThread | start...");
        this.start();
        try {
            // join(2000) returns after at most 2000 ms even if the lookup is still in progress.
            // The thread is not stopped and can still set addresses afterwards.
            this.join(2000);
        } catch (Exception e) {
            GatewayLogger.error(e);
        }
        GatewayLogger.debug("startDnsThread | end...");
    }
}
