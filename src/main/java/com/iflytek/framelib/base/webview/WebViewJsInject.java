/*
 * Gives JavaScript in a WebView access to account, device and crypto data, and to a few actions,
 * through methods marked with @JavascriptInterface. Each user getter reads a fresh UserAccInfo
 * from the content provider on every call. When no account can be read, the getter returns ""
 * instead of null. The back-button action is posted to the main thread. App-launch results go to
 * the optional IJsInjectStats, and encrypt or decrypt failures come back as "".
 */
package com.iflytek.framelib.base.webview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseParameterManager;
import com.iflytek.biz.http.ServiceManager;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.PackageUtils;
import com.iflytek.easytrans.device.DeviceInfo;
import com.iflytek.framelib.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

public class WebViewJsInject {
    private static final String TAG = "WebViewJsInject";

    public static final String INJECT_OBJECT_ALIAS = "iflyk12";

    /**
     * Bound to the main looper so that callbacks triggered from the JavaScript bridge, which calls
     * in off the UI thread, run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final IJsInjectStats mStats;
    /**
     * Optional receiver of the page's back-button click; when it is null, onClickWebBackBtn does
     * nothing beyond logging.
     */
    OnWebViewInjectListener mListener;
    private Context mContext;

    public WebViewJsInject(Context context, IJsInjectStats stats, OnWebViewInjectListener listener) {
        mContext = context;
        mStats = stats;
        mListener = listener;
    }

    @JavascriptInterface
    public void toast(String message) {
        Logger2.info(TAG, "toast: " + message);
        // Empty or null messages are logged above but show no toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showLong(message);
    }

