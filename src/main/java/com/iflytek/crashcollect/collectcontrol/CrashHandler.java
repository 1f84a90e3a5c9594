/*
 * Coordinates crash collection for one process: start() builds the message handler on the given
 * looper, obtains the cache manager, restores a cached uid and then starts the environment,
 * Mimosa, cache and the Java, ANR and native collectors allowed by UserStrategy, each of which
 * reports back through onCrash. onCrash enriches and persists a crash, runs the user callback for
 * at most 100 ms, broadcasts it and passes it to a processor. Caught exceptions travel as handler
 * messages and are rate-limited per day before reaching onCrash. Package-prefixed broadcasts share
 * uid, crash and flush events across processes, and the volatile stopped flag set by handleStop
 * makes onCrash, sendMsg, flush and the other guarded entry points return early.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.f.threading.ThreadPools;
import com.iflytek.f.threading.ThreadPriority;
import com.iflytek.common.date.DateUtils2;
import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.anr.AnrCrashHandler;
import com.iflytek.crashcollect.anr.AnrHelper;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.base.CrashInfoListener;
import com.iflytek.crashcollect.base.CrashModule;
import com.iflytek.crashcollect.baseinfocollect.BaseEnvironmentCollect;
import com.iflytek.crashcollect.baseinfocollect.BaseEnvironmentCollectImpl;
import com.iflytek.crashcollect.settings.CrashCacheManager;
import com.iflytek.crashcollect.crashdata.io.CrashCacheHelper;
import com.iflytek.crashcollect.javacrash.JavaCrashHandler;
import com.iflytek.crashcollect.mimosa.MimosaDataManager;
import com.iflytek.crashcollect.mimosa.MimosaDataManagerImpl;
import com.iflytek.crashcollect.mimosa.MimosaDelegate;
import com.iflytek.crashcollect.mimosa.MimosaReceiver;
import com.iflytek.crashcollect.nativecrash.NativeCrashHandler;
import com.iflytek.crashcollect.processor.CrashProcessor;
import com.iflytek.crashcollect.processor.CrashProcessorFactory;
import com.iflytek.crashcollect.feature.CrashStackBuilder;
import com.iflytek.crashcollect.stats.CrashStats;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.utils.CrashSpSettings;
import com.iflytek.crashcollect.utils.CrashUtils;
import com.iflytek.crashcollect.process.ProcessUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CrashHandler implements CrashInfoListener {

	/**
	 * Package-visible so code outside this class in the package can reach the same Context; it is
	 * used for receivers, broadcasts, files and databases.
	 */
	Context context;
	/**
	 * Volatile because it is written by handleStop and read from crashing threads, the caller of
	 * postCatchedException and the looper thread.
	 */
	private volatile boolean stopped;
	private ServiceHandler serviceHandler;
	private CrashCacheManager cacheManager;

	//crash collectors
	private BaseEnvironmentCollect environmentCollect;
	/**
	 * Package-visible, unlike the other collectors, and typed as the concrete JavaCrashHandler.
	 */
	JavaCrashHandler javaCollector;
	private CrashModule anrCollector;
	private CrashModule nativeCollector;
    private MimosaDataManager mimosaManager;
	private CrashReceiver crashReceiver;

	private CrashCacheHelper crashDataManager;
    private Looper looper;

    /**
     * Maps the bug key built by getExceptionKey to how many times that key was accepted today;
     * cleared by updateExceptionDate when the day changes.
     */
    private HashMap<String,Integer> exceptionCounts = new HashMap<String,Integer>();
    /**
     * Starts at 0, so the first caught exception is compared against the epoch and the empty map
     * is cleared.
     */
    private long lastExceptionTime = 0;
    
	/*
	 * 异步处理消息类型
	 */
	private final int uploadMsgWhat = 10001; //上传日志
	private final int checkCrashFileMsgWhat = 1005; //检查本地缓存的crash日志
	/**
	 * Carries a CrashInfo in msg.obj from postCatchedException to the handler thread.
	 */
	private final int exceptionMsgWhat = 1008;
	private final int uidChangeMsgWhat = 1009;
	private final int startUpCountMsgWhat = 1010;
	private final int flushMsgWhat = 1011;
	

	/**
	 * The looper is required because every queued message and delayed task runs on it; the handler
	 * itself is only created in start().
	 */
	public CrashHandler(final Context context,Looper looper) {
		super();

		if (looper == null) {
			throw new IllegalArgumentException("looper can't be null!");
		}
		
		this.context = context;
		this.stopped = false;
		this.looper = looper;
	}

	public void start() {
		// The handler must exist before startCollectors, which passes it to the environment and
		// ANR collectors and posts messages on it.
		if (serviceHandler == null)
			serviceHandler = new ServiceHandler(this,looper);
		cacheManager = CrashCacheManager.getInstance();
		// If the singleton has not been initialised yet, it is created from this context and
		// fetched again.
		if(cacheManager == null) {
		    CrashCacheManager.init(context);
		    cacheManager = CrashCacheManager.getInstance();
		}

		//从cache中恢复uid
		if (TextUtils.isEmpty(UserStrategy.getUid())) {
			// Restored before the collectors start, so UserStrategy already holds the cached uid
			// when the first crash is reported.
			final String cacheUid = UserStrategy.getCacheUid();
			if (!TextUtils.isEmpty(cacheUid)) {
				UserStrategy.setUid(cacheUid);
			}
		}

		startCollectors();

        CrashStats.init(context);
	}
    
    /**
     * 设置进程名
     *
     * @param processName 进程名
     */
    public void setProcessName(final String processName) {
        // Does nothing until start() has created environmentCollect, and ignores null or empty
        // names.
        if (environmentCollect == null || TextUtils.isEmpty(processName)) {
            return;
        }

        environmentCollect.setProcessName(processName);
    }


	private void startCollectors()  {
		
		// environmentCollect doubles as the started marker: once set, a second call starts
		// nothing, even after handleStop.
		if (environmentCollect != null) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "startImpl | it has started!");
			}
			return;
		}
		
		environmentCollect = new BaseEnvironmentCollectImpl(context,serviceHandler);

        mimosaManager = new MimosaDataManagerImpl(context);
        // Hands the Mimosa manager to MimosaDelegate as its callback; initMimosa registers the
        // receiver separately.
        MimosaDelegate.setCallback(this.mimosaManager);

		crashDataManager = new CrashCacheHelper(context);

		//启动JavaCrashHandler
		if (UserStrategy.isEnableJavaCrashMonitor()) {
			javaCollector = new JavaCrashHandler(context);
			javaCollector.init(this);
			javaCollector.start();
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "startImpl | start java crash collector");
			}
		}


		//启动AnrCrashHandler
		if (UserStrategy.isEnableAnrCrashMonitor() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			anrCollector = new AnrCrashHandler(context,serviceHandler);
			anrCollector.init(this);
			anrCollector.start();
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "startImpl | start anr crash collector");
			}
		}


		//启动NativeCrashHandler
		if (UserStrategy.isEnableNativeCrashMonitor()) {
			nativeCollector = new NativeCrashHandler(context);
			nativeCollector.init(this);
			nativeCollector.start();
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "startImpl | start native crash collector");
			}
		}

        if (serviceHandler != null) {
            // Queued first, so it is handled before the upload message sent below.
            serviceHandler.sendEmptyMessage(startUpCountMsgWhat);
        }

		// Registered before any broadcast can arrive from other processes for the same actions.
		registerCrashReceiver();

		if (UserStrategy.isEnableUpload()) { //上传
			if (serviceHandler != null) {
				serviceHandler.sendEmptyMessage(uploadMsgWhat);
			}
		}
		
		if (serviceHandler != null) {
			if (UserStrategy.isEnableUpload()) { //上传
				// Clearing the startup count is scheduled 5000 ms after start, and only when
				// uploading is enabled.
				serviceHandler.postDelayed(new ClearStartUpCountTask(this),5000);
			}
            //延迟10~15s执行
            final int delay = new Random().nextInt(5000) + 10000;
            serviceHandler.postDelayed(new ClearDataTask(this),delay);
		}
	}
    
   /**
    * Deletes the "dump" directory under the app files dir; any failure is only logged in debug
    * builds.
    */
   final void deleteDumpDir() {
        try {
            File root = context.getFilesDir();
            final File dumpDir = new File(root,"dump");
            CursorCloser.deleteFile(dumpDir);
        } catch (Throwable exp) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.error("crashcollector_CrashHandler",exp.getMessage(),exp);
            }
        }
    }
    
    /**
     * Static and null-safe so it can run without a CrashHandler instance.
     */
    static void clearDatabase(final Context context) {
        if (context != null) {
            context.deleteDatabase("crash_collector.db");
        }
    }

    /**
     *  接收崩溃信息
     */
	@Override
	public void onCrash(final CrashInfo crash)  {
		
		if (LogUtils.isDebugEnabled()) {
			LogUtils.debug("crashcollector_CrashHandler", "onCrash");
		}

		// After handleStop every crash is dropped, including those from collectors that are still
		// delivering.
		if (stopped) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "onCrash | stopped = true, return");
			}
			return;
		}
		
		if (crash == null) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "onCrash | crash is null--->return!");
			}
			return;
		}
		
		// Order matters: the record is filled and persisted before the user callback runs, so it
		// is kept even if the callback hangs or the process dies.
		environmentCollect.fillBasicCrashInfo(crash);

		//保存异常日志信息到本地
		crashDataManager.addCrash(crash); 

		//回调
		final CrashCallback callback = UserStrategy.getCrashCallback();

		if (callback != null) {
			// The callback runs on a single-thread high-priority pool and the crashing thread
			// waits at most 100 ms; on timeout the task is cancelled with interruption and
			// processing continues.
			final Future<?> future = ThreadPools.createPool(ThreadPriority.HIGH,"iflytek_crash_fast",1)
					.submit(new CrashCallbackTask(this,crash,callback));

			try {
				//最多等0.1s
				future.get(100,TimeUnit.MILLISECONDS);
			} catch (TimeoutException te) {				
				future.cancel(true);
				if (LogUtils.isDebugEnabled()) {
					LogUtils.debug("crashcollector_CrashHandler", "fast work is time out");
				}
			} catch (Throwable e) {
				if (LogUtils.isDebugEnabled()) {
					LogUtils.error("crashcollector_CrashHandler",e.getMessage(),e);
				}
			}
		}

		//发送广播
		broadcastCrashHappen(crash);

		//处理
		final CrashProcessor processor = CrashProcessorFactory.create(crash);
		// The processor type is chosen from the crash by CrashProcessorFactory; broadcasting
		// happens before it so other processes learn of the crash first.
		processor.setCallback(new JavaCollectorCallback(this));
		processor.handleCrash(context, crash);
	}

	public void postCatchedException(final Throwable ex) {

        // Gated by the exception-monitor switch before the stopped flag; null throwables are
        // ignored silently.
        if (!UserStrategy.isEnableExceptionMonitor()) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_CrashHandler", "exception monitor is clsoed!");
            }

            return;
        }

        if (stopped) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_CrashHandler", "postCatchedException | stopped = true, return");
            }
            return;
        }
		
		if (ex == null) {
			return;
		}
		
		final String crashStack;
		final String exceptionName;
		// exceptionName is the throwable message and can be null; the class name goes separately
		// into exname.
		exceptionName = ex.getMessage();
		crashStack = Log.getStackTraceString(ex);
		String errorMsg = crashStack;
		if (!TextUtils.isEmpty(crashStack)) {
			// Every ':' in the stack trace becomes a space, so "java.lang.IllegalStateException:
			// bad" is stored as "java.lang.IllegalStateException  bad".
			errorMsg = crashStack.replace(':',' ');
		}
		
		if (LogUtils.isDebugEnabled()) {
			LogUtils.error("crashcollector_CrashHandler", "postCatchedException | msg = " + exceptionName + "\nerrormsg = " + errorMsg);
		}
		
		// Thread id and name are taken here, on the caller's thread, because the record is handled
		// later on the looper thread.
		final long threadId = Thread.currentThread().getId();
        final String threadName = Thread.currentThread().getName();
		final CrashInfo crash = new CrashInfo(CrashInfo.CATCH_EXCEPTION,errorMsg,exceptionName,threadId, threadName);
		
		crash.exname = ex.getClass().getName();
		
		// Before start() there is no handler, so the exception is dropped rather than queued.
		if (serviceHandler == null) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.info("crashcollector_CrashHandler", "sendException | serviceHandler == null");
			}
			return;
		}
		
		Message msg = serviceHandler.obtainMessage();
		msg.what = exceptionMsgWhat;
		msg.obj = crash;
		// Queued rather than handled inline so that counting, persisting and broadcasting happen
		// off the caller's thread.
		serviceHandler.sendMessage(msg);
	}
	
    public void initMimosa() {
        MimosaReceiver.register(this.context);
    }

    /**
     * 发送广播，触发清除当前进程的启动次数
     */
    public void triggerClearStartUpCount() {
        try {
            // The broadcast carries this process's name in "extra_proc_name"; failures, including
            // a failed name lookup, are only logged.
            final Intent intent = new Intent(buildActionName(".action_cleart_startup_count"));
            final String processName = ProcessUtil.getProcessNameByPid(Process.myPid(), context);
            intent.putExtra("extra_proc_name", processName);
            sendCrashBroadcast(intent);
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_CrashHandler", "triggerClearStartUpCount | processName = " + processName);
            }
        } catch (Throwable ex) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.warn("crashcollector_CrashHandler", "triggerClearStartUpCount error", ex);
            }
        }
    }

    /**
     * With a delay of 0 or less the message is sent at once; see sendMsg for the replacement rule.
     */
    final void sendMsgDelayed(int todo, int delayTime) {
    	sendMsg(todo, delayTime, null);
    }


    final void sendMsg(int todo, int delayTime, Object obj) {
    	if (stopped) {
    		if (LogUtils.isDebugEnabled()) {
    			LogUtils.debug("crashcollector_CrashHandler", "sendMsg | stopped = true, return");
    		}
    		return;
    	}
    	
    	if (serviceHandler == null) {
    		if (LogUtils.isDebugEnabled()) {
    			LogUtils.debug("crashcollector_CrashHandler", "sendMsg | serviceHandler == null");
    		}
    		return;
    	}
    	
    	Message msg = serviceHandler.obtainMessage();
    	msg.what = todo;
    	
    	if (obj != null) {
    		msg.obj = obj;
    	}
    	
    	// A delayed send first removes pending messages with the same what, so repeated calls
    	// collapse into one; an immediate send never removes anything, so checkCrashCache can
    	// queue duplicates.
    	if (delayTime > 0) {
    		serviceHandler.removeMessages(todo);
    		serviceHandler.sendMessageDelayed(msg, delayTime);
    	} else {
    		serviceHandler.sendMessage(msg);
    	}
    }

    private void registerCrashReceiver() {
		// Registers at most once; a later call only logs.
		if (crashReceiver == null) {

			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "registerCrashReceiver");
			}
			
			try {
				crashReceiver = new CrashReceiver(this);
				final IntentFilter filter = new IntentFilter();
				filter.addAction(buildActionName(".action_new_crash"));
				filter.addAction(buildActionName(".action_uid_change"));
				filter.addAction(buildActionName(".action_cleart_startup_count"));
                filter.addAction(buildActionName(".action_flush_crashlog"));
				// From API 33 the receiver is registered as not exported, so only broadcasts from
				// this app reach it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					context.registerReceiver(crashReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					context.registerReceiver(crashReceiver,filter);
				}
				
			} catch (Exception ex) {
				// Reset on failure so a later call can try to register again.
				crashReceiver = null;
				if (LogUtils.isDebugEnabled()) {
					LogUtils.warn("crashcollector_CrashHandler", "registerCrashReceiver error", ex);
				}
			}
		} else {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "registerNewCrashReceiver | has register");
			}
		}
	}
	
	private void removeCrashReceiver() {
		if (crashReceiver == null) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "removeCrashReceiver | has removed");
			}
			return;
		}
		
		try {
			context.unregisterReceiver(crashReceiver);
			// Only cleared when unregistering succeeds; after a failure the field still holds the
			// receiver.
			crashReceiver = null;
		} catch (Exception ex) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.warn("crashcollector_CrashHandler", "removeCrashReceiver error", ex);
			}
		}
		if (LogUtils.isDebugEnabled()) {
			LogUtils.debug("crashcollector_CrashHandler", "removeCrashReceiver finished");
		}
	}
	
	/*
	 * 侦测到crash后，发送广播
	 */
	private void broadcastCrashHappen(final CrashInfo crash) {
		
		if (LogUtils.isDebugEnabled()) {
			LogUtils.debug("crashcollector_CrashHandler", "broadcastCrashHappen");
		}

		if (crash == null)
			return;
		
		try {
			final Intent intent = new Intent(buildActionName(".action_new_crash"));
			
			// The pid lets a receiver tell which process crashed; type, stack, elapsed time and
			// uid come from the filled CrashInfo.
			intent.putExtra("extra_pid", Process.myPid());
			intent.putExtra("extra_type", crash.type);
			intent.putExtra("extra_stack", crash.crashStack);
			intent.putExtra("millis_since_start", crash.millisSinceStart);
			intent.putExtra("extra_uid", crash.uid);
			sendCrashBroadcast(intent);
		} catch (Throwable ex) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.warn("crashcollector_CrashHandler", "broadcastCrashHappen error", ex);
			}
		}
	}
	
	final void handleCheckCrashFile() {

        // No local cache check when uploading is disabled or after handleStop.
        if (!UserStrategy.isEnableUpload()) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_CrashHandler", "handleCheckCrashFile | isEnableUpload = false");
            }
            return;
        }

		if (stopped) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "handleCheckCrashFile | stopped = true, return");
			}
			return;
		}

		if (crashDataManager != null) {
			crashDataManager.checkCache();			
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "handleCheckCrashFile | crashDataManager.checkCache");
			}
		}
	}
	
	public void checkCrashCache() {
		sendMsgDelayed(checkCrashFileMsgWhat, 0);
	}
	
	/*
	 * 停止收集并释放资源
	 */
	final void handleStop() {
		if (LogUtils.isDebugEnabled()) {
			LogUtils.debug("crashcollector_CrashHandler", "handleStop");
		}
		
		//重置状态
		stopped = true;
		//取消动态注册的广播
		removeCrashReceiver();
		
		if (crashDataManager != null) {
			crashDataManager.release();
			// Nulled after release; the collectors below are only stopped, and their fields stay
			// set.
			crashDataManager = null;
		}
		
		if (javaCollector != null) {
			javaCollector.stop();
		}
		
		if (nativeCollector != null) {
			nativeCollector.stop();
		}
		
		if (anrCollector != null) {
			anrCollector.stop();
		}
	}

	/*
	 * 1、保存到本地cache；
	 * 2、发送广播，通知uid改变了
	 */
	public void setUid(final String uid) {
		if (LogUtils.isDebugEnabled()) {
			LogUtils.debug("crashcollector_CrashHandler", "setUid | uid = " + uid);
		}
		
		// Empty uids and a uid equal to the current one are ignored, so no cache write or
		// broadcast happens.
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		
		final String lastUid = UserStrategy.getUid();
		if (null == uid) {
		} else {
			if (uid.equals(lastUid)) {
				if (LogUtils.isDebugEnabled()) {
					LogUtils.debug("crashcollector_CrashHandler", "setUid | uid = lastUid");
				}
				return;
			}
		}
		
		//更新uid
		UserStrategy.setUid(uid);
		
		final CrashCacheManager cacheManager = CrashCacheManager.getInstance();
		//保存到本地
		if (cacheManager != null) {
			// Persisted under "uid", the value start() reads back through UserStrategy.getCacheUid
			// when no uid is set.
			cacheManager.put("uid", uid);
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "setUid | cache uid " + uid);
			}
		}
		
		//发广播
		try {
			final Intent updateUidIntent = new Intent(buildActionName(".action_uid_change"));
			updateUidIntent.putExtra("extra_uid", uid);
			updateUidIntent.putExtra("extra_pid", Process.myPid());
			// Other processes learn the new uid through this broadcast; the pid identifies the
			// sender.
			sendCrashBroadcast(updateUidIntent);
			
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "setUid | send new uid broadcast");
			}
		} catch (Throwable ex) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.warn("crashcollector_CrashHandler", "setUid error", ex);
			}
		}
	}

	private void sendCrashBroadcast(final Intent intent) {
		// Without a custom broadcast package the intent is limited to this app's own package; with
		// one it is sent without a package restriction.
		if (TextUtils.isEmpty(UserStrategy.getBroadcastPackageName()) && context != null) {
			intent.setPackage(context.getPackageName());
		}
		context.sendBroadcast(intent);
	}

	/**
	 * Prefixes the action with the custom broadcast package if set, otherwise with this app's
	 * package name, e.g. "com.example.app" + ".action_new_crash" gives
	 * "com.example.app.action_new_crash"; with neither, the bare suffix is returned.
	 */
	String buildActionName(final String action) {
		String name4broadcast = UserStrategy.getBroadcastPackageName();
		if (!TextUtils.isEmpty(name4broadcast)) {
			return name4broadcast + action;
		} else if (context != null) {
			return context.getPackageName() + action;
		}
		return action;
	}
	
	/*
	 * 发送flush crash log广播
	 */
	public void flush() {
		if (stopped) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "flush | stopped = true, return");
			}
			return;
		}
		try {
			final Intent updateUidIntent = new Intent(buildActionName(".action_flush_crashlog"));
 		    sendCrashBroadcast(updateUidIntent);
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "flush | send 'flush crash log' broadcast");
			}
		} catch (Throwable ex) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.warn("crashcollector_CrashHandler", "flush error", ex);
			}
		}
	}
	
	/**
	 * [异步调用] 症状相同的异常每天只上报有限次数
	 * 
	 * @param msg 携带CrashInfo的消息
	 */
	void handleException(Message msg) {
		if (msg == null)
			return;
		
		try {
			if (msg.obj != null && msg.obj instanceof CrashInfo) {
				final CrashInfo e = (CrashInfo)msg.obj;
                //更新当前时间
                updateExceptionDate();
				//如果需要上传，则开始上传
				if (shouldUpload(e)) {
				    // Called on the handler thread, so the 100 ms callback wait in onCrash blocks
				    // that looper, not the thread that caught the exception.
				    onCrash(e);
				}
			}
		} catch (Throwable ex) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "handleException | serviceHandler == null");
			}
		}
		
	}

    /*
     * 更新异常计数日期,
     * 如果前后2次异常不在同一天则清空计数, 这样每天都可上报max个异常
     */
    private void updateExceptionDate() {
        // Compares the previous exception time with now; e.g. a previous one at 23:50 and this one
        // at 00:10 the next day clears all counts.
        long currentDate = System.currentTimeMillis();
        boolean sameDay = DateUtils2.isSameDay(lastExceptionTime,currentDate);
        if (!sameDay) {
            exceptionCounts.clear();
        }
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_CrashHandler",
                    "current exception date :" + DateUtils2.formatDateTime(currentDate) + "\n"
                            + "pre exception date :" + DateUtils2.formatDateTime(lastExceptionTime) + "\n"
                            + "is the same day:" + sameDay);
        }
        lastExceptionTime = currentDate;
    }

	/*
	 * 症状相同的异常每天最多上报getMaxOptimizeUploadBugCount()个
	 */
	private boolean shouldUpload(CrashInfo e) {
        // Once 500 distinct keys are stored, every exception is rejected until the day changes,
        // even those with an empty key.
        if (e == null || exceptionCounts.size() >= 500) {
            return false;
        }
		String m = getExceptionKey(e);
			// A key that cannot be built (null or empty) is always uploaded and never counted.
			if (TextUtils.isEmpty(m)) {
				return true;
			}
			Integer times = exceptionCounts.get(m);
			if (times == null) {
				times = 1;
			} else {
				times++;
			}
            // The count is stored only when accepted; with a limit of 3 the first three
            // occurrences pass, and the fourth computes 4, is rejected, and leaves the stored
            // value at 3.
            if (times > UserStrategy.getMaxOptimizeUploadBugCount()) {
				if (LogUtils.isDebugEnabled()) {
					LogUtils.debug("crashcollector_CrashHandler", m +"exception times over day limits");
				}
				return false;
			}
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", m +"occur times"+times);
			}
			exceptionCounts.put(m, times);
	    return true;
	
	}

	private String getExceptionKey(CrashInfo e) {
		try {
			// Side effect: fills an empty appId on the CrashInfo from UserStrategy before the bug
			// id is built; any failure yields null.
			String[] symptoms = CrashStackBuilder.buildFeatures(e);
			if (TextUtils.isEmpty(e.appId)) {
				e.appId = UserStrategy.getUserStrategyInfo().appId;
			}
			return CrashUtils.buildBugId(e, symptoms);
		} catch (Throwable ex) {
			return null;
		}
	}
	

	/*
	 * [异步调用] 更新uid并保存到本地cache
	 */
	void handleUpdateUid(Message msg) {
		// Expects the uid as a String in msg.obj; anything else is ignored.
		if (msg == null) {
			return;
		}

		try {
			if (msg.obj != null && msg.obj instanceof String) {
				final String uid = (String)msg.obj;
				if (LogUtils.isDebugEnabled()) {
					LogUtils.debug("crashcollector_CrashHandler", "handleUpdateUid | uid = " + uid);
				}
				
				if (TextUtils.isEmpty(uid)) {
					return;
				}
				
				final String lastUid = UserStrategy.getUid();
				if (null == uid) {
				} else {
					if (uid.equals(lastUid)) {
						return;
					}
				}
				
				//更新uid
				UserStrategy.setUid(uid);
				
				final CrashCacheManager cacheManager = CrashCacheManager.getInstance();
				if (cacheManager != null) {
					cacheManager.put("uid", uid);
					if (LogUtils.isDebugEnabled()) {
						LogUtils.debug("crashcollector_CrashHandler", "handleUpdateUid | cache uid " + uid);
					}
				}
				
			}
		} catch (Throwable ex) {
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("crashcollector_CrashHandler", "handleUpdateUid | serviceHandler == null");
			}
		}
	}
    final void clearAnrCache() {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_CrashHandler","clearAnrCache");
        }
        // Delegates entirely to AnrHelper using this handler's context.
        AnrHelper.clearCache(context);
    } 

     void clearStartUpCount(Object obj) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_CrashHandler","clearStartUpCount");
        }
        // obj must be the startup-count key String; a non-String causes a ClassCastException that
        // is caught and logged.
        if (obj == null) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_CrashHandler","clearStartUpCount | obj is null");
            }
            return;
        }
        try {
            final String startUpCountKey = (String)obj;
            // Removes the setting through CrashCollector.getContext() rather than this handler's
            // own context.
            CrashSpSettings.removeSetting2(CrashCollector.getContext(),startUpCountKey);
        } catch (Exception e) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.warn("crashcollector_CrashHandler","clearStartUpCount",e);
            }
        }
    }
}
