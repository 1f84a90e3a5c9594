/*
 * Checks for an app update, then downloads and installs its APK. requestVersion submits a protobuf
 * request built with VersionCheckCallback, which parses the response through parseUpdateInfo and
 * stores it in updateInfo. downloadLatest downloads that stored info, unless isApkValid finds a
 * file of the right length and hash at apkPath. Results reach the UpdateCallback passed in, with
 * download progress relayed through DownloadProgressForwarder. launchInstaller opens the system
 * installer for a downloaded file.
 */
package com.iflytek.printer.update;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.common.util.app.InstallUtils;
import com.iflytek.common.util.crypto.FileHashUtils;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.blc.update.CheckVersionProtos$UpdateInfo;
import com.iflytek.printer.blc.update.CheckVersionProtos$VersionRequest;
import com.iflytek.printer.blc.update.CheckVersionProtos$VersionResponse;
import com.iflytek.libversionupdate.UpdateInfo;
import com.iflytek.libversionupdate.UpdateLevel;
import com.iflytek.libversionupdate.UpdateCallback;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.manager.RequestSubmitter;
import com.iflytek.printer.blc.request.FileDownloader;
import com.iflytek.printer.blc.request.ProtoRequest;
import com.iflytek.printer.blc.request.ProtoRequestBuilder;
import com.iflytek.printer.url.UrlAddresses;

import java.io.File;

public class VersionChecker {
    
	/**
	 * Created once per checker and given to every version request, so each response updates this
	 * instance's updateInfo.
	 */
	private ResultListener<CheckVersionProtos$VersionResponse> callback;
	private FileDownloader downloader;
	private ProtoRequest request;
	
	/**
	 * Both apkPath and the download target are built from this directory, so the downloader writes
	 * exactly the file isApkValid checks.
	 */
	private static final String downloadDir;
	
	static {
		downloadDir =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/print/Downloads";
	}
	
	public static final String apkPath = downloadDir + "/print.apk";
	
	/**
	 * Written by VersionCheckCallback on each successful response; null when the response could
	 * not be parsed or carried no download URL.
	 */
	UpdateInfo updateInfo;
	final UpdateCallback listener;

    public VersionChecker(UpdateCallback listener) {
        callback = new VersionCheckCallback(this);
        this.listener = listener;
    }
    
    public void requestVersion(boolean isAuto) {
    	CheckVersionProtos$VersionRequest versionRequest = new CheckVersionProtos$VersionRequest();
        // The request field is an int, so the flag is sent as 1 or 0.
        versionRequest.isAuto = (isAuto)?1:0;
        ProtoRequestBuilder builder = new ProtoRequestBuilder();
        builder. setParams(callback)
             . setUrl(UrlAddresses.getAddress("base"))
                        . setTag("3.1")
                        .setFileName("1003")
                        .setMessage(versionRequest)
                        .setMethod(HttpMethod.POST);
        request = builder.build();
        RequestSubmitter.submit(request);
    }
    
    final boolean isApkValid(String filepath, long fileLength, String check) {
        boolean fileIsValid = false;
        File localFile = new File(filepath);
        // The file must exist, have exactly fileLength bytes, and the hash of apkPath must equal
        // check; a missing file stops the test before any hashing.
        if (localFile.exists() && FileUtils.getLength(localFile) == fileLength
                && TextUtils.equals(FileHashUtils.getFileHash(new File(apkPath)), check)) {
            fileIsValid = true;
        }
        return fileIsValid;
    }
    
    public void download(final UpdateInfo updateInfo) {
        // Null info, as when downloadLatest runs before any successful check, is reported as
        // progress -1 of 1 instead of downloading.
        if (updateInfo == null) {
            if (listener != null) {
                listener.onUpdateProgress(-1, 1, updateInfo);
            }
        } else {
            UpdateInfo info = updateInfo;
            // An already verified file is reported as finished, 100 of 1, without downloading
            // again.
            if (isApkValid(apkPath, info.fileLength, info.showId)) {
                if (listener != null) {
                	listener.onUpdateProgress(100, 1, updateInfo);
                }
            } else {
                // The downloader is created once from the first info's updateDetail and then
                // reused by later calls and by cancelDownload.
                if (downloader == null) {
                    downloader = new FileDownloader(info.updateDetail);
                }
                downloader.start(downloadDir, "print.apk",  new DownloadProgressForwarder(
                        this, updateInfo));
            }
        }
    }
    
