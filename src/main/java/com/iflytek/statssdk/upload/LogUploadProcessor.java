/*
 * Converts a list of log entities into per-type payload strings, hands them to a RequestSender and
 * collects the ids of the entities sent. submit groups entities by event type and serializes each
 * group according to its LogStructure storage type. Type 2 gives one object of counts per day,
 * type 5 one monitor object, and any other type one JSON string per entity. submit then builds the
 * id batch and recycles the entities before sending. The processor also serves as the sender's
 * completion listener, and onResponse passes results to the StatsService. OutOfMemoryError during
 * serialization is caught and the affected entities are recycled, so submit carries on with what
 * was built.
 */
package com.iflytek.statssdk.upload;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.statssdk.config.LogConfigManager;
import com.iflytek.statssdk.core.AppEnvironment;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.StatsLogEntity;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.internal.api2.DataStatsProxy;
import com.iflytek.statssdk.internal.api2.RequestSender;
import com.iflytek.statssdk.internal.api2.StatsService;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploadProcessor implements OnRequestEndListener {

    private Context context;
    private RequestSender uploader;
    /**
     * Receives the upload outcome and monitor log from onResponse.
     */
    private StatsService observer;

    public LogUploadProcessor(Context context, RequestSender uploader, StatsService observer) {
        this.context = context;
        this.uploader = uploader;
        this.observer = observer;
    }

    /**
     * Returns the id batch when the sender accepted the payloads, or null when send returned
     * false. tryRecycle is called on every entity in both cases.
     */
    public final LogBatch submit(int llid, List<LogEntity> logEntities) {
        final Map<String, List<LogEntity>> group = new HashMap<>();
        for (LogEntity entity : logEntities) {
            List<LogEntity> entityList = group.get(entity.eventType);
            if (entityList == null) {
                entityList = new ArrayList<>();
                group.put(entity.eventType, entityList);
            }
            entityList.add(entity);
        }

        // Payloads are built first because serialization may remove entities from the group lists
        // after an OutOfMemoryError, and building the batch afterwards leaves those ids out.
        Map<String, List<String>> payloads = buildPayloads(group);
        LogBatch batch = buildBatch(group);

        // 数据最终保存在 payloads 集合中，entity 不需要了
        for (LogEntity entity : logEntities) {
            // Must stay after buildPayloads and buildBatch, since both read entity fields.
            entity.tryRecycle();
        }

        if (!uploader.send(llid, payloads, this)) {
            return null;
        }

        return batch;
    }

    /**
     * Maps each storage type to the ids of its entities and sets dailyGroup when any group has
     * storage type 2; e.g. two type-2 entities with ids 4 and 7 give idsByStorage {2:[4,7]} and
     * dailyGroup true.
     */
    private static LogBatch buildBatch(Map<String, List<LogEntity>> group) {
        LogBatch batch = new LogBatch();

        for (Map.Entry<String, List<LogEntity>> entry : group.entrySet()) {
            List<LogEntity> entityList = entry.getValue();
            if (entityList == null || entityList.isEmpty()) {
                continue;
            }

            final String logType = entry.getKey();
            final int storageType =
                    LogConfigManager.getLogStructure(logType).getStorageType();
            if (2 == storageType) {
                batch.dailyGroup = true;
            }

            for (LogEntity entity : entityList) {
                List<Integer> idList = batch.idsByStorage.get(storageType);
                if (idList == null) {
                    idList = new ArrayList<>();
                    batch.idsByStorage.put(storageType, idList);
                }
                idList.add(entity.id);
            }
        }

        return batch;
    }

    /**
     * Serializes each group and keys the result by remote type, with "newuserlog" sent under
     * "oplog"; when both are present their lines share one list, in HashMap iteration order.
     * Groups that serialize to nothing get no key.
     */
    private Map<String, List<String>> buildPayloads(Map<String, List<LogEntity>> group) {
        Map<String, List<String>> payloads = new HashMap<>();
        for (String logType : group.keySet()) {
            List<LogEntity> entityList = group.get(logType);
            List<String> bufferList = serializeGroup(logType, entityList);
            if (bufferList == null || bufferList.isEmpty()) {
                // 打包结果是空的，跳过实体的处理
                continue;
            }

            String remoteType = logType;
            if ("newuserlog".equals(logType)) {
                remoteType = "oplog";
            }

            List<String> allList = payloads.get(remoteType);
            if (allList == null) {
                payloads.put(remoteType, bufferList);
            } else {
                allList.addAll(bufferList);
            }
        }
        return payloads;
    }

    /**
     * Returns null for a null or empty group, otherwise a list that may be empty.
     */
    private List<String> serializeGroup(String logType, List<LogEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return null;
        }

        List<String> bufferList = new ArrayList<>();
        LogStructure structure = LogConfigManager.getLogStructure(logType);
        int storageType = structure.getStorageType();
        if (2 == storageType) {
            // batched, generate payload
            bufferList = buildDailyPayload(logType, entities);
        } else if (5 == storageType) {
            bufferList = buildMonitorPayload(logType, entities);
        } else {
            // After the first OutOfMemoryError, every remaining entity is removed from the group
            // and recycled instead of serialized, so the group and the ids built from it shrink
            // together.
            boolean outOfMemory = false;
            for (Iterator<LogEntity> iterator = entities.iterator(); iterator.hasNext(); ) {
                LogEntity entity = iterator.next();
                if (outOfMemory) {
                    iterator.remove();
                    entity.tryRecycle();
                    continue;
                }

                try {
                    bufferList.add(serializeEntry(entity));
                } catch (OutOfMemoryError error) {
                    outOfMemory = true;
                    iterator.remove();
                    entity.tryRecycle();
                }
            }
        }

        return bufferList;
    }

    /**
     * Returns logData unchanged for structures marked keep-as-is. Otherwise builds a flat object
     * from opcode (the event name) and each top-level logData field as a string, since optString
     * turns nested values into their JSON text. It adds starttime and endtime from the entity
     * time, then host extras, which overwrite keys of the same name. A JSONException, e.g. from
     * unparsable logData, is swallowed and the object built so far is returned.
     */
    private String serializeEntry(LogEntity entity) {
        if (LogConfigManager.getLogStructure(entity.eventType).isKeepLogAsItIs()) {
            return entity.logData;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(entity.eventName)) {
                // 通用属性添加元素名称
                jsonObject.put("opcode", entity.eventName);
            }

            if (!TextUtils.isEmpty(entity.logData)) {
                JSONObject object = new JSONObject(entity.logData);

                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jsonObject.put(key, object.optString(key));
                }
            }

            // stm and etm are only checked, not renamed: if logData carries stm, it stays as is
            // and no starttime is added.
            if (jsonObject.opt("stm") == null) {
                String startTime = DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss.SSS", entity.time);
                jsonObject.put("starttime", startTime);
            }

            if (jsonObject.opt("etm") == null) {
                String endTime = DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss.SSS", entity.time);
                jsonObject.put("endtime", endTime);
            }

            addExtraParams(entity.eventType, jsonObject);
        } catch (JSONException ignore) {
        }

        return jsonObject.toString();
    }

    /**
     * Collects the group into one object holding host extras, a "minterface" array and an "mvoice"
     * array. minterface only takes entries whose day count to now is 0 or less. Other event names
     * and null logData are skipped. The result holds one string, or none when the object stays
     * empty.
     */
    private List<String> buildMonitorPayload(String logType, List<LogEntity> entityList) {
        List<String> bufferList = new ArrayList<>();
        JSONArray jsonMinterface = new JSONArray();
        JSONArray jsonMvoice = new JSONArray();
        JSONObject logObject = new JSONObject();

        try {
            addExtraParams(logType, logObject);
        } catch (JSONException e) {
            // ignore
        } catch (OutOfMemoryError error) {
            // Returns an empty list without touching the entities, so they stay in the group and
            // their ids still reach the batch.
            return bufferList;
        }

        boolean outOfMemory = false;
        Iterator<LogEntity> iterator = entityList.iterator();
        long time = System.currentTimeMillis();
        while (iterator.hasNext()) {
            LogEntity item = iterator.next();
            if (outOfMemory) {
                item.tryRecycle();
                iterator.remove();
                continue;
            }

            String opCode = item.eventName;
            try {
                if (item.logData == null) {
                    continue;
                }
                if (TextUtils.equals(opCode, "minterface")) {
                    // Every entry is measured against the same current time, read once before the
                    // loop.
                    long days = DateUtils2.daysBetween(item.time, time);
                    if (days > 0) {
                        continue;
                    }
                    JSONObject object;
                    object = new JSONObject(item.logData);
                    jsonMinterface.put(object);
                } else if (TextUtils.equals(opCode, "mvoice")) {
                    jsonMvoice.put(new JSONObject(item.logData));
                }
            } catch (JSONException ignore) {
            } catch (OutOfMemoryError error) {
                item.tryRecycle();
                iterator.remove();
                outOfMemory = true;
            }
        }

        try {
            if (jsonMinterface.length() > 0) {
                logObject.put("minterface", jsonMinterface);
            }
            if (jsonMvoice.length() > 0) {
                logObject.put("mvoice", jsonMvoice);
            }
        } catch (JSONException ignore) {
        }
        if (logObject.length() > 0) {
            bufferList.add(logObject.toString());
        }

        return bufferList;
    }

    /**
     * Buckets entities by their yyyy-MM-dd date and emits one object per day. Each object maps
     * every event name to its count and adds date, version, df (the channel) and host extras.
     * Entities must be StatsLogEntity or the cast throws. A day holding open:3 and close:1 gives
     * {"open":3,"close":1,"date":…}, and a repeated event name keeps the last count.
     */
    private List<String> buildDailyPayload(String logType, List<LogEntity> entityList) {
        List<String> bufferList = new ArrayList<>();

        Map<String, List<LogEntity>> day = new HashMap<>();
        try {
            for (int i = 0; i < entityList.size(); i++) {
                LogEntity item = entityList.get(i);
                String date = DateUtils2.formatTime("yyyy-MM-dd", item.time);
                List<LogEntity> itemList = day.get(date);
                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                itemList.add(item);
                day.put(date, itemList);
            }
        } catch (OutOfMemoryError error) {
            // Recycles and clears the whole group, so none of its ids reach the batch.
            for (LogEntity entity : entityList) {
                entity.tryRecycle();
            }
            entityList.clear();
            return bufferList;
        }

        boolean outOfMemory = false;
        for (Map.Entry<String, List<LogEntity>> item : day.entrySet()) {
            List<LogEntity> itemValue = item.getValue();
            if (itemValue == null) {
                continue;
            }
            if (outOfMemory) {
                for (LogEntity entityItem : itemValue) {
                    entityItem.tryRecycle();
                }
                itemValue.clear();
                continue;
            }

            try {
                JSONObject dailyBatchPayload;
                try {
                    dailyBatchPayload = new JSONObject();
                    String ver = null;
                    String ch = null;
                    for (LogEntity entity : itemValue) {
                        // version and channel each come from the first entity in the day where
                        // that value is non-null.
                        if (ver == null) {
                            ver = ((StatsLogEntity) entity).version;
                        }
                        if (ch == null) {
                            ch = ((StatsLogEntity) entity).channel;
                        }
                        dailyBatchPayload.put(entity.eventName, entity.count);
                    }
                    dailyBatchPayload.put("date", item.getKey());
                    dailyBatchPayload.put("version", ver);
                    dailyBatchPayload.put("df", ch);

                    addExtraParams(logType, dailyBatchPayload);
                } catch (JSONException e) {
                    dailyBatchPayload = null;
                }

                if (dailyBatchPayload != null) {
                    bufferList.add(dailyBatchPayload.toString());
                }
            } catch (OutOfMemoryError error) {
                // Clears only this day's bucket; the group list is untouched, so these ids still
                // reach buildBatch. Later days are recycled through the outOfMemory flag.
                for (LogEntity entityItem : itemValue) {
                    entityItem.tryRecycle();
                }
                itemValue.clear();
                outOfMemory = true;
            }
        }

        return bufferList;
    }

    /**
     * A non-null result sets the observer's enabled flag from its success and the user id from its
     * message; the monitor log is reported in every case, including a null result.
     */
    @Override
    public final void onResponse(UploadResult result, InterfaceMonitorLog interfaceMonitorLog) {
        if (result != null) {
            if (LogX.isEnabled()) {
                LogX.info("LogUpload", "onResponse(), isUploadSuccess is " + result.isSuccess());
            }

            observer.setEnabled(result.isSuccess());
            observer.setUserId(result.message);
        }

        // Monitor log
        observer.reportMonitor(interfaceMonitorLog);
    }

    /**
     * 为上传日志增加宿主提供的额外参数
     */
    private void addExtraParams(String logType, JSONObject jsonObject) throws JSONException {
        // Puts the host's extra key/value pairs for this log type into the object and replaces
        // existing keys; with no callback, or a null or empty map, the object is left unchanged.
        DataStatsProxy privacyCallback =
                AppEnvironment.getInstance().getPrivacyCallback();
        if (privacyCallback == null) {
            return;
        }

        Map<String, String> map = privacyCallback.getUploadLogExtraParams(context, logType);
        if (map == null || map.isEmpty()) {
            return;
        }

        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            jsonObject.put(key, map.get(key));
        }
    }

}
