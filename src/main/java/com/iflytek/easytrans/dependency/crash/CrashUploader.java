/*
 * Converts each collected crash to JSON, adds the app id, version and a fixed channel value, logs
 * the text, and hands it to LogUploader under the "crashlognew" type.
 */
package com.iflytek.easytrans.dependency.crash;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.mimosa.MimosaEntity;
import com.base.log.Logger2;
import com.iflytek.easytrans.dependency.tracking.LogUploader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CrashUploader implements CrashUpLoadRequest {

    @Override
    public void uploadCrash(CrashInfo crashInfo) {
        Logger2.d(CrashHelper.TAG, "CrashUpLoadRequest|uploadCrash");
        JSONObject jsonObject = crashInfo.toJSONObject();
        try {
            jsonObject.put("appid", crashInfo.appId);
            jsonObject.put("version", crashInfo.appVersion);
            jsonObject.put("channel", "88010001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = jsonObject.toString();
        Logger2.d(CrashHelper.TAG, "CrashUpLoadRequest|uploadCrash crash = " + result);

        LogUploader.upload("crashlognew", null, null, result);
    }

    public void uploadMimosa(List<MimosaEntity> list) {

    }
}
