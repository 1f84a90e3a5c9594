/*
 * Tracks page visits and app sessions on a looper thread from messages whose Bundle carries a
 * timestamp "t", names "pkgn" and "pn", and optional "extras". Each page enter becomes a pooled
 * event held in pageTrackers until a matching exit, a crash or a stop reports it. Resume and pause
 * keep per-name counts in resumeCounts. Once no count is left, a delayed expiry message ends the
 * session after sessionTimeout. Finished records are flattened into string maps and passed to a
 * RemoteCallback. State is written through PersistUtil after changes and every 30 s, and
 * construction reports leftover persisted records as crashed.
 */
package com.iflytek.stats.logger.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.remote.RemoteCallback;
import com.iflytek.stats.logger.StatsSdkLogger;
import com.iflytek.pagestat.bridge.CrossProcessLogger;
import com.iflytek.pagestat.model.PageEvent;
import com.iflytek.pagestat.model.PooledPageEvent;
import com.iflytek.pagestat.persist.PersistUtil;
import com.iflytek.pagestat.log.ObjectPool;
import com.iflytek.pagestat.log.PageStatLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Logger的数据处理层，Messenger的消息处理统一在此处理<BR>
 * 由`StatsSdkHandlerThread`线程调用`handleMessage`<BR>
 */
public final class AnalysisHandler extends Handler
{

	private static final String TAG = "AnalysisHandler";

	/**
	 * Message codes dispatched in handleMessage; senders must use these same values in msg.what.
	 */
	private static final int MSG_PAGE_ENTER      = 2;
	private static final int MSG_PAGE_EXIT       = 3;
	private static final int MSG_ON_RESUME       = 4;
	private static final int MSG_ON_PAUSE        = 5;
	private static final int MSG_SESSION_EXPIRED = 6;
	private static final int MSG_CRASH           = 7;
	private static final int MSG_PERSIST         = 8;
	private static final int MSG_EXIT            = 9;

	/**
	 * handleInit2 runs on the constructing thread, after field initializers, so pageTrackers and
	 * resumeCounts already exist when recovered records are reported.
	 */
	AnalysisHandler(Looper looper)
	{
	    super(looper);
		handleInit2();
	}

	/** 当前sessionId */
	private String sessionId;
	/** 所有页面的追踪 */
	private LinkedList pageTrackers = new LinkedList();
	/** 当前的会话 */
	private PageEvent currentSession;
	/** 各进程尚未被onPause抵消的onResume次数 */
	private Map       resumeCounts  = new HashMap();
	/** 会话过期毫秒数，默认30s */
	private static long sessionTimeout = 30000L;

	/** 会话过期的时间点，在`onPause`中更新 */
	private long      sessionExpireAt;
    /**
     * Set in handleInit2 and only null before that; reportRecord skips reporting while it is null.
     */
    private RemoteCallback logger;  // 用于上报数据

	//----------------------------------------------------------------
	//	处理Message
	//----------------------------------------------------------------
	@Override
	public final void handleMessage(Message msg)
	{
		Bundle b = msg.getData();
		switch(msg.what)
		{
			//
			case MSG_SESSION_EXPIRED:
				// arg1 is 1 only when scheduleExpiry was called with isCrash true.
				handleSessionExpired2(msg.arg1 == 1);
				return;
			case MSG_ON_RESUME:
				handleResume2(b);
				return;
			case MSG_ON_PAUSE:
				handlePause2(b);
				return;

			//
			case MSG_PAGE_ENTER:
				handlePageEnter2(b);
				break;
			case MSG_PAGE_EXIT:
				handlePageExit2(b);
				return;

			//
			case MSG_CRASH:
				handleCrash2(b);
				return;
			case MSG_EXIT:
				handleStop2();
				return;
            case MSG_PERSIST:
                // persistState schedules the next MSG_PERSIST, so this case repeats every 30 s
                // until something removes the message.
                persistState();
		}
	}

