/*
 * Builds, encodes and sends four kinds of protobuf request: anonymous login, activation, business
 * log upload and monitor log upload. It also turns their responses into an UploadResult for an
 * OnRequestEndListener. Each public sender checks its preconditions and fills a CommonRequest with
 * environment fields and extras. It wraps any payload as MimeParts and calls sendRequest, which
 * serializes, gzips and salts the bytes with the request time before handing them to a
 * RequestTask. The task calls back through the RequestCallback methods, which stamp timings and
 * outcome on its InterfaceMonitorLog; the response path undoes the salt and gzip, then parses by
 * command code. A static consecutive-failure counter, shared by every instance, drives
 * isRequestAllowed.
 */
package com.iflytek.statssdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.util.codec.CipherUtils;
import com.iflytek.common.date.DateUtils2;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.lib.util.PayloadCrypto;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.statssdk.control.EmergencyController;
import com.iflytek.statssdk.control.UidManager;
import com.iflytek.statssdk.core.request.RequestCallback;
import com.iflytek.statssdk.core.request.RequestTask;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ActiveRequest;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ActiveResponse;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$AnonLoginRequest;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$AnonLoginResponse;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$CommonRequest;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$CommonResponse;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$Entry;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$MimePart;
import com.iflytek.statssdk.entity.pb.nano.UplogProtos$UplogRequest;
import com.iflytek.statssdk.entity.pb.nano.UplogProtos$UplogResponse;
import com.iflytek.statssdk.entity.pb.nano.UpmdProtos$UpmdRequest;
import com.iflytek.statssdk.entity.pb.nano.UpmdProtos$UpmdResponse;
import com.iflytek.statssdk.upload.OnRequestEndListener;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.ProtoJsonPrinter;
import com.iflytek.statssdk.utils.TextCodec;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the request builder and the RequestCallback passed to every RequestTask it
 * creates, so each task reports back to the instance that sent it.
 */
public final class RequestHelper implements RequestCallback {

	/**
	 * Receives every final outcome; when it is null, onResponse2 drops the result entirely, and
	 * the error paths skip notification.
	 */
	private OnRequestEndListener listener;

	public RequestHelper(OnRequestEndListener listener) {
		this.listener = listener;
	}

	/**
	 * Static, so the count is shared by all instances. It is reset only by resetFailures, which
	 * runs on a successful parsed response or once the block expires.
	 */
	public static int failureCount = 0;
	/**
	 * Set only at the moment the count reaches exactly FAILURE_THRESHOLD, so later failures while
	 * blocked do not push the block's end further out.
	 */
	private static long blockedSince = 0L;
	// 网络请求失败阈值为5次
	private static final int FAILURE_THRESHOLD = 5;
	// 封禁持续时长(2小时，单位：毫秒)
	private static final long BLOCK_DURATION = 2 * 60 * 60 * 1000;

	/**
	 * Clears both the counter and the block start together, so the next failure starts counting
	 * again from one.
	 */
	private static void resetFailures() {
		failureCount = 0;
		blockedSince = 0L;
	}

	/**
	 * Example: the fifth failure in a row makes failureCount 5 and stamps blockedSince; the sixth
	 * and later only increment the count.
	 */
	private static void recordFailure() {
		failureCount++;
		if (FAILURE_THRESHOLD == failureCount) {
			// 记录当前时间
			blockedSince = System.currentTimeMillis();
		}
	}

	/**
	 * Returns false while blocked or offline. After five failures, a check 1 hour later is still
	 * refused, since 3,600,000 < 7,200,000. A check 2 hours or more later resets the counter, then
	 * falls through to the connectivity check.
	 */
	public static boolean isRequestAllowed(Context context) {
		if (failureCount >= FAILURE_THRESHOLD) {
			long currentTime = System.currentTimeMillis();
			// 判断是否处于封禁时长中
			if (currentTime - blockedSince < BLOCK_DURATION) {
				return false;
			} else {
				resetFailures(); // 封禁2小时后，解除封禁限制，清空失败次数与封禁时间
			}
		}
		// Connectivity is tested only after the block check, so an expired block is cleared even
		// when the device is offline.
		if (!NetworkUtils.isConnected(context)) {
			return false;
		}
		return true;
	}