    public void downloadLatest() {
        download(updateInfo);
    }
    
    public void launchInstaller(Context context, String apkPath) {
        Intent intent = buildInstallIntent(context, apkPath);
        if (intent != null) {
            // For two device brands the intent gets a caller_package extra before launch.
            if (Build.BRAND.equalsIgnoreCase("huawei") || Build.BRAND.equalsIgnoreCase("honor")) {
                intent.putExtra("caller_package", "com.android.browser");
            }
            
            // A failure to start the installer activity is logged when debug logging is on and
            // otherwise ignored.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.info("VersionUpdate", e.toString());
                }
            }
        }
    }
    
    public Intent buildInstallIntent(Context context, String apkPath) {
    	return InstallUtils.getInstallIntent(context, apkPath);
    }
	
	/**
	 * Copies the protobuf update info into the library UpdateInfo, several values under
	 * differently named fields, such as fileCheck into showId and downloadUrl into updateDetail.
	 * Numeric strings become numbers, with an empty string meaning 0. Any exception, such as a
	 * null response or a non-numeric string, makes it return null.
	 */
	UpdateInfo parseUpdateInfo(CheckVersionProtos$VersionResponse response) {
	    
	    try {
	        CheckVersionProtos$UpdateInfo pbinfo = response.updateInfo;
	        UpdateInfo updateInfo = new UpdateInfo();
	        updateInfo.parsed = true;
	        updateInfo.showId = pbinfo.fileCheck;
	        updateInfo.noticeDesc = pbinfo.assistantUrl;
	        updateInfo.progressRatio = TextUtils.isEmpty(pbinfo.assistantVersion) ? 0 : Integer.valueOf(pbinfo.assistantVersion);
	        updateInfo.downloadCtrl = TextUtils.isEmpty(pbinfo.downloadCtrl) ? 0 : Integer.valueOf(pbinfo.downloadCtrl);
	        updateInfo.updateDetail = pbinfo.downloadUrl;
	        updateInfo.updateDf = pbinfo.backupDownloadUrl;
	        if (LogUtils.isDebugEnabled()) {
	            LogUtils.info("VersionUpdate", "pbinfo.backupDownloadUrl = " + pbinfo.backupDownloadUrl);
	        }
	        updateInfo.fileLength = TextUtils.isEmpty(pbinfo.fileSize) ? 0 : Long.valueOf(pbinfo.fileSize);
	        updateInfo.fileCheck = TextUtils.isEmpty(pbinfo.showId) ? 0 : Integer.valueOf(pbinfo.showId);
	        updateInfo.fileSize = TextUtils.isEmpty(pbinfo.thirdAssistant) ? 0 : Integer.valueOf(pbinfo.thirdAssistant);
	        updateInfo.fileName = pbinfo.updateDetail;
	        updateInfo.downloadUrl = pbinfo.updateInfo;
	        updateInfo.level = UpdateLevel.fromCode(pbinfo.needUpdate);
	        updateInfo.updateVersion = pbinfo.updateVersion;
	        updateInfo.bdTimeWin = pbinfo.noticeDesc;
	        if(LogUtils.isDebugEnabled()){
	            LogUtils.debug("VersionUpdate",    "pbinfo.fileCheck = " + pbinfo.fileCheck
	                                        + ", pbinfo.downloadUrl = " + pbinfo.downloadUrl 
	                                        + ", pbinfo.fileSize = " + pbinfo.fileSize 
	                                        + ", pbinfo.needUpdate = " + pbinfo.needUpdate
	                                        + ", pbinfo.updateVersion = " + pbinfo.updateVersion);
	        }
	        return updateInfo;
	    } catch (Exception e) {
	        if (LogUtils.isDebugEnabled()) {
	            e.printStackTrace();
	        }
	    }
	    return null;
	}

	/**
	 * Does nothing until a download call has created the downloader.
	 */
	public void cancelDownload() {
		if (downloader != null) {
			downloader.cancel();
		}
	}
}