    @JavascriptInterface
    public void onClickWebBackBtn() {
        Logger2.info(TAG, "goBack: ");
        if (mListener != null) {
            if (mHandler != null) {
                // Posted so the listener runs on the main thread rather than on the thread that
                // called this bridge method.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onWebBackKeyClick();
                    }
                });
            } else {
                mListener.onWebBackKeyClick();
            }
        }
    }

    @JavascriptInterface
    public String getToken() {
        // Read anew on each call, so the page sees the current account state; a missing account
        // yields "" rather than null.
        UserAccInfo userAccInfo = UserAccInfo.readFromContentProvider(mContext);
        if (userAccInfo == null) {
            return "";
        }
        return userAccInfo.mToken;
    }


    /**
     * Masks the 5th to 8th digits from the end, but only when PhoneNumberUtils accepts the input
     * as a global number and it has at least 11 characters; otherwise the input is returned
     * unchanged. For 12345678901, substring(0, 3) is 123 and substring(7) is 8901, which gives
     * 123****8901.
     */
    private static String getSecurityUserPhone(String phone) {
        // 隐藏号码倒数第5到第8位
        if (PhoneNumberUtils.isGlobalPhoneNumber(phone) && phone.length() >= 11) {
            int phoneLen = phone.length();
            phone = phone.substring(0, phoneLen - 8) + "****" + phone.substring(phoneLen - 4);
        }
        return phone;
    }

    @JavascriptInterface
    public String getUserPhoneNumber(boolean needSecurity) {
        UserAccInfo userAccInfo = UserAccInfo.readFromContentProvider(mContext);
        if (userAccInfo != null) {
            String phone = userAccInfo.mUserName;
            if (needSecurity) {
                phone = getSecurityUserPhone(phone);
            }
            return phone;
        }

        return "";
    }

    @JavascriptInterface
    public String getUserRealName() {
        UserAccInfo userAccInfo = UserAccInfo.readFromContentProvider(mContext);
        if (userAccInfo == null) {
            return "";
        }
        return userAccInfo.mRealName;
    }

    @JavascriptInterface
    public String getUserIcon() {
        UserAccInfo userAccInfo = UserAccInfo.readFromContentProvider(mContext);
        if (userAccInfo == null) {
            return "";
        }
        return userAccInfo.mHeadUrl;
    }

    @JavascriptInterface
    public String getUserId() {
        UserAccInfo userAccInfo = UserAccInfo.readFromContentProvider(mContext);
        if (userAccInfo == null) {
            return "";
        }
        return userAccInfo.mUserId;
    }

    /**
     * 获取学段
     */
    @JavascriptInterface
    public String getPhaseCode() {
        UserAccInfo userAccInfo = UserAccInfo.readFromContentProvider(mContext);
        if (userAccInfo == null) {
            return "";
        }
        return userAccInfo.mPhaseCode;
    }

    @JavascriptInterface
    public String getGradeCode() {
        UserAccInfo userAccInfo = UserAccInfo.readFromContentProvider(mContext);
        if (userAccInfo == null) {
            return "";
        }
        return userAccInfo.mGradeCode;
    }

    @JavascriptInterface
    public String getSN() {
        return DeviceInfo.getDeviceSn(mContext);
    }

    @JavascriptInterface
    public String getDeviceParameter() {
        return BaseParameterManager.getInstance().toJson().toString();
    }

    @JavascriptInterface
    public void openThirdApp(String pkg, String activity, String extra) {
        if (TextUtils.isEmpty(pkg)) {
            if (mStats != null) {
                OpenAppException openAppException = new OpenAppException(
                        pkg, "", activity, "pkg is null");
                mStats.onOpenAppFailed(openAppException);
            }
            return;
        }
        ComponentName componentName = null;
        String callerPackage = "";
        try {
            List<KV> extraData;
            // Each KV becomes one intent extra keyed by kv.key; if a key repeats, the later entry
            // replaces the earlier one.
            if (!TextUtils.isEmpty(extra)) {
                extraData = GsonUtil.fromJsonList(extra, KV.class);
            } else {
                extraData = Collections.emptyList();
            }

            Intent intent = new Intent();
            if (extraData != null && !extraData.isEmpty()) {
                for (KV kv : extraData) {
                    intent.putExtra(kv.key, kv.value);
                }
            }

            // NEW_TASK allows starting from a context that may not be an Activity; CLEAR_TASK,
            // which only works together with NEW_TASK, clears the target's existing task first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Filled in before the lookup so later failure reports carry the caller package;
            // errors thrown before this point report "".
            callerPackage = PackageUtils.getPackageName(mContext);
            if (TextUtils.isEmpty(activity)) {
                // 如果没有指定activity，则以packagename 来查询启动activity
                componentName = PackageUtils.getLauncherComponent(mContext, pkg);
                if (null == componentName) {
                    Logger2.warn(TAG, "can not find launcher activity for package: " + pkg);
                    if (mStats != null) {
                        OpenAppException openAppException = new OpenAppException(
                                pkg, callerPackage, activity, "can not find launcher activity");
                        mStats.onOpenAppFailed(openAppException);
                    }
                    return;
                }
            } else {
                componentName = new ComponentName(pkg, activity);
            }

            intent.setComponent(componentName);
            mContext.startActivity(intent);

            if (mStats != null) {
                mStats.onOpenAppSuccess(pkg, callerPackage, activity);
            }

        } catch (Throwable e) {
            // componentName is still null here if the failure happened before it was resolved.
            Logger2.info(TAG, "can not open components: " + componentName, e);
            if (mStats != null) {
                OpenAppException openAppException = new OpenAppException(
                        pkg, callerPackage, activity, "open activity failed", e);
                mStats.onOpenAppFailed(openAppException);
            }
        }

    }

    @JavascriptInterface
    public String encryptData(String unencryptedData) {
        try {
            if (TextUtils.isEmpty(unencryptedData)) {
                return "";
            }

            String handleKey = ServiceManager.ServiceDataUtils.getHandleKey();
            if (TextUtils.isEmpty(handleKey)) {
                return "";
            }

            byte[] unencryptedDataBytes = unencryptedData.getBytes();
            byte[] encryptedBytes = ServiceManager.ServiceDataUtils.encryptRequestBody(unencryptedDataBytes, handleKey);
            return new String(encryptedBytes);
        } catch (Throwable e) {
            Logger2.info(TAG, "encryptData error", new H5AESException("encryptData异常", e));
            return "";
        }
    }

    @JavascriptInterface
    public String decryptData(String encryptedData) {
        try {
            if (TextUtils.isEmpty(encryptedData)) {
                return "";
            }

            String handleKey = ServiceManager.ServiceDataUtils.getHandleKey();
            if (TextUtils.isEmpty(handleKey)) {
                return "";
            }

            byte[] encryptedDataBytes = encryptedData.getBytes();
            byte[] decryptedDataBytes = ServiceManager.ServiceDataUtils.decrpptResponseBody(encryptedDataBytes, handleKey);
            return new String(decryptedDataBytes);
        } catch (Throwable e) {
            Logger2.info(TAG, "decryptData error", new H5AESException("decryptData异常", e));
            return "";
        }
    }

    public String getJsInjectObjectAlias() {
        return INJECT_OBJECT_ALIAS;
    }
}
