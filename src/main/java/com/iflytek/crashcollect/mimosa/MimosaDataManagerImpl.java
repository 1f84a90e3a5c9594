/*
 * Keeps a persistent list of dump-file records (crash id, file path, crash time) as a JSON array
 * in the app-private file mimosa_file_cache.dat. The constructor loads that list, drops records
 * that are older than 14 days or whose file is gone, and then compresses, on a background thread,
 * every record whose path lacks a .zip suffix. save appends a record and rewrites the whole file.
 * The expiry pass and compression also rewrite the file, but only when they changed something. The
 * methods that touch the list synchronize on this instance, so the compression thread and callers
 * of save take turns.
 */
package com.iflytek.crashcollect.mimosa;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.lib.util.PayloadCrypto;
import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自动压缩Mimosa文件
 * 文件内容为JSONArray(所有Mimosa文件), JSONObject(Mimosa文件相关信息)
 * 两个规则会删除记录
 *      1 文件创建时间距离当前时间超过2周
 *      2 文件无法获取到
 */

public class MimosaDataManagerImpl implements MimosaDataManager {

    private Context appContext;

    /**
     * In-memory copy of the cache file; it is the single list that is saved, pruned and
     * compressed, and it is rewritten in full on each save.
     */
    private List<MimosaEntity> entities;
    /**
     * Volatile because the compression thread may be the one that sets it to true while other
     * threads read it.
     */
    volatile boolean compressDone = false;// 标识是否已经检查并压缩完毕
    public MimosaDataManagerImpl(Context context){
        this.appContext = context;

        init();
    }

    /**
     * Order matters: the list must be loaded before expired or missing files are pruned, and
     * pruning runs before the check for uncompressed files so that dropped records are not
     * compressed.
     */
    private void init(){
        this.compressDone = false;
        entities = new ArrayList<MimosaEntity>();

        List<MimosaEntity> list = readEntities();
        if(!CollectionUtils.isEmpty(list))
            entities.addAll(list);
        //清理过期文件
        clearOutOfDated();
        //压缩
        checkAndCompress();
    }

    /**
     * Null info or an empty filename is ignored. The record's createtime is the crash's own time
     * string, which the later expiry check parses with parseCreateTime.
     */
    @Override
    public synchronized void save(CrashInfo info, String filename){
        if(info == null || TextUtils.isEmpty(filename)){
            return;
        }

        if(LogUtils.isDebugEnabled()){
            LogUtils.debug("crashcollector_MimosaDataManagerImpl", "save | crashId = "+info.id+", filename = "+filename);
        }
        MimosaEntity mimosaEntity = new MimosaEntity();
        mimosaEntity.crashid = info.id;
        mimosaEntity.filepath = filename;
        mimosaEntity.createtime = info.crashTime;

        entities.add(mimosaEntity);
        saveEntities(this.appContext, entities);
    }

    /**
     * Returns null when the file is missing or empty. Entries that cannot be converted are
     * skipped. If the JSON fails to parse, the records read so far are returned.
     */
    private List<MimosaEntity> readEntities(){
        String data = FileUtils.readString(getCachePath(appContext));
        if(TextUtils.isEmpty(data)){
            return null;
        }

        List<MimosaEntity> list = new ArrayList<MimosaEntity>();
        try {
            JSONArray jsonArray = new JSONArray(data);
            MimosaEntity entity = null;
            for(int i=0;i<jsonArray.length();i++){
                entity = MimosaEntity.fronJson(jsonArray.optJSONObject(i));
                if(entity != null){
                    list.add(entity);
                }
            }

        }catch (Exception e){
            if(LogUtils.isDebugEnabled()){
                LogUtils.verbose("crashcollector_MimosaDataManagerImpl", "readMimosaEntities | error", e);
            }
        }

        return list;
    }

