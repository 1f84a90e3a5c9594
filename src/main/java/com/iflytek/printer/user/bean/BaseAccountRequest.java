/*
 * Base class for every account request. Its constructor builds the shared "base" block from fixed
 * app and OS ids, the device's Android ID, the app version, a device description and a fresh trace
 * id. Each subclass then adds its own "param" object.
 */
package com.iflytek.printer.user.bean;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.annotations.SerializedName;
import com.iflytek.common.util.display.AppInfoUtils;
import com.iflytek.common.display.DisplayUtils2;
import com.iflytek.printer.PrinterApp;

import java.util.UUID;

public class BaseAccountRequest {

    @SerializedName("base")
    public AccountBaseParams base;

    public BaseAccountRequest() {
        base = new AccountBaseParams();
        base.appId = "100PRT";
        base.devId = getAndroidId(PrinterApp.getAppContext());
        base.osId = "Android";
        base.version = AppInfoUtils.getVersionName(PrinterApp.getAppContext());
        base.userAgent = getDeviceInfo(PrinterApp.getAppContext());
        // Each request object gets a new random UUID, so two instances never share a trace id.
        base.traceId = UUID.randomUUID().toString();
    }

    @Override
    public String toString() {
        return "BaseAccountRequest{" + "mBase=" + base + '}';
    }

    /**
     * 获取设备信息
     *
     * @return String:(品牌|型号|Build.Model|系统|分辨率 ,如：HUAWEI|H60-L04|H60-L04|5.0.2|1812*1080)
     */
    public String getDeviceInfo(Context context) {
        String brand = android.os.Build.BRAND;// 获取手机品牌
        String model = android.os.Build.MODEL;// 获取手机型号
        // Build.MODEL is read twice, so the second and third fields of the result are always
        // equal.
        String buildModel = android.os.Build.MODEL; // 获取手机型号
        String release = android.os.Build.VERSION.RELEASE; // 获取系统版本
        // Height comes before width: a screen 1812 pixels high and 1080 wide gives "1812*1080".
        String resolution = DisplayUtils2.getScreenHeight(context) + "*" + DisplayUtils2.getScreenWidth(context); // 分辨率
        return brand + "|" + model + "|" + buildModel + "|" + release + "|" + resolution;
    }

    public String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
