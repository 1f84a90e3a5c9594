/*
 * Collects native crashes and hands them to a CrashInfoListener as CrashInfo records. start opens
 * a local server socket under a per-process name, then loads the native library, passing it that
 * name and this object as the NativeCrashCallback. Messages read from socket connections are
 * parsed by handleCrashMessage and end in onNativeCrash, which adds the crashed thread's Java
 * stack when ThreadHelper finds it. init must run before a crash arrives, or reports are dropped;
 * stop closes the server socket.
 */
package com.iflytek.crashcollect.nativecrash;

import android.content.Context;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.display.ThreadInfo;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.base.CrashInfoListener;
import com.iflytek.crashcollect.base.CrashModule;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.settings.CrashCacheManager;

public class NativeCrashHandler implements CrashModule,NativeCrashCallback{

	private Context context;
	private CrashInfoListener callback;
	private String socketName;// used for communication between java and native
	LocalServerSocket serverSocket;

	public NativeCrashHandler(Context context) {
		this.context =context; 
	}

	@Override
	public void init(CrashInfoListener callback) {
		this.callback = callback;
		if (LogUtils.isDebugging())
			LogUtils.debug("crashcollector_NativeCrashHandler", "init native crash collect");
	}

	private String getSocketName() {
		if (TextUtils.isEmpty(socketName)) {
			// Built once and cached, so the socket opened in start and the name given to
			// loadLibrary match; with pid 1234 it is the package name, ".singelinstance1234", then
			// the current time in ms.
			socketName = context.getPackageName() + ".singelinstance" + android.os.Process.myPid() +  System.currentTimeMillis();
		}
		return socketName;
	}

	@Override
	public void start() {
		try {
			serverSocket = new LocalServerSocket(getSocketName());
			if (LogUtils.isDebugging())
				LogUtils.debug("crashcollector_NativeCrashHandler", "start | start localServerSocket");
			// The accept thread starts only if the socket was created; if creation fails, that is
			// logged and the library is still loaded below.
			startLocalServerThread();
		} catch (Throwable e) {
			if (LogUtils.isDebugging())
				LogUtils.warn("crashcollector_NativeCrashHandler", "create LocalServerSocket error", e);
		}

		try {			
			// Any Throwable from loading, including a failed library load, goes to
			// handleLoadError.
			NaitveCrashCollect.loadLibrary(context,this,context.getFilesDir().getAbsolutePath(),getSocketName(),21); 
			if (LogUtils.isDebugging())
				LogUtils.debug("crashcollector_NativeCrashHandler", "start | loadLibrary finished");

		} catch (Throwable e) {
			handleLoadError(e);
		}
	}

	@Override
	public void stop() {
		try {
			if (serverSocket != null)
				serverSocket.close();
		} catch (Throwable e) {
			if (LogUtils.isDebugging())
				LogUtils.warn("crashcollector_NativeCrashHandler", "stop | close localServerSocket error", e);
		}
	}

	@Override
	public void onNativeCrash(String crashStack, String exname, int threadId) {
		if (LogUtils.isDebugging())
			LogUtils.debug("crashcollector_NativeCrashHandler", "onNativeCrash | msg = " + exname + ", threadId = " + threadId);
		if (LogUtils.isDebugging())
			LogUtils.debug("crashcollector_NativeCrashHandler", "onNativeCrash | crashStack = " + crashStack);

		// The name is synthesized from the id, not looked up.
		String threadName = "native_thread_" + threadId;
		if (callback != null) {
			CrashInfo info = new CrashInfo(CrashInfo.NAVITE_CRASH, crashStack, exname, threadId, threadName);
			info.exname = exname;
			// try get java stack
			ThreadInfo thread = null; 
			try {
				// The lookup may return null or throw; either way the report still goes out, just
				// without javaStack.
				thread = ThreadHelper.getThreadByTid(threadId);
			} catch (Throwable e) {
				if (LogUtils.isDebugging())
					LogUtils.warn("crashcollector_NativeCrashHandler", "onNativeCrash | getThreadByTid error", e);
			}  
			if (thread != null) {
				info.javaStack = thread.stack;
				if (LogUtils.isDebugging())
					LogUtils.debug("crashcollector_NativeCrashHandler", "onNativeCrash | java stack: " + thread.stack);
			}
			callback.onCrash(info);
		}
		// Runs on every call, even with no listener, holding the calling thread for 500 ms.
		SystemClock.sleep(500);
	}