    /**
     * Rewrites the whole cache file from the given list. An empty list deletes the file instead,
     * so an empty cache and a missing file mean the same thing. A failed write is only logged.
     */
    private void saveEntities(Context context, List<MimosaEntity> entities){
        File oldFile = context.getFileStreamPath("mimosa_file_cache.dat");
        if(CollectionUtils.isEmpty(entities)){
            if(LogUtils.isDebugEnabled()){
                LogUtils.debug("crashcollector_MimosaDataManagerImpl", "saveMimosaEntities | list is empty, delete mimosa file");
            }
            //删除文件
            CursorCloser.delete(oldFile);
            return;
        }
        //先将数据转成JSON字符串
        JSONArray jsonArray = new JSONArray();
        for(MimosaEntity entity : entities){
            JSONObject jsonObject = entity.toJSONObject();
            jsonArray.put(jsonObject);
        }
        String data = jsonArray.toString();

        //生产新文件
        FileOutputStream out = null;
        try {
            out = context.openFileOutput("mimosa_file_cache.dat", Context.MODE_PRIVATE);

            CursorCloser.writeString(out, data);
            if(LogUtils.isDebugEnabled()){
                LogUtils.verbose("crashcollector_MimosaDataManagerImpl", "saveRunData | finished");
            }
        } catch (Exception e) {
            if(LogUtils.isDebugEnabled()){
                LogUtils.error("crashcollector_MimosaDataManagerImpl", "readData | close inputstream error",e);
            }
        } finally {
            CursorCloser.close(out);
        }

    }

    private String getCachePath(Context context){
        return context.getFileStreamPath("mimosa_file_cache.dat").getAbsolutePath();
    }

