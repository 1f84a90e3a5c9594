/*
 * Static entry point for crash collection. init validates its arguments and refuses a second start
 * while a CrashHandler exists. It then records the context, registers foreground tracking and
 * stores the app id in UserStrategy and in the CrashCacheManager cache. Last, it starts a
 * CrashHandler on the looper from CrashLooper, which XLog also uses. Most setters only forward to
 * UserStrategy; the monitor switches are refused once the handler exists, so they must be called
 * before init. stop checks the crash cache and clears the handler, after which init may run again.
 * The unsynchronized calls that use the handler copy the field to a local first, so a concurrent
 * stop cannot null it between the check and the call.
 */
package com.iflytek.crashcollect;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.bug.BugListener;
import com.iflytek.crashcollect.collectcontrol.CrashHandler;
import com.iflytek.crashcollect.collectcontrol.ForegroundStateHolder;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.crashupload.CrashUploader;
import com.iflytek.crashcollect.settings.CrashCacheManager;
import com.iflytek.crashcollect.thread.CrashLooper;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CrashCollector {
    private static final String TAG = "crashcollector_CrashCollector";
    private static final String SETTING_APP_ID_KEY = "app_id";

    /**
     * Non-null from a successful init until stop; init, stop and the monitor switches test it as
     * the started flag.
     */
    private static CrashHandler crashHandler;
    /**
     * Set by init and left in place by stop.
     */
    private static Context appContext;

    @Override
    public void finalize() {

    }

    /**
     * Does nothing if init never ran or stop already ran; otherwise it runs the crash cache check
     * while the handler is still reachable, then drops it so init can create a new one.
     */
    public synchronized static void stop()
    {
        if (crashHandler == null) {
            if (LogUtils.isDebugEnabled()) LogUtils.debug(TAG, "stop | crashHandler is null, return;");
            return;
        }
        crashHandler.checkCrashCache();
        crashHandler = null;
        ForegroundStateHolder.unregister();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Returns silently when context is null, appId is null or empty, or a handler already exists,
     * so a second call changes nothing. When the context's files dir looks hooked, it logs an
     * error and, only when debug logging is on, throws RuntimeException; otherwise setup carries
     * on.
     */
    public synchronized static void init(Context context, String appId, CrashCallback callBack)
    {
        if (context == null || TextUtils.isEmpty(appId)) {
            if (LogUtils.isDebugEnabled()) LogUtils.debug(TAG, "init | context or appid is null");
            return;
        }
        if (crashHandler != null) {
            if (LogUtils.isDebugEnabled()) LogUtils.debug(TAG, "init | crashHandler has created!");
            return;
        }
        if(checkIsHookContext(context))
        {
            if (LogUtils.isDebugEnabled()) LogUtils.error(TAG, "Plugin Context maybe lead to abnormal CrashSdk work");
            if (LogUtils.isDebugEnabled()) throw  new RuntimeException("Plugin Context maybe lead to abnormal CrashSdk work");
       }
        appContext = context;
        ForegroundStateHolder.register(appContext);
        UserStrategy.setAppId(appId);
        saveSetting(context, SETTING_APP_ID_KEY, appId);

        // The handler and XLog share this looper, and the callback is stored in UserStrategy only
        // after the handler has started.
        Looper looper =  CrashLooper.getCrashLooper();
        crashHandler = new CrashHandler(context, looper);
        XLog.setLooper(looper);
        crashHandler.start();
        UserStrategy.setCrashCallBack(callBack);
    }


    public static void registerActivityLifecycleCallbacks(Context context) {
        ForegroundStateHolder.register(context);
    }

    // 判断是否被HOOK
    // 根据Context的getFilesDir方法得到，如果是Context因实现多态，此方法返回的是包含宿主包名的文件夹，那么不可信
    // 如果是宿主这正常的调用方案，一般返回的都是data/包名/file,这种情况不会被hook，返回false
    public static boolean checkIsHookContext(Context context)
    {
        String packagesName = "";
        try
        {  packagesName = context.getFilesDir().getAbsolutePath();
            // The pattern matches dotted names such as com.example.app, so an ordinary files dir
            // like /data/user/0/com.example.app/files gives one match and false. A path with two
            // dotted segments or none gives true, and if reading the files dir throws, the result
            // is false.
            String regex = "([a-zA-Z]+[0-9]*([.][a-zA-Z]+[0-9]*)+)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(packagesName);
            int count = 0;
            while (matcher.find())
            {
            	count++;
                if (LogUtils.isDebugEnabled()) LogUtils.debug(TAG, "find package: "+ matcher.group());
            }
            if(count != 1)
                return true;

        }catch (Throwable e)
        {
            if(LogUtils.isDebugEnabled()) LogUtils.verbose(TAG, e.getMessage(), e);
        }


        return false;
    };


	/**
	 * Same as the three-argument init with no crash callback.
	 */
	public synchronized static void init(Context context, String appId) {
		init(context, appId, null);
	}

	/**
	 * 修改进程名
	 * @param processName
	 */
	public static void setProcessName(String processName) {
		// Empty names are ignored; the name always goes to UserStrategy and also to a running
		// handler, so it applies whether set before or after init.
		if (TextUtils.isEmpty(processName)) {
			return;
		}
		UserStrategy.setProcessName(processName);
		CrashHandler handler = crashHandler;
		if (handler != null) {
			handler.setProcessName(processName);
		}
	}
	
	public static void setChannelId(String channelId) {
		UserStrategy.setChannelId(channelId);
	}
	
	public static void putUserData(String key, String value) {
		UserStrategy.putUserData(key, value);
	}
	
	public static void setUid(String uid) {
		if (TextUtils.isEmpty(uid)) {
			if (LogUtils.isDebugEnabled()) LogUtils.debug(TAG, "setUid | uid is null");
			return;
		}
		// Before init the uid goes only to UserStrategy; afterwards it goes only to the handler.
		CrashHandler handler = crashHandler;
		if (handler == null) {
			UserStrategy.setUid(uid);
		} else {
			handler.setUid(uid);
		}
	}
	
	public static void postCatchedException(Throwable e) {
		// Dropped without logging when no handler exists.
		CrashHandler handler = crashHandler;
		if (handler != null) {
			handler.postCatchedException(e);
		}
	}
	public static void setEnableAnrCrashMonitor(boolean enable){

        // Refused with a warning once a handler exists, so this must be set before init.
        if (crashHandler != null) {
            if (LogUtils.isDebugEnabled()) LogUtils.warn(TAG, "setEnableAnrCrashMonitor | crash handler had inited!Please set before init!!");
            return;
        }
	    UserStrategy.setEnableAnrCrashMonitor(enable);
    }
	public static void setEnableNativeCrashMonitor(boolean enable){

        // Same before-init rule as the ANR switch.
        if (crashHandler != null) {
            if (LogUtils.isDebugEnabled()) LogUtils.warn(TAG, "setEnableNativeCrashMonitor | crash handler had inited! Please set before init!!");
            return;
        }
	    UserStrategy.setEnableNativeCrashMonitor(enable);
    }
    public static void setEnableJavaCrashMonitor(boolean enable){

        // Same before-init rule as the other monitor switches.
        if (crashHandler != null) {
            if (LogUtils.isDebugEnabled()) LogUtils.warn(TAG, "setEnableNativeCrashMonitor | crash handler had inited! Please set before init!!");
            return;
        }
        UserStrategy.setEnableJavaCrashMonitor(enable);
    }
	public static void addCrashSetup(String type, String statementKey, String statementValue){
        UserStrategy.addCrashSetup(type, statementKey, statementValue);
    }
	public static void addCallStack(String statementKey, String statementValue){
        UserStrategy.addOpLog(statementKey, statementValue);
    }
	
	public static void setUploadTypeByMobile(int type) {
		UserStrategy.setUploadTypeByMobile(type);
	}
	
	public static void setUploadTypeByWifi(int type) {
		UserStrategy.setUploadTypeByWifi(type);
	}
	
	public static void setUsedApp(String packageName) {
		UserStrategy.setUsedApp(packageName);
	}
	
	public static void setAppVersion(String appVersion) {
		UserStrategy.setAppVersion(appVersion);
	}
	
	public static void setAppPackageName(String appPackageName) {
		UserStrategy.setAppPackageName(appPackageName);
	}
	
	public static void setGpPackageName(String packageName) {
		UserStrategy.setGpPackageName(packageName);
	}
	
	public static void setEnableUpload(boolean upload, CrashUpLoadRequest crashUpLoadRequest) {
		UserStrategy.setEnableUpload(upload);
		// The request object is handed to CrashUploader whether upload is enabled or not.
		CrashUploader.setUploadRequest(crashUpLoadRequest);
	}

	/**
	 * Both values always go to UserStrategy; initMimosa runs only when a handler exists and
	 * shrinking is enabled, so before init the values are just stored.
	 */
	public static void setOomMimosaModel(int oomMimosaModel, boolean enableProcessShrinkHaw) {
        UserStrategy.setMimosaMode(oomMimosaModel);
        UserStrategy.setProcessEnableShrinkHaw(enableProcessShrinkHaw);
        CrashHandler handler = crashHandler;
        if (handler != null && enableProcessShrinkHaw) {
            handler.initMimosa();
        }
    }
	
	public static void setEnableOptimizeUpload(boolean uploadEnable) {
		UserStrategy.setEnableOptimizeUpload(uploadEnable);
	}
	
	/**
	 * Initializes CrashCacheManager on first use and writes only when the stored value is empty or
	 * differs, so an unchanged app id causes no write.
	 */
	private static void saveSetting(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
		CrashCacheManager cacheManager = CrashCacheManager.getInstance();
		if (cacheManager == null) {
			CrashCacheManager.init(context);
			cacheManager = CrashCacheManager.getInstance();
		}
		String val = cacheManager.get(key);
		if (TextUtils.isEmpty(val) || !val.equals(value)) {
			cacheManager.put(key, value);
        }
        if (LogUtils.isDebugEnabled()) LogUtils.debug(TAG, "setSetting | " + key + " : " + value);
	}

	public static void setBugListener(BugListener bugListener) {
		UserStrategy.setBugListener(bugListener);
	}
	
	public static void setMaxOptimizeUploadBugCount(int maxOptimizeUploadBugCount) {
		UserStrategy.setMaxOptimizeUploadBugCount(maxOptimizeUploadBugCount);
	}
	
	public static void setEnableCrashNotification(boolean enableCrashNotification) {
		UserStrategy.setEnableCrashNotification(enableCrashNotification);
	}

	/**
	 * Before init this only logs a warning, and nothing is kept for later.
	 */
	public static void flush() {
	    CrashHandler handler = crashHandler;
	    if (handler == null) {
	    	if (LogUtils.isDebugEnabled()) LogUtils.warn(TAG, "flush | crashHandler is null! Please set before init!!");
	    } else {
	        handler.flush();
	    }
    }
	
	public static void setEnableExceptionMonitor(boolean enableExceptionMonitor) {
		UserStrategy.setEnableExceptionMonitor(enableExceptionMonitor);
	}
}
