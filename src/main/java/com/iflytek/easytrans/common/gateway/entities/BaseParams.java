/*
 * Holds the common "base" block of each BaseRequest: protocol version, product, model and app ids,
 * device identifiers, client version, location, language, OS id and device info. Each field is a
 * nullable string whose JSON key comes from its @SerializedName. BaseRequestBuilder.build fills a
 * subset of the fields, and a ParamsInterceptor may then adjust the result or replace it. With
 * Gson's default settings, null fields are left out of the JSON.
 */
package com.iflytek.easytrans.common.gateway.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 请求参数中的base字段
 */

public class BaseParams {

    /**
     * 协议版本
     */
    @SerializedName("pVer")
    private String mPVer;

    /**
     * 产品ID
     */
    @SerializedName("productId")
    private String mProductId;

    /**
     * 设备型号ID
     */
    @SerializedName("modelId")
    private String mModelId;

    /**
     * appId
     */
    @SerializedName("appid")
    private String mAppid;

    /**
     * Serialized under "ap"; BaseRequestBuilder.build leaves it null, so only an interceptor or a
     * direct setter call fills it.
     */
    @SerializedName("ap")
    private String mAp;

    /**
     * IMEI
     */
    @SerializedName("imei")
    private String mImei;

    /**
     * IMEI2
     */
    @SerializedName("imei2")
    private String mImei2;

    /**
     * MEID
     */
    @SerializedName("meid")
    private String mMeid;

    /**
     * Mac地址
     */
    @SerializedName("mac")
    private String mMac;

    /**
     * 蓝牙地址
     */
    @SerializedName("bt")
    private String mBt;

    /**
     * 客户端版本信息
     */
    @SerializedName("clientVer")
    private String mClientVer;

    /**
     * Not filled by BaseRequestBuilder.build.
     */
    @SerializedName("position")
    private String mPosition;

    /**
     * 国家
     */
    @SerializedName("country")
    private String mCountry;

    /**
     * 省
     */
    @SerializedName("province")
    private String mProvince;

    /**
     * 城市
     */
    @SerializedName("city")
    private String mCity;

    /**
     * 经度
     */
    @SerializedName("longitude")
    private String mLongitude;

    /**
     * 纬度
     */
    @SerializedName("latitude")
    private String mLatitude;

    /**
     * Not filled by BaseRequestBuilder.build.
     */
    @SerializedName("df")
    private String mDf;

    /**
     * Not filled by BaseRequestBuilder.build.
     */
    @SerializedName("uid")
    private String mUid;

    /**
     * Serialized as "deviceId"; build copies the builder's device id here unchanged, and it is
     * null when unset.
     */
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * 语言
     */
    @SerializedName("lang")
    private String mLang;

    /**
     * 操作系统标识
     */
    @SerializedName("osid")
    private String mOsid;

    /**
     * 设备信息
     */
    @SerializedName("ua")
    private String mUa;

    /**
     * Leaves every field null; BaseRequest's field initializer uses this form.
     */
    public BaseParams() {
    }

    /**
     * Copies all 23 fields from the source, which must not be null. The values are immutable
     * strings, so the copy can be edited without touching the source, for example before an
     * interceptor returns it.
     */
    public BaseParams(BaseParams base) {
        mPVer = base.mPVer;
        mProductId = base.mProductId;
        mModelId = base.mModelId;
        mAppid = base.mAppid;
        mAp = base.mAp;
        mImei = base.mImei;
        mImei2 = base.mImei2;
        mMeid = base.mMeid;
        mMac = base.mMac;
        mBt = base.mBt;
        mClientVer = base.mClientVer;
        mPosition = base.mPosition;
        mCountry = base.mCountry;
        mProvince = base.mProvince;
        mCity = base.mCity;
        mLongitude = base.mLongitude;
        mLatitude = base.mLatitude;
        mDf = base.mDf;
        mUid = base.mUid;
        mDeviceId = base.mDeviceId;
        mLang = base.mLang;
        mOsid = base.mOsid;
        mUa = base.mUa;
    }

    public String getPVer() {
        return mPVer;
    }

    /**
     * build always passes "1.1" here.
     */
    public void setPVer(String pVer) {
        mPVer = pVer;
    }

