/*
 * RxJava observer that adapts one request's lifecycle to an HttpCallback. onSubscribe registers
 * the request's Disposable in a shared container and calls beforeRequest, and onNext hands each
 * result to requestSuccess. onComplete or onError then notify the callback and remove and dispose
 * that Disposable. onError turns HTTP status codes and network exceptions into a message, while
 * status 401 or 482 disposes the whole container and sends a local logout broadcast.
 */
package com.iflytek.printer.xxjservice;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.iflytek.biz.http.HttpCallback;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.PrinterApp;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Request;

public class XXJBaseSubscriber<T> implements Observer<T> {

    private static final String TAG = "BaseSubscriber";
    public static final String ACTION_LOGOUT_BROADCAST = "com.iflytek.printer.LOGOUT";

    private HttpCallback<T> mHttpCallback;
    private final Context mContext;
    /**
     * Must be non-null and must also implement Disposable, since onSubscribe and onError cast it;
     * otherwise those calls throw.
     */
    private DisposableContainer mCompositeDisposable;
    private Disposable mDisposable;
    private final boolean mSendLogoutBR;


    public XXJBaseSubscriber(Context context, HttpCallback<T> httpCallback, DisposableContainer compositeDisposable) {
        this(context, httpCallback, compositeDisposable, true);
    }

    public XXJBaseSubscriber(Context context, HttpCallback<T> httpCallback, DisposableContainer compositeDisposable,
                          boolean sendLogoutBR) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
        }
        // The context argument is not kept; the logout broadcast always goes through the
        // application context from PrinterApp.
        mContext = PrinterApp.getAppContext();
        mHttpCallback = httpCallback;
        mCompositeDisposable = compositeDisposable;
        mSendLogoutBR = sendLogoutBR;
    }

    @Override
    public void onComplete() {
        LogUtils.debug(TAG, "onCompleted() is running ..........");
        if (mHttpCallback != null) {
            mHttpCallback.requestCompleted();
        }

        if (mDisposable != null && !mDisposable.isDisposed()) {
            // delete removes the entry without disposing it, so dispose follows explicitly; the
            // isDisposed check skips this when the subscription is already disposed.
            mCompositeDisposable.delete(mDisposable);
            mDisposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        LogUtils.debug(TAG, "onSubscribe() is running ..........");
        mDisposable = disposable;
        mCompositeDisposable.add(mDisposable);

        // beforeRequest is skipped if the container was disposed earlier, for example after a
        // logout.
        if (!((Disposable) mCompositeDisposable).isDisposed() && mHttpCallback != null) {
            mHttpCallback.beforeRequest();
        }
    }

    @Override
    public void onNext(T t) {
        LogUtils.debug(TAG, "onNext() is running ..........");
        if (mHttpCallback != null) {
            mHttpCallback.requestSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.debug(TAG, "onError() |  ");
        e.printStackTrace();

        // Stays empty for 401 and 482 and for errors that are neither HTTP nor IO failures, and
        // requestError still receives that empty string.
        String errorStr = "";
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            LogUtils.debug(TAG, "onError() ,code = " + exception.code());

            switch (exception.code()) {
                case 401:
                case 482: {
                    ((Disposable) mCompositeDisposable).dispose();
                    // Disposing the container also disposed mDisposable, so the cleanup at the end
                    // of onError finds it already disposed and skips it.
                    sendLogoutMessage();
                    break;
                }
                case 483: {
                    errorStr = "接口鉴权失败";
                    break;
                }
                default: {
                    // Any other status, such as 500, passes the HttpException message through.
                    errorStr = exception.message();
                    break;
                }
            }
        } else if (e instanceof IOException) {
            // SocketTimeoutException is itself an IOException, so it is tested inside this branch
            // to get its own message.
            if (e instanceof SocketTimeoutException) {
                errorStr = "连接超时";
            } else {
                errorStr = "网络出错";

            }
        }

        if (mHttpCallback != null) {
            mHttpCallback.requestError(errorStr);
        }

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mCompositeDisposable.delete(mDisposable);
            mDisposable.dispose();
        }
    }

    private void sendLogoutMessage() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(mContext);
        Intent intent = new Intent();
        intent.setAction(ACTION_LOGOUT_BROADCAST);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Returns the encoded URL path of the failed request, or an empty string when the exception
     * has no response or the raw response has no request.
     */
    private String parseHttpPath(HttpException exception) {
        Response<?> response = exception.response();
        if (response == null) {
            return "";
        }

        Request request = response.raw().request();
        if (request == null) {
            return "";
        }
        return request.url().encodedPath();
    }
}
