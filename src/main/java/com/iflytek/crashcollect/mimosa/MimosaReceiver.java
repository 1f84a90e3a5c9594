/*
 * Listens for connectivity changes and two app-defined broadcasts, shrinks dump files in the
 * MimosaConfig shrink directory, and uploads the shrunk results over Wi-Fi within a traffic
 * budget. register creates the single receiver, deletes leftover .st temp files and shrinks any
 * pending .d dumps; sendMimosaAction and sendOomAction send the app-defined broadcasts. Each dump
 * is parsed by HprofShrinker into a .st temp file, which is renamed to a .s file, and the original
 * is deleted; upload passes then send each .s file with Logger.uploadFileSync. File work runs on
 * ThreadPools.execute2 threads, the static lock keeps temp deletion, trimming and upload passes
 * apart, and a 10 s main-thread task debounces upload attempts. While Mimosa is disabled, a
 * broadcast only triggers a trim of the shrink directory, at most once per day of uptime.
 */
package com.iflytek.crashcollect.mimosa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.apmlib.util.dump.HprofShrinker;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.utils.display.SizeFormatter;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.crashcollect.utils.HprofFileUtil;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.statssdk.Logger;
import com.iflytek.statssdk.entity.UploadFileEntity;
import com.iflytek.statssdk.interfaces.FileUploadListener;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MimosaReceiver extends BroadcastReceiver {
    private static final String TAG = "crashcollector_MimosaReceiver";
    /**
     * Action carrying a dump path in the mimosa_file_path extra; it is sent by sendMimosaAction
     * and routed to handleMimosaSuccess.
     */
    private static final String MIMOSA_WHAT_SUCCESS = "com.iflytek.crashcollect.MIMOSA_DDPP";
    /**
     * Action with no extras, sent by sendOomAction; each receipt only bumps the OOM counter in
     * MimosaConfig.
     */
    private static final String MIMOSA_WHAT_OOM = "com.iflytek.crashcollect.MIMOSA_OOOO";
    /**
     * Set by register and cleared by unregister; register does nothing while it is non-null.
     */
    private static MimosaReceiver instance;
    /**
     * The context passed to register, used later to unregister and to delete temp files.
     */
    private static Context appContext;
    /**
     * Held by deleteTempFiles, trimShrinkDir and uploadShrunkFiles, so those three never work on
     * the shrink directory at the same time.
     */
    static final Object lock = new Object();
    /**
     * Wall-clock time of the last success broadcast seen by this instance; starting at 0 makes the
     * first interval large enough to pass the 10 ms check.
     */
    private long lastReceiveTime = 0;

    //检查wifi间隔时间
    public static long wifiCheckIntervalMs = 30 * 60 * 1000;
    //上一次检查wifi的时间
    private static long lastWifiCheckTime;
    //上一次清理shrink目录的时间
    private static long lastCleanupTime;

    /**
     * Bound to the main looper, so delayedUploadTask runs on the main thread whichever thread
     * schedules it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reusable task; scheduleDelayedUpload cancels and reposts it, so at most one delayed
     * upload is pending.
     */
    private DelayedUploadTask delayedUploadTask = new DelayedUploadTask(this);

    /**
     * 注册广播
     * @param context 应用上下文
     */
    public static synchronized void register(Context context){
        // Only the first call with a non-null context while no instance exists does anything. The
        // strategy switch is checked before any file work, so a disabled strategy leaves no
        // receiver and no cleanup.
        if(instance == null && context != null){
            if(!UserStrategy.isEnableShrinkHawProcess()){
                return;
            }
            // Runs before registration and asynchronously, dropping .st temp files left by earlier
            // shrinks.
            deleteTempFiles(context);
            try{
                // The context is kept as given, not converted to the application context.
                appContext = context;
                instance = new MimosaReceiver();
                IntentFilter filter = new IntentFilter();
                //监听网络变化
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                //监听mimosa dump结果
                filter.addAction(MIMOSA_WHAT_SUCCESS);
                //监听oom
                filter.addAction(MIMOSA_WHAT_OOM);
                // Registered without a Handler, so onReceive is delivered on the main thread.
                appContext.registerReceiver(instance,filter);
                // Handles .d dumps already sitting in the shrink directory, then schedules an
                // upload.
                instance.shrinkAndUploadPending(appContext);
            }catch (Exception e){
                if(LogUtils.isDebugEnabled()) {
                    LogUtils.error(TAG, "register receiver failure," + e.getMessage(), e);
                }
            }
            if(LogUtils.isDebugEnabled()) {
                LogUtils.debug(TAG, "regitser broadcast receiver");
            }
        }
    }

    /**
     * 注销广播
     */
    public static synchronized void unregister(Context context){
        // The argument is ignored; the stored appContext is the one the receiver was registered
        // with. Nothing happens if the strategy switch is now off.
        if(UserStrategy.isEnableShrinkHawProcess() && instance != null && appContext != null){
            try{
                appContext.unregisterReceiver(instance);
            }catch (Exception e){
                if(LogUtils.isDebugEnabled()) {
                    LogUtils.error(TAG, "unregiter receiver failure," + e.getMessage(), e);
                }
            }finally {
                // In finally so the static state is cleared even if unregistering throws, which
                // lets a later register start fresh.
                deleteTempFiles(appContext);
                instance = null;
                appContext = null;
            }
        }
    }

    /**
     * 发送发生OOM广播
     */
    public static void sendOomAction(Context context){
        if(context != null) {
            try {
                // Implicit broadcast with no extras; a registered MimosaReceiver counts it in
                // incrementOomCount.
                Intent intent = new Intent(MIMOSA_WHAT_OOM);
                context.sendBroadcast(intent);
            } catch (Throwable e) {
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.error(TAG, e.getMessage(), e);
                }
            }
        }else{
            if(LogUtils.isDebugEnabled()) {
                LogUtils.debug(TAG,  "context is null,send oom action failure!");
            }
        }
    }

    /**
     * 发送MIMOSA WHAT广播
     */
    public static void sendMimosaAction(Context context, String mimosaPaths){
        if(context != null) {
            try {
                Intent intent = new Intent(MIMOSA_WHAT_SUCCESS);
                // The path must name an existing file inside the shrink directory, or
                // handleMimosaSuccess ignores it.
                intent.putExtra("mimosa_file_path", mimosaPaths);
                context.sendBroadcast(intent);
            } catch (Throwable e) {
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.error(TAG, e.getMessage(), e);
                }
            }
        }else{
            if(LogUtils.isDebugEnabled()) {
                LogUtils.debug(TAG,  "context is null,send mimosa action failure!");
            }
        }
    }

    /**
     * Deletes every .st file in the shrink directory on a pool thread, listing and deleting under
     * lock; delete failures are only logged.
     */
    private static void deleteTempFiles(Context context){
        if(context != null) {
            File skDir = MimosaConfig.getSkDir(context);
            if (skDir != null && skDir.exists()) {
                ThreadPools.execute2(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            File[] tempFiles = skDir.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    return !TextUtils.isEmpty(filename) && filename.endsWith(".st");
                                }
                            });
                            if (tempFiles != null && tempFiles.length != 0) {
                                for (File temp : tempFiles) {
                                    if (temp.delete()) {
                                        if (LogUtils.isDebugEnabled()) {
                                            LogUtils.debug(TAG, "delete file success: " + temp.getAbsolutePath());
                                        }
                                    } else {
                                        if (LogUtils.isDebugEnabled()) {
                                            LogUtils.debug(TAG, "delete file failure: " + temp.getAbsolutePath());
                                        }
                                    }
                                }
                            } else {
                                if (LogUtils.isDebugEnabled()) {
                                    LogUtils.debug(TAG, "has no temp file to delete!");
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Calls HprofFileUtil.cleanDir on the shrink directory with both limits zero, on a pool thread
     * under lock; a missing or empty directory starts no task.
     */
    private static void trimShrinkDir(Context context){
        if(context != null){
            final File skDir = MimosaConfig.getSkDir(context);
            if(skDir != null && skDir.exists()){
                // list() returns null on an I/O error, which is treated like an empty directory.
                String[] fileNames = skDir.list();
                if(fileNames == null || fileNames.length == 0){
                    return;
                }
                ThreadPools.execute2(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MimosaReceiver.lock) {
                            HprofFileUtil.cleanDir(skDir, 0, 0L);
                        }
                    }
                });
            }
        }
    }

    /**
     * Debounces uploads: removing the pending task first means calls at t=0 and t=4 s give one run
     * at t=14 s, with the arguments of the last call. Synchronized because pool threads call it as
     * well as the main thread.
     */
    private synchronized void scheduleDelayedUpload(Context context, MimosaConfig config){
        mainHandler.removeCallbacks(delayedUploadTask);
        delayedUploadTask.setArgs(context,config);
        mainHandler.postDelayed(delayedUploadTask,10*1000);
        if(LogUtils.isDebugEnabled()) {
            LogUtils.debug(TAG, "send delay upload task");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Converted first, so MimosaConfig.getInstance and any delayed task get the application
        // context.
        context = toApplicationContext(context);

        if(LogUtils.isDebugEnabled()) {
            LogUtils.debug(TAG, hashCode() + "--> receiver: " + action);
        }
        final MimosaConfig config = MimosaConfig.getInstance(context);
        // Without a config there is no action at all, not even cleanup.
        if(config == null){
            return;
        }

        if(config.isMimosaEnable()) {
            if (MIMOSA_WHAT_SUCCESS.equals(action)) {
                String filePath = intent.getStringExtra("mimosa_file_path");
                //处理mimosa结果成功信息
                handleMimosaSuccess(context, config, filePath);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                //处理网络变化信息
                checkWifiUpload(context, config);
            } else if (MIMOSA_WHAT_OOM.equals(action)) {
                incrementOomCount(config);
            }
        }else{
            //以关闭功能不再使用，但仍尝试清理shrink文件夹
            //删除缓存的文件
            long now = SystemClock.elapsedRealtime();
            // Uses uptime since boot, and lastCleanupTime starts at 0. So a receipt 20 h after
            // boot does not trim, one 25 h after boot does, and the next trim needs another 24 h.
            if(now - lastCleanupTime > 86400_000){
                lastCleanupTime = now;
                trimShrinkDir(context);
            }
        }
    }

    /**
     * Read-then-write of the counter with no lock; it is only called from onReceive on the main
     * thread.
     */
    private void incrementOomCount(MimosaConfig config){
        if(config != null){
            config.setMimosaCount(config.getMimosaCount()+1);
        }
    }

    private void checkWifiUpload(final Context context, final MimosaConfig config){
        if(context != null && config != null) {
            // lastWifiCheckTime is set only when an upload pass finds .s files while on Wi-Fi, so
            // until then every connectivity change schedules a pass. After such a pass at uptime
            // 100 min, a change at 120 min is skipped and one at 131 min schedules (30 min =
            // 1,800,000 ms).
            long invervalMs = SystemClock.elapsedRealtime() - lastWifiCheckTime;
            if(invervalMs > wifiCheckIntervalMs){
                scheduleDelayedUpload(context,config);
            }else{
                if(LogUtils.isDebugEnabled()) {
                    LogUtils.debug(TAG, "last check wifi check upoad is " + lastWifiCheckTime + ", please next net");
                }
            }
        }
    }

    /**
     * With a config, shrinks every .d dump already in the shrink directory on a pool thread, then
     * schedules a delayed upload. Without a config it falls through to trimShrinkDir.
     */
    private void shrinkAndUploadPending(final Context context){
        if(context != null){
            final MimosaConfig config = MimosaConfig.getInstance(context);
            if (config != null){
                final File skDir = MimosaConfig.getSkDir(context);
                if(skDir != null && skDir.exists()) {
                    ThreadPools.execute2(new Runnable() {
                        @Override
                        public void run() {
                            //获取对应的目录的所有dump文件
                            File[] dumpFiles = skDir.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    return !TextUtils.isEmpty(filename) && filename.endsWith(".d");
                                }
                            });
                            //压缩文件
                            shrinkFiles(config.getFileSizeLimitBytes(),dumpFiles);
                            // Scheduled after shrinking, so the upload pass sees the newly created
                            // .s files.
                            scheduleDelayedUpload(context,config);
                        }
                    });
                }else{
                    if(LogUtils.isDebugEnabled()) {
                        LogUtils.debug(TAG, "shrink dir is not exists!");
                    }
                }
                // Skips the trim below, which is only for a missing context or config.
                return;
            }
        }
        // trimShrinkDir itself ignores a null context, so only a missing config leads to a trim.
        trimShrinkDir(context);
    }

    private void handleMimosaSuccess(final Context context, final MimosaConfig config, final String filePaths){
        if(context != null && config != null ){
            // Wall-clock time; the gap to the previous receipt is used to reject duplicates
            // arriving within 10 ms.
            long reciveTime  = System.currentTimeMillis();
            long interval = reciveTime - lastReceiveTime;
            lastReceiveTime = reciveTime;
            if(LogUtils.isDebugEnabled()){
                LogUtils.debug(TAG,"Interval of handActionMimosaSuccess:"+interval);
            }
            //忽略短时间内重复收到的广播
            if(!TextUtils.isEmpty(filePaths) && isInSkDir(context, filePaths) && FileUtils.isFileExists(filePaths) && interval > 10) {
                ThreadPools.execute2(new Runnable() {
                    @Override
                    public void run() {
                        // Runs before shrinkPaths while the .d dump still exists and can be
                        // measured; shrinkPaths deletes it.
                        recordMimosaResult(filePaths, config);
                        long startTime = 0;
                        if(LogUtils.isDebugEnabled()){
                            startTime = System.currentTimeMillis();
                            LogUtils.debug(TAG,"start shrink: "+filePaths);
                        }
                        shrinkPaths(config.getFileSizeLimitBytes(), filePaths);
                        if(LogUtils.isDebugEnabled()){
                            LogUtils.debug(TAG,"end shrink cost: "+(System.currentTimeMillis() - startTime));
                        }
                        // Uploads right away on this pool thread, without the 10 s debounce used
                        // for connectivity changes.
                        uploadShrunkFiles(context, config);
                    }
                });
            }
        }else{
            trimShrinkDir(context);
        }
    }

    private static boolean isInSkDir(Context context, String path){
        File skDir = MimosaConfig.getSkDir(context);
        if(skDir == null){
            return false;
        }
        try{
            // Canonical paths resolve .. and symbolic links before comparing. With the directory
            // at /d/sk, /d/sk/../x/a.d becomes /d/x/a.d and fails; /d/sk2/a.d fails because a
            // separator is appended to the base, and /d/sk itself fails too.
            String base = skDir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        }catch (IOException e){
            return false;
        }
    }

    /**
     * Stores in MimosaConfig whether the dump succeeded and, if so, its bytes per unit of the
     * duration in its name. It counts as ok only when no .st file sits in the dump's directory.
     */
    private void recordMimosaResult(String filePath, MimosaConfig config){
        if(!TextUtils.isEmpty(filePath) && config != null){
            File file = new File(filePath);
            if(file.exists() && !file.isDirectory()){
                if(isNoShrinkPending(filePath, config)){
                    String fileName = file.getName();
                    long len = file.length();
                    long duration = 0;
                    // Takes the digits between an underscore and a trailing .d. Example:
                    // heap_1500.d of 3,000,000 bytes gives duration 1500 and speed 3,000,000 /
                    // 1500 = 2000. For heap_.d the match is empty, Long.valueOf throws, and
                    // duration stays 0.
                    Matcher matcher = Pattern.compile("(?<=_)\\d*(?=\\.d\\b)").matcher(fileName);
                    if (matcher.find()){
                        try{
                            duration = Long.valueOf(matcher.group());
                        }catch (Exception e){
                            if(LogUtils.isDebugEnabled()){
                                LogUtils.debug(TAG,"e "+e.getMessage());
                            }
                        }
                    }
                    // With no usable duration nothing is stored, not even the ok flag, and the
                    // method still returns.
                    if(duration > 0){
                        long mimosaSpeed = len/duration;
                        config.setLastMimosaOk(true);
                        config.setLastMimosaSpeed(mimosaSpeed);
                        if(LogUtils.isDebugEnabled()) {
                            LogUtils.debug(TAG, "MimosaSuccess: "+ true+ ",  mimosaSpeed:" + mimosaSpeed);
                        }
                    }
                    return;
                }
                // Reached when a .st file is pending in the dump's directory.
                config.setLastMimosaOk(false);
                if(LogUtils.isDebugEnabled()) {
                    LogUtils.debug(TAG, "MimosaSuccess: false");
                }
            }
        }
    }

    //判断该mimosa文件所在目录没有待缩减的文件
    private boolean isNoShrinkPending(String path,MimosaConfig config){
        // Any .st file left in the same directory makes this false. A missing path, a directory,
        // or a parent that cannot be listed also give false.
        if(!TextUtils.isEmpty(path) && config != null){
            File mimosa = new File(path);
            if(!mimosa.exists()){
                return false;
            }
            if(mimosa.isFile()){
                File parent = mimosa.getParentFile();
                if(parent == null){
                    return false;
                }
                //获取mimosa文件的父目录分析是否有待缩减的文件
                File[] files = parent.listFiles();
                if(files == null){
                    return false;
                }
                for(File file : files){
                    if(file.isFile() && file.getAbsolutePath().endsWith(".st")) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 在后台线程上传缩减后的文件
     * @param context 应用上下文
     * @param config 相关配置
     */
    final void postShrinkUpload(final Context context, final MimosaConfig config){
        // Called on the main thread by DelayedUploadTask; the pool thread keeps listing and
        // network work off the main thread.
        ThreadPools.execute2(new Runnable() {
            @Override
            public void run() {
                uploadShrunkFiles(context, config);
            }
        });
    }

    /**
     * Holds lock for the whole pass, uploads included, so a trim or temp-file deletion waits until
     * every file is handled. Expiry cleanup runs first, then .s files are listed, then Wi-Fi is
     * required; with no files, lastWifiCheckTime is left unchanged.
     */
    final void uploadShrunkFiles(Context context, MimosaConfig config){
        synchronized (lock){
            File skDir = MimosaConfig.getSkDir(context);
            if(skDir != null && skDir.exists()){//压缩文件保存目录
                //删除过期的文件
                long expire = config.getFileExpireMs();
                // Runs before listing, so anything it removes is not uploaded.
                HprofFileUtil.cleanDir(skDir, 0, expire);
                //列出可以上传的文件
                File[] shrinkFiles = skDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return pathname != null && pathname.isFile() && pathname.getName().endsWith(".s");
                    }
                });

                if(shrinkFiles == null || shrinkFiles.length == 0){
                    if(LogUtils.isDebugEnabled()){
                        LogUtils.debug(TAG, "have no file to upload!");
                    }
                    return;
                }
                // Off Wi-Fi, the files stay on disk for a later pass.
                if(!NetworkUtils.isWifi(context)){
                    if(LogUtils.isDebugEnabled()){
                        LogUtils.debug(TAG, "current net type is not wifi");
                    }
                    return;
                }

                // Marks a Wi-Fi pass for the throttle in checkWifiUpload.
                lastWifiCheckTime = SystemClock.elapsedRealtime();//当前正在wifi状态
                //上传文件
                uploadFiles(context,config,shrinkFiles);
            }
        }
    }

    //上传文件
    private void uploadFiles(Context context, final MimosaConfig config,File... shrinks){
        // Each file is handled on its own: missing ones are skipped, and a file is deleted without
        // upload when the switch is off or it is above the size limit.
        if(context != null && config != null && shrinks != null && shrinks.length != 0) {
            for (final File shrinkFile : shrinks) {
                if(shrinkFile == null){
                    continue;
                }
                if(!shrinkFile.exists()) {
                    if(LogUtils.isDebugEnabled()) {
                        LogUtils.debug(TAG, "shrinkFile isn't exist, path: " + shrinkFile.getAbsolutePath());
                    }
                    continue;
                }
                if(!config.isMimosaEnable()){
                    shrinkFile.delete();
                    if(LogUtils.isDebugEnabled()) {
                        LogUtils.debug(TAG, "shrink switch is false , delete shrink file: " + shrinkFile.getAbsolutePath());
                    }
                    continue;
                }

                long limitSize = config.getFileSizeLimitBytes();
                if(shrinkFile.length() > limitSize){
                    shrinkFile.delete();
                    if(LogUtils.isDebugEnabled()) {
                        LogUtils.debug(TAG, "current file size"+shrinkFile.length()+" more than "+limitSize);
                    }
                    continue;
                }
                // Strict budget check against the bytes counted so far. Example: 9 MB used plus a
                // 2 MB file against a 10 MB limit gives 11 MB, not below 10, so the file stays on
                // disk for a later pass.
                if(config.getTrafficUseByte() + shrinkFile.length() < config.getTrafficLimitBytes()){
                    if(LogUtils.isDebugEnabled()) {
                        LogUtils.debug(TAG, "--->start upload file: "+shrinkFile.getAbsolutePath());
                    }
                    UploadFileEntity entity = new UploadFileEntity();
                    entity.filePath = shrinkFile.getAbsolutePath();
                    entity.createTime = shrinkFile.lastModified();
                    entity.fileBiz = "OOM";

                    // The callback deletes the file in both outcomes; success charges its full
                    // length, failure half.
                    Logger.uploadFileSync(entity, new FileUploadListener() {
                        @Override
                        public void onSuccess(String s) {
                            if(LogUtils.isDebugEnabled()) {
                                LogUtils.debug(TAG, "upload file: " +shrinkFile.getAbsolutePath()+" success! resp: "+s);
                                LogUtils.debug(TAG, "--->end upload file: "+shrinkFile.getAbsolutePath());
                            }
                            // Length is read before the delete, since a deleted file reports 0.
                            config.setTrafficUseByte(config.getTrafficUseByte()+shrinkFile.length());
                            shrinkFile.delete();
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if(LogUtils.isDebugEnabled()) {
                                LogUtils.debug(TAG, "upload file: " +shrinkFile.getAbsolutePath()+" failure! resp: "+s);
                                LogUtils.debug(TAG, "--->end upload file: "+shrinkFile.getAbsolutePath());
                            }
                            // Captured before deleting for the same reason; a failed 4 MB upload
                            // adds 2 MB to the traffic used.
                            long fileLength = shrinkFile.length();
                            shrinkFile.delete();
                            config.setTrafficUseByte(config.getTrafficUseByte()+fileLength/2);
                        }
                    });
                }else{
                    // Over budget, the file is neither uploaded nor deleted.
                    if(LogUtils.isDebugEnabled()) {
                        LogUtils.debug(TAG, "--->reach to traffic limit, oom count is " + config.getMimosaCount()
                                +", traffic use "+ SizeFormatter.format(config.getTrafficUseByte()>>10)+"  file size is "+ SizeFormatter.format(shrinkFile.length()>>10));
                    }
                }
            }
        }
    }

    /**
     * Maps the files to absolute paths for shrinkPaths; null entries stay null and are skipped
     * there as empty. Returns null for no input.
     */
    private String[] shrinkFiles(long maxBytes, File... dumpFiles){
        if(dumpFiles != null && dumpFiles.length != 0){
            String[] paths = new String[dumpFiles.length];
            for(int i = 0 ; i < dumpFiles.length; i++){
                File file = dumpFiles[i];
                if(file != null){
                    paths[i] = file.getAbsolutePath();
                }
            }
            return shrinkPaths(maxBytes, paths);
        }
        return null;
    }

    //文件压缩,返回能上传的文件路径数组
    private String[] shrinkPaths(long maxBytes, String... dumps){
        // Returns an array parallel to the input, holding the new .s path for each dump that was
        // shrunk and renamed and null elsewhere; returns null for no input.
        if(dumps != null && dumps.length != 0){
            String[] sk = new String[dumps.length];

            for(int i = 0 ; i < dumps.length; i++){
                String path = dumps[i];//原始hprof文件路径
                if(!TextUtils.isEmpty(path)){
                    File dumpFile = new File(path);
                    if(dumpFile.exists()){
                        // The temp output sits next to the dump with .st appended, the suffix that
                        // deleteTempFiles and isNoShrinkPending look for.
                        File tempFile = new File(dumpFile.getParent(), dumpFile.getName()+".st");
                        try {
                            long startTime = System.currentTimeMillis();
                            HprofShrinker.getInstance().parse(dumpFile,tempFile);
                            // Shrink time in ms becomes part of the final name. If getBaseName
                            // gives heap and parsing took 850 ms, the file becomes heap_850.s in
                            // the same directory.
                            long duration = System.currentTimeMillis() - startTime;
                            if(tempFile.exists()){
                                String dName = HprofFileUtil.getBaseName(dumpFile.getName());
                                File targetFile = new File (tempFile.getParent(),dName+"_"+duration+".s");
                                if(LogUtils.isDebugEnabled()) {
                                    LogUtils.debug(TAG, "shrink single file cost : " + duration + "  " + tempFile.getAbsolutePath());
                                }
                                // A result above maxBytes is discarded and sk[i] stays null.
                                if(tempFile.length() > maxBytes){//大于允许的最大文件
                                    if(tempFile.delete()) {
                                        if(LogUtils.isDebugEnabled()) {
                                            LogUtils.debug(TAG, "delete temp file failure! " + tempFile.getAbsolutePath());
                                        }
                                    }
                                    if(LogUtils.isDebugEnabled()) {
                                        LogUtils.debug(TAG, "delet shrink file: " + tempFile.getAbsolutePath() + ",because shrink file more than " + SizeFormatter.format(maxBytes >> 10));
                                    }
                                }else{
                                    // The .s name appears only after parsing has finished, and
                                    // upload passes list only .s files, so they do not pick up a
                                    // file still being written.
                                    if(tempFile.renameTo(targetFile)){
                                        sk[i] = targetFile.getAbsolutePath();
                                    }else{
                                        tempFile.delete();
                                    }
                                    if(LogUtils.isDebugEnabled()) {
                                        LogUtils.debug(TAG, "mimosa shrink success : " + targetFile.getAbsolutePath());
                                    }
                                }
                            }else{
                                if(LogUtils.isDebugEnabled()) {
                                    LogUtils.debug(TAG, "shrink file failure! not exist file : " + tempFile.getAbsolutePath());
                                }
                            }
                        }catch (Throwable e){
                            if(LogUtils.isDebugEnabled()) {
                                LogUtils.error(TAG, e.getMessage(), e);
                            }
                        }finally {
                            // The original dump is deleted whether shrinking worked or not; a
                            // failed delete is only logged.
                            if (dumpFile.delete()) {
                                if(LogUtils.isDebugEnabled()) {
                                    LogUtils.debug(TAG, "delet big mimosa file: " + dumpFile.getAbsolutePath() + " success!");
                                }
                            } else {
                                if(LogUtils.isDebugEnabled()) {
                                    LogUtils.debug(TAG, "delet big mimosa file: " + dumpFile.getAbsolutePath() + " failure!");
                                }
                            }
                            //尝试删除缓存的文件
                            if(tempFile.exists()){
                                    if(tempFile.delete()){
                                        if(LogUtils.isDebugEnabled()) {
                                            LogUtils.debug(TAG, "delet temp mimosa file: " + dumpFile.getAbsolutePath() + " success!");
                                        }
                                    }else{
                                        if(LogUtils.isDebugEnabled()) {
                                            LogUtils.debug(TAG, "delet temp mimosa file: " + dumpFile.getAbsolutePath() + " failure!");
                                        }
                                    }
                            }
                        }
                        // Skips the not-exist log below, which is reached only for an empty path
                        // or a missing dump.
                        continue;
                    }
                }
                if(LogUtils.isDebugEnabled()) {
                    LogUtils.debug(TAG, "mimosa file is not exist: " + path);
                }
            }
            return sk;
        }
        if(LogUtils.isDebugEnabled()) {
            LogUtils.debug(TAG, "have none mimosa file to shrink!");
        }
        return null;
    }

    /**
     * Returns null for null, otherwise the application context, or the given context if that is
     * null.
     */
    private Context toApplicationContext(Context context) {
        Context result = context;
        if(context != null){
            result = context.getApplicationContext();
            if(result == null){
                result = context;
            }
        }
        return result;
    }
}
