/*
 * Runs the stats SDK's work on one background looper thread. Each public callback turns its input
 * into a numbered message, and handleMessage sends each number to the uid manager, the active-log
 * collector, the upload scheduler or the emergency controller. Message 1 builds those
 * collaborators once, arms the periodic upload (13) and a connectivity receiver, then queues 24 to
 * reset the stored callback; most other cases dereference those collaborators, so they depend on
 * message 1 having run first. handleCollect checks an incoming log bundle, turns it into LogEntity
 * objects through buildLogEntity and hands them to the upload scheduler.
 */
package com.iflytek.statssdk.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.easytrans.core.thread.looper.LooperHandler;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.core.AppEnvironment;
import com.iflytek.statssdk.core.ServerUrls;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.NoRepeatLogEntity;
import com.iflytek.statssdk.entity.StatsLogEntity;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.internal.api2.DataStatsProxy;
import com.iflytek.statssdk.internal.api2.Resettable;
import com.iflytek.statssdk.internal.api2.StatusListener;
import com.iflytek.statssdk.internal.api2.StatsService;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 业务逻辑实现
 */
class LogHandler extends LooperHandler implements StatusListener, StatsService {
	/**
	 * Wall-clock deadline in milliseconds of the pending message 25; 0 means none is tracked. Set
	 * by reportEvent, and cleared when 25 runs or when isEnabled finds it overdue.
	 */
	private long rushEndTime = 0;
	//标识初始化是否过
	private boolean started = false;
	/**
	 * Created only in message 1, so it is null before initialization.
	 */
	private LogController uploadScheduler;
	private ActiveLogController activeLogCollector;
	/**
	 * Static and shared by all instances; set through configure.
	 */
	private static ILogConfig logConfig;
	Context context;
	/**
	 * Time of the last connectivity broadcast that was acted on. It is package-private so
	 * ConnectivityReceiver can read and update it for its debounce.
	 */
	long lastNetworkChangeTime;
	/**
	 * Reset through message 24 once initialization has finished.
	 */
	private Resettable callback3;
	/**
	 * Start of the current real-time upload window used by onStatusChanged; 0 means no window is
	 * open. Message 19 sets it back to 0.
	 */
	private long realTimeUploadStart;
	private ConnectivityReceiver networkReceiver;
	/**
	 * Number of successful uploads counted in the current control period; see message 14.
	 */
	private int uploadSuccessCount;
	private static DataStatsProxy statsSink;