	//----------------------------------------------------------------
	//	处理基本事件
	//----------------------------------------------------------------
	private void handlePageEnter2(Bundle b)
	{
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handlePageEnter()");
		long    timeStamp = b.getLong("t");
		String  pkgName   = b.getString("pkgn");
		String  pageName  = b.getString("pn");

		PooledPageEvent data = PooledPageEvent.obtain();

		// pageId holds the "pkgn" value and referrer the "pn" value; page exit matches on both,
		// crash matches on referrer only.
		data.pageId       = pkgName;
		data.startTime    = timeStamp;
		data.referrer     = pageName;

		// getSerializable result is cast to HashMap, so extras sent as any other Serializable type
		// make this throw ClassCastException.
		HashMap mExtras = (HashMap) b.getSerializable("extras");
		if (mExtras!=null) {
		    data.extras = mExtras;
        }

		// 会话已过期时暂不关联sessionId，待下次onResume创建新会话时补上
		data.pageName     = timeStamp > sessionExpireAt
		                    ? null
		                    : sessionId;

		// The event stays here until a matching exit, a crash on its "pn", or stop removes and
		// reports it.
		pageTrackers.add(data);

		persistState();
	}

	private void handlePageExit2(Bundle b)
	{
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handlePageExit()");
		long    timeStamp = b.getLong("t");
		String  pkgName   = b.getString("pkgn");
		String  pageName  = b.getString("pn");

		// Only the first tracker matching both names is closed, so duplicate enters need one exit
		// each.
		Iterator it = pageTrackers.iterator();
		while(it.hasNext())
		{
			PooledPageEvent data = (PooledPageEvent) it.next();
			// 页面名称和进程名都相同时才结束这条记录
			if(data.pageId.equals(pkgName) && data.referrer.equals(pageName))
			{
				data.endTime  = timeStamp;
				reportRecord(data);
				it.remove();
				// On a match the method returns here, so persistState below runs only when no
				// tracker matched.
				return ;
			}
		}

		if(LogUtils.isDebugEnabled()) PageStatLog.error(TAG, "no pageEnter match this pageExit : " + pkgName);

		persistState();
	}

	private void handleCrash2(Bundle b)
	{
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handleCrash()");
		String pkg = b.getString("pn");
		long t = b.getLong("t");

		//
		resumeCounts.remove(pkg);
		// The expiry is scheduled from the current clock rather than t, and only takes effect if
		// removing pkg left resumeCounts empty.
		scheduleExpiry(System.currentTimeMillis(), true);

		//
		Iterator it = pageTrackers.iterator();
		while(it.hasNext())
		{
			PooledPageEvent data = (PooledPageEvent) it.next();
			// Every open page whose "pn" equals the crashed name is reported with crash set and
			// endTime t, then dropped.
			if(data.referrer.equals(pkg))
			{
				// 1.发送记录
				data.isCrash = true;
				data.endTime = t;
				reportRecord(data);

				// 2.删除本地缓存
				it.remove();
			}
		}

		persistState();
	}

	//----------------------------------------------------------------
	//	处理会话事件
	//----------------------------------------------------------------
	private void handlePause2(Bundle b)
	{
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handlePause()");
		long t = b.getLong("t");
		String pageName = b.getString("pn");

		if(resumeCounts.containsKey(pageName))
		{
			// Example: a count of 2 becomes 1 and is stored back, while a count of 1 becomes 0 and
			// the key is removed, so scheduleExpiry can see an empty map.
			Integer i = ((Integer) resumeCounts.get(pageName)) - 1;
			if(i == 0)
			{
				resumeCounts.remove(pageName);
			}
			else
			{
				resumeCounts.put(pageName, i);
			}
			// Arms the expiry timer only when this pause leaves no name with an open resume.
			scheduleExpiry(t, false);
		}
		else
		{
			if(LogUtils.isDebugEnabled()) PageStatLog.error(TAG, "no resume match this pause");
		}
	}

	private void handleResume2(Bundle b)
	{
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handleResume()");
		long timeStamp = b.getLong("t");
		String pageName = b.getString("pn");

		// 1.更新sessionId
		if (timeStamp > sessionExpireAt || sessionId == null || currentSession == null)
		{
			// 过期定时器尚未触发时，先上报并结束上一个会话
			if(hasMessages(MSG_SESSION_EXPIRED))
			{
				currentSession.endTime = sessionExpireAt;
				reportRecord(currentSession);
				// For StatsSdkLogger this removes the "sessionid" extra parameter, and onError
				// below adds the new one.
				logger.onStart();
			}

			// A random UUID with dashes removed gives a 32-character hex id.
			sessionId = UUID.randomUUID().toString().replace("-", "");
			logger.onError(sessionId);

			currentSession = new PageEvent();
			// PageEvent.pageName carries the session id; reportRecord sends it as "sessionid".
			currentSession.pageName = sessionId;
			currentSession.startTime = timeStamp;

			// 尚未关联会话的页面事件，归入新的会话
			Iterator it = pageTrackers.iterator();
			while (it.hasNext())
			{
				PooledPageEvent data = (PooledPageEvent) it.next();
				if (data.pageName == null)  data.pageName = sessionId;
			}

			persistState();
		}
		// 2.清除启动的过期定时器
		removeMessages(MSG_SESSION_EXPIRED);
		// While any resume is open no expiry applies, so every page enter gets sessionId and a
		// later resume keeps the same session.
		sessionExpireAt = Long.MAX_VALUE;

		//-----------------
		//	处理resumeCounts
		//-----------------
		int i = 0;
		// Nested resumes on the same name add up; each needs its own pause before the timer is
		// armed.
		if (resumeCounts.containsKey(pageName))
			i = ((Integer)resumeCounts.get(pageName)).intValue();
		i++;

		resumeCounts.put(pageName, i);

		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handleResume | now session: " + sessionId);
	}

