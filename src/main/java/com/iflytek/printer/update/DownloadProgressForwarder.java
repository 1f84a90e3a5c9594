/*
 * Relays download progress from the file downloader to the checker's update callback, attaching
 * the update info given at construction so each report names the update it belongs to.
 */
package com.iflytek.printer.update;

import com.iflytek.libversionupdate.UpdateInfo;
import com.iflytek.printer.blc.request.ProgressListener;

class DownloadProgressForwarder implements ProgressListener {

	final VersionChecker owner;
	final UpdateInfo updateInfo;
	
    DownloadProgressForwarder(VersionChecker owner, final UpdateInfo updateInfo) {
    	this.owner = owner;
    	this.updateInfo = updateInfo;
    }

    @Override
    public void onProgress(int progress, long total) {
        if (owner.listener != null) {
        	owner.listener.onUpdateProgress(progress, total, updateInfo);
        }
    }
}
