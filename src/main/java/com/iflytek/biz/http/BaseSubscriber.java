package com.iflytek.biz.http;

import a.b.b.a_2;
import a.b.b.b_2;
import a.b.l;

import android.content.Context;

import com.b.a.g;
import com.iflytek.cbg.common.util.NetworkUtils;

import e.v;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ad;
import okhttp3.at;

/**
 * Forwards stream events to an optional HttpCallback, turning errors into user-facing text.
 */
public class BaseSubscriber<T> implements l<T> {

    private static final String TAG = "BaseSubscriber";
    private final Context mContext;
    private HttpCallback<T> mHttpCallback;
    private a_2 mCompositeDisposable;
    private b_2 mDisposable;
    //是否发送鉴权失败广播，默认为是
    private final boolean mSendLogoutBR;

    public BaseSubscriber(Context context, HttpCallback<T> httpCallback, a_2 compositeDisposable) {
        this(context, httpCallback, compositeDisposable, true);
    }

    public BaseSubscriber(Context context, HttpCallback<T> httpCallback,
                          a_2 compositeDisposable, boolean sendLogoutBR) {
        // 优先使用ApplicationContext
        Context applicationContext = null;
        // The application context is preferred so the caller's context is not held; a null context
        // stays null.
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
        mContext = applicationContext == null ? context : applicationContext;
        mHttpCallback = httpCallback;
        mCompositeDisposable = compositeDisposable;
        this.mSendLogoutBR = sendLogoutBR;
    }

    @Override
    public void onError(Throwable e) {

        g.a(TAG, "onError() is running ..........");
        e.printStackTrace();

        String errorString = "";

        // Checked first: any error while offline is reported as a network error, whatever its
        // type.
        if (!NetworkUtils.isConnected(mContext)) {
            errorString = "网络连接错误，请检查网络设置后重试";
        } else if (e instanceof v) {
            v httpException = (v) e;
            int code = httpException.c();
            // 401 and 482 mean logout; the callback then gets an empty error string.
            if (code == 401 || code == 482) {
                mCompositeDisposable.a();
                sendLogoutMessage(httpException);
            } else if (code == 483) {
                errorString = "接口鉴权失败";
            } else {
                errorString = httpException.d();
            }
        } else if (e instanceof IOException) {
            // Errors of any other type also leave the string empty.
            errorString = e instanceof SocketTimeoutException ? "连接超时" : "网络出错";
        }
        // The callback always gets requestError, even after a logout.
        if (mHttpCallback != null) {
            mHttpCallback.requestError(errorString);
        }
        if (mDisposable != null && !mDisposable.b()) {
            mDisposable.a();
        }
    }

    private void sendLogoutMessage(v httpException) {

        // 控制是否发送LOGOUT广播
        if (!mSendLogoutBR) {
            return;
        }

        String appId = BaseParameterManager.getInstance().getAppId();
        String appName = BaseParameterManager.getInstance().mAppName;
        String versionName = BaseParameterManager.getInstance().getVersionName();
        String url = httpException.b();
        // The response body text becomes the notice data; a missing response or body gives "".
        String data = parseHttpPath(httpException);
        int errorCode = httpException.c();

        LogoutNotifier.notifyLogout(mContext, appId, appName,
                versionName, url, data,
                ApiConfig.HTTP_LOGOUT_BROADCAST_PERMISSION, errorCode);
    }

    private String parseHttpPath(v httpException) {
        at response = httpException.a();
        if (response == null) {
            return "";
        }
        ad body = response.a();
        if (body == null) {
            return "";
        }
        return body.i();
    }

    @Override
    public void onSubscribe(b_2 d) {
        g.a(TAG, "onSubscribe() is running ..........");
        // Kept so onError and onComplete can act on this subscription when the request ends.
        mDisposable = d;
        // 添加订阅关系
        mCompositeDisposable.a(d);
        if (mCompositeDisposable.b()) {
            return;
        }
        if (mHttpCallback != null) {
            mHttpCallback.beforeRequest();
        }
    }

    @Override
    public void onNext(T result) {
        g.a(TAG, "onNext() is running ..........");

        if (mHttpCallback != null) {
            mHttpCallback.requestSuccess(result);
        }
    }

    @Override
    public void onComplete() {
        g.a(TAG, "onCompleted() is running ..........");
        if (mHttpCallback != null) {
            mHttpCallback.requestCompleted();
        }
        if (mDisposable != null && !mDisposable.b()) {
            mDisposable.a();
        }
    }
}
