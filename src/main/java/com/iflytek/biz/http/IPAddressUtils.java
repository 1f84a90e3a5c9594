package com.iflytek.biz.http;

/**
 * 判断IP是否为内网或回环地址
 */
public class IPAddressUtils {

    private final static long A_ADDRESS_BEGIN = getIpNum("10.0.0.0");
    private final static long A_ADDRESS_END = getIpNum("10.255.255.255");
    private final static long B_ADDRESS_BEGIN = getIpNum("172.16.0.0");
    private final static long B_ADDRESS_END = getIpNum("172.31.255.255");
    private final static long C_ADDRESS_BEGIN = getIpNum("192.168.0.0");
    private final static long C_ADDRESS_END = getIpNum("192.168.255.255");
    private final static long D_ADDRESS_BEGIN = getIpNum("127.0.0.0");
    private final static long D_ADDRESS_END = getIpNum("127.255.255.255");

    public static boolean isInnerIP(String ip) {
        boolean result = false;
        try {
            long ipNum = getIpNum(ip);
            boolean isIn = isInner(ipNum, A_ADDRESS_BEGIN, A_ADDRESS_END) ||
                    isInner(ipNum, B_ADDRESS_BEGIN, B_ADDRESS_END) ||
                    isInner(ipNum, C_ADDRESS_BEGIN, C_ADDRESS_END) ||
                    isInner(ipNum, D_ADDRESS_BEGIN, D_ADDRESS_END);
            result = isIn;
        } catch (Throwable e) {
            result = false;
        }
        return result;
    }

    private static long getIpNum(String ipAddress) {
        // Octets are not range-checked and parts after the fourth are ignored, so "10.0.0.1.5"
        // reads as 10.0.0.1. Fewer than four parts throws.
        String[] ip = ipAddress.split("\\.");
        long a = Integer.parseInt(ip[0]);
        long b = Integer.parseInt(ip[1]);
        long c = Integer.parseInt(ip[2]);
        long d = Integer.parseInt(ip[3]);

        return a * 256 * 256 * 256 + b * 256 * 256 + c * 256 + d;
    }

    private static boolean isInner(long userIp, long begin, long end) {
        return (userIp >= begin) && (userIp <= end);
    }
}
