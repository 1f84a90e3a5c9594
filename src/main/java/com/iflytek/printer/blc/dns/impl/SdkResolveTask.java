/*
 * Callable run on HttpDnsSdkResolver's pool that asks the DnsManager singleton to resolve one host
 * and returns the first IP, and can optionally report the SDK response to the owner's recorder.
 */
package com.iflytek.printer.blc.dns.impl;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.dns.DnsManager;
import com.iflytek.sdk.dns.core.DnsRecord;
import com.iflytek.sdk.dns.core.DnsResponse;
import com.iflytek.sdk.dns.core.DnsResponseBody;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

class SdkResolveTask implements Callable {
	
	final HttpDnsSdkResolver owner;
	
	private String host;
	private boolean reportStats;

	SdkResolveTask(HttpDnsSdkResolver owner, String host, boolean reportStats) {
		this.owner = owner;
		this.host = host;
		this.reportStats = reportStats;
	}

	public String fetchIp() {
		// Statistics are sent only when reportStats is true and the owner has a recorder;
		// HttpDnsSdkResolver submits its tasks with reportStats false.
		if (owner.recorder != null && reportStats) {
			owner.recorder.onProgress("", System.currentTimeMillis());
		}
		DnsRecord record = DnsManager.getInstance().resolve(host);
		if (record == null) {
			return null;
		} else {
			DnsResponse response = record.getResponse();
			int code = response.getCode();
			if (owner.recorder != null && reportStats) {
				if (code == 200) {
					DnsResponseBody body = response.getBody();
					URL url;
					try {
						// A malformed URL in the body only skips onStat; onStart and onFinish
						// still run.
						url = new URL(body.getUrl());
						owner.recorder.onStat(url.getHost(), null, body.getUrl(), null, System.currentTimeMillis());
						if (LogUtils.isDebugEnabled()) {
							LogUtils.info("", "HttpDns throuth acme sdk response ok response host = " + url.getHost());
						}
					} catch(MalformedURLException e) {
					}
					long time = System.currentTimeMillis();
					// Both stages get the same timestamp, so start and finish are recorded at the
					// same moment.
					owner.recorder.onStart(time);
					owner.recorder.onFinish(time);
				} else {
					if (LogUtils.isDebugEnabled()) {
						LogUtils.info("HttpDns", "errorCode = " + code + ", msg = " + response.getMessage());
					}
					owner.recorder.onError(code, response.getMessage());
				}
			}
			String[] ips = record.getIps();
			if (ips == null) {
				return null;
			}
			// An empty array throws here; because the task runs through the executor, this
			// surfaces as an ExecutionException in HttpDnsSdkResolver.resolve, which then returns
			// null.
			return ips[0];
		}
	}

	@Override
	public Object call() {
		return fetchIp();
	}
}
