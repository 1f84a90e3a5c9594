/*
 * Bridges an RxJava request Observable to an HttpCallback. onSubscribe registers the subscription
 * in a shared container and calls beforeRequest, and onNext forwards each result. onComplete or
 * onError ends the request: onError maps the failure to a message, and both remove the
 * subscription from the container. HTTP 401 and 482 also dispose the whole container and report a
 * logout built from the shared BaseParameterManager values.
 */
package com.iflytek.biz.http;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.display.NetworkUtils;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

public class BaseSubscriber<T> implements Observer<T> {

    private static final String TAG = "BaseSubscriber";
    private final Context mContext;
    private HttpCallback<T> mHttpCallback;
    /**
     * Shared with other subscribers and cast to Disposable in onError and onSubscribe, so it must
     * be a type that is both, such as CompositeDisposable.
     */
    private DisposableContainer mCompositeDisposable;
    private Disposable mDisposable;
    //是否发送鉴权失败广播，默认为是
    private final boolean mSendLogoutBR;

    public BaseSubscriber(Context context, HttpCallback<T> httpCallback, DisposableContainer compositeDisposable) {
        this(context, httpCallback, compositeDisposable, true);
    }

    public BaseSubscriber(Context context, HttpCallback<T> httpCallback,
                          DisposableContainer compositeDisposable, boolean sendLogoutBR) {
        // 优先使用ApplicationContext
        Context applicationContext = null;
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

        LogUtils.debug(TAG, "onError() is running ..........");
        e.printStackTrace();

        String errorString = "";

        // Connectivity is checked first, so while offline the network message wins even for an
        // HTTP 401, and no logout is sent.
        if (!NetworkUtils.isConnected(mContext)) {
            errorString = "网络连接错误，请检查网络设置后重试";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            // For 401 or 482, disposing the container cancels every subscription added to it;
            // errorString stays empty, so requestError receives an empty string.
            if (code == 401 || code == 482) {
                ((Disposable) mCompositeDisposable).dispose();
                sendLogoutMessage(httpException);
            } else if (code == 483) {
                errorString = "接口鉴权失败";
            } else {
                errorString = httpException.message();
            }
        } else if (e instanceof IOException) {
            errorString = e instanceof SocketTimeoutException ? "连接超时" : "网络出错";
        }
        // Reached for every error; exceptions that are neither HttpException nor IOException also
        // pass an empty string. requestCompleted is not called on this path.
        if (mHttpCallback != null) {
            mHttpCallback.requestError(errorString);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mCompositeDisposable.delete(mDisposable);
            mDisposable.dispose();
        }
    }

    private void sendLogoutMessage(HttpException httpException) {

        // 控制是否发送LOGOUT广播
        if (!mSendLogoutBR) {
            return;
        }

        // App identity comes from the singleton, so setupBaseParameters must have run for these
        // values to be non-null.
        String appId = BaseParameterManager.getInstance().getAppId();
        String appName = BaseParameterManager.getInstance().mAppName;
        String versionName = BaseParameterManager.getInstance().getVersionName();
        Response<?> errorResponse = httpException.response();
        String url = errorResponse == null ? "" : errorResponse.raw().request().url().toString();
        String data = parseHttpPath(httpException);
        int errorCode = httpException.code();

        LogoutNotifier.notifyLogout(mContext, appId, appName,
                versionName, url, data,
                ApiConfig.HTTP_LOGOUT_BROADCAST_PERMISSION, errorCode);
    }

    /**
     * Returns the raw error body text, or an empty string when there is no response, no error body
     * or the read fails. Reading consumes the body, since an OkHttp ResponseBody can be read only
     * once.
     */
    private String parseHttpPath(HttpException httpException) {
        Response<?> response = httpException.response();
        if (response == null) {
            return "";
        }
        ResponseBody body = response.errorBody();
        if (body == null) {
            return "";
        }
        try {
            return body.string();
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.debug(TAG, "onSubscribe() is running ..........");
        mDisposable = d;
        // 添加订阅关系
        mCompositeDisposable.add(d);
        // If the container was already disposed, CompositeDisposable.add disposes the new
        // subscription at once, and beforeRequest is skipped.
        if (((Disposable) mCompositeDisposable).isDisposed()) {
            return;
        }
        if (mHttpCallback != null) {
            mHttpCallback.beforeRequest();
        }
    }

    @Override
    public void onNext(T result) {
        LogUtils.debug(TAG, "onNext() is running ..........");

        if (mHttpCallback != null) {
            mHttpCallback.requestSuccess(result);
        }
    }

    @Override
    public void onComplete() {
        LogUtils.debug(TAG, "onCompleted() is running ..........");
        if (mHttpCallback != null) {
            mHttpCallback.requestCompleted();
        }
        // Removing the finished subscription keeps the shared container from holding completed
        // requests.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mCompositeDisposable.delete(mDisposable);
            mDisposable.dispose();
        }
    }
}
