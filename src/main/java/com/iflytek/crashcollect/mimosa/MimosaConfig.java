/*
 * Stores the limits and daily counters for mimosa file capture in one preferences file behind a
 * process-wide singleton. Setters write a single key through a private put helper, and getters
 * read through a matching get helper with a default. The traffic and capture-count counters are
 * day-scoped: their setters also stamp an update time, and their getters return 0 once that stamp
 * is no longer today. applySetting maps remote string settings onto the enable flag and five
 * limits, clamping each value before storing it.
 */
package com.iflytek.crashcollect.mimosa;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.prefs.AsynSharedPreferences;

import java.io.File;

public class MimosaConfig {

	private AsynSharedPreferences config;
	/**
	 * Fixed by the first getInstance call with a non-null context, and later contexts are ignored;
	 * until that call, getInstance returns null.
	 */
	private static MimosaConfig instance;

	private MimosaConfig(Context context) {
		if (context != null) {
			config = new AsynSharedPreferences(context, "mimosa_config.xml");
		}
	}

	/**
	 * 获取
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static MimosaConfig getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new MimosaConfig(context);
		}
		return instance;
	}

	/**
	 * get sk file directory
	 * 
	 * @param context
	 * @return
	 */
	public static File getSkDir(Context context) {
		if (context != null) {
			// The directory is created under the cache dir on demand and returned whatever mkdirs
			// reports, so only a null context yields null.
			File file = new File(context.getCacheDir(), "sk");
			if (!file.exists()) {
				file.mkdirs();
			}
			return file;
		}
		return null;
	}
	/**
	 *  手机可用heap限制
	 */
	public int getPhoneHeapLimitMb(){
		return getInt("phone_heap_limit_mb", 100);
	}
	public void setPhoneHeapLimitMb(int heapLimit) {
		putInt("phone_heap_limit_mb", heapLimit);
	}
	
	/**
	 * 上一次成功截取的mimosa文件尺寸
	 * 
	 * @return
	 */
	public long getLastMimosaSpeed() {
		return getLong("last_mimosa_speed", 0);
	}

	public void setLastMimosaSpeed(long speed) {
		putLong("last_mimosa_speed", speed);
	}

	/**
	 * 上一次截取是否成功
	 * 
	 * @param ok
	 */
	public void setLastMimosaOk(boolean ok) {
		putBoolean("last_mimosa_ok", ok);
	}

	public boolean isLastMimosaOk() {
		return getBoolean("last_mimosa_ok", true);
	}

	/**
	 * 是否允许生成mimosa文件
	 */
	public boolean isMimosaEnable() {
		return getBoolean("mimosa_enable", false);
	}

	public void setMimosaEnable(boolean enable) {
		putBoolean("mimosa_enable", enable);
	}

	/**
	 * 使用的流量byte
	 * 
	 * @return used traffic byte
	 */
	public long getTrafficUseByte() {
		// DateUtils.isToday compares the stored stamp with the device's current day, so from the
		// first read after midnight the counter is 0 until setTrafficUseByte writes again.
		if (DateUtils.isToday(getTrafficUpdateTime())) {
			return getLong("traffic_use_byte", 0);
		}
		return 0;
	}

	public void setTrafficUseByte(long traffic) {
		putLong("traffic_use_byte", traffic);
		// The fresh stamp is what lets the getter return this value; writing the key alone, under
		// an old stamp, would still read as 0.
		setTrafficUpdateTime(System.currentTimeMillis());
	}

	/**
	 * 今天成功截取的数量
	 * 
	 * @return
	 */
	public int getMimosaCount() {
		if (DateUtils.isToday(getMimosaCountUpdateTime())) {
			return getInt("mimosa_count", 0);
		}
		return 0;
	}

	public void setMimosaCount(int count) {
		putInt("mimosa_count", count);
		setMimosaCountUpdateTime(System.currentTimeMillis());
	}

	/**
	 * 每天允许截取的mimosa文件数量
	 * 
	 * @return
	 */
	public int getMimosaLimitCount() {
		return getInt("mimosa_limit_count", 5);
	}

	public void setMimosaLimitCount(int count) {
		putInt("mimosa_limit_count", count);
	}

	/**
	 * 流量限制Mb
	 * 
	 * @return
	 */
	public int getTrafficLimitMb() {
		return getInt("traffic_limit_mb", 20);
	}

	public void setTrafficLimitMb(int limit) {
		putInt("traffic_limit_mb", limit);
	}

	/**
	 * 流量限制byte
	 * 
	 * @return
	 */
	public int getTrafficLimitBytes() {
		// Shifting by 20 multiplies by 1,048,576 in int arithmetic, so the default 20 MB gives
		// 20,971,520 bytes.
		return getTrafficLimitMb() << 20;
	}

