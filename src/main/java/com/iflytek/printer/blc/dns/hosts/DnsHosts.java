/*
 * Whitelist of hostnames that both resolvers may answer; for any other host they return null and
 * the lookup goes to system DNS.
 */
package com.iflytek.printer.blc.dns.hosts;

public class DnsHosts {
	// 允许通过HttpDns解析的域名
	public static final String[] hosts={
			"service-one.example",
			"service-two.example"
	};
}
