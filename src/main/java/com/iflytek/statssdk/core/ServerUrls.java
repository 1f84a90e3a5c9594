/*
 * Chooses the server address for each request type and holds the shared extra request parameters.
 * `testMode` is checked first: test mode uses the test URL override or a built-in test host.
 * Otherwise the flag picks a per-type override from `setBaseUrl` or a built-in host, with the
 * scheme taken from `useHttps`. Results are passed through `UrlAddresses.rebase`. The extra
 * parameters are read and written under the class lock.
 */
package com.iflytek.statssdk.core;

import android.text.TextUtils;

import com.iflytek.common.util.text.StringUtils;
import com.iflytek.printer.url.UrlAddresses;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ServerUrls {
	
	/**
	 * Starts true, so until it is set to false, every address comes from the test branch.
	 */
	public static boolean testMode = true;
	public static boolean useHttps = true;

	private static String testDataUrl;
	private static String anonLoginUrl;
	private static String primaryUrl;
	private static String secondaryUrl;
	private static String logUrl;
	
	private static Map<String, String> extraParams = new HashMap<String, String>(); 
	
	public static String getSnapshotUploadUrl()
	{
		String url = "http://partner.stats.example/activity/ms/uploadSnapshot";
		if (ServerUrls.testMode) {
			url = "test.stats.example/activity/ms/uploadSnapshot";
		}
		// moved onto the app's backend setting when one is set
		return UrlAddresses.rebase(url.startsWith("http") ? url : "http://" + url);
	}
	
	/** The address of the server for the command, moved onto the app's backend setting when one is set. */
	static String getServerUrl(String flag, boolean isUserMainServer) {
		return UrlAddresses.rebase(serverUrl(flag, isUserMainServer));
	}

	private static String serverUrl(String flag, boolean isUserMainServer) {
		// for test mode, always return test url
		if (ServerUrls.testMode) {
			// When set, `testDataUrl` overrides both test branches; the flag only picks the
			// built-in path.
			if (TextUtils.equals(flag, "9003")) {
				return testDataUrl == null ? getScheme() + "test.stats.example/log" : testDataUrl;
			} else {
				return testDataUrl == null ? getScheme() + "test.stats.example/data-service/do" : testDataUrl;
			}
		} else {
			String serverUrl = "";
			if (TextUtils.equals(flag, "1017")) {// 匿名登录 URL
				// Each production type has its own override field, which `setBaseUrl` sets all
				// together.
				serverUrl = anonLoginUrl;
				serverUrl = serverUrl == null ? getScheme() + "login.stats.example/do" : serverUrl;
			} else if (TextUtils.equals(flag, "1018") ||
					(TextUtils.equals(flag, "1002") && isUserMainServer)) {// 活跃量 URL
				// Reached always for 1018, but for 1002 only when `isUserMainServer` is true;
				// otherwise 1002 falls through to the secondary host.
				serverUrl = primaryUrl;
				serverUrl = serverUrl == null ? getScheme() + "primary.stats.example/do" : serverUrl;
			} else if (TextUtils.equals(flag, "9003")) {// 日志 URL
				serverUrl = logUrl;
				serverUrl = serverUrl == null ? getScheme() + "log.stats.example/do" : serverUrl;
			} else {
				// Any other flag, null included, goes to the secondary host.
				serverUrl = secondaryUrl;
				serverUrl = serverUrl == null ? getScheme() + "secondary.stats.example/do" : serverUrl;
			}
			return serverUrl;
		}
	}
	
	private static String getScheme() {
		// Applies only to built-in hosts; override URLs are used as given.
		return useHttps ? "https://" : "http://";
	}
	
	public static void setUseHttps(boolean https) {
		useHttps = https;
	}
	
	public static void setBaseUrl(String baseUrl) {
		// Empty input is ignored, so an override once set can't be cleared here.
		if(StringUtils.isEmpty(baseUrl)){
			return;
		}
		anonLoginUrl = baseUrl;
		primaryUrl = baseUrl;
		secondaryUrl = baseUrl;
		logUrl = baseUrl;
	}

	public static void setTestDataUrl(String testUrl) {
		if(StringUtils.isEmpty(testUrl)){
			return;
		}
		testDataUrl = testUrl;
	}

	/**
	 * Returns the live map itself, not a copy.
	 */
	static synchronized Map<String, String> getExtraParams() {
		AppEnvironment.getInstance();// Ensures that the environment instance exists.
		return extraParams;
	}
	
	public static synchronized void addExtraParams(Map<String, String> extraParams) {
		if (extraParams == null || extraParams.isEmpty()) {
			return;
		}
		// Entries with an empty key or null value are skipped, not removed; existing keys are
		// overwritten.
		Set<String> keys = extraParams.keySet();
		for (String key : keys) {
			if(StringUtils.isEmpty(key)){
				continue;
			}
			String value = extraParams.get(key);
			if (value != null) {
				ServerUrls.extraParams.put(key, value);
			}
		}
	}
	
	static synchronized void addExtraParam(String field, String data) {
		// Same filter as `addExtraParams`: empty field or null data is dropped.
		if(!StringUtils.isEmpty(field) && data != null){
			extraParams.put(field, data);
		}
	}
	
	/**
	 * 根据事件类型获取对应的事件名称前缀
	 * @param eventType
	 * @return 未知事件类型返回null
	 */
	public static String getEventNameByFlag(String eventType){
		if (TextUtils.equals("1017", eventType)) {
			return "anonlogin";
		} else if (TextUtils.equals("1018", eventType)) {
			return "active";
		} else if (TextUtils.equals("1002", eventType)) {
			return "uplog";
		} else if (TextUtils.equals("9003", eventType)) {
			// 9003 maps to an empty prefix, which differs from the null returned for unknown
			// types.
			return "";
		}else{
			return null;
		}
	}
}
