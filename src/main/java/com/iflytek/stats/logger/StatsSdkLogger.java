/*
 * Adapts the RemoteCallback interface to the statssdk Logger: onStart removes the "sessionid"
 * extra log parameter, onError adds it with the given id, and onEvent passes the event name and
 * extras map to Logger.onEvent. Each method writes a debug line when debug logging is on. If the
 * Logger call throws anything, it logs an integration error and rethrows to the caller.
 */
package com.iflytek.stats.logger;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.remote.RemoteCallback;
import com.iflytek.pagestat.log.PageStatLog;
import com.iflytek.statssdk.Logger;

import java.util.Map;

/**
 * 默认logger,统计采集框架采集到的数据会通过此类上报<BR>
 * @see com.iflytek.remote.RemoteCallback
 * @see com.iflytek.stats.logger.handler.AnalysisHandler
 */
public final class StatsSdkLogger implements RemoteCallback
{

	/** 会话结束：移除日志附加参数中的sessionid */
	@Override
	public final void onStart()
	{
	    if(LogUtils.isDebugEnabled()) PageStatLog.info("StatsSdkLogger", "Logger | onSessionEnd: ");

	    try{
	        Logger.removeLogExtraParam("sessionid");
        }catch(Throwable e){
            PageStatLog.error("StatsSdkLogger", "Logger | must integrate statssdk or set a recorder use Config");
            throw e;
        }
	}

	@Override
	public final void onError(String mSessionId)
	{
	    // 此函数调用对StatsSdk来说，实际上是开启了一个新的会话(session)
        if(LogUtils.isDebugEnabled()) PageStatLog.info("StatsSdkLogger", "Logger | onSessionBegin: " + mSessionId);
	    try{
            Logger.addLogExtraParam("sessionid", mSessionId);
        }catch(Throwable e){
            PageStatLog.error("StatsSdkLogger", "Logger | must integrate statssdk or set a recorder use Config");
            throw e;
        }
	}

	@Override
	public final void onEvent(String ev, Map extras)
	{
	    if(LogUtils.isDebugEnabled()) PageStatLog.info("StatsSdkLogger", "Logger | onEvent: " + extras);
	    try{
            // The event name goes in as both of the first two arguments, with null as the third.
            Logger.onEvent(ev, ev, null, extras);
        }catch(Throwable e){
            PageStatLog.error("StatsSdkLogger", "Logger | must integrate statssdk or set a recorder use Config");
            throw e;
        }
	}

}
