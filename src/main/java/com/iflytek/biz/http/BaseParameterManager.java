/*
 * Builds the common parameter set attached to network requests. A process-wide singleton is filled
 * once by setupBaseParameters with device, app and product identifiers. base(traceId) then takes a
 * per-request copy and gives it a trace id, a current timestamp and the location read from global
 * settings, so per-request values never land on the shared singleton. A copy can be turned into a
 * Map through its Gson field names or into a JsonObject built field by field. Product, biz and
 * model ids are chosen from AiStudyConstants by device model, with separate tables for known and
 * unknown (BYOD) devices.
 */
package com.iflytek.biz.http;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.iflytek.easytrans.device.DeviceInfo;
import com.iflytek.easytrans.device2.DeviceSerial;

import java.util.Map;
import java.util.UUID;

/**
 * 初始化基础请求参数
 */
public class BaseParameterManager {
    private static final String TAG = "BaseParameterManager";
    //字段定义
    @SerializedName("romver")
    private String mRomVer = DeviceInfo.getDisplayIdLegacy();
    @SerializedName("bizid")
    private String mBizId;
    @SerializedName("appid")
    private String mAppId;
    @SerializedName("versionname")
    private String mVersionName;
    @SerializedName("versioncode")
    private int mVersionCode;
    @SerializedName("imei")
    private String mImei;
    @SerializedName("sn")
    private String mSn;
    @SerializedName("userid")
    private String mUserId;
    @SerializedName("mac")
    private String mMac;
    @SerializedName("androidid")
    private String mAndroidId;
    @SerializedName("longitude")
    private String mLongitude;
    @SerializedName("latitude")
    private String mLatitude;
    @SerializedName("pos")
    private String mPos;
    @SerializedName("city")
    private String mCity;
    @SerializedName("modelid")
    private String mDeviceModelId;
    @SerializedName("chipid")
    private String mChipId;
    @SerializedName("productid")
    private String mProductId;
    /**
     * Public and set per request: base() fills it on the copy, either from the caller or as a
     * random UUID.
     */
    @SerializedName("traceid")
    public String traceId;
    //网络请求时间
    @SerializedName("timestamp")
    public String timestamp;

    /**
     * Transient, so Gson leaves it out of baseParameters; cloneObject does not copy it, and
     * BaseSubscriber reads it from the singleton for logout reports.
     */
    public transient String mAppName;

    /**
     * Double-checked locking in getInstance relies on this being volatile, so other threads see a
     * fully constructed instance.
     */
    private static volatile BaseParameterManager sInstance = null;
    /**
     * Transient, so Gson skips it; setupBaseParameters sets it on the singleton, and
     * currentLocation copies it onto each per-request copy.
     */
    private transient Context mContext;

    /**
     * Keys in Settings.Global that currentLocation reads; a missing key yields null for that
     * field.
     */
    private static final String KEY_LONGITUDE = "Settings.Global.IFlyTek.AIStudy.Application.Longitude";
    private static final String KEY_LATITUDE = "Settings.Global.IFlyTek.AIStudy.Application.Latitude";
    private static final String KEY_POS = "Settings.Global.IFlyTek.AIStudy.Application.Pos";
    private static final String KEY_CITY = "Settings.Global.IFlyTek.AIStudy.Application.City";

    private BaseParameterManager() {

    }

    /**
     * Lazily creates the process-wide instance; the second null check inside the lock stops two
     * threads from each creating one.
     */
    public static BaseParameterManager getInstance() {
        if (sInstance == null) {
            synchronized (BaseParameterManager.class) {
                if (sInstance == null) {
                    sInstance = new BaseParameterManager();
                }
            }
        }
        return sInstance;
    }

    public String getRomVer() {
        return mRomVer;
    }

    public void setRomVer(String romVer) {
        mRomVer = romVer;
    }

    public String getBizId() {
        return mBizId;
    }

    public void setBizId(String bizId) {
        mBizId = bizId;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public String getImei() {
        return mImei;
    }

    public void setImei(String imei) {
        mImei = imei;
    }

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        mMac = mac;
    }

    public String getAndroidId() {
        return mAndroidId;
    }

