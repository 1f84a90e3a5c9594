/*
 * Key-value store held in an in-memory map that is loaded from a file and written back to it, both
 * on a one-thread pool. The constructor starts the load at once. Every get, put and remove first
 * waits up to 4 seconds for loaded, which the load task sets under this object's monitor before
 * calling notifyAll. Puts and removes made through Editor change only the map. The data is saved
 * when commit or the delayed handler calls scheduleWrite, which queues a write on the same
 * executor, so loads and writes run in the order they were submitted. Shared state is guarded by
 * this instance's monitor.
 */
package com.iflytek.common.lib.prefs;

import android.content.Context;

import com.iflytek.common.display.StorageUtils;
import com.iflytek.common.base.io.MapStreamUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.f.threading.ThreadPriority;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class AsynSharedPreferences {
	File file;
	/**
	 * Paths are the main path plus ".beifen" and ".temp"; the write task rotates through them.
	 */
	final File backupFile;
	final File tempFile;
	/**
	 * Replaced as a whole by a successful load and guarded by this.
	 */
	Map<String, Object> map;
	ArrayList<SharedPreferencesListener> listeners;
	volatile boolean loaded;
	private Editor editor;
	DelayedWriteHandler handler;
	/**
	 * With one thread, the load and write tasks run one at a time in queue order.
	 */
	private ExecutorService executor;
	

	public AsynSharedPreferences(Context ctx , String name) {
		this(ctx , getPrefsFile(ctx, name));
	}
	
	public  AsynSharedPreferences(Context ctx, File file) {
		this(ctx,file , null);
	}
	
	public  AsynSharedPreferences(Context ctx , File f , SharedPreferencesListener listener) {
		// Holding the monitor during construction makes the load task wait until every field is
		// set before it reads any of them.
		synchronized (this) {
			editor = new Editor(this);
			handler = new DelayedWriteHandler(this);
			map = new HashMap<String, Object>();
			this.file = f;
			executor = ThreadPools.createPool(ThreadPriority.HIGH, "AsynSharedPreferences", 1);
			backupFile = fileWithSuffix(file, ".beifen");
			tempFile = fileWithSuffix(file, ".temp");
			addListener(listener);
			loaded = false;
			startLoading();
		}
	}
	
	

	private void startLoading() {
		LoadFileRunnable runnable = new LoadFileRunnable(this);
		executor.execute(runnable);
	}
	

	/**
	 * Tries the temp file, then the main file twice, then the backup, and stops at the first one
	 * that yields a non-null map. If every read fails, the map stays the empty HashMap from the
	 * constructor. A readable leftover temp file wins over the main file.
	 */
	final void loadFromDisk() {
		if (replaceMap(readMap(tempFile))){
			return;
		}
		
		if (replaceMap(readMap(file))){
			return;
		}
		
		if (replaceMap(readMap(file))){
			return;
		}
		
		replaceMap(readMap(backupFile));
	}

	@SuppressWarnings("unchecked")
	private Map readMap(File file) {
		Map retMap = null;
		if (file.exists()) {
			if (LogUtils.isDebug()) {
				LogUtils.d("AsynSharedPreferences", "loadFile :" + file.getName());
			}
			FileInputStream str = null;
			try {
				str = new FileInputStream(file);
				retMap = MapStreamUtils.readFromStream(str);
			} catch (Exception e) {
				if (LogUtils.isDebug()) {
					LogUtils.d("AsynSharedPreferences", "loadFile Exception", e);
				}
				synchronized (this) {
					if (listeners != null && listeners.size() > 0) {
						for (SharedPreferencesListener listener : listeners) {
							listener.onError("loadFile Exception:" + file.getName());
						}
					}
				}
			} finally {
				if (str != null) {
					try {
						str.close();
					} catch (Exception e) {
						
					}
				}
			}
		}
		return retMap;
	}

	private static File fileWithSuffix(File file, String suffix) {
		return new File(file.getPath() + suffix);
	}

	
	/**
	 * A null map leaves the current one in place and returns false, so the caller moves on to the
	 * next file.
	 */
	private boolean replaceMap(Map m) {
		synchronized (this) {
			if (m != null) {
				map = m;
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the path storage dir/shared_prefs/package_name. It throws IllegalArgumentException
	 * when that combined name contains a path separator.
	 */
	public static File getPrefsFile(Context context, String name) {
		String baseDir = StorageUtils.getStorageDir(context);
		String fileName = context.getPackageName() + "_" + name;
		File prefsDir = new File(baseDir , "shared_prefs");
		if (fileName.indexOf(File.separatorChar) >= 0) {
			throw new IllegalArgumentException("File " + name
				+ " contains a path separator");
		}
		return new File(prefsDir, fileName);
	}

	/**
	 * Each call returns the same Editor instance.
	 */
	public Editor edit() {
		return editor;
	}

	public boolean getBoolean(String key, boolean defValue) {
		Boolean v = null;
		try {
			// A missing key or a value of another stored type yields defValue, because the
			// ClassCastException is swallowed. For example, an Integer 1 read through getBoolean
			// returns defValue.
			v = (Boolean) getValue(key);
		} catch (ClassCastException e) {
		}
		return v != null ? v.booleanValue() : defValue;
	}

	public int getInt(String key, int defValue) {
		Integer v = null;
		try {
			v = (Integer) getValue(key);
		} catch (ClassCastException e) {
		}
		return v != null ? v.intValue() : defValue;
	}

	public long getLong(String key, long defValue) {
		Long v = null;
		try {
			v = (Long) getValue(key);
		} catch (ClassCastException e) {
		}
		return v != null ? v.longValue() : defValue;
	}

	public String getString(String key, String defValue) {
		String v = null;
		try {
			v = (String) getValue(key);
		} catch (ClassCastException e) {
		}
		return v == null ? defValue : v;
	}

	/**
	 * Null listeners are ignored, and so are listeners already registered, compared by identity.
	 */
	public void addListener(SharedPreferencesListener listener) {
		if (listener == null) {
			return;
		}
		synchronized (this) {
			if (listeners == null) {
				listeners = new ArrayList<SharedPreferencesListener>(1);
			}
			for (SharedPreferencesListener l : listeners) {
				if (l == listener) {
					return;
				}
			}
			listeners.add(listener);
		}
	}

	private void waitForLoad(){
		// Waits at most 4 seconds per call, and wait releases the lock so the load can enter. A
		// timeout or an interrupt leaves loaded false, so the next call waits again. Nothing sets
		// it here.
		synchronized (this) {
			if (!loaded) {
				try {
					wait(4000);
				} catch (InterruptedException e) {
					if (LogUtils.isDebug()) {
						LogUtils.i("AsynSharedPreferences", "get value time out, because wait for loading file");
					}
					if (listeners != null && listeners.size() > 0) {
						for (SharedPreferencesListener listener : listeners) {
							listener.onError("checkAndWaitLoad Exception");
						}
					}
				}
			}
		}
	}
	
	private Object getValue(String key) {
		waitForLoad();
		synchronized (this) {
			return map.get(key);
		}
	}

	/**
	 * Only the in-memory map changes here, and listeners run while the monitor is held. Nothing
	 * reaches disk until apply or commit.
	 */
	void putValue(String key, Object val) {
		waitForLoad();
		synchronized (this) {
			map.put(key, val);
			if (listeners != null && listeners.size() > 0) {
				for (SharedPreferencesListener listener : listeners) {
					listener.onValueChanged();
				}
			}
		}
	}

	void removeValue(String key) {
		waitForLoad();
		synchronized (this) {
			map.remove(key);
			if (listeners != null && listeners.size() > 0) {
				for (SharedPreferencesListener listener : listeners) {
					listener.onValueChanged();
				}
			}
		}
	}

	/**
	 * Creates only the direct parent with mkdir, not mkdirs, and returns null if that fails.
	 * Opening the stream can still throw FileNotFoundException.
	 */
	static FileOutputStream openOutputStream(File file) throws FileNotFoundException {
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists() && !parent.mkdir()) {
            	if (LogUtils.isDebug()) {
            		LogUtils.i("AsynSharedPreferences", "Couldn't create directory for SharedPreferences file " + file);
            	}
                return null;
            }
        }
        
        return new FileOutputStream(file);
    }
	
	/**
	 * Always returns true right after queuing, behind any pending load or write; it does not wait
	 * for the disk.
	 */
	final boolean scheduleWrite() {
		WriteFileRunnable runnable = new WriteFileRunnable(this);
		executor.execute(runnable);
        return true;
    }

	
}
