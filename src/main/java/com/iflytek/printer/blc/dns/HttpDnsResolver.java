/*
 * OkHttp Dns implementation that runs as a singleton, asks the resolver chosen by HttpDnsHelper
 * for one IP and, if it gets none, hands the lookup to the system resolver.
 */
package com.iflytek.printer.blc.dns;

import android.content.Context;

import com.iflytek.common.util.log.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public final class HttpDnsResolver implements Dns {

	private Context context;
	private static HttpDnsResolver instance;

	private HttpDnsResolver(Context context) {
		this.context = context;
	}

	public static synchronized HttpDnsResolver getInstance(Context context) {
		if (instance == null) {
			instance = new HttpDnsResolver(context);
		}
		return instance;
	}

	@Override
	public List<InetAddress> lookup(String hostname) throws UnknownHostException {
		String resolveIp = null;
		try {
			// Any exception from choosing or running the resolver, including a rejected SDK task,
			// is swallowed, so the lookup falls back to Dns.SYSTEM.
			resolveIp = HttpDnsHelper.getDnsService(context, HttpDnsHelper.isHttpDnsEnabled()).resolve(hostname);
		} catch(Exception e) {
		}
		if (resolveIp != null) {
			// resolveIp is a literal address, so getAllByName wraps it without a network query and
			// returns just that one address.
			List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(resolveIp));
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("OkHttpDns", "inetAddresses:" + inetAddresses);
			}
			return inetAddresses;
		} else {
			return Dns.SYSTEM.lookup(hostname);
		}
	}
}
