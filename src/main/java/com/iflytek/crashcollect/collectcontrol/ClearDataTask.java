/*
 * Clears stored crash data in three steps, all delegated to CrashHandler helpers: the settings
 * files, then the database opened with the handler's context, then the dump directory.
 */
package com.iflytek.crashcollect.collectcontrol;

import com.iflytek.crashcollect.utils.CrashSpSettings;

class ClearDataTask implements Runnable{

	final CrashHandler crashHandler;
	
	ClearDataTask(CrashHandler crashHandler){
		
		this.crashHandler = crashHandler;
	}
	
	
	@Override
	public void run() {
		CrashSpSettings.clearBugSettingsFiles();
		
		CrashHandler.clearDatabase(crashHandler.context);
		crashHandler.deleteDumpDir();
	}

}
