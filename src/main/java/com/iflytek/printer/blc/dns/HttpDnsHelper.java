/*
 * Picks which Resolver HttpDnsResolver queries. It keeps one cached instance, either an
 * HttpDnsSdkResolver or a LocalDnsCache, and rebuilds it whenever the requested mode differs from
 * the mode it was built for.
 */
package com.iflytek.printer.blc.dns;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.blc.callback.Resolver;
import com.iflytek.printer.blc.dns.impl.HttpDnsSdkResolver;
import com.iflytek.printer.blc.dns.impl.LocalDnsCache;
import com.iflytek.printer.depend.cache.SettingStore;

public final class HttpDnsHelper {

	private static Resolver dnsService = null;
	private static boolean sdkEnabled = false;

	/**
	 * Uses a check, then the class lock, then a second check; passing a different flag throws away
	 * the current resolver, so a LocalDnsCache loses its cached entries on each mode switch.
	 */
	public static Resolver getDnsService(Context context, boolean sdkEnabled) {
		if(dnsService == null || HttpDnsHelper.sdkEnabled != sdkEnabled) {
			synchronized(HttpDnsHelper.class) {
				if(dnsService == null || HttpDnsHelper.sdkEnabled != sdkEnabled) {
					if(sdkEnabled) {
						dnsService = new HttpDnsSdkResolver(context);
					} else {
						dnsService = new LocalDnsCache();
					}
					HttpDnsHelper.sdkEnabled = sdkEnabled;
				}
			}
		}
		return dnsService;
	}

	public static boolean isHttpDnsEnabled() {
		// Any setting value other than 1 turns HttpDns on; only 1 turns it off.
		int setting = getIntSetting("");
		if(setting != 1) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.info("HttpDnsHelper", "");
			}
			return true;
		}
		if (LogUtils.isDebugEnabled()) {
			LogUtils.info("HttpDnsHelper", "");
		}
		return false;
	}

	private static int getIntSetting(String key) {
		// A null or empty key returns 0 without reading SettingStore.
		if(TextUtils.isEmpty(key)) {
			return 0;
		}

		return SettingStore.getInt(key, 0);
	}

}
