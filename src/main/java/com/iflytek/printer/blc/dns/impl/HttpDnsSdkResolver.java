/*
 * Resolves whitelisted hostnames through the DNS SDK. The constructor configures and initializes
 * the SDK's DnsManager singleton. Each resolve runs an SdkResolveTask on a small thread pool,
 * waits for it, and accepts the IP only if resolvedIps lists it for that host. While resolvedIps
 * is null or empty, every resolve returns null and HttpDnsResolver falls back to system DNS.
 */
package com.iflytek.printer.blc.dns.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.dns.DnsConfig;
import com.iflytek.dns.DnsConfigBuilder;
import com.iflytek.dns.DnsManager;
import com.iflytek.printer.blc.callback.ProgressCallback;
import com.iflytek.printer.blc.callback.Resolver;
import com.iflytek.printer.blc.dns.hosts.DnsHosts;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HttpDnsSdkResolver implements Resolver{
	private Context context;
	private ExecutorService executor;
	private boolean ready = false;
	private boolean failed = false;
	private Map<String, List<String>> resolvedIps;
	ProgressCallback recorder;

	public HttpDnsSdkResolver(Context context) {
		this.context = context.getApplicationContext();
		// With no core threads and a SynchronousQueue, tasks never queue: up to 8 run at once, a
		// ninth concurrent submit is rejected, and idle threads exit after 60 seconds.
		executor = new ThreadPoolExecutor(0, 8, 60L, TimeUnit.SECONDS, new SynchronousQueue());
		initSdk();
	}

	private void initSdk() {
		// The whitelist is passed as the custom list while custom IPs are switched off, and each
		// SDK request gets 2000 for both its connect and read timeouts.
		DnsConfigBuilder builder = new DnsConfigBuilder(context, "")
										.setHttpEnabled(true)
										.setLogEnabled(LogUtils.isDebugEnabled())
										.setDeviceId("HttpDns")
										.setCustomIps(DnsHosts.hosts)
										.setReadTimeout(2000)
										.setConnectTimeout(2000)
										.setCustomIpEnabled(false);
		if (LogUtils.isDebugEnabled()) {
			// Only when debug logging is on does SdkUrlProvider's fixed address list replace the
			// SDK's default.
			builder.setIpProvider(new SdkUrlProvider(this));
		}
		DnsConfig config = builder.build();
		DnsManager.getInstance().init(config);
	}

	@Override
	public String resolve(String hostname) {
		boolean allowed = isWhitelisted(hostname);
		if (!allowed) {
			return null;
		}
		if (resolvedIps == null || resolvedIps.size() <= 0) {
			return null;
		}
		// With reportStats false the task never touches recorder; if the pool rejects the task,
		// submit throws RejectedExecutionException, which propagates to HttpDnsResolver's catch.
		Future<String> submit = executor.submit(new SdkResolveTask(this, hostname, false));
		String ip = null;
		try {
			// Waits at most 5 seconds; on timeout the task keeps running on its thread, but its
			// result is ignored and null is returned.
			ip = submit.get(5, TimeUnit.SECONDS);
			if (ip == null) {
				return null;
			}
			if (LogUtils.isDebugEnabled()) {
				LogUtils.info("", "HttpDns throuth acme sdk ip = " + ip);
			}
			List<String> list = resolvedIps.get(hostname);
			if(list == null || list.size() <= 0) {
				return null;
			}
			if (list.contains(ip)) {
				return ip;
			} else {
				return null;
			}
		} catch(InterruptedException e) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.error("ComDripHttpDns", "InterruptedException ", e);
			}
		} catch(ExecutionException e) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.error("ComDripHttpDns", "ExecutionException ", e);
			}
		} catch(TimeoutException e) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.error("ComDripHttpDns", "TimeoutException ", e);
			}
		}
		return null;
	}

	private boolean isWhitelisted(String hostname) {
		boolean result = false;
		if (!TextUtils.isEmpty(hostname)) {
			for (String host : DnsHosts.hosts) {
				if (host.equals(hostname)) {
					result = true;
				}
			}
		}
		return result;
	}
}
