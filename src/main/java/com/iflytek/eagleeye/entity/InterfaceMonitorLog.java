/*
 * Holds the measurements of one monitored network call and turns them into a compact JSON record.
 * Instances come only from obtain, which pops a recycled object off a static linked stack or
 * builds a new one. They go back through reset, which clears every field and pushes the object
 * while fewer than 20 are pooled. The error and original-IP setters do nothing until traceId is
 * set. toJSONObject leaves out empty strings and zero times, derives per-phase durations from the
 * timestamps, then appends extension parameters whose keys are still free.
 */
package com.iflytek.eagleeye.entity;

import android.text.TextUtils;

import com.iflytek.eagleeye.util.BigTextUtil;
import com.iflytek.eagleeye.util.EagleEyeLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口监控日志
 */
public class InterfaceMonitorLog {
	private static final String TAG = "InterfaceMonitorLog";
	private static final int MAX_POOL_SIZE = 20;
	/**
	 * Head of a singly linked stack of free instances, chained through nextInPool; read and
	 * written only under POOL_LOCK.
	 */
	private static InterfaceMonitorLog pool; // 接口监控日志对象池头节点
	private static final Object POOL_LOCK = new Object(); // 对象锁
	private static int poolSize = 0; // 池中数量
	/**
	 * Link to the next free instance while this object sits in the pool; null once obtain hands it
	 * out.
	 */
	private InterfaceMonitorLog nextInPool; // 下一个可用对象引用

	public boolean enabled = true; // 是否可用
	public String cmd;
	public String traceId;
	public String requestSize;
	public long startRequest;
	public String apn;
	public String netStrength;
	public long endRequest;
	public String originalIp;
	public String redirectIp;
	public String contentType;
	public String originalUrl;
	public String redirectUrl;
	public long startResponse;
	public long endResponse;
	public String state;
	public String errorCode;
	/**
	 * The "0" default counts as no error, so toJSONObject leaves it out of the output.
	 */
	public String errorType = "0";
	public String errorDetails;
	public String responseSize;
	public String responseData;
	public long dnsEndTime = 0; // DNS 结束时间
	public long connEndTime = 0; // 连接建立时间
	public String scheme;
	public String host;
	public int port;
	public String requestMethod;
	public String pathAndQuery;
	public String protocol;
	public long sslHandshakeTime;
	public String certAuthority; // 证书的颁发机构;
	/**
	 * Insertion-ordered, so extension keys reach the JSON in the order they were put; reset
	 * empties it rather than replacing it.
	 */
	private Map<String, Object> extendParams = new LinkedHashMap<String, Object>();

	private InterfaceMonitorLog() {
	}

	/**
	 * 从对象池中获取一个可用的接口监控日志对象
	 *
	 * @return 接口监控日志对象
	 */
	public static InterfaceMonitorLog obtain() {
		// Pops the head under the lock and clears its link, so the handed-out object no longer
		// references the rest of the stack.
		synchronized (POOL_LOCK) {
			if (pool != null) {
				InterfaceMonitorLog m = pool;
				pool = m.nextInPool;
				m.nextInPool = null;
				poolSize--;
				return m;
			}
		}
		// When the pool is empty a fresh object is returned; it joins the pool only when reset is
		// called on it later.
		return new InterfaceMonitorLog();
	}

	/**
	 * 设置接口异常错误信息
	 *
	 * @param state
	 *            接口状态
	 * @param errorType
	 *            接口错误类型
	 * @param errorCode
	 *            接口错误码
	 * @param errorDetails
	 *            接口错误说明
	 */
	public synchronized void setErrorInfo(String state, String errorType, String errorCode, String errorDetails) {
		// The call is ignored without a traceId, so error info can only be recorded after traceId
		// is assigned. Empty arguments leave the current values in place, and stored strings pass
		// through truncateLongText.
		if (TextUtils.isEmpty(traceId)) {
			return;
		}
		if (!TextUtils.isEmpty(state)) {
			this.state = BigTextUtil.truncateLongText(state);
		}
		if (!TextUtils.isEmpty(errorType)) {
			this.errorType = BigTextUtil.truncateLongText(errorType);
		}
		if (!TextUtils.isEmpty(errorCode)) {
			this.errorCode = BigTextUtil.truncateLongText(errorCode);
		}
		if (!TextUtils.isEmpty(errorDetails)) {
			this.errorDetails = BigTextUtil.truncateLongText(errorDetails);
		}
	}

	/**
	 * 设置原始的ip地址
	 *
	 * @param originalIp
	 *            原始ip地址
	 */
	public synchronized void setOriginalIp(String originalIp) {
		// Same guard as setErrorInfo: ignored until traceId is set.
		if (TextUtils.isEmpty(traceId)) {
			return;
		}
		this.originalIp = originalIp;
	}

