/*
 * Process-wide singleton holding the app and device details that reports carry: origin channel,
 * app version, device description, identifiers and phone number. `init` must run first, because it
 * stores the context and the privacy proxy that nearly every getter reads. Most getters fill a
 * field on first use and cache it. The getters for personal identifiers (IMEI, IMSI, advertising
 * id, SIM, phone number) query only when a proxy exists and reports privacy agreement. The phone
 * number is kept in `SettingsStore` XOR-scrambled with a fixed key and then encoded.
 */
package com.iflytek.statssdk.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.iflytek.common.lib.codec.StringCodec;
import com.iflytek.common.lib.display.AdvertisingIdUtils;
import com.iflytek.common.util.display.AppInfoUtils;
import com.iflytek.common.display.DisplayUtils2;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.lib.display.PhoneInfoUtils;
import com.iflytek.common.lib.display.SimInfo;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.statssdk.control.SettingsStore;
import com.iflytek.statssdk.internal.api2.DataStatsProxy;
import com.iflytek.statssdk.storage.SettingsStorage;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.cipher.XorCipher;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppEnvironment {
	
	/**
	 * Fallback for the origin channel; `setCustomId` ignores empty values, so it is only ever
	 * replaced by a non-empty id.
	 */
	private String customId;
	private String originChannel;
	private String imei;
	private String imsi;
	private String advertisingId;
	private String phoneNo;

	/**
	 * Written last in `init`, so a thread that reads true also sees the fields `init` set before
	 * it.
	 */
	private volatile boolean initialized = false;
	private DataStatsProxy privacyCallback;

	private AppEnvironment() {
	}
	
	private static AppEnvironment instance;
	
	/**
	 * Lazy creation under the class lock, so concurrent first calls share one instance.
	 */
	public synchronized static AppEnvironment getInstance() {
		if (instance == null) {
			instance = new AppEnvironment();
		}
		return instance;
	}
	
	public final void init(Context context, DataStatsProxy privacyCallback) {
		// The context must be stored before `getAppVersion` and `getDeviceInfo` below, since both
		// read it.
		this.context = context;
		this.privacyCallback = privacyCallback;
		// Lookup order: local settings, then external storage, then the custom id.
		originChannel = SettingsStorage.loadSetting("origin_channel");
		if (StringUtils.isEmpty(originChannel)) {
			originChannel = SettingsStorage.loadSettingFromExternal(context, "origin_channel");
			if (!StringUtils.isEmpty(originChannel)) {
				// 将从外部获取到的originChanner缓存到本地的配置文件中
				SettingsStorage.saveSetting("origin_channel", originChannel);
			} else { 
				originChannel = privacyCallback == null ? customId : null;
				if (StringUtils.isEmpty(originChannel)) {
					originChannel = customId;
				}
				// Stored in both places, so the next `init` finds it at the first lookup.
				SettingsStorage.saveSetting("origin_channel", originChannel);
				SettingsStorage.saveSettingToExternal(context, "origin_channel", originChannel);
			}
		}
		// Called only to fill their caches while the context is known; the results are discarded.
		getAppVersion();
		getDeviceInfo();
		// Without a proxy or without agreement, the stored phone number is not read and `phoneNo`
		// keeps its previous value.
		if (privacyCallback != null && privacyCallback.isPrivacyAgree()) {
			String phoneNo = SettingsStore.getString("phone_no", null);
			if (!StringUtils.isEmpty(phoneNo)) {
				// Inverse of `setPhoneNo`: decode first, then XOR with the same key bytes, since
				// XOR with one key undoes itself.
				byte[] rawData = StringCodec.decode(phoneNo);
				phoneNo = new String(XorCipher.xor(rawData, "phone_no_key".getBytes()));
			} else 
				phoneNo = null; 
			this.phoneNo = phoneNo;

			String sdkArea = String.valueOf(PhoneInfoUtils.getArea(context));
			if (!StringUtils.isEmpty(sdkArea)) {
				ServerUrls.addExtraParam("", sdkArea);
			}
		}
		initialized = true;
	}
	
	private Context context;
	public final Context getContext() {
		return context;
	}
	
	private String deviceIdCache = "";
	/**
	 * Starts empty, so the device id is fetched on the first call and fetched again while the
	 * result is still empty; `setDeviceId` can preset it.
	 */
	final String getDeviceId() {
		if (TextUtils.isEmpty(deviceIdCache)) {
			deviceIdCache = DisplayUtils2.getDeviceId(context);
		}
		return deviceIdCache;
	}

	private String uuid;
	final String getUuid(){
		if(TextUtils.isEmpty(uuid)){
			if (privacyCallback != null){
				// Comes only from the proxy; without one this stays null.
				uuid = privacyCallback.getUUID();
			}
		}
		return uuid;
	}

	final public String getImei() {
		// Retried on every call while empty; without agreement it returns whatever is already
		// cached, null at first.
		if (StringUtils.isEmpty(imei)) {
			if (privacyCallback != null && privacyCallback.isPrivacyAgree()) {
				imei = PhoneInfoUtils.getImei(context);
			}
		}
		return imei;
	}
	
	final public String getImsi() {
		if (StringUtils.isEmpty(imsi)) {
			if (privacyCallback != null && privacyCallback.isPrivacyAgree()) {
				imsi = PhoneInfoUtils.getImsi(context);
			}
		}
		return imsi;
	}

	final String getAdvertisingId() {
		// Checks for null rather than empty: under agreement a null lookup is stored as "", so it
		// is never retried, while without agreement the value stays null and a later call tries
		// again.
		if (advertisingId == null) {
			if (privacyCallback != null && privacyCallback.isPrivacyAgree()) {
				advertisingId = AdvertisingIdUtils.getAdvertisingId();
				advertisingId = advertisingId == null? "" : advertisingId;
			}
		}
		return advertisingId;
	}

	/**
	 * Static, so it is built once per process and shared.
	 */
	private static String deviceInfo;
	final public String getDeviceInfo() {
		if(StringUtils.isEmpty(deviceInfo)){
			// Yields MANUFACTURER|MODEL|PRODUCT|ANDROID plus the release, then a resolution part.
			deviceInfo = getBuildField("MANUFACTURER")+"|"+getBuildField("MODEL")+"|"+getBuildField("PRODUCT")+"|"+
					"ANDROID"+android.os.Build.VERSION.RELEASE;
			DisplayMetrics realDisplayMetrics = DisplayUtils2.getDisplayMetrics(context);
			int width = 0;
			int height = 0;
    		if(realDisplayMetrics != null){
    			width = realDisplayMetrics.widthPixels;
    			height = realDisplayMetrics.heightPixels;
    		}
    		String resolution = "";
    		// The short side comes first, so orientation doesn't matter: 2340x1080 and 1080x2340
    		// both give "1080*2340". Missing metrics give "0*0".
    		if(width<height){
    			resolution = width+"*"+height;
    		}else{
    			resolution = height+"*"+width;
    		}
    		deviceInfo += "|"+resolution;
		}
		return deviceInfo;
	}

	private String appVersion;
	final public String getAppVersion() {
		if(StringUtils.isEmpty(appVersion) ){
			// Returns without caching, so a call after `init` can still fill the value.
			if(context == null){
				return null;
			}
			appVersion = AppInfoUtils.getVersionName(context.getPackageName(), context);
			// An empty version name falls back to "1.1.0".
			if(StringUtils.isEmpty(appVersion))
				appVersion = "1.1.0";
		}
		return appVersion;
	}
	
	/**
	 * 反射方式获取Build中属性的值，获取失败时返回空字符串
	 * @param filedName
	 * @return
	 */
	private static String getBuildField(String filedName){
		// These `Build` fields are static, so the instance passed to `get` is ignored; any
		// exception, including a null field value on `toString`, leaves "".
		String value = "";
		try {
			Field field = Build.class.getField(filedName);
			Build build = new Build();
			if(field!=null){
				value = field.get(build).toString();
			}
		} catch (Exception e) {
		}
		return value;
	}
	
	private String appId;
	public final String getAppId() {
		return appId;
	}
	public final void setAppId(String value) {
		// An empty value is ignored and the previous id is kept.
		if (!StringUtils.isEmpty(value)) {
			this.appId = value;
		}
	}
	
	final public DataStatsProxy getPrivacyCallback() {
		return privacyCallback;
	}
	
	public final String getCustomId() {
		if (!TextUtils.isEmpty(customId)) {
			return customId;
		} else {
			return privacyCallback != null ? null : null;
		}
	}
	
	final String getOriginChannel(){
		return originChannel;
	}
	
	private ConcurrentHashMap<String, String> extraParams = new ConcurrentHashMap<String, String>();
	public final Map<String, String> getExtraParams() {
		// Returns the live map, so callers' changes affect later reads.
		return extraParams;
	}
	
	final String getPhoneNo() {
		return phoneNo;
	}
	
	final public void setPhoneNo(String phoneNo){
		// Empty and unchanged numbers are skipped before anything is logged or stored.
		if (StringUtils.isEmpty(phoneNo)) {
			return;
		}
		if(StringUtils.isEqual(this.phoneNo, phoneNo)){
			return;
		}
		if(LogX.isDebugEnabled()){
			LogX.warnLegacy("AppEnvironment", "save new phoneNo");
		}
		// Without agreement, the new number is neither kept in memory nor persisted.
		if (privacyCallback != null && privacyCallback.isPrivacyAgree()) {
			this.phoneNo = phoneNo;
			SettingsStore.putString("phone_no", StringUtils.isEmpty(phoneNo) ? null :
				StringCodec.encode(XorCipher.xor(phoneNo.getBytes(), "phone_no_key".getBytes())));
		}
	}
	
	final String getSimInfo(){
		// Returns "" when agreement is missing or no SIM info is available.
		if (privacyCallback != null && privacyCallback.isPrivacyAgree()) {
			SimInfo mSim = PhoneInfoUtils.getSimInfo(context);
			if (mSim != null) {
				return mSim.getSummary();
			}
		}
		return "";
	}
	
	final public String getNetworkType() {
		// Wi-Fi is checked first; any other connection is described by `NetworkUtils`.
		if (NetworkUtils.isWifiConnected(context)) {
			return "wifi";
		} else {
			return NetworkUtils.getNetworkType(context, true);
		}
	}
	
	final public String getIpAddress() {
		return NetworkUtils.getIpAddress(this.context);
	}
	
	public final boolean isInitialized() {
		return initialized;
	}
	
	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceIdCache = deviceId;
	}
	
	public final void setCustomId(String customId) {
		if (!TextUtils.isEmpty(customId)) {
			this.customId = customId;
		}
	}
	
	public final void addExtraParams(Map<String, String> extraParams) {
		this.extraParams.putAll(extraParams);
	}

	public final void removeExtraParams(String ... keys) {
		// `ConcurrentHashMap` throws `NullPointerException` for a null key, so `keys` must hold no
		// nulls.
		for (String key : keys) {
			this.extraParams.remove(key);
		}
	}

	public final void addExtraParam(String key, String value) {
		// A null key or value throws `NullPointerException` from `ConcurrentHashMap`.
		this.extraParams.put(key, value);
	}

	private String userTag;
	final String getUserTag() {
		// With a proxy, the tag is read from the proxy and the local field is ignored.
		if (privacyCallback != null) {
			return privacyCallback.getUid();
		} else {
			return userTag;
		}
	}

	public final void setUserTag(String value) {
		// Kept locally as well, so it still applies when no proxy is set.
		this.userTag = value;
		if (privacyCallback != null) {
			privacyCallback.setUid(userTag);
		}
	}
}
