/*
 * Public entry point that adds initialization and a five-argument active event to the static
 * reporting API of LoggerBase. `init` wraps the optional callback in a `DataStatsProxy`, hands it
 * to the shared controller and only then sets the `inited` flag that the base getters check.
 */
package com.iflytek.statssdk;

import android.content.Context;

import com.iflytek.statssdk.interfaces.IDataStatsInterface;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.internal.api2.DataStatsProxy;
import com.iflytek.statssdk.utils.LogX;

/**
 * 数据统计对外接口
 */
public class Logger extends LoggerBase {

	/**
	 * 初始化日志功能
	 * @param ctx
	 * @param config 日志上传控制相关配置信息
	 */
	public static void init(Context ctx , ILogConfig config){
		// Passes a null callback, so no `onLoggerInited` notification follows.
		init(ctx, null, config);
	}
	
	/**
	 * 初始化日志功能
	 * @param ctx
	 * @param statsInterface 初始化完成后回调其onLoggerInited()，可为空
	 * @param config 日志上传控制相关配置信息
	 */
	public static void init(Context ctx , IDataStatsInterface statsInterface ,ILogConfig config){
		statsController.init(ctx, new DataStatsProxy(statsInterface), config);
		// Until this runs, `getUid` and `getConfigListByFlag` return null.
		inited = true;
		if(statsInterface != null){
			// Runs on the caller's thread, after `inited` is already true.
			statsInterface.onLoggerInited();
		}
	}

	/**
	 * 活跃上报，带附加参数
	 *
	 * @param eventName	事件名
	 */
	public static void onActiveEvent(String eventName, String firstValue, String secondValue, String thirdValue, String fourthValue){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "onActiveEvent(), eventName is "+eventName);
		}
		// Same monitor as the base `onActiveEvent` overloads, so active reports from both classes
		// are serialized.
		synchronized(Logger.class){
			statsController.onActiveEvent(eventName, firstValue, secondValue, thirdValue, fourthValue);
		}
	}
}