	/**
	 * 清理对象池
	 */
	public static void clearPool() {
		synchronized (POOL_LOCK) {
			InterfaceMonitorLog m;
			// Unlinks the stack head by head until it is empty, so the static pool no longer
			// references any instance.
			while (pool != null) {
				m = pool;
				pool = m.nextInPool;
			}
			poolSize = 0;
		}
	}

	/**
	 * 重置成员变量，并释放对象到对象池
	 */
	public synchronized void reset() {
		// Every field is cleared before pooling, because obtain returns objects without clearing
		// them. errorType becomes null rather than "0", which toJSONObject also omits. The caller
		// must not use the object after this call, since another thread may already have obtained
		// it.
		this.cmd = null;
		this.traceId = null;
		this.requestSize = null;
		this.startRequest = 0;
		this.apn = null;
		this.netStrength = null;
		this.endRequest = 0;
		this.originalIp = null;
		this.redirectIp = null;
		this.contentType = null;
		this.originalUrl = null;
		this.redirectUrl = null;
		this.startResponse = 0;
		this.endResponse = 0;
		this.state = null;
		this.errorCode = null;
		this.errorType = null;
		this.errorDetails = null;
		this.responseSize = null;
		this.responseData = null;
		this.dnsEndTime = 0;
		this.connEndTime = 0;
		this.scheme = null;
		this.host = null;
		this.port = 0;
		this.requestMethod = null;
		this.pathAndQuery = null;
		this.protocol = null;
		this.sslHandshakeTime = 0;
		this.certAuthority = null;
		this.extendParams.clear();
		this.enabled = true;
		synchronized (POOL_LOCK) {
			// 如果对象池未达到最大数量，加入对象池方便复用
			if (poolSize < MAX_POOL_SIZE) {
				// Pushes this object as the new head; when 20 are already pooled the cleared
				// object is left unreferenced instead.
				nextInPool = pool;
				pool = this;
				poolSize++;
			}
		}
	}

	/**
	 * 添加扩展参数
	 *
	 * @param map
	 *            扩展参数Map
	 */
	public synchronized void putExtendParams(Map<String, Object> map) {
		if (extendParams == null) {
			extendParams = new LinkedHashMap<String, Object>(map.size());
		}
		if (map.isEmpty()) {
			return;
		}
		Set<Map.Entry<String, Object>> entrySet = map.entrySet();
		String key;
		Object obj;
		for (Map.Entry<String, Object> entry : entrySet) {
			key = entry.getKey();
			obj = entry.getValue();
			// Only String values are truncated; other values are stored as given, and a repeated
			// key replaces the earlier value.
			if (obj instanceof String) {
				extendParams.put(key, BigTextUtil.truncateLongText(obj));
			} else {
				extendParams.put(key, obj);
			}
		}
	}

