/*
 * Takes a snapshot of the map under the prefs monitor and serializes the copy to the temp file. It
 * then deletes the old backup, renames the main file to the backup and renames the temp file to
 * the main file. Copying first lets puts go on during the disk I/O. If a step throws, the temp
 * file is deleted and listeners get onError.
 */
package com.iflytek.common.lib.prefs;

import com.iflytek.common.base.io.MapStreamUtils;
import com.iflytek.common.util.log.LogUtils;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

class WriteFileRunnable implements Runnable {
	final AsynSharedPreferences prefs;

	WriteFileRunnable(AsynSharedPreferences prefs) {
		this.prefs = prefs;
	}

	@Override
	public void run() {
		Map map;
		synchronized (prefs) {
			// Shallow copy; Editor stores only Strings and boxed primitives.
			map = new HashMap(prefs.map);
		}
		if (LogUtils.isDebug()) {
			LogUtils.d("AsynSharedPreferences", "writeToDiskRunnable begin:" + System.currentTimeMillis());
		}
		FileOutputStream str = null;
        try {
            str = AsynSharedPreferences.openOutputStream(prefs.tempFile);
            // A null stream means the parent directory couldn't be made; the task returns early
            // without notifying listeners.
            if (str != null) {
            	MapStreamUtils.writeToStream(map, str);
                // Each delete and rename result is only logged. If the last rename fails, the temp
                // file stays, and loadFromDisk reads it first next time.
                boolean ret = prefs.backupFile.delete();
                if (LogUtils.isDebug()) {
                	LogUtils.d("AsynSharedPreferences", "mBackupFile.delete(): ret = " + ret);
                }
                ret = prefs.file.renameTo(prefs.backupFile);
                if (LogUtils.isDebug()) {
                	LogUtils.d("AsynSharedPreferences", "mFile.renameTo(mBackupFile): ret = " + ret);
                }
                ret = prefs.tempFile.renameTo(prefs.file);
                if (LogUtils.isDebug()) {
                	LogUtils.d("AsynSharedPreferences", "mTmpFile.renameTo(mFile):" + prefs.file.getName() + ", ret = " + ret);
                }
            } else {
            	// no output stream: nothing was written, skip the end log
            	return;
            }
        } catch (Exception e) {
        	// The delete is wrapped so that a failure there cannot skip notifying the listeners.
        	try{
        	prefs.tempFile.delete();}catch(Exception expected){}
            synchronized (prefs) {
    			if (prefs.listeners != null && prefs.listeners.size() > 0) {
    				for (SharedPreferencesListener listener : prefs.listeners) {
    					listener.onError("writeFile Exception:" + prefs.file.getName());
    				}
    			}
    		}
            if (LogUtils.isDebug()) {
            	LogUtils.d("AsynSharedPreferences", "writeFile Exception", e);
            }
        } finally {
        	if (str != null) {
        		try {
        			str.close();
        		} catch (Exception e) {
        			
        		}
        	}
        }
        if (LogUtils.isDebug()) {
        	LogUtils.d("AsynSharedPreferences", "writeToDiskRunnable end:" + System.currentTimeMillis());
        }
	}
}
