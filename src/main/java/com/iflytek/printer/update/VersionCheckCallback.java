/*
 * Receives the version-check response, has the checker parse it, stores the result on the checker,
 * and reports it to the checker's callback.
 */
package com.iflytek.printer.update;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.printer.blc.update.CheckVersionProtos$VersionResponse;
import com.iflytek.printer.blc.listener.ResultListener;

class VersionCheckCallback implements ResultListener<CheckVersionProtos$VersionResponse> {
	
	VersionCheckCallback(VersionChecker checker){
	    owner = checker;
	}

	final VersionChecker owner;
	
    @Override
    public void onResult(CheckVersionProtos$VersionResponse t, long id) {
        owner.updateInfo = owner.parseUpdateInfo(t);
        // Info without an updateDetail, the URL that download later hands to FileDownloader, is
        // treated as no update.
        if(owner.updateInfo!=null && TextUtils.isEmpty(owner.updateInfo.updateDetail)){
        	owner.updateInfo = null;
        }
        // A matching APK already on disk is reported as finished with progress 100 of 1; otherwise
        // onUpdateAvailable gets the info, or null.
        if (owner.updateInfo != null
                && owner.isApkValid(VersionChecker.apkPath, owner.updateInfo.fileLength, owner.updateInfo.showId)) {
            if (owner.listener != null) {
            	owner.listener.onUpdateProgress(100, 1, owner.updateInfo);
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onUpdateAvailable(owner.updateInfo);
            }
        }
    }

    @Override
    public void onFailure(NetException exception, long id) {
    	// A network failure reaches the callback the same way as no update, as null info.
    	if (owner.listener != null) {
    		owner.listener.onUpdateAvailable(null);
        }
    }
    
    @Override
    public void onComplete(long id) {
    }

}
