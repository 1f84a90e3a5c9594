/*
 * Rx Observer that connects a request stream to the caller's callbacks and lifecycle. onSubscribe
 * registers the subscription in the caller's container, so disposing that container cancels the
 * request. Each value goes to ISuccess. An error is turned into a readable message for IError, and
 * on error or completion the subscription removes itself from the container and is disposed, so
 * finished requests do not pile up there. The two callbacks are null-checked, but the container
 * must be non-null.
 */
package com.iflytek.ebg.aistudy.aiability.request;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.iflytek.ebg.aistudy.aiability.base.exception.EmptyResponseException;
import com.iflytek.ebg.aistudy.aiability.base.exception.ErrorResponseException;
import com.iflytek.ebg.aistudy.aiability.base.exception.HttpErrorResponseException;
import com.iflytek.ebg.aistudy.aiability.base.exception.ResponseCastException;
import com.iflytek.ebg.aistudy.aiability.util.NetUtil;

import java.net.SocketTimeoutException;

public class BaseSubscriber<T> implements Observer<T> {
    private static final String TAG = "BaseSubscriber";
    private Disposable disposable;
    private DisposableContainer mCompositeDisposable;
    private Context mContext;
    private IError mIError;
    private ISuccess<T> mISuccess;

    /**
     * Package-private, so only classes in this package create it; context is used only to test
     * connectivity when an error arrives.
     */
    BaseSubscriber(Context context, ISuccess<T> iSuccess, IError iError, DisposableContainer compositeDisposable) {
        this.mCompositeDisposable = compositeDisposable;
        this.mContext = context;
        this.mIError = iError;
        this.mISuccess = iSuccess;
    }

    @Override
    public void onError(Throwable throwable) {
        String message;
        throwable.printStackTrace();
        // Connectivity is checked first, so while offline every error gets the network message,
        // whatever the exception type.
        if (!NetUtil.isConnected(this.mContext)) {
            message = "网络连接错误，请检查网络设置后重试";
        } else {
            // Checks run in order and the first match wins; for example, an ErrorResponseException
            // with respCode 500 yields the status-code text followed by 500, and anything
            // unmatched gets the generic text.
            message = throwable instanceof EmptyResponseException ? "返回体为空" : throwable instanceof ErrorResponseException ? "状态码错误，" + ((ErrorResponseException) throwable).respCode : throwable instanceof HttpErrorResponseException ? "http状态码错误，" + ((HttpErrorResponseException) throwable).httpCode : throwable instanceof ResponseCastException ? "类型转换错误" : throwable instanceof SocketTimeoutException ? "socket超时" : "出错了";
        }
        // IError runs before the subscription is removed and disposed; a null callback just skips
        // the notification.
        IError iError = this.mIError;
        if (iError != null) {
            iError.onError(throwable, message);
        }
        // The finished subscription leaves the CompositeDisposable as it is disposed.
        Disposable currentDisposable = this.disposable;
        // Skips cleanup if onSubscribe never ran or the subscription is already disposed, for
        // example because the caller cleared the container.
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            this.mCompositeDisposable.delete(currentDisposable);
            this.disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        // Completion gets the same removal and disposal as an error, without calling either
        // callback.
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            this.mCompositeDisposable.delete(currentDisposable);
            this.disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable newDisposable) {
        // The disposable is stored before it is added, so onError and onComplete can later find
        // and remove this exact entry.
        this.disposable = newDisposable;
        this.mCompositeDisposable.add(newDisposable);
    }

    @Override
    public void onNext(T value) {
        // Called once for each emitted value; with a null ISuccess, values are dropped.
        ISuccess<T> iSuccess = this.mISuccess;
        if (iSuccess != null) {
            iSuccess.onSuccess(value);
        }
    }
}