	/**
	 * 更新流量统计的时间
	 * 
	 * @return
	 */
	private long getTrafficUpdateTime() {
		return config.getLong("traffic_update_time_s", 0);
	}

	public void setTrafficUpdateTime(long time) {
		putLong("traffic_update_time_s", time);
	}

	/**
	 * 上次更新成功截取数量的时间
	 * 
	 * @return
	 */
	public long getMimosaCountUpdateTime() {
		return getLong("mimosa_count_update_time_ms", 0);
	}

	public void setMimosaCountUpdateTime(long time) {
		putLong("mimosa_count_update_time_ms", time);
	}

	/**
	 * 返回mimosa文件过期时间，文件存在时间超过这个返回需要删除, 毫秒
	 * 
	 * @return expire ms
	 */
	public long getFileExpireMs() {
		// With the default 24 hours this gives 24 * 60 * 60 * 1000 = 86,400,000 ms; applySetting
		// caps the hours at 120, which is 432,000,000 ms.
		return getFileExpireHours() * 60 * 60 * 1000;
	}

	public long getFileExpireHours() {
		return config.getLong("file_expire_h", 24);
	}

	public void setFileExpireHours(long limit) {
		putLong("file_expire_h", limit);
	}

	/**
	 * 获取文件尺寸限制, Mb
	 * 
	 * @return
	 */
	public long getFileSizeLimitMb() {
		return config.getLong("file_size_limit_mb", 10);
	}

	public void setFileSizeLimitMb(long limit) {
		putLong("file_size_limit_mb", limit);
	}

	/**
	 * 文件尺寸限制，byte
	 * 
	 * @return
	 */
	public long getFileSizeLimitBytes() {
		return getFileSizeLimitMb() << 20;
	}

	private void putBoolean(String key, boolean value) {
		if (config != null) {
			config.edit().putBoolean(key, value).apply();
		}
	}

	private boolean getBoolean(String key, boolean defValue) {
		return config != null && config.getBoolean(key, defValue);
	}

	private void putInt(String key, int value) {
		if (config != null) {
			config.edit().putInt(key, value).apply();
		}
	}

	private int getInt(String key, int defValue) {
		// With no store this returns 0 rather than defValue, so getters such as
		// getMimosaLimitCount read 0, not their defaults; getBoolean likewise yields false.
		return config != null ? config.getInt(key, defValue) : 0;
	}

	private void putLong(String key, long value) {
		if (config != null) {
			config.edit().putLong(key, value).apply();
		}
	}

	private long getLong(String key, long defValue) {
		return config != null ? config.getLong(key, defValue) : 0;
	}

	/**
	 * 设置动态接口
	 * 
	 * @param key
	 * @param value
	 */
	public void applySetting(String key, String value) {
		// A parse failure, such as "abc" for a numeric key, throws inside the try and is
		// swallowed, so the stored value stays unchanged.
		try {
			if ("mimosa_enable".equals(key)) {
				// Boolean.valueOf is true only for "true", ignoring case, so any other text or an
				// empty value disables capture.
				setMimosaEnable(!TextUtils.isEmpty(value) ? Boolean.valueOf(value) : false);
			} else if ("traffic_limit_mb".equals(key)) {
				// An empty value stores 0 here and for the other capped keys; only an upper bound
				// is applied, e.g. "80" stores 50.
				int limit = !TextUtils.isEmpty(value) ? Integer.valueOf(value) : 0;
				if (limit > 50) {
					limit = 50;
				}
				setTrafficLimitMb(limit);
			} else if ("file_expire_h".equals(key)) {
				long expire = !TextUtils.isEmpty(value) ? Long.valueOf(value) : 0;
				if (expire > 24 * 5) {
					expire = 24 * 5;
				}
				setFileExpireHours(expire);
			} else if ("file_size_limit_mb".equals(key)) {
				long limit = !TextUtils.isEmpty(value) ? Long.valueOf(value) : 0;
				if (limit > 30) {
					limit = 30;
				}
				setFileSizeLimitMb(limit);
			} else if ("mimosa_limit_count".equals(key)) {
				int count = !TextUtils.isEmpty(value) ? Integer.valueOf(value) : 0;
				if (count > 10) {
					count = 10;
				}
				setMimosaLimitCount(count);
			}else if ("phone_heap_limit_mb".equals(key)) {
				// This key gets a floor instead of a cap: "32" is raised to 64, while an empty
				// value skips the floor and stores 0.
				int heap = 0;
				if (!TextUtils.isEmpty(value)) {
					heap = Integer.valueOf(value);
					if (heap<64) {
						heap=64;
					}
				}
				setPhoneHeapLimitMb(heap);
			}else if (LogUtils.isDebugging()) {
				LogUtils.debug("crashcollector_ShrinkSetting", "can't support key: " + key + " , value: " + value);
			}
		} catch (Exception e) {
		}
	}
}