	LogHandler(Context c, Resettable resettable) {
		// Names the looper thread and gives it background priority, so all handleMessage work runs
		// off the caller's thread.
		super("StatsSdkHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
		context = c;
		callback3 = resettable;
	}

	/**
	 * Must be called before message 1 is handled, because initialization passes statsSink and
	 * logConfig to the collaborators. A null argument keeps the earlier value, so a later call
	 * cannot clear either one.
	 */
	static void configure(DataStatsProxy statsProxy, ILogConfig config) {
		if (statsProxy != null) {
			statsSink = statsProxy;
		}

		if (config != null) {
			logConfig = config;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg == null) {
			return;
		}

		switch (msg.what) {
			//初始化
			case 1: {
				// Guards initialization so that a repeated message 1 does nothing.
				if (!started) {
					//初始化本地存储
					SettingsStore.init(context);

					//应用信息初始化
					AppEnvironment.getInstance().init(context, statsSink);

					//初始化紧急控制
					EmergencyController.loadConfig();
					
					//初始化user信息
					UidManager.getInstance().init(context, this, this, statsSink);

					//日志收集者初始化
					activeLogCollector = new ActiveLogController(context, this, this);

					//日志上传初始化
					uploadScheduler = new LogController(context, this, this);
					uploadScheduler.initialize(logConfig);

					//注册定时自动上传的消息
					sendEmptyMessageDelayed(13, LogConfigManager.getUploadInterval());

					// A failure to register is swallowed, so the SDK still starts but gets no
					// network-change uploads.
					try {
						networkReceiver = new ConnectivityReceiver(this);
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
						context.registerReceiver(networkReceiver, intentFilter);
					} catch (Exception e) {
					}

					// started is set before 24 is queued. Both messages go through the same queue,
					// so the callback reset runs only after initialization has finished.
					started = true;
					sendEmptyMessage(24);
				}
				break;
			}
			//更新附加参数
			case 2:
				if (msg != null) {
					Bundle b = msg.getData();
					if (b != null && !b.isEmpty()) {
						Map<String, String> map = new HashMap<String, String>();
						for (String key : b.keySet()) {
							map.put(key, b.getString(key));
						}
						ServerUrls.addExtraParams(map);
					}
					// The return value is discarded; the call is made only so that pending
					// activation and anonymous login can move forward.
					UidManager.getInstance().isUidReady();
				}
				break;
			//更新应用appId信息
			case 3:
				if (msg != null) {
					Bundle b = msg.getData();
					if (b != null) {
						String appId = b.getString("appId");
						AppEnvironment.getInstance().setAppId(appId);
					}
					UidManager.getInstance().isUidReady();
				}
				break;
			// Stores the bundle's "userId" value as the user tag; a missing key passes null.
			case 34: {
				if (msg != null) {
					Bundle b = msg.getData();
					if (b != null) {
						String tag = b.getString("userId");
						AppEnvironment.getInstance().setUserTag(tag);
					}
				}
				break;
			}
			//匿名登录结果
			case 6: {
				// Any obj that is not a UserInfo is passed on as null, so the result is handled as
				// a login without user info.
				AnonLogin$UserInfo userInfo = null;
				if (msg.obj instanceof AnonLogin$UserInfo) {
					userInfo = (AnonLogin$UserInfo) msg.obj;
				}
				UidManager.getInstance().handleAnonLoginResult(userInfo);
				break;
			}
			//日志存储
			case 7:
				handleCollect(msg);
				break;
			//手动发送日志
			case 8: {
				Bundle b = msg.getData();
				if (b != null) {
					if (LogX.isEnabled()) {
						LogX.info("LogHandler", "handleManualUpload");
					}

					String eventType = b.getString("eventType");
					// An empty event type is ignored, so nothing is uploaded.
					if (!TextUtils.isEmpty(eventType)) {
						uploadScheduler.manualTriggerUpload(eventType);
					}
				}
				break;
			}
			//集中处理激活，异步执行
			case 9: {
				if (LogX.isEnabled()) {
					LogX.info("LogHandler", "handleActiveEvent");
				}
				String eventName = null;
				String appId = null;
				String channelId = null;
				String activeDataString = null;
				String bundleName = null;
				Bundle b = msg.getData();
				if (b != null && !b.isEmpty()) {
					eventName = b.getString("eventName");
					appId = b.getString("appid");
					channelId = b.getString("actver");
					activeDataString = b.getString("actdf");
					bundleName = b.getString("bundleinfo");
				}

				// Missing values fall back to "active" and "mainappid". SettingsStore.setActiveLog
				// treats the second one as the main app.
				if (StringUtils.isEmpty(eventName)) {
					eventName = "active";
				}

				if (TextUtils.isEmpty(appId)) {
					appId = "mainappid";
				}

				activeLogCollector.recordActiveEvent(eventName, appId, channelId, activeDataString, bundleName);

				//有条件就去依次处理激活、匿名登录
				UidManager.getInstance().isUidReady();
				break;
			}
			//网络状态变更
			case 10: {
				//1、发起匿名登录
				UidManager.getInstance().handleCheckAnonLogin(false);

				//2、上传全量日志
				uploadScheduler.triggerNetworkUpload();

				//3、处理激活
				activeLogCollector.handleCheckUploadActive("handleNetworkChanged", true, true);
				break;
			}
			//定时将内存中的日志写入磁盘
			case 12:
				// Falls through into case 11, which only breaks, so message 11 has no effect.
				uploadScheduler.cleanupLogs();
			case 11:
				break;
			//定时触发一次全量上传
			case 13: {
				uploadScheduler.triggerPeriodicUpload();
				//注册下次定时自动上传的消息
				sendEmptyMessageDelayed(13, LogConfigManager.getUploadInterval());
				break;
			}
			//普通日志上传结束，业务处理
			case 14:
				if (LogX.isEnabled()) {
					LogX.info("LogHandler", "handleUploadEnd()");
				}

				Bundle bundle = msg.getData();
				// The bundle is the one built by setEnabled.
				boolean isSuccess = bundle.getBoolean("isSuccess");

				uploadScheduler.handleUploadEnd2(isSuccess);

				if (isSuccess) {
					//上传成功的次数达到限制，记录当前时间
					if (uploadSuccessCount >= LogConfigManager.getSuccessTriggerLimit()) {
						uploadSuccessCount = 0;
						SettingsStore.putLong("success_trigger_ctrl_time", System.currentTimeMillis());
					} else if (uploadSuccessCount == 0) {
						//距上次控制已超过间隔，重新开始计数
						long time = SettingsStore.getLong("success_trigger_ctrl_time");
						if (Math.abs(System.currentTimeMillis() - time) >= LogConfigManager.getSuccessTriggerInterval()) {
							uploadSuccessCount ++;
							//延时再触发一次成功处理
							sendEmptyMessageDelayed(21, LogConfigManager.getSuccessUploadDelay());
						}
					} else {
						//普通上传成功的计数递增
						uploadSuccessCount ++;

						//延时再触发一次成功处理
						sendEmptyMessageDelayed(21, LogConfigManager.getSuccessUploadDelay());
					}
				}
				break;
			case 15: {
				if (LogX.isEnabled()) {
					LogX.info("LogHandler", "handleUploadActiveEnd()");
				}

				// obj is the result posted by onUploadResult.
				UploadResult uploadResult = (UploadResult) msg.obj;
				activeLogCollector.handleUploadResponse(uploadResult);
				break;
			}
			//手动触发登录
			case 16:
				UidManager.getInstance().handleCheckAnonLogin(true);
				break;
			//检查是否需要上传激活
			case 17: {
				activeLogCollector.handleCheckUploadActive("handler MSG_CHECK_UPLOAD_ACTIVE", true, true);
				break;
			}
			//检查是否需要上传激活-version变化
			case 18:
				activeLogCollector.handleCheckUploadActive("handler MSG_CHECK_UPLOAD_ACTIVE_WHEN_VER_CHANGE", false, false);
				break;
			case 19:
				if (LogX.isEnabled()) {
					LogX.info("LogHandler", "handleUploadRealTimeLog()");
				}
				// Drops any duplicate 19 messages queued during the window, so the upload runs
				// once. Clearing realTimeUploadStart lets the next status change open a new
				// window.
				removeMessages(19);
				realTimeUploadStart = 0;
				uploadScheduler.realTimeTrigger();
				break;
			case 21:
				uploadScheduler.triggerUploadSuccess();
				break;
			//接口监控日志，不做处理
			case 20:
				Object data = msg.obj;
				break;
			//紧急控制，异步加载紧急控制数据
			case 29: {
				// obj is the non-empty string queued by setUserId.
				EmergencyController.applyConfigJson((String) msg.obj);
				break;
			}
			case 24: {
				//配置初始化
				Resettable callback = callback3;
				if (null != callback) {
					callback3.reset();
				}
				break;
			}
			case 25: {
				int trigger = msg.arg1;
				String timestamp = (String) msg.obj;

				if (LogX.isEnabled()) {
					LogX.info("LogHandler", "handleRushTimeBreakUp()， trigger is " + trigger);
				}
				// The deferred trigger has now fired, so rushEndTime is cleared and isEnabled
				// reports false from here on.
				rushEndTime = 0;
				uploadScheduler.dispatchTrigger(trigger, timestamp);
				break;
			}
			case 26: {
				activeLogCollector.checkVersionChange();
				break;
			}
			//自动触发上传
			case 31: {
				int trigger = msg.arg1;
				uploadScheduler.autoTriggerUpload(trigger);
				break;
			}
			//动态设置日志的存储结构
			case 33: {
				Bundle b = msg.getData();
				if (b != null) {
					String controlCode = b.getString("eventType");
					int logStoreType = b.getInt("target");
					if (!TextUtils.isEmpty(controlCode)) {
						LogStructure logStructure = null;
						// Only targets 1 and 2 build a structure. Any other target, or an empty
						// event type, leaves the stored structures unchanged.
						if (logStoreType == 1) {
							logStructure = new LogStructure(controlCode, 1, false, 0, null);
						} else if (logStoreType == 2) {
							logStructure = new LogStructure(controlCode, 4, false, 1, Pair.<Boolean, Integer>create(true, 2));
						}

						if (logStructure != null) {
							LogConfigManager.putLogStructure(controlCode, logStructure);
						}
					}
				}
				break;
			}
		}
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Handles message 7. If the switch for the control code is off, the bundle is dropped.
	 * Otherwise its payload is parsed into zero or more JSON strings, each one is built into an
	 * entity under one timestamp, and the batch is passed to the upload scheduler.
	 */
	private void handleCollect(Message msg) {
		//基础数据规范检查

		if (LogX.isEnabled()) {
			LogX.info("LogHandler", "handleCollect");
		}

		Bundle b = msg.getData();
		String eventType = b.getString("eventType");
		String controlCode = b.getString("controlCode");
		if (controlCode == null) {
			controlCode = eventType;	//默认控制粒度与日常分类一致
		}

		boolean eventIsStat = b.getBoolean("eventIsStat", false);
		// The structure is looked up by event type, but the on/off options by control code, so the
		// two can come from different entries.
		LogStructure logStructure = LogConfigManager.getLogStructure(eventType, eventIsStat);
		LogOptions logSW = LogConfigManager.getLogOptions(controlCode);

		if (!logSW.isLogSwitchOn()) {
			//控制开关未开启，不进行log采集
			if (LogX.isEnabled()) {
				LogX.warnLegacy("LogHandler", "handleCollect, switch is off for controlCode:" + controlCode);
			}
			return;
		}

		String eventName = b.getString("eventName", "");
		// -1 marks that no count was supplied.
		int eventCount = b.getInt("eventCount", -1);

		List<String> jsonList = null;
		// A "parameters" key takes priority over "jsonOrJsonArrayLog". If it is present but empty,
		// the list stays null and a single entity without parameters is built.
		boolean isParameters = b.containsKey("parameters");
		if (isParameters) {
			String parameters = b.getString("parameters", null);
			if (!StringUtils.isEmpty(parameters)) {
				jsonList = new ArrayList<String>(1);
				jsonList.add(parameters);
			}
		} else {
			boolean isJsonOrJsonArray = b.containsKey("jsonOrJsonArrayLog");
			if (isJsonOrJsonArray) {
				String jsonString = b.getString("jsonOrJsonArrayLog", null);
				if (!StringUtils.isEmpty(jsonString)) {
					try {
						//检查日志格式是否规范
						Object jsonObject = new JSONTokener(jsonString).nextValue();
						if (jsonObject instanceof JSONObject) {
							jsonList = new ArrayList<String>(1);
							jsonList.add(jsonString);
						} else if (jsonObject instanceof JSONArray) {
							JSONArray jsonArray = (JSONArray) jsonObject;
							int count = jsonArray.length();
							jsonList = new ArrayList<String>(count);
							for(int i = 0; i < count; i++){
								JSONObject subObject = (JSONObject) jsonArray.opt(i);
								if (!subObject.has("version")) {
									// Adds version and df only where an element lacks them;
									// buildLogEntity again fills only absent keys.
									subObject.put("version", AppEnvironment.getInstance().getAppVersion());
								}

								if (!subObject.has("df")) {
									subObject.put("df", AppEnvironment.getInstance().getCustomId());
								}

								String log = subObject.toString();
								jsonList.add(log);
							}
						} else {
							return;
						}
					} catch (Exception e) {
						if (LogX.isEnabled()) {
							LogX.info("LogHandler", "log json or jsonString data not correct");
						}
						return;
					}
				}
			}
		}

		// One timestamp is shared by every entity from this call.
		long currentTimeMillis = System.currentTimeMillis();

		List<LogEntity> logEntityList = null;

		// For example, an array of three objects gives three entities, while no payload gives one
		// entity with null parameters.
		if (jsonList != null && !jsonList.isEmpty()) {
			logEntityList = new ArrayList<LogEntity>(jsonList.size());
			for (String json: jsonList) {
				LogEntity logData = buildLogEntity(logStructure, logSW, eventType, controlCode, eventName, eventCount, currentTimeMillis, json);
				// buildLogEntity returns null when JSON building fails, so that entry is skipped
				// and the others are still collected.
				if (logData != null) {
					logEntityList.add(logData);
				}
			}
		} else {
			logEntityList = new ArrayList<LogEntity>(1);
			LogEntity logEntity = buildLogEntity(logStructure, logSW, eventType, controlCode, eventName, eventCount,currentTimeMillis, null);
			if (logEntity != null) {
				logEntityList.add(logEntity);
			}
		}

		// The list may be empty if every build failed.
		uploadScheduler.collectLog2(eventType, controlCode, eventName, logEntityList, this);

		//有条件就去依次处理激活、匿名登录
		UidManager.getInstance().isUidReady();
	}

	/**
	 * 延迟搬运
	 */
	public void scheduleTimingMove(int netState) {
		// Removing the pending 12 first means that repeated calls push the move back instead of
		// stacking; the latest delay wins.
		removeMessages(12);
		long delay = LogConfigManager.getTimingMoveDelay(netState);
		sendEmptyMessageDelayed(12, delay);
		if (LogX.isEnabled()) {
			LogX.warnLegacy("LogHandler", "timing move log to db after: " + (delay / 1000) + " s");
		}
	}

	/**
	 * Picks the entity form from the structure. Keep-as-is stores params raw, storage type 2
	 * builds a stats entity and ignores params, and every other type builds a JSON object with
	 * version, df, an optional logtid and extra params added. Type 3 then wraps the result as a
	 * no-repeat entity.
	 */
	private static LogEntity buildLogEntity(LogStructure logStructure, LogOptions logSW, String eventType, String controlCode, String eventName, int count, long time, String params) {
		//去掉事件名末尾的"__immediately"（13个字符）
		if (eventName.contains("__immediately")) {
			// Cuts the last 13 characters, the marker's length; for example "click__immediately"
			// becomes "click".
			eventName = eventName.substring(0, eventName.length() - 13);
		}

		LogEntity logData = null;
		if (logStructure.isKeepLogAsItIs()) {
			//少数状况，不进行任何处理
			logData = LogEntity.obtain(eventType, eventName, count, params);
		} else {
			if (2 == logStructure.getStorageType()) {
				logData = StatsLogEntity.obtain(eventType, eventName, count, AppEnvironment.getInstance().getAppVersion(), AppEnvironment.getInstance().getCustomId());
			} else {
				JSONObject jobj = null;
				try {
					if (!TextUtils.isEmpty(params)) {
						// params must be a JSON object string. Anything else throws JSONException,
						// and the method returns null.
						jobj = new JSONObject(params);
					} else {
						jobj = new JSONObject();
					}

					if (!jobj.has("version")) {
						jobj.put("version", AppEnvironment.getInstance().getAppVersion());
					}

					if (!jobj.has("df")) {
						jobj.put("df", AppEnvironment.getInstance().getCustomId());
					}

					if (LogConfigManager.isLogTidEnabled()) {
						jobj.put("logtid", StringUtils.generateId());
					}

					Map<String, String> extraParams = AppEnvironment.getInstance().getExtraParams();
					if (extraParams != null && !extraParams.isEmpty()) {
						for (Map.Entry<String, String> param: extraParams.entrySet()) {
							// Keys already in the log are not overwritten, so the log's own fields
							// win over the extra params.
							if (!jobj.has(param.getKey())) {
								jobj.put(param.getKey(), param.getValue());
							}
						}
					}
				} catch (JSONException e) {
					if (LogX.isEnabled()) {
						LogX.warn("LogHandler", "handleCollect fail:" + e.toString());
					}
					return null;
				}

				logData = LogEntity.obtain(eventType, eventName, count, jobj.toString());
				if (3 == logStructure.getStorageType()) {
					logData = NoRepeatLogEntity.obtain(logData);
				}
			}
		}

		// Time, control code and strategies are set on the entity from every branch.
		logData.time = time;
		logData.setControlCode(controlCode);
		logData.setTimely(logSW.getTimelyStrategy());
		logData.setImportance(logSW.getImportanceStrategy());

		return logData;
	}

	/**
	 * Holds the handler and only filters and debounces broadcasts; the real work is posted as
	 * message 10.
	 */
	private static class ConnectivityReceiver extends BroadcastReceiver {
		final LogHandler handler;

		private ConnectivityReceiver(LogHandler handler) {
			this.handler = handler;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();

			//sdk 不关注具体网络，只要有网络的时候，就上传
			if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
				if (LogX.isEnabled()) {
					LogX.warnLegacy("LogHandler", "onReceive(), action is " + action);
				}

				long currentTimeMillis = System.currentTimeMillis();
				// Debounce check. For example, with a 10 s interval, a broadcast 4 s after the
				// last accepted one is ignored. Math.abs also keeps a clock moved backwards inside
				// the same window.
				if (Math.abs(currentTimeMillis - handler.lastNetworkChangeTime) < LogConfigManager.getNetworkChangeInterval()) {
					if (LogX.isEnabled()) {
						LogX.warnLegacy("LogHandler", "network change too frequently, we do nothing");
					}
					return;
				}
				handler.lastNetworkChangeTime = currentTimeMillis;
				// Message 10 is posted only when a network is available.
				if (NetworkUtils.isNetworkAvailable(handler.context)) {
					handler.sendEmptyMessage(10);
				}
			}
		}
	}

	/**
	 * 上传日志任务结束
	 *
	 * @param isSuccess
	 */
	@Override
	public void setEnabled(boolean isSuccess) {
		if (LogX.isEnabled()) {
			LogX.info("LogHandler", "onUploadEnd()");
		}
		// Moves the end of an upload onto the handler thread as message 14, carrying the success
		// flag in a bundle.
		Message msg = obtainMessage(14);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSuccess", isSuccess);
		msg.setData(bundle);
		sendMessage(msg);
	}

	/**
	 * 匿名登录结束，传回用户信息
	 * @param userInfo
	 */
	@Override
	public void setUserInfo(AnonLogin$UserInfo userInfo) {
		if (LogX.isEnabled()) {
			LogX.info("LogHandler", "onActiveEnd()");
		}
		// Case 6 takes the user info from obj.
		Message msg = obtainMessage(6, userInfo);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSuccess", (userInfo != null));
		msg.setData(bundle);
		sendMessage(msg);
	}

	@Override
	public void onStatusChanged(int netState, boolean isUpload) {
		// Posts message 19. For example, with a 60 s retry delay and a 30 s real-time limit, an
		// upload call at T opens the window and posts after min(60, 30) = 30 s; a call at T+40 s
		// gives a negative remaining time and posts at once. Outside a window, any pending 19 is
		// removed and the retry delay is used.
		long currentTime = System.currentTimeMillis();

		//构建延迟发送消息
		Message msg = obtainMessage(19);

		//默认使用重试延迟
		long retryDelay = UploadTimeHelper.getRetryDelay(currentTime);
		long delay = retryDelay;
		if ((isUpload || netState == 1) && realTimeUploadStart == 0) {
			realTimeUploadStart = currentTime;
		}

		if (realTimeUploadStart != 0) {
			//已进入实时上传，取重试延迟与剩余时间的较小值
			long realTimeDelay = LogConfigManager.getRealTimeUploadDelay(isUpload);

			long maxDelay = (realTimeUploadStart + realTimeDelay) - currentTime;
			if (maxDelay < 0) {
				delay = 0;
			} else {
				delay = Math.min(retryDelay, maxDelay);
			}
		} else {
			removeMessages(19);
		}

		if (LogX.isEnabled()) {
			LogX.warnLegacy("LogHandler", "upload real time log after :" + (delay / 1000) + " s");
		}
		sendMessageDelayed(msg, delay);
	}

	@Override
	public void onUploadResult(UploadResult result) {
		if (LogX.isEnabled()) {
			LogX.info("LogHandler", "onActiveEnd()");
		}
		// Sends the result to case 15, which passes it to the active-log collector.
		sendMessage(obtainMessage(15, result));
	}

	@Override
	public void setUserId(String userId) {

		// An empty id is dropped without posting anything.
		if (!TextUtils.isEmpty(userId)) {
			Message message = Message.obtain();
			message.what = 29;
			message.obj = userId;
			sendMessage(message);
		}
	}

	@Override
	public void reportMonitor(InterfaceMonitorLog log) {
		if (LogX.isEnabled()) {
			LogX.warnLegacy("LogHandler", "onInterfaceMonitorLog()， log is " + log);
		}
		// Case 20 receives this log but takes no action on it.
		obtainMessage(20, log).sendToTarget();
	}

	@Override
	public void reportEvent(long delay, int trigger, String timestamp) {
		// The deadline matches the delay of the posted 25, so isEnabled can tell when it is
		// overdue.
		rushEndTime = System.currentTimeMillis() + delay;
		Message msg = obtainMessage(25, timestamp);
		msg.arg1 = trigger;
		sendMessageDelayed(msg, delay);
	}

	@Override
	public boolean isEnabled() {
		// Returns true only while a 25 is still waiting and its deadline has not passed. If it is
		// overdue, the message is removed and tracking is cleared.
		if (hasMessages(25)){
			if(System.currentTimeMillis() > rushEndTime) {
				removeMessages(25);
				rushEndTime = 0;
				return false;
			}
			return true;
		}
		return false;
	}
}