	/**
	 * 转换成 JSONObject
	 *
	 * @return JSONObject
	 */
	public JSONObject toJSONObject() {
		// Returns null if any put throws JSONException, so callers must handle a null result.
		JSONObject jsonObject = new JSONObject();
		try {
			putString(jsonObject, "state", state);
			putString(jsonObject, "ec", errorCode);
			putString(jsonObject, "ed", errorDetails);
			putString(jsonObject, "cmd", cmd);
			putString(jsonObject, "ti", traceId);
			putString(jsonObject, "reqs", requestSize);
			putString(jsonObject, "ress", responseSize);
			putString(jsonObject, "apn", apn);
			putString(jsonObject, "ns", netStrength);
			putString(jsonObject, "oip", originalIp);
			putString(jsonObject, "rip", redirectIp);
			putString(jsonObject, "cty", contentType);
			putString(jsonObject, "ourl", originalUrl);
			putString(jsonObject, "rurl", redirectUrl);
			putString(jsonObject, "ddata", responseData);
			putString(jsonObject, "ca", certAuthority);
			putLong(jsonObject, "sreq", startRequest);
			putLong(jsonObject, "ereq", endRequest);
			putLong(jsonObject, "sres", startResponse);
			putLong(jsonObject, "eres", endResponse);
			if (!TextUtils.isEmpty(errorType) && !"0".equals(errorType)) {
				jsonObject.put("etp", errorType);
			}
			// DNS 开销
			if (dnsEndTime >= startRequest && startRequest > 0) {
				// Each phase is written only when both of its timestamps are recorded and in
				// order. Example: startRequest 1000 and dnsEndTime 1020 give dnst 20. connEndTime
				// 1050 with sslHandshakeTime 15 gives cnnt 1050-1020+15 = 45. endRequest 1080
				// gives sdt 1080-1050-15 = 15, so the handshake counts toward connect time, not
				// send time.
				jsonObject.put("dnst", dnsEndTime - startRequest);
			}
			// SYN建连开销
			if (connEndTime >= dnsEndTime && dnsEndTime > 0) {
				jsonObject.put("cnnt", connEndTime - dnsEndTime + sslHandshakeTime);
			}
			// request 数据发送时间（发送请求包）
			if (endRequest >= connEndTime && connEndTime > 0) {
				jsonObject.put("sdt", endRequest - connEndTime - sslHandshakeTime);
			}
			// 等待 Server 返回时间（收第一个包）
			if (startResponse > endRequest && endRequest > 0) {
				// Continuing the example, startResponse 1200 gives wtt 120 and endResponse 1250
				// gives rcvt 50. These two checks use a strict greater-than, so equal timestamps
				// produce no field.
				jsonObject.put("wtt", startResponse - endRequest);
			}
			// 接收数据时间
			if (endResponse > startResponse && startResponse > 0) {
				jsonObject.put("rcvt", endResponse - startResponse);
			}
			// 总开销时间
			if (endResponse != 0 && startRequest != 0) {
				// ttt needs only both endpoints to be non-zero, not any intermediate phase; the
				// example gives 1250-1000 = 250.
				jsonObject.put("ttt", endResponse - startRequest);
			}

			if (null != extendParams && !extendParams.isEmpty()) {
				Set<Map.Entry<String, Object>> entrySet = extendParams.entrySet();
				String key;
				Object obj;
				for (Map.Entry<String, Object> entry : entrySet) {
					key = entry.getKey();
					obj = entry.getValue();
					// An extension entry is written only if its key is non-empty and absent (or
					// JSON null) in the object, so extensions never override built-in fields.
					// Rejected entries are only logged in debug mode.
					if (!TextUtils.isEmpty(key) && jsonObject.isNull(key)) {
						jsonObject.putOpt(key, obj);
					} else {
						if (EagleEyeLog.isDebugEnabled()) {
							if (TextUtils.isEmpty(key)) {
								EagleEyeLog.logInfo(TAG, "toJSONObject:key is empty or null");
							} else {
								EagleEyeLog.logNotice(TAG, "current jsonObject have already contained, key: " + key + " ,value: " + obj);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			if (EagleEyeLog.isDebugEnabled()) {
				EagleEyeLog.logError(TAG, e.getMessage());
			}
			jsonObject = null;
		}
		return jsonObject;
	}

	/**
	 * Null or empty strings are left out, so unset fields never appear as empty values.
	 */
	private void putString(JSONObject jsonObject, String key, String str) throws JSONException {
		if (!TextUtils.isEmpty(str)) {
			jsonObject.putOpt(key, str);
		}
	}

	/**
	 * 为 JSONObject 设置长整型成员
	 *
	 * @param jsonObject
	 *            JSONObject
	 * @param key
	 *            长整型成员的key
	 * @param value
	 *            长整型成员的value
	 * @throws JSONException
	 *             JSONException
	 */
	private void putLong(JSONObject jsonObject, String key, long value) throws JSONException {
		// Zero means the time was never recorded, so it is left out.
		if (value != 0) {
			jsonObject.putOpt(key, value);
		}
	}

	@Override
	public String toString() {
		return "InterfaceMonitorLog{" +
				"mCmd='" + cmd + '\'' +
				", mTraceId='" + traceId + '\'' +
				", mRequestSize='" + requestSize + '\'' +
				", mStartRequest=" + startRequest +
				", mApn='" + apn + '\'' +
				", mNetStrength='" + netStrength + '\'' +
				", mEndRequest=" + endRequest +
				", mOriginalIp='" + originalIp + '\'' +
				", mRedirectIp='" + redirectIp + '\'' +
				", mContentType='" + contentType + '\'' +
				", mOriginalUrl='" + originalUrl + '\'' +
				", mRedirectUrl='" + redirectUrl + '\'' +
				", mStartResponse=" + startResponse +
				", mEndResponse=" + endResponse +
				", mState='" + state + '\'' +
				", mErrorCode='" + errorCode + '\'' +
				", mErrorType='" + errorType + '\'' +
				", mErrorDetails='" + errorDetails + '\'' +
				", mResponseSize='" + responseSize + '\'' +
				", mResponseData='" + responseData + '\'' +
				", mDnsEndTime=" + dnsEndTime +
				", mConnEndTime=" + connEndTime +
				", mScheme='" + scheme + '\'' +
				", mHost='" + host + '\'' +
				", mPort=" + port +
				", mRequestMethod='" + requestMethod + '\'' +
				", mPathAndQuery='" + pathAndQuery + '\'' +
				", mProtocol='" + protocol + '\'' +
				", mSslHandshakeTime=" + sslHandshakeTime +
				", mExtendParams=" + extendParams +
				'}';
	}
}