	// create a server socket to receive message from native
	private void startLocalServerThread() {
		Thread thread = new Thread(new Runnable() { 
			@Override
			public void run() {
				try {
					if (LogUtils.isDebugging())
						LogUtils.debug("crashcollector_NativeCrashHandler", "startLocalServerSocket | run");
					// Loops until accept throws; each connection is served on its own thread, so
					// reading one does not hold up the next accept.
					while (true) {
						LocalSocket socket = serverSocket.accept();
						if (LogUtils.isDebugging())
							LogUtils.debug("crashcollector_NativeCrashHandler", "startLocalServerSocket | localServerSocket.accept()");
						handleSocket(socket);
					}
				} catch (Throwable e) { 
					if (LogUtils.isDebugging())
						LogUtils.warn("crashcollector_NativeCrashHandler", "startLocalServerSocket | error", e);
				} 
			}
		});
		thread.setName("LocalServerThread");
		thread.start();
	} 

	private void handleSocket(final LocalSocket socket) {
		Thread localSocketTask = new Thread(new Runnable() {
			@Override
			public void run() {
				if (socket == null) {
					return;
				}
				try {
					while (true) {
						if (socket.getInputStream() == null) {
							break;
						}
						// Each read gets a fresh 100 KB buffer and is parsed as one whole message,
						// so a message longer than the buffer, or split across reads, reaches
						// handleCrashMessage in pieces.
						byte[] buffer = new byte[1024 * 100];// buffer 100k
						int size = socket.getInputStream().available();
						// The available() result is overwritten by read; at end of stream read
						// returns -1, the String constructor then throws, and the catch ends the
						// loop and closes the socket.
						size = socket.getInputStream().read(buffer);
						String msg = new String(buffer, 0, size);
						if (LogUtils.isDebugging())
							LogUtils.debug("crashcollector_NativeCrashHandler", "localSocketTask.run | read length = " + size);
						handleCrashMessage(msg);
					}
					Thread.sleep(100);
				} catch (Throwable e) {
				} finally {
					try {
						socket.close();
					} catch (Throwable e) {
					}
				}
			}
		});
		localSocketTask.start();
	}

	private void handleCrashMessage(String msg) {
		// Expects "key:value" pairs split by ';', each split at its first ':', e.g.
		// "crash_thread_id:12;reason:R;content:S". A ';' inside a value cuts it short. A token
		// without ':' is ignored, and a bad thread id leaves 0.
		String[] strs = msg.split(";");
		String reason = null;// exception name
		int num = 0;
		String stack = null;
		for (int i = 0; i < strs.length; i++) {
			int sep = strs[i].indexOf(':');
			if (sep < 0) {
				continue;
			}
			String key = strs[i].substring(0, sep);
			String value = strs[i].substring(sep + 1);
			if ("crash_thread_id".equals(key)) {
				try {
					num = Integer.valueOf(value);
				} catch (Throwable e) {
					if (LogUtils.isDebugging())
						LogUtils.warn("crashcollector_NativeCrashHandler", "handleCrashMsg error", e);
				}
			} else if ("reason".equals(key)) {
				reason = value;
			} else if ("content".equals(key)) {
				stack = value;
			}
		}
		// Keys that never appear leave stack and reason null and the id 0; a repeated key keeps
		// its last value.
		onNativeCrash(stack, reason, num);
	}
	
	
	private void handleLoadError(Throwable e){
		if (LogUtils.isDebugging())
			LogUtils.error("crashcollector_NativeCrashHandler", "start | NaitveCrashCollect.loadLibrary error");
		 // only catch one time for load failed
		if(CrashCacheManager.getInstance()==null){
			return ;
		}
	
		// The flag is set before posting, so only the first load failure seen while it is unset is
		// reported; later ones are only logged.
		if(!CrashCacheManager.getInstance().getBoolean("so_load_failed",false)){
			CrashCacheManager.getInstance().putBoolean("so_load_failed", true);	
			CrashCollector.postCatchedException(e);
		} 
	}
	
}