	/*
	 * 请求中需包含appId和channelId，如果为空不请求
	 */
	private static boolean shouldCancelRequest() {
		// Active, log and monitor uploads call this first and return false without building
		// anything when either id is empty; anonLogin does not call it.
		AppEnvironment env = AppEnvironment.getInstance();
		final String appId = env.getAppId();
		final String channelId = env.getCustomId();
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(channelId)) {
			if (LogX.isEnabled()) {
				LogX.error(TAG, "request cancel | appId or channelId is not set!");
			}
			return true;
		}
		return false;
	}

	/**
	 * Pairs the task with a pooled monitor log that carries the event name for the command and the
	 * same trace id. The callbacks later fill in timings and outcome on this log.
	 */
	private RequestTask createTask(String cmd, String traceId) {
		RequestTask task = new RequestTask(cmd, traceId, this);
		InterfaceMonitorLog log = InterfaceMonitorLog.obtain();
		log.mCmd = ServerUrls.getEventNameByFlag(cmd);
		log.mTraceId = task.traceId;
		task.log = log;
		return task;
	}

	/**
	 * 匿名登录
	 */
	public void anonLogin() {
		// 基础参数
		CommonProtos$CommonRequest base = buildCommonRequest();

		// 构造请求Request
		AnonLogin$AnonLoginRequest anonRequest = new AnonLogin$AnonLoginRequest();
		anonRequest.base = base;
		// The install channel is added only when present, so the request leaves installdf at its
		// default when no origin channel is known.
		String originChanneChel = AppEnvironment.getInstance().getOriginChannel();
		if (!StringUtils.isEmpty(originChanneChel)) {
			anonRequest.installdf = originChanneChel;
		}

		// 请求服务
		String url = ServerUrls.getServerUrl(CMD_ANON_LOGIN, false);
		// The trace id comes from the common request, so request logging, the monitor log and the
		// server payload share one id.
		RequestTask task = createTask(CMD_ANON_LOGIN, base.traceId);

		sendRequest(url, task, anonRequest);

		if (LogX.isEnabled()) {
			LogX.warnLegacy(TAG, "anonLogin | send request");
		}
	}

	/**
	 * Returns true once the request is handed to sendRequest; it returns false when ids are
	 * missing or no uid is available yet. A true result does not mean the upload succeeded, since
	 * the outcome arrives later through the listener.
	 */
	public boolean uploadActiveLog(String content, String serverTime) {
		if (shouldCancelRequest()) {
			return false;
		}

		if (!UidManager.getInstance().isUidReady()) {
			if (LogX.isEnabled()) {
				LogX.debug(TAG, "uploadActiveLog cancel | has no uid!");
			}
			return false;
		}

		// 基础参数
		CommonProtos$CommonRequest base = buildCommonRequest();

		// Payload
		CommonProtos$MimePart mime = new CommonProtos$MimePart();
		mime.contentType = "application/json";
		mime.data = TextCodec.toBytes(content);
		// The length is sent as a decimal string; a null conversion result gives "0" rather than
		// failing.
		mime.contentLength = mime.data == null ? "0" : mime.data.length + "";
		base.mimes = new CommonProtos$MimePart[1];
		base.mimes[0] = mime;

		// 构造请求Request
		ActiveProtos$ActiveRequest request = new ActiveProtos$ActiveRequest();
		request.base = base;
		// The caller's server time is echoed back to the server; the activation response returns
		// its own server time as the result's extra info.
		request.serverTime = serverTime;

		// 请求服务
		String url = ServerUrls.getServerUrl(CMD_ACTIVE, false);
		RequestTask task = createTask(CMD_ACTIVE, base.traceId);

		sendRequest(url, task, request);
		if (LogX.isEnabled()) {
			LogX.warnLegacy(TAG, "uploadActiveLog | send request");
		}
		return true;
	}

	/**
	 * 上传业务日志
	 *
	 * @param event 触发方式，记入监控日志
	 * @param type 日志数，记入监控日志
	 * @param content JSON内容
	 * @param priorityContent 额外的内容类型及数据
	 * @param isMonitor 用于选择服务地址
	 * @return 是否已发出请求
	 */
	public boolean uploadLog(int event, int type, String content, List<Pair<String, byte[]>> priorityContent,
	                         boolean isMonitor) {
		// The uid state is queried but not required here, unlike uploadActiveLog, so logs may go
		// out before a uid exists.
		if (shouldCancelRequest()) {
			return false;
		}

		UidManager.getInstance().isUidReady();

		// 基础参数
		CommonProtos$CommonRequest base = buildCommonRequest();

		// Payloads
		int size = 0;
		// Counts one part for the JSON content plus one per priority entry. Example: non-null
		// content and two priority pairs give three parts, with the JSON at index 0 and the pairs
		// at 1 and 2 in list order.
		size += (content == null ? 0 : 1);
		size += (priorityContent == null ? 0 : priorityContent.size());
		// With null content and a null or empty list there is nothing to send, so no task is
		// created and false is returned.
		if (size == 0) {
			LogX.debug(TAG, "uploadLog cancel | has no log!");
			return false;
		}

		base.mimes = new CommonProtos$MimePart[size];
		int index = 0;
		if (content != null) {
			CommonProtos$MimePart part = new CommonProtos$MimePart();
			part.contentType = "application/json";
			part.data = TextCodec.toBytes(content);
			part.contentLength = part.data == null ? "0" : part.data.length + "";
			base.mimes[index++] = part;
		}
		// Priority entries keep their own content type and raw bytes, and no text conversion is
		// applied. A null byte array yields a part with length "0".
		if (priorityContent != null) {
			for (Pair<String, byte[]> entry : priorityContent) {
				CommonProtos$MimePart part = new CommonProtos$MimePart();
				part.contentType = entry.first;
				part.data = entry.second;
				part.contentLength = part.data == null ? "0" : part.data.length + "";
				base.mimes[index++] = part;
			}
		}

		// 构造请求Request
		UplogProtos$UplogRequest request = new UplogProtos$UplogRequest();
		request.base = base;

		// 请求服务
		String url = ServerUrls.getServerUrl(CMD_UPLOAD, isMonitor);
		RequestTask task = createTask(CMD_UPLOAD, base.traceId);
		// The monitor log stores these ints as strings: event as the trigger and type as the log
		// count, as the parameter docs describe.
		task.log.mTrigger = String.valueOf(event);
		task.log.mLogCnt = String.valueOf(type);

		sendRequest(url, task, request);
		if (LogX.isEnabled()) {
			LogX.debug(TAG, "uploadLog | send request");
		}
		return true;
	}

	/**
	 * 上传性能日志
	 *
	 * @param event 触发方式，记入监控日志
	 * @param type 日志数，记入监控日志
	 * @param content JSON内容
	 * @return 是否已发出请求
	 */
	public boolean uploadMonitorLog(int event, int type, String content) {
		if (shouldCancelRequest()) {
			return false;
		}

		// 未匿名登录前可正常发送监控日志
		UidManager.getInstance().isUidReady();

		// 基础参数
		CommonProtos$CommonRequest base = buildCommonRequest();

		// Payload
		CommonProtos$MimePart mime = new CommonProtos$MimePart();
		mime.contentType = "application/json";
		mime.data = TextCodec.toBytes(content);
		mime.contentLength = mime.data == null ? "0" : mime.data.length + "";
		base.mimes = new CommonProtos$MimePart[1];
		base.mimes[0] = mime;

		// 构造请求Request
		UpmdProtos$UpmdRequest request = new UpmdProtos$UpmdRequest();
		request.base = base;

		// 请求服务
		String url = ServerUrls.getServerUrl(CMD_UPMD, true);
		RequestTask task = createTask(CMD_UPMD, base.traceId);
		task.log.mTrigger = String.valueOf(event);
		task.log.mLogCnt = String.valueOf(type);

		sendRequest(url, task, request);
		if (LogX.isEnabled()) {
			LogX.debug(TAG, "uploadMonitorLog | send request");
		}
		return true;
	}

	/**
	 * Serialization or gzip failure ends here through sendError, and no network call is made.
	 * Otherwise the URL carries the command and the URL-encoded time header as query parameters.
	 */
	private void sendRequest(String host, RequestTask task, MessageNano request) {
		logMessage(true, task.cmd, task.traceId, request);
		// The same time string is kept on the task as requestTime, because onResponse2 needs it to
		// rebuild the salt for the reply.
		final String timeHeader = DateUtils2.formatCurrentTime("");
		task.requestTime = timeHeader;

		String trueUrl = host + "?c=" + task.cmd + "&t=" + android.net.Uri.encode(timeHeader);

		byte[] data = null;
		try {
			// Any throwable from serialization is swallowed; the null check below turns it into an
			// error report.
			data = MessageNano.toByteArray(request);
		} catch (Throwable e) {
		}
		if (data == null) {
			if (LogX.isEnabled()) {
				LogX.info(TAG, "sendRequest | serialize Data error ");
			}
			sendError(task, "serialize Data error");
			return;
		}

		byte[] data2 = PayloadCrypto.gzip(data);
		if (data2 == null) {
			if (LogX.isEnabled()) {
				LogX.info(TAG, "sendRequest | gzip Data error ");
			}
			sendError(task, "gzip Data error");
			return;
		}

		// The salt is the time header followed by the decimal length of the gzip output. Example:
		// a 120-byte gzip result gives the time header with "120" appended. The response side uses
		// the response length instead.
		final String salt = timeHeader + data2.length;
		byte[] data3 = CipherUtils.transform(data2, salt.getBytes());

		// Sending is asynchronous from here; results return through the callbacks below, not
		// through a return value.
		task.send(trueUrl, data3);
	}

	/**
	 * Each environment value is copied only when non-empty, so absent values keep their protobuf
	 * defaults instead of being sent as empty strings.
	 */
	private static CommonProtos$CommonRequest buildCommonRequest() {
		CommonProtos$CommonRequest request = new CommonProtos$CommonRequest();

		AppEnvironment env = AppEnvironment.getInstance();

		// appId
		String appId = env.getAppId();
		if (!TextUtils.isEmpty(appId)) {
			request.appId = appId;
		}

		// custom channel
		String customId = env.getCustomId();
		if (!TextUtils.isEmpty(customId)) {
			request.df = customId;
		}

		// uuid
		String uuid = env.getUuid();
		if (!TextUtils.isEmpty(uuid)) {
			request.uuid = uuid;
		}

		// 业务自定义唯一 uid
		String s = UidManager.getInstance().getUid();
		if (!TextUtils.isEmpty(s)) {
			request.uid = s;
		}
		// imei字段
		s = env.getImsi();
		if (!TextUtils.isEmpty(s)) {
			request.imei = s;
		}
		// mac字段
		s = env.getAdvertisingId();
		if (!TextUtils.isEmpty(s)) {
			request.mac = s;
		}
		// imsi字段
		s = env.getImei();
		if (!TextUtils.isEmpty(s)) {
			request.imsi = s;
		}
		// osid
		if (!TextUtils.isEmpty("android")) {
			request.osid = "android";
		}
		// 终端设备信息
		s = env.getDeviceInfo();
		if (!TextUtils.isEmpty(s)) {
			request.ua = s;
		}
		// 版本信息
		s = env.getAppVersion();
		if (!TextUtils.isEmpty(s)) {
			request.version = s;
		}
		// 手机号、电话
		s = env.getPhoneNo();
		if (!TextUtils.isEmpty(s)) {
			request.caller = s;
		}
		// Android ID
		s = env.getDeviceId();
		if (!TextUtils.isEmpty(s)) {
			request.androidId = s;
		}

		// sim卡信息
		s = env.getSimInfo();
		if (!TextUtils.isEmpty(s)) {
			request.cellId = s;
		}
		// 网络接入点
		s = env.getNetworkType();
		if (!TextUtils.isEmpty(s)) {
			request.ap = s;
		}
		// 用户标识
		s = env.getUserTag();
		if (!TextUtils.isEmpty(s)) {
			request.userId = s;
		}

		// A fresh trace id is made for every request, so retries of the same payload are traced
		// separately.
		request.traceId = StringUtils.generateTraceId();

		Map<String, String> extrasParam = ServerUrls.getExtraParams();
		// The array is sized before entries are filtered: the map size plus one when an emergency
		// config id exists. Example: two extra params and an id give four slots.
		int paramSize = extrasParam == null ? 0 : extrasParam.size();
		String uid = EmergencyController.getConfigId();
		if (!TextUtils.isEmpty(uid)) {
			paramSize += 1;
		}
		if (paramSize > 0) {
			request.extras = new CommonProtos$Entry[paramSize];
		}

		// index tracks the next free slot, so the emergency entry is written after whatever map
		// entries were accepted.
		int index = 0;
		if (extrasParam != null && !extrasParam.isEmpty()) {
			// 公参中的其他参数
			for (Map.Entry<String, String> entry : extrasParam.entrySet()) {
				if (entry.getKey() != null && entry.getValue() != null) {
					CommonProtos$Entry item = new CommonProtos$Entry();
					item.key = entry.getKey();
					item.value = entry.getValue();
					request.extras[index++] = item;
				} else {
					if (LogX.isEnabled()) {
						LogX.debug(TAG, "discard extra param, key:" + entry.getKey() + ", value:" + entry.getValue());
					}
				}
			}
		}
		// The emergency config id is sent under the key "emid".
		if (!TextUtils.isEmpty(uid)) {
			CommonProtos$Entry item = new CommonProtos$Entry();
			item.key = "emid"; // 应急配置id标识
			item.value = uid;
			request.extras[index++] = item;
			if (LogUtils.isEnabled()) {
				LogUtils.debug(TAG, "add emergency config uid : " + Arrays.toString(request.extras));
			}
		}
		return request;
	}

	/**************************************************************************************
	 * 请求结果回调
	 **************************************************************************************/

	@Override
	public void onStart(RequestTask t) {
		// Records the request size, network type and IP address at the moment the task starts; the
		// IP goes into the field named for net strength.
		InterfaceMonitorLog log = t.log;
		log.mRequestSize = String.valueOf(t.getRequestSize());
		String network = AppEnvironment.getInstance().getNetworkType();
		log.mApn = network;
		String ipAdress = AppEnvironment.getInstance().getIpAddress();
		log.mNetStrength = ipAdress;
		log.mStartRequest = System.currentTimeMillis();
	}

	@Override
	public void onDnsEnd(RequestTask t) {
		InterfaceMonitorLog log = t.log;
		// mDnsEndTime and mConnectEndTime stay zero unless these callbacks fire, and
		// onErrorResponse2 relies on that to tell where a failed request stopped.
		log.setDnsEndTime(System.currentTimeMillis()); // the dns query end time

	}

	@Override
	public void onConnectEnd(RequestTask t) {
		InterfaceMonitorLog log = t.log;
		log.mConnectEndTime = System.currentTimeMillis(); // the connect end time(the socket connection time)
	}

	@Override
	public void onRequestEnd(RequestTask t, String contentType) {
		InterfaceMonitorLog log = t.log;
		log.mEndRequest = System.currentTimeMillis();
		log.mOriginalUrl = t.originalUrl;
		log.mOriginalIp = t.originalIp;
		log.mRedirectUrl = t.redirectUrl;
		log.mRedirectIp = t.redirectIp;
		log.mContentType = contentType;
	}

	@Override
	public void onStartResponse(RequestTask t) {
		InterfaceMonitorLog log = t.log;
		log.mStartResponse = System.currentTimeMillis();
	}

	@Override
	public void onResponse2(RequestTask t, byte[] data) {
		// Returning early here skips both the monitor log update and the failure counter.
		if (null == listener) {
			if (LogX.isEnabled()) {
				LogX.debug(TAG, "onResponse(), listener is null!");
			}
			return;
		}

		InterfaceMonitorLog log = t.log;
		log.mEndResponse = System.currentTimeMillis();

		CommonProtos$CommonResponse base = null;
		Object payload = null;
		String extraInfo = null;

		// An empty body counts as failure with error type 3, and base stays null, so
		// buildUploadResult reports failure and the counter increments.
		if ((data == null) || (data.length == 0)) {
			if (LogX.isEnabled()) {
				LogX.info(TAG, " onResult | result is empty");
			}

			log.mState = "failure";
			log.mErrorCode = "";
			log.setErrorType(3);
			log.mErrorDetails = "Result data is empty";
		} else {
			log.mState = "success";
			log.mErrorCode = "000000";
			log.setErrorType(0);
			log.mResponseSize = String.valueOf(data.length);
			// Reverses the request transform with the salt rebuilt from the saved request time
			// plus the received byte count, then gunzips. Either step returning null marks the log
			// failed with its own message.
			byte[] mSaltBytes = CipherUtils.transform(data, (t.requestTime + data.length).getBytes());
			byte[] cipherReturn = null;
			byte[] gizpReturn = null;
			byte[] trueReturn = null;
			if (null != mSaltBytes) {
				if (LogX.isEnabled()) {
					LogX.info(TAG, "onResult gizpReturn data len = " + mSaltBytes.length);
				}
				cipherReturn = mSaltBytes;
				gizpReturn = PayloadCrypto.gunzip(cipherReturn);
				if (null != gizpReturn) {
					if (LogX.isEnabled()) {
						LogX.info(TAG, "onResult trueReturn data len = " + gizpReturn.length);
					}
					trueReturn = gizpReturn;
				} else {
					if (LogX.isEnabled()) {
						LogX.info(TAG, " onResult | unGZip Data error");
					}

					log.mState = "failure";
					log.mErrorCode = "";
					log.setErrorType(3);
					log.mErrorDetails = "Result unGZip Error";
					// Bodies under 1024 bytes are also stored as raw text on the log to help
					// diagnose a server that sent unexpected data.
					if (data.length < 1024) {
						String strErrorReturn = new String(data);
						log.setResponseData(strErrorReturn);
					}
				}
			} else {
				if (LogX.isEnabled()) {
					LogX.info(TAG, " onResult | encrypt Data error");
				}

				log.mState = "failure";
				log.mErrorCode = "";
				log.setErrorType(3);
				log.mErrorDetails = "Result encrypt Error";
				if (data.length < 1024) {
					String strErrorReturn = new String(data);
					log.setResponseData(strErrorReturn);
				}
			}

			// Parsing is chosen by the task's command. Login yields user info as the payload;
			// activation yields the config as payload and the server time as extra info; the two
			// log uploads yield only the base response. A parse exception marks the log failed and
			// leaves base null.
			if (trueReturn != null) { // 解析数据
				try {
					if (CMD_ANON_LOGIN.equals(t.cmd)) {
						AnonLogin$AnonLoginResponse response = AnonLogin$AnonLoginResponse.parseFrom(trueReturn);
						if (null == response) {
							throw new Exception("parse pb error");
						}
						logMessage(false, t.cmd, t.traceId, response);
						final AnonLogin$UserInfo userInfo = response.userInfo;
						// uid输出日志
						if (LogX.isEnabled()) {
							if (null == userInfo) {
								LogX.warnLegacy(TAG, "anonLogin.onResponse(), no userInfo!");
							} else {
								LogX.warnLegacy(TAG, "anonLogin.onResponse(), uid is " + userInfo.uid);
							}
						}
						base = response.base;
						payload = userInfo;

					} else if (CMD_ACTIVE.equals(t.cmd)) {
						ActiveProtos$ActiveResponse response = ActiveProtos$ActiveResponse.parseFrom(trueReturn);
						logMessage(false, t.cmd, t.traceId, response);
						if (null == response) {
							throw new Exception("parse pb error");
						}
						base = response.base;
						// return config
						extraInfo = response.serverTime;
						payload = response.config;
					} else if (CMD_UPLOAD.equals(t.cmd)) {
						UplogProtos$UplogResponse response = UplogProtos$UplogResponse.parseFrom(trueReturn);
						logMessage(false, t.cmd, t.traceId, response);
						if (null == response) {
							throw new Exception("parse pb error");
						}
						base = response.base;
					} else if (CMD_UPMD.equals(t.cmd)) {
						UpmdProtos$UpmdResponse response = UpmdProtos$UpmdResponse.parseFrom(trueReturn);
						logMessage(false, t.cmd, t.traceId, response);
						if (null == response) {
							throw new Exception("parse pb error");
						}
						base = response.base;
					}
				} catch (Exception e2) {
					if (LogX.isEnabled()) {
						LogX.debug(TAG, "onResponse(), ProtocolBuffer Parse Error!");
					}
					log.mState = "failure";
					log.mErrorCode = "";
					log.setErrorType(3);
					log.mErrorDetails = "Result ProtocolBuffer Parse Error";
					if (data.length < 1024) {
						String strErrorReturn = new String(data);
						log.setResponseData(strErrorReturn);
					}
				}
			}
		}

		// response
		final UploadResult result = buildUploadResult(t.cmd, base);
		result.setPayload(payload);
		result.setExtraInfo(extraInfo);

		// 重置或记录连续请求失败次数（结果为空、解析失败等等当成服务请求失败）
		if (result.isSuccess()) {
			resetFailures();
		} else {
			recordFailure();
		}

		// The listener always gets a non-null result here along with the monitor log, even when
		// decoding failed.
		listener.onResponse(result, log);
	}

	/**
	 * Every network-level error counts toward the block threshold before anything else, so five in
	 * a row block requests for two hours.
	 */
	@Override
	public void onErrorResponse2(RequestTask t, int httpCode, int errorType, String message) {
		// 记录连续请求失败次数（网络异常、网络请求错误）
		recordFailure();

		InterfaceMonitorLog log = t.log;
		log.mEndResponse = System.currentTimeMillis();
		log.mState = "failure";
		log.setErrorType(errorType);
		int errorCode = httpCode;
		String errorMsg = message;

		// The do/while(false) lets break skip the remaining checks once an error code has been
		// chosen; only error type 1 is reclassified.
		do {
			if (1 == errorType) {
				// 无网络时直接上报无网络错误
				if (!com.iflytek.statssdk.utils.NetworkUtils.isNetworkConnected()) {
					errorCode = CUSTOM_ERROR_CODE_NO_INTERNET;
					errorMsg = "" + errorMsg;
					break;
				}

				// Example: DNS finished 12,000 ms ago and no connection was made, so the code
				// becomes 801709 and the message becomes "12000|" plus the original. At 30,000 ms
				// or more, the HTTP code is kept.
				long dnsSolvedTime = log.mDnsEndTime;
				long connectEndTime = log.mConnectEndTime;
				// DNS解析成功，但Socket连接未成功
				if (0 != dnsSolvedTime && 0 == connectEndTime) {
					long consumeTimeMoreOrLess = System.currentTimeMillis() - dnsSolvedTime;
					// 30秒内中断，上报未知网络错误
					if (30000L > consumeTimeMoreOrLess) {
						errorCode = CUSTOM_ERROR_CODE_UNKNOWN;
						errorMsg = "" + consumeTimeMoreOrLess + "|" + errorMsg;
						break;
					}
				}
			}
		} while (false);

		// The HTTP code is reported unchanged unless one of the custom codes above replaced it.
		log.mErrorCode = String.valueOf(errorCode);
		log.mErrorDetails = errorMsg;
		log.mOriginalUrl = t.originalUrl;
		log.mOriginalIp = t.originalIp;
		log.mRedirectUrl = t.redirectUrl;
		log.mRedirectIp = t.redirectIp;
		if (LogX.isEnabled()) {
			LogX.info(TAG, "onErrorResponse(), errorCode is " + errorCode + ", errorMsg is " + errorMsg);
		}
		// Errors are always delivered as an unsuccessful result with no uid or phone number.
		if (listener != null) {
			listener.onResponse(new UploadResult(false, null, null), log);
		}
	}

	/**
	 * 错误回调
	 */
	private void sendError(RequestTask t, String log) {
		// Used for local failures before sending, so no timing fields are set and the failure
		// counter is not touched.
		InterfaceMonitorLog monitorLog = t.log;
		monitorLog.mErrorCode = "";
		monitorLog.setErrorType(3);
		monitorLog.mErrorDetails = log;
		if (listener != null) {
			// The listener receives a null result here, unlike the other failure paths, and must
			// handle that.
			listener.onResponse(null, monitorLog);
		}
	}

	/**
	 * A null base gives an unsuccessful result. Otherwise success depends only on retCode equal to
	 * "000000", and the uid, phone number and message come from the response extras.
	 */
	private static UploadResult buildUploadResult(String cmd, CommonProtos$CommonResponse base) {
		if (base == null) {
			return new UploadResult(false, null, null);
		}

		if (LogX.isEnabled()) {
			LogX.warnLegacy(TAG, "onResponse(), cmd is " + cmd + "" + base.retCode + "" + base.desc);
		}
		boolean success = StringUtils.isEqual(base.retCode, "000000"); // 表示 成功的
		String uid = null;
		String phoneNo = null;
		String emCtl = null;

		// Keys are matched case-insensitively. When a key repeats, the last matching entry wins,
		// because each match overwrites the earlier value.
		CommonProtos$Entry[] extrasParam = base.extras;
		if (extrasParam != null && extrasParam.length > 0) {
			for (CommonProtos$Entry item : extrasParam) {
				if ("caller".equalsIgnoreCase(item.key)) {
					phoneNo = item.value;
					if (LogX.isEnabled()) {
						if (!StringUtils.isEmpty(phoneNo)) {
							LogX.warnLegacy(TAG, "onResponse(), cmd is " + cmd + ", extrasParam.phoneNo = "
									+ phoneNo);
						}
					}
					continue;
				}

				if ("uid".equalsIgnoreCase(item.key)) {
					uid = item.value;
					if (LogX.isEnabled()) {
						if (!StringUtils.isEmpty(uid)) {
							LogX.warnLegacy(TAG, "onResponse(), cmd is " + cmd + ", extrasParam.uid = " + uid);
						}
					}
					continue;
				}

				if ("".equalsIgnoreCase(item.key)) {
					emCtl = item.value;
					if (LogX.isEnabled()) {
						LogX.warnLegacy(TAG, "onResponse(), cmd is " + cmd + ", extrasParam.emCtl = " + emCtl);
					}
					continue;
				}
			}
		}

		// The uid and phone number go to the constructor, while the extra read above is stored in
		// the result's message field.
		UploadResult result = new UploadResult(success, uid, phoneNo);
		result.message = emCtl;
		return result;
	}

	private static final String TAG = "RequestHelper";
	/**
	 * Codes used in place of the HTTP code in onErrorResponse2: the first for an early drop after
	 * DNS and the second for no network.
	 */
	private static final int CUSTOM_ERROR_CODE_UNKNOWN = 801709;
	private static final int CUSTOM_ERROR_CODE_NO_INTERNET = 801708;

	/**
	 * These codes are sent as the c query parameter and also select the response parser in
	 * onResponse2.
	 */
	private static final String CMD_ANON_LOGIN = "1017"; // 匿名登录
	private static final String CMD_ACTIVE = "1018"; // 激活接口
	private static final String CMD_UPLOAD = "1002"; // 上报业务日志
	private static final String CMD_UPMD = "9003"; // 上报性能日志

	/**
	 * Runs only when LogX is enabled and prints a JSON-like line with the command, trace id, a
	 * fixed protocol version and the message rendered as JSON.
	 */
	private static void logMessage(boolean request, String cmd, String traceId, MessageNano message) {
		if (LogX.isEnabled()) {
			LogX.warnLegacy(TAG, (request ? "LogSdkRequest = " : "LogSdkResponse = ") + "{" + "\"cmd\":" + "\"" + cmd
					+ "\"" + ", " + "\"traceid\":" + "\"" + traceId + "\"" + ", " + "\"protocol_version\":" + "\""
					+ "3.1" + "\"" + ", " + ("\"" + (request ? "request_content" : "response_content") + "\":")
					+ ProtoJsonPrinter.toJsonString(message) + "}");
		}
	}

}