    /**
     * Fourteen days in milliseconds: 14 * 86,400,000 = 1,209,600,000.
     */
    private static final long INTERVAL = 14 * 24 * 60 * 60 * 1000L;
    /**
     * 清理已过期或无效的文件数据
     */
    private synchronized void clearOutOfDated() {
        if(LogUtils.isDebugEnabled()){
            LogUtils.verbose("crashcollector_MimosaDataManagerImpl", "clearOutOfDated");
        }
        // With no cache file there are no saved records, so nothing can expire.
        boolean isExisted = appContext.getFileStreamPath("mimosa_file_cache.dat").exists();
        if (!isExisted) {
            if(LogUtils.isDebugEnabled()){
                LogUtils.verbose("crashcollector_MimosaDataManagerImpl", "clearOutOfDated | mimosa file not existed!");
            }

            return;
        }
        if (CollectionUtils.isEmpty(entities)) {
            if(LogUtils.isDebugEnabled()){
                LogUtils.verbose("crashcollector_MimosaDataManagerImpl", "clearOutOfDated | mimosa data not existed!");
            }
            return;
        }

        boolean shouldUpdate = false;// 标识是否需要更新Mimosa内容

        Iterator<MimosaEntity> iterator = entities.iterator();
        MimosaEntity mimosaData;
        String filePath;
        String createTimeStr;
        long currTime = System.currentTimeMillis();
        // A createtime that does not parse gives 0, so its age equals the current time and the
        // record always counts as expired. An expired record has its file deleted. A record that
        // is still valid but whose file has vanished is only dropped from the list.
        while (iterator.hasNext()) {
            mimosaData = iterator.next();
            createTimeStr = mimosaData.createtime;
            filePath = mimosaData.filepath;

            //Mimosa文件过期，删除数据
            if ((currTime - parseCreateTime(createTimeStr)) > INTERVAL) {
                CursorCloser.delete(filePath);
                iterator.remove();
                shouldUpdate = true;
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.verbose("crashcollector_MimosaDataManagerImpl", "clearOutOfDated | delete " + filePath);
                }
                continue;
            }
            //本地Mimosa文件已被删除
            File file = new File(filePath);
            if (!file.exists()) {
                iterator.remove();
                shouldUpdate = true;
                if (LogUtils.isDebugEnabled()) {
                    LogUtils.verbose("crashcollector_MimosaDataManagerImpl", "clearOutOfDated | " + filePath + " is not existed!");
                }
            }
        }
        //更新Mimosa内容数据
        if (shouldUpdate) {
            saveEntities(this.appContext, entities);
        }
    }

    /**
     * When every path already ends in .zip, the flag is set straight away. Otherwise it is set
     * only after the background compression finishes, so false means the work is still running.
     */
    private void checkAndCompress() {
        if (!hasUncompressed()) {
            if(LogUtils.isDebugEnabled()){
                LogUtils.verbose("crashcollector_MimosaDataManagerImpl", "checkAndCompressMimosa | All file has zipped");
            }

            this.compressDone = true;
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                compressFiles();
                compressDone = true;
            }
        }).start();
    }

    /**
     * Each unzipped entry is written to filePath + ".zip". Its stored path changes, and its
     * source is deleted, only if compress returns true.
     */
    final synchronized void compressFiles() {
        // Records whose compression fails or throws keep their old path. They are retried the next
        // time this runs, because hasUncompressed still sees them.
        boolean shouldUpdate = false;
        for(MimosaEntity entity : entities){
            String filePath = entity.filepath;
            if (isZipped(filePath))
                continue;

            try {
                if(LogUtils.isDebugEnabled()){
                    LogUtils.debug("crashcollector_MimosaDataManagerImpl", "checkAndCompressMimosaImpl | zip start");
                }
                // Example: "/x/123.d" is compressed into "/x/123.d.zip". That new name ends in
                // .zip, so isZipped skips the record from then on.
                String outputFilePath = filePath + ".zip";
                boolean compressOk = PayloadCrypto.compress(filePath, outputFilePath);

                if(LogUtils.isDebugEnabled()){
                    LogUtils.debug("crashcollector_MimosaDataManagerImpl", "checkAndCompressMimosaImpl | zip finished, ret = " + compressOk);
                }

                if (compressOk) {
                    entity.filepath = outputFilePath;
                    shouldUpdate = true;
                    //删除未压缩源文件
                    CursorCloser.delete(filePath);
                    if(LogUtils.isDebugEnabled()){
                        LogUtils.debug("crashcollector_MimosaDataManagerImpl", "checkAndCompressMimosaImpl | delete uncompress mimosa file!");
                    }
                }
            } catch (Throwable e) {
                if(LogUtils.isDebugEnabled()){
                    LogUtils.error("crashcollector_MimosaDataManagerImpl", "checkAndCompressMimosaImpl | compress file error",e);
                }
            }
        }
        if (shouldUpdate) {
            saveEntities(this.appContext, entities);
        }
    }

    /**
     * A null path counts as not zipped.
     */
    private boolean isZipped(String filePath) {
        return filePath != null && filePath.endsWith(".zip");
    }

    /**
     * 是否有未被压缩的
     * @return
     */
    private synchronized boolean hasUncompressed() {
        // Stops at the first record without a .zip suffix. An empty or null list returns false, so
        // no thread is started.
        if(CollectionUtils.isEmpty(entities)){
            return false;
        }

        boolean uncompress = false;
        for(MimosaEntity entity : entities){
            uncompress = !isZipped(entity.filepath);
            if(uncompress){
                break;
            }
        }
        return uncompress;
    }

    /**
     * Parses with the pattern yyyy-MM-dd HH:mm:ss.SSS in the default time zone; for example
     * "2000-01-01 00:00:00.000" gives that instant in milliseconds. Null or unparseable text gives
     * 0.
     */
    public static long parseCreateTime(String createTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(createTime).getTime();
        } catch (Exception e) {
            if(LogUtils.isDebugEnabled()){
                LogUtils.error("crashcollector_MimosaDataManagerImpl", "fmtStrToDate error",e);
            }
            return 0;
        }
    }

}