    public String getProductId() {
        return mProductId;
    }

    /**
     * build fills this from the builder's setProductId, and it is null when unset.
     */
    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getModelId() {
        return mModelId;
    }

    /**
     * build fills this from the builder's setModelId, and it is null when unset.
     */
    public void setModelId(String modelId) {
        mModelId = modelId;
    }

    public String getAppid() {
        return mAppid;
    }

    /**
     * build fills this from the builder's setAppId; the JSON key is the lowercase "appid".
     */
    public void setAppid(String appid) {
        mAppid = appid;
    }

    public String getAp() {
        return mAp;
    }

    public void setAp(String ap) {
        mAp = ap;
    }

    public String getImei() {
        return mImei;
    }

    /**
     * build never sets this, so it is filled only through this setter or an interceptor.
     */
    public void setImei(String imei) {
        mImei = imei;
    }

    public String getImei2() {
        return mImei2;
    }

    public void setImei2(String imei2) {
        mImei2 = imei2;
    }

    public String getMeid() {
        return mMeid;
    }

    public void setMeid(String meid) {
        mMeid = meid;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        mMac = mac;
    }

    public String getBt() {
        return mBt;
    }

    public void setBt(String bt) {
        mBt = bt;
    }

    public String getClientVer() {
        return mClientVer;
    }

    /**
     * build fills this with the package version name from PackageUtils.
     */
    public void setClientVer(String clientVer) {
        mClientVer = clientVer;
    }

    public String getPosition() {
        return mPosition;
    }

    public void setPosition(String position) {
        mPosition = position;
    }

    public String getCountry() {
        return mCountry;
    }

    /**
     * build never sets country, even when a location is given.
     */
    public void setCountry(String country) {
        mCountry = country;
    }

    public String getProvince() {
        return mProvince;
    }

    /**
     * build copies the location's province as is, and leaves it null when there is no location.
     */
    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * build copies the location's city as is, and leaves it null when there is no location.
     */
    public void setCity(String city) {
        mCity = city;
    }

    public String getLongitude() {
        return mLongitude;
    }

    /**
     * build passes String.valueOf of the location's longitude, so a value of 116.4 arrives as
     * "116.4".
     */
    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    /**
     * build passes String.valueOf of the location's latitude, in the same way as longitude.
     */
    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getDf() {
        return mDf;
    }

    public void setDf(String df) {
        mDf = df;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getLang() {
        return mLang;
    }

    /**
     * build passes the explicit language, or the default locale's language tag when that language
     * is empty.
     */
    public void setLang(String lang) {
        mLang = lang;
    }

    public String getOsid() {
        return mOsid;
    }

    /**
     * build always sets "android".
     */
    public void setOsid(String osid) {
        mOsid = osid;
    }

    public String getUa() {
        return mUa;
    }

    /**
     * build fills this from DeviceUtils.getDeviceInfo.
     */
    public void setUa(String ua) {
        mUa = ua;
    }

    /**
     * Lists all 23 fields in declaration order and prints null fields as the text null.
     */
    @Override
    public String toString() {
        return "BaseParams{" +
                " pVer='" + mPVer + '\'' +
                ",  productId='" + mProductId + '\'' +
                ",  modelId='" + mModelId + '\'' +
                ",  appid='" + mAppid + '\'' +
                ",  ap='" + mAp + '\'' +
                ",  imei='" + mImei + '\'' +
                ",  imei2='" + mImei2 + '\'' +
                ",  meid='" + mMeid + '\'' +
                ",  mac='" + mMac + '\'' +
                ",  bt='" + mBt + '\'' +
                ",  clientVer='" + mClientVer + '\'' +
                ",  position='" + mPosition + '\'' +
                ",  country='" + mCountry + '\'' +
                ",  province='" + mProvince + '\'' +
                ",  city='" + mCity + '\'' +
                ",  longitude='" + mLongitude + '\'' +
                ",  latitude='" + mLatitude + '\'' +
                ",  df='" + mDf + '\'' +
                ",  uid='" + mUid + '\'' +
                ",  deviceId='" + mDeviceId + '\'' +
                ",  lang='" + mLang + '\'' +
                ",  osid='" + mOsid + '\'' +
                ",  ua='" + mUa + '\'' +
                '}';
    }
}
