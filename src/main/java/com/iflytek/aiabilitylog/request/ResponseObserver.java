/*
 * Bridges an RxJava stream to a RequestCallback. It registers the subscription in a shared
 * CompositeDisposable so the owner can cancel it, and removes it again when the stream ends.
 */
package com.iflytek.aiabilitylog.request;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.iflytek.common.display.NetworkUtils;

import java.net.SocketTimeoutException;

public class ResponseObserver<T> implements Observer<T> {

    private RequestCallback<T> callback;
    private Disposable disposable;
    private CompositeDisposable policy;
    private Context context;

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param callback    异步回调
     * @param policy 控制异步请求
     */
    public ResponseObserver(Context context, RequestCallback<T> callback, CompositeDisposable policy) {
        this.policy = policy;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The no-network check comes first, so it wins over every other cause. A RequestException
        // keeps the message set by the parser, and timeouts and other errors get fixed texts.
        String errorMessage = "网络连接错误，请检查网络设置后重试";
        if (!NetworkUtils.isNetworkAvailable(context)){
            errorMessage = "网络连接错误，请检查网络设置后重试";
        }else if (e instanceof RequestException) {
            errorMessage = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            errorMessage = "socket超时";
        } else {
            errorMessage = "出错了";
        }

        RequestCallback<T> c = callback;
        if (c != null) {
            c.requestError(e, errorMessage);
        }
        // delete removes the subscription from the shared container without disposing it, so the
        // dispose call that follows runs exactly once.
        if (disposable != null && !disposable.isDisposed()) {
            policy.delete(disposable);
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        RequestCallback<T> c = callback;
        if (c != null) {
            c.requestCompleted();
        }
        if (disposable != null && !disposable.isDisposed()) {
            policy.delete(disposable);
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // If the policy is already disposed, add disposes d immediately, and the check below then
        // skips beforeRequest.
        policy.add(d);
        if (!policy.isDisposed()) {
            RequestCallback<T> c = callback;
            if (c != null) {
                c.beforeRequest();
            }
        }
    }

    @Override
    public void onNext(T o) {
        // The parser maps one request to one response, so this runs at most once per report.
        RequestCallback<T> c = callback;
        if (c != null) {
            c.requestSuccess(o);
        }
    }
}