    public void setAndroidId(String androidId) {
        mAndroidId = androidId;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getPos() {
        return mPos;
    }

    public void setPos(String pos) {
        mPos = pos;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDeviceModelId() {
        return mDeviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        mDeviceModelId = deviceModelId;
    }

    public String getChipId() {
        return mChipId;
    }

    public void setChipId(String chipId) {
        mChipId = chipId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getProductId() {
        return mProductId;
    }

    /**
     * Serializes this object with Gson and parses it back as a Map keyed by the SerializedName
     * values. Static and transient fields are skipped, and null fields are dropped under Gson's
     * default settings. Numbers such as versioncode come back as Double, so 12 becomes 12.0.
     */
    public Map baseParameters() {
        Gson gson = new Gson();
        String sessionToJson = gson.toJson(this);
        if (sessionToJson == null || sessionToJson.length() == 0) {
            return null;
        }
        return gson.fromJson(sessionToJson, Map.class);
    }

    /**
     * Chooses ids for known devices: model CB-X2, CB-Z1 or CB-Q1 picks its own constants, and any
     * other model, including a null one, falls back to PRODUCT_ID, BIZ_ID and MODEL_ID. Example:
     * CB-Z1 sets productid, bizid and modelid from the Z1 group.
     */
    private void initBizParamsC(Context context) {
        String model = DeviceInfo.getModel(context);
        if (TextUtils.equals(model, "CB-X2")) {
            mProductId = AiStudyConstants.PRODUCT_ID_X2PRO;
            mBizId = AiStudyConstants.BIZ_ID_X2PRO;
            mDeviceModelId = AiStudyConstants.MODEL_ID_X2PRO;
        } else if (TextUtils.equals(model, "CB-Z1")) {
            mProductId = AiStudyConstants.PRODUCT_ID_Z1;
            mBizId = AiStudyConstants.BIZ_ID_Z1;
            mDeviceModelId = AiStudyConstants.MODEL_ID_Z1;
        } else if (TextUtils.equals(model, "CB-Q1")) {
            mProductId = AiStudyConstants.PRODUCT_ID_Q1;
            mBizId = AiStudyConstants.BIZ_ID_Q1;
            mDeviceModelId = AiStudyConstants.MODEL_ID_Q1;
        } else {
            mProductId = AiStudyConstants.PRODUCT_ID;
            mBizId = AiStudyConstants.BIZ_ID;
            mDeviceModelId = AiStudyConstants.MODEL_ID;
        }
    }

    /**
     * Chooses ids for unknown (BYOD) devices by exact match on the four C6 models. Every other
     * model gets the X1 Pro BYOD group with the MIDDLE model id, which setByodPrimaryForX1 can
     * later switch.
     */
    private void initBizParamsByod(Context context) {
        String model = DeviceInfo.getModel(context);
        LogUtils.debug(TAG, "model: " + model);
        if (TextUtils.equals(model, "CB-C6-STU")) {
            mProductId = AiStudyConstants.PRODUCT_ID_CBC6STU;
            mBizId = AiStudyConstants.BIZ_ID_CBC6STU;
            mDeviceModelId = AiStudyConstants.MODEL_ID_CBC6STU;
        } else if (TextUtils.equals(model, "CB-C6PLUS-STU")) {
            mProductId = AiStudyConstants.PRODUCT_ID_CBC6PLUSSTU;
            mBizId = AiStudyConstants.BIZ_ID_CBC6PLUSSTU;
            mDeviceModelId = AiStudyConstants.MODEL_ID_CBC6PLUSSTU;
        } else if (TextUtils.equals(model, "CB-C6PLUS-TCH")) {
            mProductId = AiStudyConstants.PRODUCT_ID_CBC6PLUSTCH;
            mBizId = AiStudyConstants.BIZ_ID_CBC6PLUSTCH;
            mDeviceModelId = AiStudyConstants.MODEL_ID_CBC6PLUSTCH;
        } else if (TextUtils.equals(model, "CB-C6MAX-TCH")) {
            mProductId = AiStudyConstants.PRODUCT_ID_CBC6MAXTCH;
            mBizId = AiStudyConstants.BIZ_ID_CBC6MAXTCH;
            mDeviceModelId = AiStudyConstants.MODEL_ID_CBC6MAXTCH;
        } else {
            mProductId = AiStudyConstants.PRODUCT_ID_X1PRO_BYOD;
            mBizId = AiStudyConstants.BIZ_ID_X1PRO_BYOD;
            mDeviceModelId = AiStudyConstants.MODEL_ID_X1PRO_BYOD_MIDDLE;
        }
    }

    /**
     * Acts only for unknown devices whose model is CB-X1. It switches just mDeviceModelId between
     * the PRIMARY and MIDDLE ids and leaves the product and biz ids as initBizParamsByod chose
     * them. Because base() copies the singleton, call this on getInstance() for the change to
     * reach later requests.
     */
    public void setByodPrimaryForX1(Context context, boolean isPrimary) {
        if (!DeviceInfo.isUnknownDevice(context)) {
            LogUtils.debug(TAG, "not byod");
            return;
        }

        String model = DeviceInfo.getModel(context);
        if (TextUtils.equals(model, "CB-X1")) {
            if (isPrimary) {
                mDeviceModelId = AiStudyConstants.MODEL_ID_X1PRO_BYOD_PRIMARY;
            } else {
                mDeviceModelId = AiStudyConstants.MODEL_ID_X1PRO_BYOD_MIDDLE;
            }
        }
    }

    /**
     * Branches on DeviceInfo.isUnknownDevice, the same test setByodPrimaryForX1 uses, so both
     * agree on which devices count as BYOD.
     */
    private void checkDeviceVersionAndSetParams(Context context) {
        if (DeviceInfo.isUnknownDevice(context)) {
            initBizParamsByod(context);
        } else {
            initBizParamsC(context);
        }
    }

    /**
     * Must run once on the singleton before base() is used. It fills the device and app
     * identifiers, picks the model-dependent ids and stores the application context that
     * currentLocation needs. Until then, copies carry null fields and no location.
     */
    public void setupBaseParameters(Context context, String appName, String versionName, int versionCode, String appId) {
        mImei = DeviceInfo.getImei(context);
        mAppName = appName;
        mSn = DeviceInfo.getDeviceSn(context);
        mMac = DeviceInfo.getWlanMacLegacy();
        mAndroidId = DeviceInfo.getAndroidId(context);
        mVersionCode = versionCode;
        mVersionName = versionName;
        mChipId = DeviceSerial.getSerial();
        mAppId = appId;
        checkDeviceVersionAndSetParams(context);
        mContext = context.getApplicationContext();
    }

    /**
     * 逐个字段构造基础参数JSON
     */
    public JsonObject toJson() {
        // Unlike baseParameters, null fields are kept here as JSON null entries, because
        // addProperty stores a null value as JsonNull; versioncode stays an integer.
        JsonObject activeJson = new JsonObject();
        try {
            activeJson.addProperty("romver", mRomVer);
            activeJson.addProperty("bizid", mBizId);
            activeJson.addProperty("appid", mAppId);
            activeJson.addProperty("versionname", mVersionName);
            activeJson.addProperty("versioncode", mVersionCode);
            activeJson.addProperty("imei", mImei);
            activeJson.addProperty("sn", mSn);
            activeJson.addProperty("userid", mUserId);
            activeJson.addProperty("mac", mMac);
            activeJson.addProperty("androidid", mAndroidId);
            activeJson.addProperty("longitude", mLongitude);
            activeJson.addProperty("latitude", mLatitude);
            activeJson.addProperty("pos", mPos);
            activeJson.addProperty("city", mCity);
            activeJson.addProperty("modelid", mDeviceModelId);
            activeJson.addProperty("chipid", mChipId);
            activeJson.addProperty("traceid", traceId);
            activeJson.addProperty("timestamp", timestamp);
            activeJson.addProperty("productid", mProductId);
        } catch (Throwable ignored) {
        }
        return activeJson;
    }

    /**
     * A null or empty input gets a fresh random UUID, so every request copy carries a trace id; a
     * non-empty id is used as given.
     */
    private BaseParameterManager initTraceId(String traceId) {
        if (TextUtils.isEmpty(traceId)) {
            this.traceId = UUID.randomUUID().toString();
        } else {
            this.traceId = traceId;
        }
        return this;
    }

    /**
     * Copies the serialized identity fields to a new instance so per-request values stay off the
     * singleton. currentTime sets timestamp next and currentLocation sets mContext; mAppName is
     * not copied.
     */
    private BaseParameterManager cloneObject() {
        BaseParameterManager configManager = new BaseParameterManager();
        configManager.mRomVer = mRomVer;
        configManager.mBizId = mBizId;
        configManager.mAppId = mAppId;
        configManager.mVersionName = mVersionName;
        configManager.mVersionCode = mVersionCode;
        configManager.mImei = mImei;
        configManager.mSn = mSn;
        configManager.mUserId = mUserId;
        configManager.mMac = mMac;
        configManager.mAndroidId = mAndroidId;
        configManager.mLongitude = mLongitude;
        configManager.mLatitude = mLatitude;
        configManager.mPos = mPos;
        configManager.mCity = mCity;
        configManager.mDeviceModelId = mDeviceModelId;
        configManager.mChipId = mChipId;
        configManager.traceId = traceId;
        configManager.mProductId = mProductId;
        return configManager;
    }

    /**
     * Stamps the copy with the current epoch time in milliseconds, as a decimal string.
     */
    private BaseParameterManager currentTime() {
        this.timestamp = String.valueOf(System.currentTimeMillis());
        return this;
    }

    /**
     * Takes the context from the singleton, so on a copy this works only after setupBaseParameters
     * has run. With no context it returns unchanged, and the location fields keep the values
     * copied from the singleton.
     */
    public BaseParameterManager currentLocation() {
        mContext = getInstance().mContext;
        if (mContext == null) {
            return this;
        }
        String longitude = Settings.Global.getString(mContext.getContentResolver(), KEY_LONGITUDE);
        String latitude = Settings.Global.getString(mContext.getContentResolver(), KEY_LATITUDE);
        String pos = Settings.Global.getString(mContext.getContentResolver(), KEY_POS);
        String city = Settings.Global.getString(mContext.getContentResolver(), KEY_CITY);

        // Overwrites all four fields even when a setting is absent, so a missing key clears any
        // value copied from the singleton.
        this.setLongitude(longitude);
        this.setLatitude(latitude);
        this.setPos(pos);
        this.setCity(city);

        return this;
    }

    /**
     * Order matters: cloneObject comes first so that traceId, timestamp and location are written
     * to the copy and not to the shared singleton. Example: base(null) returns a copy with a new
     * UUID trace id and the current time.
     */
    public static final BaseParameterManager base(String traceId) {
        return BaseParameterManager
                .getInstance()
                .cloneObject()
                .initTraceId(traceId)
                .currentTime()
                .currentLocation();
    }

}
