/*
 * Handles an out-of-memory crash and then ends the process. handleCrash asks shouldSaveMimosa
 * whether the upload type for the current network is 2. Only then does it run a garbage
 * collection, dump the heap to an hprof file under the app's files directory and pass the record
 * and path to MimosaDelegate. After that, terminateProcess runs. A null record returns before any
 * of these steps.
 */
package com.iflytek.crashcollect.processor;

import android.content.Context;
import android.os.Debug;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.display.PackageUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.mimosa.MimosaDelegate;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <b> OOM处理器</b>
 * <p>
 * <b>功能描述：</b>  这里只负责处理低内存崩溃的相关操作行为 <br>
 */

public class OomCrashProcessor extends AbsCrashProcessor {

    @Override
    public void handleCrash(Context context, CrashInfo crashInfo) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_OomCrashProcessor", "handleCrash");
        }

        if (crashInfo == null) {
            return;
        }

        handleOutOfMemory(context, crashInfo);
        terminateProcess();
    }

    /**
     * 根据当前网络对应的上传策略，判断是否需要保存hprof数据
     *
     * @param context 上下文
     */
    private boolean shouldSaveMimosa(Context context) {

        boolean dumpResult = false;

        final boolean isWifiConnected = NetworkUtils.isWifiConnected(context);
        final int shrinkWhenUpload;

        if (isWifiConnected) {
            shrinkWhenUpload = UserStrategy.getUploadTypeByWifi();
        } else {
            shrinkWhenUpload = UserStrategy.getUploadTypeByMobile();
        }

        // Only type 2 turns the dump on. Type 1 selects full upload data in DataShrinkerFactory
        // but produces no heap dump here.
        if (shrinkWhenUpload == 2) {
            dumpResult = true;
        }

        return dumpResult;
    }

    /**
     * 这里主要是来处理低内存回调事件
     */
    private void handleOutOfMemory(Context context, CrashInfo crashInfo) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("crashcollector_OomCrashProcessor", "handleOutOfMeoery | call gc and mimosa haw data");
        }

        // 保存hprof数据
        if (shouldSaveMimosa(context)) {
            System.gc();
            String mimosaFilePath = dumpHprof(context);
            // The path is passed on even when dumpHprof returned an empty string or the dump
            // failed, because dumpHprof returns the built path whatever the dump's outcome.
            saveMimosa(context, crashInfo, mimosaFilePath);
        } else {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_OomCrashProcessor", "handleOutOfMeoery | it doesnot save mimosa!");
            }
        }
    }

    /**
     * 保存Mimosa信息
     */
    private void saveMimosa(Context context, CrashInfo crashInfo, String filePath) {
        MimosaDelegate.saveToMimosa(context, crashInfo, filePath);
    }

    /**
     * 这里来进行Hprof的保存
     *
     * @return 返回保存成功后的Hprof文件路径
     */
    public String dumpHprof(Context context) {
        String mimosaFilePath = "";

        // With debug logging off, no dump is written and the empty path is returned, so hprof
        // files are produced only while debug logging is enabled.
        if (!LogUtils.isDebugEnabled()) {
            return mimosaFilePath;
        }

        String mimosaDir = getMimosaDir(context);

        String version = "v" + PackageUtils.getVersionName(context);
        // The file name joins the package, "v" plus the version name, and the local time to the
        // second, as in mimosa_<package>_v<version>_<yyyy_MM_dd_HH_mm_ss>.hprof. Two dumps within
        // the same second get the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());

        StringBuilder builder = new StringBuilder();
        builder.append(mimosaDir);
        builder.append("mimosa");
        builder.append("_");
        builder.append(context.getPackageName());
        builder.append("_");
        builder.append(version);
        builder.append("_");
        builder.append(sdf.format(new Date()));
        builder.append(".hprof");

        mimosaFilePath = builder.toString();

        try {
            File file = new File(mimosaDir);
            if (!file.exists()) {
                // Parent directories are created as needed, and any error from the dump is caught
                // and logged below.
                file.mkdirs();
            }
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug("crashcollector_OomCrashProcessor", "mimosaHawData | save mimosa to " + mimosaFilePath);
            }
            Debug.dumpHprofData(mimosaFilePath);
        } catch (Throwable t) {
            if (LogUtils.isDebugEnabled()) {
                LogUtils.error("crashcollector_OomCrashProcessor", "mimosaHawData error", t);
            }
        }
        return mimosaFilePath;
    }

    private String getMimosaDir(Context context) {
        String dir = context.getFilesDir().getAbsolutePath();
        // A separator is added only when absent, so the result ends in "mimosa" followed by
        // exactly one separator.
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        return dir + "mimosa" + File.separator;
    }
}
