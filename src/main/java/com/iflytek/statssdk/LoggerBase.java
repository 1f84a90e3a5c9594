package com.iflytek.statssdk;

import android.text.TextUtils;

import com.iflytek.statssdk.control.DefaultUidController;
import com.iflytek.statssdk.entity.UploadFileEntity;
import com.iflytek.statssdk.interfaces.FileUploadListener;
import com.iflytek.statssdk.interfaces.IConfigChangeListener;
import com.iflytek.statssdk.utils.LogX;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 打点接口的基础实现
 */
public class LoggerBase {

	static DefaultUidController statsController = new DefaultUidController();

	static boolean inited = false;

	/**
	 * 设置额外上传的参数
	 * @param extraParams
	 */
	public static void setExtraParams(HashMap<String, String> extraParams){
		if (extraParams != null && !extraParams.isEmpty()) {
			if(LogX.isDebugEnabled()){
				LogX.warnLegacy("Logger", "setExtraParams(), extraParams is "+extraParams);
			}
			statsController.setExtraParams(extraParams);
		}
	}

	/**
	 * 获取uid，未初始化时返回null
	 */
	public static String getUid(){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "getUid()");
		}
		if (!inited) {
			return null;
		}
		return statsController.getUid();
	}

	/**
	 * 活跃上报，默认事件名为active
	 */
	public static void onActiveEvent(){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "onActiveEvent()");
		}
		synchronized(Logger.class){
			onActiveEvent("active");
		}
	}

	/**
	 * 活跃上报
	 *
	 * @param event_id	事件的id
	 */
	public static void onActiveEvent(String event_id){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "onActiveEvent(), eventName is "+event_id);
		}
		synchronized(Logger.class){
			statsController.onActiveEvent(event_id, null, null, null, null);
		}
	}

	/**
	 * 立即上传
	 * @param event_id
	 * @param event_name
	 * @param label 参数，可为空
	 * @param extra 附加信息，可为空
	 */
	public static void onRealTimeEvent(String event_id, String event_name, String label, Map<String, String> extra){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "onRealTimeEvent");
		}
		onEvent(event_id, event_name, (label==null?"":label)+"__immediately", extra);
	}

	/**
	 * 立即上传
	 * @param event_id
	 * @param event_name
	 * @param label 参数，可为空
	 * @param extra 附加信息，可为空
	 */
	public static void onRealTimeEvent(String event_id, String event_name, String label, String extra){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "onRealTimeEvent");
		}
		onEvent(event_id, event_name, (label==null?"":label)+"__immediately", extra);
	}

	/**
	 * 上报统计日志，事件类型为statlog
	 * @param event_id
	 * @param duration
	 */
	public static void onStatsEvent(String event_id,int duration){
		onStatsEvent("statlog", "statlog", event_id, duration);
	}

	/**
	 * 上报日志，event_id同时作为event_name
	 * @param event_id
	 * @param label
	 * @param extra
	 */
	public static void onEvent(String event_id,String label,Map<String, String> extra){
		onEvent(event_id, event_id, label, extra);
	}

	/**
	 * 上报日志，event_id同时作为event_name
	 * @param event_id
	 * @param label
	 * @param extra
	 */
	public static void onEvent(String event_id,String label,String extra){
		onEvent(event_id, event_id, label, extra);
	}

	/**
	 * 上报统计日志
	 * @param event_id
	 * @param event_name
	 * @param label 参数，可为空
	 * @param duration
	 */
	public static void onStatsEvent(String event_id,String event_name,String label,int duration){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "onStatsEvent()");
		}
		statsController.onStatsEvent(event_id, event_name, label, duration);
	}

	/**
	 * 上报日志
	 * @param event_id
	 * @param event_name
	 * @param label 参数，可为空
	 * @param extra 附加信息，可为空
	 */
	public static void onEvent(String event_id,String event_name,String label,String extra){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "onEvent()");
		}
		statsController.onEvent(event_id, event_name, label, extra);
	}

	/**
	 * 上报日志
	 * @param event_id
	 * @param event_name
	 * @param label 参数，可为空
	 * @param extra 附加信息，可为空
	 */
	public static void onEvent(String event_id, String event_name, String label, Map<String, String> extra){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "onEvent()");
		}
		statsController.onEvent(event_id, event_name, label, extra);
	}

	/**
	 * 上报日志
	 * @param event_id
	 * @param event_name
	 * @param value 事件值
	 */
	public static void onEventList(String event_id, String event_name, String value) {
		onEvent(event_id, event_name, null, value);
	}

	/**
	 * 上报日志，JSON对象为空时不上报
	 * @param event_id
	 * @param event_name
	 * @param label
	 * @param event_id_obj 参数JSON对象
	 */
	public static void onEvent(String event_id,String event_name, String label ,JSONObject event_id_obj){
		if(event_id_obj==null)
			return;
		onEvent(event_id, event_name, label, event_id_obj.toString());
	}

	/**
	 * 上传日志
	 */
	public static void upload(String flag){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "uploadLog()");
		}
		statsController.upload(flag);
	}

	/**
	 * 释放资源
	 */
	public static void release(){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "release()");
		}
		statsController.release();
	}

	/**
	 * 添加配置更新监听器
	 * @param listener
	 */
	public static void addConfigChangeListener(IConfigChangeListener listener){
		addConfigChangeListener(listener, null);
	}

	/**
	 * 添加配置更新监听器
	 * @param listener
	 * @param eventType 事件类型
	 */
	public static void addConfigChangeListener(IConfigChangeListener listener , String eventType){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "addConfigChangeListener()");
		}
		statsController.addConfigChangeListener(listener,eventType);
	}

	/**
	 * 移除配置更新监听器
	 * @param listener
	 */
	public static void removeConfigChangeListener(IConfigChangeListener listener){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "removeConfigChangeListener()");
		}
		statsController.removeConfigChangeListener(listener);
	}

	/**
	 * 通过事件类型获取配置信息
	 * @param eventType
	 * @return 未初始化时返回null
	 */
	public static List<Map> getConfigListByFlag(String eventType){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "getConfigListByFlag()");
		}
		if (!inited) {
			return null;
		}
		return statsController.getConfigListByFlag(eventType);
	}

	/**
	 * 添加结构化日志数据
	 * @param eventType 事件类型
	 * @param version 日志结构版本号
	 */
	public static void addLogStructure(String eventType ,int version){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "getConfigListByFlag()");
		}
		statsController.addLogStructure(eventType, version);
	}

	/**
	 * 判断是否已经初始化
	 * @return
	 */
	public static boolean isInited(){
		return inited;
	}

	/**
	 * 同步上传文件
	 * @param entity
	 * @param listener
	 */
	public static void uploadFileSync(UploadFileEntity entity,FileUploadListener listener){
		LogX.debug("Logger", "uploadFileSync()");
		synchronized(LoggerBase.class){
			statsController.uploadFileSync(entity, listener);
		}
	}

	/**
	 * 增加日志中的额外参数
	 * @param params
	 */
	public static void addLogExtraParam(Map<String, String> params){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "addLogExtraParam() :"+params);
		}
		if (params != null) {
			DefaultUidController.addLogExtraParams(params);
		}
	}

	/**
	 * 增加日志中的额外参数
	 * @param key
	 * @param value
	 */
	public static void addLogExtraParam(String key,String value){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "addLogExtraParam() :"+key+" : "+value);
		}
		if (!TextUtils.isEmpty(key)) {
			DefaultUidController.addLogExtraParam(key, value);
		}
	}

	/**
	 * 移除参数
	 * @param keys
	 */
	public static void removeLogExtraParam(String... keys){
		if(LogX.isDebugEnabled()){
			LogX.debug("Logger", "removeLogExtraParam() :"+keys);
		}
		if (keys != null) {
			DefaultUidController.removeLogExtraParams(keys);
		}
	}

	/**
	 * 设置用户id，为空时忽略
	 * @param userId
	 */
	public static void setUserId(String userId){
		if (!TextUtils.isEmpty(userId)) {
			statsController.setUserId(userId);
		}
	}
}
