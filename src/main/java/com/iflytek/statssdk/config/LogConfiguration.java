/*
 * Holds runtime tuning for log caching, storage and upload: intervals in milliseconds, count
 * thresholds, and per-code upload options and rush hours. String key/value pairs go through
 * applyConfigValue, which parses numbers and keeps the current value when parsing fails. Rush
 * hours are stored per log code, and defaults for a few codes are filled in on the first lookup.
 * Real-time codes are a static list shared by all instances, and isRealTimeActive checks them
 * against this instance's per-code options.
 */
package com.iflytek.statssdk.config;

import android.util.Pair;

import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogConfiguration
{
	public static final String KEY_MAX_DATA_TRAFFIC = "max_data_traffic";
	
	public static final String KEY_PERIOD_CHECK_UPLOAD_INTERVAL = "upload_interval";
	
	public static final String KEY_UPLOAD_CAPACITY = "upload_capacity";

	public static final String KEY_RUSH_HOURS = "rush_hours";
	
	public static final String KEY_INTERVAL_LIMIT = "limit_upload_interval";
	
	public static final String KEY_MRLOG_MAX_WAIT_TIME = "mrlog_max_upload_wait";
	
	public static final String KEY_MEM_CACHE_THRESHOLD = "max_memory_num";
	
	public static final String KEY_TIMING_STORAGE_MAX_WAIT = "timing_storage_max_wait";
	
	public static final String KEY_TRIGGER_UPLOAD_NUM = "trigger_upload_num";
	
	public static final String KEY_NETWORK_CHANGE_MIN_INTERVAL = "network_change_min_interval";
	
	private int memCacheThreshold = 5;
	
	Pair<Long, Integer> timeCountPair;
	
	long minUploadInterval = 60 * 1000;

	long maxStorageWait = 10 * 1000;

	long retryInterval = 10 * 1000;

	long maxPeriodicInterval = 1 * 60 * 60 * 1000l;
	
	/**
	 * 定时落盘时间间隔
	 */
	long timingStorageMaxWait = 10 * 1000;
	
	/**
	 * 极速上传间隔
	 */
	long mrlogMaxUploadWait = 2 * 1000;
	
	/**
	 * 立即上传间隔时间
	 */
	public long mImmediatelyWaitTime = 1000;
	
	/**
	 * 积攒多少条日志就进行上传
	 */
	int triggerUploadNum = 10;
	
	/**
	 * 日志上传时间间隔
	 */
	long uploadInterval = 300 * 1000;

	long uploadCheckInterval = 30 * 1000;
	
	int uploadThreads = 2;
	
	long uploadRetryInterval = 60 * 1000;
	
	/**
	 * 网络变化的间隔
	 */
	long networkChangeMinInterval = 30 * 1000;
	
	double samplingRate = 0.7;
	
	long rushHourWindow = 60 * 60 * 1000;
	
	/**
	 * 上报的间隔时间限制
	 */
	long limitUploadInterval = 10 * 1000;
	
	long storageFlushInterval = 1000;
	
	int uploadCapacity = 100;
	
	int maxUploadBytes = 2 * 1024 * 1024;
	
	/**
	 * Stored in megabytes; getMaxDataTrafficBytes converts it, so the default 20 becomes
	 * 20,971,520 bytes.
	 */
	int maxDataTraffic = 20;
	
	/**
	 * 黄金时段
	 */
	private Map<String, List<Integer>> rushHoursByCode = new HashMap<String, List<Integer>>();
	
	int retryCount = 5;
	
	Map<Pair<Integer, Integer>, Float> sizeWeights = new HashMap<Pair<Integer, Integer>, Float>();
	
	/**
	 * 日志上传相关配置
	 */
	Map<String, LogOptions> logOptionsByCode = new HashMap<String, LogOptions>();
	
	Map<String, LogStructure> logStructuresByCode = new HashMap<String, LogStructure>();
	
	/**
	 * 业务自行指定事件类型哪些需要携带uid
	 */
	Set<String> uidEventTypes = new HashSet<String>();
	
	public boolean mNeedUniqueLogTrace = false;

	final int getMemCacheThreshold() {
		return memCacheThreshold;
	}

	final long getMaxDataTrafficBytes() {
		// The leading 1l makes the multiplication long, so a configured value such as 3000 MB
		// gives 3,145,728,000 rather than overflowing int.
		return 1l * maxDataTraffic * 1024 * 1024;
	}

	/**
	 * Replaces any options already stored for the same log code, while holding this instance's
	 * monitor.
	 */
	final synchronized void putLogOptions(String logCode, LogOptions options) {
		this.logOptionsByCode.put(logCode, options);
	}

	/**
	 * Unknown keys are ignored. For numeric keys, a null or non-numeric value keeps the field's
	 * current value.
	 */
	final void applyConfigValue(String key, String value) {
		if (KEY_MEM_CACHE_THRESHOLD.equals(key)) {
			this.memCacheThreshold = parseIntOr(value, memCacheThreshold);
		} else if (KEY_TIMING_STORAGE_MAX_WAIT.equals(key)) {
			this.timingStorageMaxWait = parseLongOr(value, this.timingStorageMaxWait);
		} else if (KEY_TRIGGER_UPLOAD_NUM.equals(key)) {
			this.triggerUploadNum = parseIntOr(value, triggerUploadNum);
		} else if (KEY_PERIOD_CHECK_UPLOAD_INTERVAL.equals(key)) {
			this.uploadInterval = parseLongOr(value, uploadInterval);
		} else if (KEY_INTERVAL_LIMIT.equals(key)) {
			this.limitUploadInterval = parseLongOr(value, limitUploadInterval);
		} else if (KEY_UPLOAD_CAPACITY.equals(key)) {
			this.uploadCapacity = parseIntOr(value, uploadCapacity);
		} else if (KEY_MAX_DATA_TRAFFIC.equals(key)) {
			this.maxDataTraffic = parseIntOr(value, maxDataTraffic);
		} else if (KEY_RUSH_HOURS.equals(key)) {
			try {
				// The value must be a JSON object mapping a log code to an array of hours. For
				// example, {"1018":[8,20]} replaces the hours stored for 1018 with [8,20].
				JSONObject jObj = new JSONObject(value);
				Iterator<String> keys = jObj.keys();
				while(keys.hasNext()) {
					String skey = keys.next();
					// A non-array entry throws ClassCastException, which the catch below logs.
					// Codes processed before the failure keep their new hours.
					JSONArray arr = (JSONArray) jObj.get(skey);
					List<Integer> hours = new ArrayList<Integer>();
					for(int i = 0; i < arr.length(); ++i) {
						hours.add(arr.getInt(i));
					}
					// An empty array is ignored by putRushHours, so it does not clear hours
					// already stored for that code.
					putRushHours(skey, hours);
				}
			} catch (Exception e) {
				if (LogX.isEnabled()) {
					LogX.warnLegacy("LogConfiguration", "parseRushHourCfg fail:" + e.getMessage());
				}
			}
		} else if (KEY_MRLOG_MAX_WAIT_TIME.equals(key)) {
			this.mrlogMaxUploadWait = parseLongOr(value, mrlogMaxUploadWait);
		}else if(KEY_NETWORK_CHANGE_MIN_INTERVAL.equals(key)){
			this.networkChangeMinInterval = parseLongOr(value ,networkChangeMinInterval);
		}
	}

	// ! ................. 辅助
	private static int parseIntOr(String s, int def) {
		// Any parse failure, including null or text such as "1.5", returns def; callers pass the
		// current field value so that bad input changes nothing.
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
		}
		return def;
	}

	// ! ................. 辅助
	private static long parseLongOr(String s, long def) {
		try {
			return Long.parseLong(s);
		} catch (Exception e) {
		}
		return def;
	}

	// ! ................. 特殊处理
	final List<Integer> getRushHours(String code) {
		// When nothing is stored, code "1018" gets hour 8, and "1002" and "9003" get hours 0, 12
		// and 24. These defaults stay stored afterwards. Hours set through rush_hours take
		// precedence because defaults are only filled when the entry is missing. Other codes with
		// no entry return null.
		List<Integer> rushHours = this.rushHoursByCode.get(code);
		if (rushHours == null) {
			if ("1018".equals(code)) {
				setRushHours(code, 8);
			} else if ("1002".equals(code) || "9003".equals(code)) {
				// ! 每隔12小时定时上传
				setRushHours(code, 0, 12, 24);
			}
		}
		return this.rushHoursByCode.get(code);
	}

	// ! ................. 特殊处理
	final void setRushHours(String logCode, Integer... rushHours) {
		// A null or empty varargs array leaves stored hours unchanged. putRushHours copies the
		// elements, so the fixed-size asList view is never kept.
		if (rushHours != null && rushHours.length > 0) {
			List<Integer> hours = Arrays.asList(rushHours);
			putRushHours(logCode, hours);
		}
	}
	
	private void putRushHours(String logCode, List<Integer> hours) {
		// Replaces rather than merges: an existing list is cleared and refilled in place, and a
		// null or empty input is ignored.
		if (hours != null && !hours.isEmpty()) {
			List<Integer> savedHours = this.rushHoursByCode.get(logCode);
			if (savedHours == null) {
				savedHours = new ArrayList<Integer>();
				this.rushHoursByCode.put(logCode, savedHours);
			} else {
				savedHours.clear();
			}
			savedHours.addAll(hours);
		}
	}

	/**
	 * Shared by every LogConfiguration and created on first add; addRealTimeCode keeps it free of
	 * duplicates.
	 */
	private static List<String> realTimeCodes;
	
	static void addRealTimeCode(String code) {
		if (realTimeCodes == null) {
			realTimeCodes = new LinkedList<String>();
		}
		if (!realTimeCodes.contains(code)) {
			realTimeCodes.add(code);
		}
	}
	
	// ! ................. 特殊处理
	final boolean isRealTimeActive() {
		// Returns true for the first registered code whose options on this instance have timely
		// strategy 1. Codes with no stored options are skipped.
		if (realTimeCodes == null) {
			return false;
		}
		for (String code : realTimeCodes) {
			LogOptions options = logOptionsByCode.get(code);
			if (LogX.isEnabled()) {
				LogX.info("isNeedRealTimeActive", " ctlcode: " + code + "   timely:" + (options != null ? options.getTimelyStrategy() : null));
			}
			if (options != null && 1 == options.getTimelyStrategy()) {
				return true;
			}
		}
		return false;
	}

	static int getWaitTimeByLevel(int timelyLevel) {
		// Maps a timely level to a wait in milliseconds: 1 gives 5000, 2 gives 3000, 3 gives 2000,
		// and any other level, including 0 or a negative one, gives 1000.
		switch (timelyLevel) {
		case 1:
			return 5000;
		case 2:
			return 3000;
		case 3:
			return 2000;
		}
		return 1000;
	}
}
