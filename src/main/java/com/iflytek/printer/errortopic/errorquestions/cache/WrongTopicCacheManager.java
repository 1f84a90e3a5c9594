/*
 * Keeps a process-wide cache of wrong-answer reasons per subject and of topic sources, mirrored in
 * two JSON files. The constructor fills the keep list and then loads both files synchronously.
 * refreshFromServer asks ErrorQuestionProvider for fresh data only when isCacheExpired reports
 * stale or empty data. The success callbacks feed results back through putReasons with
 * saveReasonsAsync, and through setSources. Both paths update memory first, then write the file on
 * a ThreadPools worker and stamp RunConfig with the write time. The read methods work from the
 * in-memory reasonMap and sourceList, and missing data yields empty lists, an empty string or
 * false.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.errortopic.errorquestions.cache.model.LabeledValue;
import com.iflytek.xxjhttp.wrongnote.WrongReasonEntity;
import com.iflytek.xxjhttp.wrongnote.WrongTopicSourceResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongTopicCacheManager {

    /**
     * Created lazily by getInstance; the callbacks and ErrorQuestionDetail reach the cache through
     * this instance.
     */
    public static WrongTopicCacheManager instance;

    /**
     * new Handler() binds to the constructing thread's Looper, so the first getInstance call must
     * come from a thread that has one.
     */
    public Handler mainHandler = new Handler();

    /**
     * Maps subject code to reason list, and the key "default" serves subjects that have no list of
     * their own. loadReasons may replace this map object, and SaveReasonsTask writes whichever map
     * this field holds when the task runs.
     */
    public Map<String, List<WrongReasonEntity>> reasonMap = new HashMap<>();

    /**
     * loadSources may swap in the parsed list; after that, setSources refills whichever list this
     * field holds in place.
     */
    public List<WrongTopicSourceResponse.WrongTopicSourceItem> sourceList = new ArrayList<>();

    /**
     * Source names that getFilteredSourceOptions lets through; the constructor fills it with four
     * names.
     */
    public List<String> keepSourceNames = new ArrayList<>();

    public static WrongTopicCacheManager getInstance() {
        if (instance == null) {
            // The first call builds the instance, and the constructor reads both cache files on
            // the calling thread.
            instance = new WrongTopicCacheManager();
        }
        return instance;
    }

    public WrongTopicCacheManager() {
        keepSourceNames.add("作业");
        keepSourceNames.add("练习");
        keepSourceNames.add("小考");
        keepSourceNames.add("大考");
        // Both loads run synchronously. A missing or unparsable file leaves the empty defaults in
        // place, which makes isCacheExpired return true.
        loadSources();
        loadReasons();
    }

    public void refreshFromServer() {
        // When the cache is still fresh, no network call is made. Both requests go out when either
        // part is empty or either file is older than a day.
        if (!isCacheExpired()) {
            return;
        }
        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("WrongTopicCacheMgr", "getSubjectWrongReason");
        }
        // The results come back asynchronously through the callback objects, which update the
        // cache through getInstance().
        ErrorQuestionProvider.getInstance().loadReasonMap(new ReasonLoadSuccessCallback(this),
                new ReasonLoadErrorCallback(this));
        if (LogUtils.isDebugLogging()) {
            LogUtils.debug("WrongTopicCacheMgr", "getWrongTopicSource");
        }
        ErrorQuestionProvider.getInstance().loadTopicSources(new SourceLoadSuccessCallback(this),
                new SourceLoadErrorCallback(this));
    }

    public boolean isCacheExpired() {
        // Empty in-memory data counts as expired whatever the stored timestamps say.
        if (reasonMap == null || sourceList == null || reasonMap.size() == 0 || sourceList.size() == 0) {
            return true;
        }
        // Either cache file is considered stale after one day
        long sourceModifyTime = RunConfig.getLong("key_source_modify_timemills", 0);
        long currentTime = System.currentTimeMillis();
        // 24*60*60*1000 is 86,400,000 ms. A key that was never stored defaults to 0, so the
        // difference is the whole epoch time and forces a refresh.
        if (currentTime - sourceModifyTime > 24 * 60 * 60 * 1000) {
            return true;
        }
        long reasonModifyTime = RunConfig.getLong("key_reason_modify_timemills", 0);
        if (currentTime - reasonModifyTime > 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    public boolean isSourceOnline(int sourceCode) {
        if (sourceList == null) {
            return false;
        }
        // Only the first item with a matching code decides the result. sourceType 1 counts as
        // online, and an unknown code gives false.
        for (WrongTopicSourceResponse.WrongTopicSourceItem item : sourceList) {
            if (sourceCode == item.sourceCode) {
                return item.sourceType == 1;
            }
        }
        return false;
    }

    public List<LabeledValue<Integer>> getFilteredSourceOptions() {
        if (sourceList == null) {
            return new ArrayList<>();
        }
        List<LabeledValue<Integer>> labeledIntValues = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            WrongTopicSourceResponse.WrongTopicSourceItem item = sourceList.get(i);
            // Keeps sourceList order and drops any item whose name is not in keepSourceNames. For
            // example, five sources of which two have kept names yield two options.
            if (!keepSourceNames.contains(item.sourceName)) {
                continue;
            }
            LabeledValue<Integer> labeledIntValue = new LabeledValue<>(item.sourceName, item.sourceCode);
            labeledIntValues.add(labeledIntValue);
        }
        return labeledIntValues;
    }

    public List<Integer> getSourceCodes() {
        if (sourceList == null) {
            return new ArrayList<>();
        }
        List<Integer> sourceCodes = new ArrayList<>();
        // Every source contributes its code, with no filtering and no removal of duplicates.
        for (int i = 0; i < sourceList.size(); i++) {
            WrongTopicSourceResponse.WrongTopicSourceItem item = sourceList.get(i);
            int sourceCode = item.sourceCode;
            sourceCodes.add(sourceCode);
        }
        return sourceCodes;
    }

    public List<LabeledValue<Integer>> getReasonOptions(String subjectCode) {
        HtmlLogger.debug("WrongTopicCacheMgr", "subjectCode: " + subjectCode
                + "mWrongReasonBeanMap.size: " + reasonMap.size());
        List<LabeledValue<Integer>> reasonOptions = new ArrayList<>();
        List<WrongReasonEntity> reasonOptionList = getReasonsBySubject(subjectCode);
        // getReasonsBySubject returns null when neither the subject nor "default" has an entry.
        if (reasonOptionList == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < reasonOptionList.size(); i++) {
            WrongReasonEntity option = reasonOptionList.get(i);
            // Each option uses the reason name as its label and the reason code as its value.
            LabeledValue<Integer> labeledValue = new LabeledValue<>(option.getName(), option.getCode());
            reasonOptions.add(labeledValue);
        }
        return reasonOptions;
    }

    public void putReasons(String subject, List<WrongReasonEntity> reasons) {
        if (reasonMap != null) {
            reasonMap.put(subject, reasons);
        }
    }

    public void saveReasonsAsync() {
        // The task writes the whole reasonMap, so one call after several putReasons calls persists
        // all of them.
        ThreadPools.execute2(new SaveReasonsTask(this));
    }

    public List<WrongReasonEntity> getReasonsBySubject(String subjectCode) {
        if (reasonMap == null) {
            return new ArrayList<>();
        }
        List<WrongReasonEntity> data = reasonMap.get(subjectCode);
        // Fallback example: an unknown code "X" returns reasonMap.get("default"), which is itself
        // null if that key is absent.
        if (data == null) {
            data = reasonMap.get("default");
        }
        return data;
    }

    public void setSources(List<WrongTopicSourceResponse.WrongTopicSourceItem> data) {
        // A null or empty server result keeps the current list and skips the file write.
        if (data == null || data.size() == 0) {
            return;
        }
        // Clearing and refilling keeps the same list object, so any holder of that reference sees
        // the new items.
        sourceList.clear();
        sourceList.addAll(data);
        // Saves the argument list, not the sourceList field.
        ThreadPools.execute2(new SaveSourcesTask(this, data));
    }

    public String getSourceName(int sourceCode) {
        if (sourceList != null) {
            for (int i = 0; i < sourceList.size(); i++) {
                WrongTopicSourceResponse.WrongTopicSourceItem item = sourceList.get(i);
                if (item.sourceCode == sourceCode) {
                    return item.sourceName;
                }
            }
        }
        // An unknown code gives an empty string, and ErrorQuestionDetail adds that string as a
        // checkpoint as is.
        return "";
    }

    public boolean saveSources(List<WrongTopicSourceResponse.WrongTopicSourceItem> data) {
        if (data == null || data.size() == 0) {
            // Having nothing to write counts as success and leaves the stored timestamp unchanged.
            return true;
        }
        String json = null;
        try {
            json = GsonUtil.toJson(data);
            HtmlLogger.debug("WrongTopicCacheMgr", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If serialization fails, json stays null and the method returns false without touching
        // the file or the timestamp.
        if (!TextUtils.isEmpty(json)) {
            try {
                File file = new File(getSourceFilePath());
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The timestamp is stored before the write is attempted, and isCacheExpired later
                // compares against it.
                RunConfig.putLong("key_source_modify_timemills", System.currentTimeMillis());
                return FileUtil.writeString(file, json);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void loadSources() {
        String sources = FileUtil.readString(getSourceFilePath());
        if (TextUtils.isEmpty(sources)) {
            return;
        }
        List<WrongTopicSourceResponse.WrongTopicSourceItem> data = null;
        try {
            data = GsonUtil.fromJsonList(sources, WrongTopicSourceResponse.WrongTopicSourceItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a non-empty parsed list replaces the current one.
        if (data != null && data.size() > 0) {
            sourceList = data;
        }
    }

    public boolean saveReasons(Map<String, List<WrongReasonEntity>> data) {
        if (data == null || data.size() == 0) {
            return true;
        }
        String json = null;
        try {
            json = GsonUtil.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                File file = new File(getReasonFilePath());
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The timestamp is stored before the write is attempted; isCacheExpired checks it
                // against the one-day limit.
                RunConfig.putLong("key_reason_modify_timemills", System.currentTimeMillis());
                boolean writeSuccess = FileUtil.writeString(file, json);
                HtmlLogger.debug("WrongTopicCacheMgr", writeSuccess ? "write success" : "write failse");
                return writeSuccess;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void loadReasons() {
        String mapStr = FileUtil.readString(getReasonFilePath());
        if (TextUtils.isEmpty(mapStr)) {
            return;
        }
        Map<String, List<WrongReasonEntity>> data = null;
        try {
            // Because of type erasure, a class literal cannot describe the generic map type. The
            // token's getType() supplies the full Map<String, List<WrongReasonEntity>> type for
            // Gson.
            data = new Gson().fromJson(mapStr, new WrongReasonTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a non-empty parsed map replaces reasonMap, so this field is never set to null here.
        if (data != null && data.size() > 0) {
            reasonMap = data;
        }
    }

    /**
     * Both cache files use fixed absolute paths inside the app's private data directory.
     */
    public String getSourceFilePath() {
        return "/data/data/com.iflytek.printer/xfprinter_source.json";
    }

    public String getReasonFilePath() {
        return "/data/data/com.iflytek.printer/xfprinter_reason.json";
    }

}
