/*
 * Plain record of one dump file, converted to and from a JSON object. The keys id, filepath,
 * crashid and createtime match the field names.
 */
package com.iflytek.crashcollect.mimosa;

import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;

import org.json.JSONObject;

public class MimosaEntity {
    public int id;
    public String filepath;
    public String crashid;
    public String createtime;

    /**
     * putOpt skips null values, so a null field is left out of the JSON rather than written as
     * null. If an exception occurs, the object built so far is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.putOpt("id", this.id);
            jsonObject.putOpt("filepath", this.filepath);
            jsonObject.putOpt("crashid", this.crashid);
            jsonObject.putOpt("createtime", this.createtime);
        }catch (Exception e){
            if(LogUtils.isDebugEnabled()){
                LogUtils.error("crashcollector_MimosaEntity", "toJSONObject error",e);
            }
        }

        return jsonObject;
    }
    /**
     * Returns an empty string if conversion throws.
     */
    public String toJson(){
        String json = "";
        try {
            return toJSONObject().toString();
        }catch (Exception e){
            if(LogUtils.isDebugEnabled()){
                LogUtils.error("crashcollector_MimosaEntity", "toJson error",e);
            }
        }

        return json;
    }

    /**
     * Missing keys become defaults, not nulls: id 0 and empty strings. So a filepath that was null
     * when written comes back as "". Returns null only for a null argument, or if building the
     * entity throws.
     */
    public static MimosaEntity fronJson(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }
        MimosaEntity mimosaEntity = null;
        try {
            int id = jsonObject.optInt("id");
            String filepath = jsonObject.optString("filepath");
            String crashid = jsonObject.optString("crashid");
            String createtime = jsonObject.optString("createtime");

            mimosaEntity = new MimosaEntity();
            mimosaEntity.id = id;
            mimosaEntity.filepath = filepath;
            mimosaEntity.crashid = crashid;
            mimosaEntity.createtime = createtime;
        }catch (Exception e){
            if(LogUtils.isDebugEnabled()){
                LogUtils.error("crashcollector_MimosaEntity", "fromJson error",e);
            }
        }

        return mimosaEntity;
    }
    /**
     * Empty text, or text that is not a JSON object, gives null.
     */
    public static MimosaEntity fromJson(String json){
        if(TextUtils.isEmpty(json)){
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            return fronJson(jsonObject);
        }catch (Exception e){
            if(LogUtils.isDebugEnabled()){
                LogUtils.error("crashcollector_MimosaEntity", "fromJson error",e);
            }
        }

        return null;

    }

    /**
     * Two records are equal only when all four fields match, with null equal to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MimosaEntity that = (MimosaEntity) o;

        if (id != that.id) return false;
        if (createtime != null ? !createtime.equals(that.createtime) : that.createtime != null)
            return false;
        if (filepath != null ? !filepath.equals(that.filepath) : that.filepath != null)
            return false;
        return crashid != null ? crashid.equals(that.crashid) : that.crashid == null;
    }

    @Override
    public String toString() {
        return "MimosaEntity{" +
                "id=" + id +
                ", filepath='" + filepath + '\'' +
                ", crashid='" + crashid + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