	/**
	 * 会话过期
	 * @param isCrash 是否因崩溃而过期
	 */
	private void handleSessionExpired2(boolean isCrash)
	{
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handleSessionExpired()");
		// 发送当前的会话信息
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "session end | sessionId: " + sessionId);
		if (currentSession != null)
		{
			// endTime is last pause time plus the timeout. Example: start 1000, last pause at
			// 5000, timeout 30000 gives endTime 35000 and duration 34000.
			currentSession.endTime = sessionExpireAt;
			currentSession.isCrash = isCrash;
			reportRecord(currentSession);
		}

		// A null session makes the next resume create a new sessionId even if its timestamp is not
		// past sessionExpireAt.
		currentSession = null;

		// 标识上一个会话结束，之后下一次调用`onResume`时才会重新创建`sessionId`开启新的一轮会话
		logger.onStart();

		persistState();

		// This cancels the MSG_PERSIST that persistState just scheduled, so the periodic write
		// stops until the next state change.
		removeMessages(MSG_PERSIST);
	}


	//----------------------------------------------------------------
	//	初始化和停止
	//----------------------------------------------------------------
	private void handleInit2()
	{
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "AnalysisHandler handleInit()");
		//
		if(CrossProcessLogger.instance != null)
		{
			// sessionTimeout is static, so this value applies to the whole class, not only this
			// instance.
			sessionTimeout = CrossProcessLogger.instance.timeoutMillis;
            logger         = CrossProcessLogger.instance.callback;
		}
		if(logger == null)
			logger = new StatsSdkLogger();

		//
		List records = PersistUtil.readRecords();
		// A nonzero stored crash time wins; otherwise a Long first element of the records supplies
		// the end time.
		long t = PersistUtil.getLastCrashTime();
		if(records != null)
		{
			if(LogUtils.isDebugEnabled()) PageStatLog.info("Logger", "Logger | recover from crash");

			if(t == 0)
			{
				// 未记录崩溃时间时，取持久化时写入的时间戳
				Object first = records.get(0);
				if(first instanceof Long)
				    t = (Long) first;
			}

			// Stored sessions and lists of pooled pages are reported as crashed with endTime t;
			// elements of other types are skipped.
			for(Object record : records)
			{
				if(record instanceof PageEvent)
				{
				    PageEvent session = (PageEvent) record;
				    session.endTime = t;
				    session.isCrash = true;
				    reportRecord(session);
				    continue;
				}
				if(record instanceof LinkedList)
				{
				    for(Iterator it = ((LinkedList) record).iterator(); it.hasNext();)
				    {
				        // Each list element is cast to PooledPageEvent, so any other element type
				        // throws here.
				        PooledPageEvent page = (PooledPageEvent) it.next();
				        page.endTime = t;
				        page.isCrash = true;
				        reportRecord(page);
				    }
				}
			}
		}
	}

	/**
	 * 关闭服务实例
	 */
	private void handleStop2()
	{
		if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handleStop()");
		//
		if(!resumeCounts.isEmpty())
		{
			if(LogUtils.isDebugEnabled()) PageStatLog.error(TAG, "on PageTracker.onPause match PageTracker.onResume on process: " + resumeCounts.keySet());
			// Open resumes are dropped without pauses, so no expiry is scheduled for them.
			resumeCounts.clear();
		}
		//
		long currentTime = System.currentTimeMillis();
		if(!pageTrackers.isEmpty())
		{
			Iterator it = pageTrackers.iterator();
			while(it.hasNext())
			{
				PooledPageEvent data = (PooledPageEvent) it.next();
				if(LogUtils.isDebugEnabled()) PageStatLog.error(TAG, "no PageTracker.onPageExit match PageTracker.pageEnter: " + data.pageId);
				data.endTime = currentTime;
				// Open pages are closed at the current time; reportRecord recycles each one into
				// the pool before the list is cleared.
				reportRecord(data);
			}
			pageTrackers.clear();
		}
		//
		if (currentSession != null)
		{
			currentSession.endTime = currentTime;
			reportRecord(currentSession);

			logger.onStart();
			currentSession = null;
		}

		persistState();

		// Drops every pending message, including the MSG_PERSIST just scheduled and any expiry
		// timer; the looper itself keeps running.
		removeCallbacksAndMessages(null);
	}

	private void scheduleExpiry(long t, boolean isCrash)
	{
		// With any name still resumed, the call does nothing and sessionExpireAt keeps its old
		// value.
		if (resumeCounts.isEmpty())
		{
			// Example: t = 10000 and timeout 30000 give sessionExpireAt 40000, while the message
			// fires 30000 ms from now, not from t.
			sessionExpireAt = t + sessionTimeout;

			// Removing first keeps at most one expiry message pending, so each pause restarts the
			// timer.
			removeMessages(MSG_SESSION_EXPIRED);
			sendMessageDelayed(Message.obtain(null, MSG_SESSION_EXPIRED, isCrash ? 1 : 0, 0), sessionTimeout);

			if(LogUtils.isDebugEnabled()) PageStatLog.info(TAG, "handlePause | session expired after: " + (sessionExpireAt - System.currentTimeMillis())/1000f + "s");
		}
	}

	/**
	 * 构造好事件调用传入的回调上传数据<BR>
	 *
	 * @param obj 可能是PageEvent也可能是PooledPageEvent
	 */
	private void reportRecord(Object obj)
	{
		if(logger == null) return ;

		//----------------------------------------------------------------
		//	处理会话事件
		//----------------------------------------------------------------
		if(obj instanceof PageEvent)
		{
			PageEvent s = (PageEvent) obj;
			long duration = s.endTime - s.startTime;

			// TreeMap keeps keys sorted, so the reported map has a stable key order.
			Map m = new TreeMap();
			m.put("sessionid",   s.pageName);
			m.put("stm",         String.valueOf(s.startTime));
			m.put("etm",         String.valueOf(s.endTime));
			m.put("duration",    String.valueOf(duration));
			if (s.isCrash)  m.put("crash",       "1");

			logger.onEvent("applaunchlog", m);
		}
		//----------------------------------------------------------------
		//	处理普通的页面事件
		//----------------------------------------------------------------
		else if (obj instanceof PooledPageEvent)
		{
			PooledPageEvent d = (PooledPageEvent) obj;

			Map m = new TreeMap();
			m.put("stm",         String.valueOf(d.startTime));
			m.put("etm",         String.valueOf(d.endTime));
			m.put("pagename",    d.pageId);
			m.put("sessionid",   d.pageName);
			m.put("process",     d.referrer);

			if (d.isCrash)  m.put("crash", "1");
			// Extras are merged last, so an extras key such as "stm" overwrites the computed
			// value.
			if (d.extras != null && !d.extras.isEmpty())    m.putAll(d.extras);

			logger.onEvent("apppageviewlog", m);

			// 清空数据后放回对象池
			d.pageName  = null;
			d.startTime = 0L;
			d.endTime   = 0L;
			d.pageId    = null;
			d.isCrash   = false;
			d.referrer  = null;
			d.extras    = null;

			// The fields are reset and the object goes back to the pool by hand. Reporting the
			// same event twice makes contains throw, and when the pool is full the object is
			// simply not kept.
			ObjectPool pool = PooledPageEvent.pool;
			if (pool.contains(d))
				throw new IllegalStateException("Already in the pool!");
			if (pool.size < pool.items.length)
			{
				pool.items[pool.size] = d;
				pool.size++;
			}
		}
	}

    private void persistState()
    {
        PersistUtil.writeRecords(System.currentTimeMillis(), pageTrackers, currentSession);

        removeMessages(MSG_PERSIST);
        // Each call pushes the next periodic write 30 s into the future, so frequent changes keep
        // delaying it.
        sendEmptyMessageDelayed(MSG_PERSIST, 30 * 1000);
    }

}
