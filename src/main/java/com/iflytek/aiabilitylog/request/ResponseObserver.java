package com.iflytek.aiabilitylog.request;

import a.b.b.a_2;
import a.b.b.b_2;
import a.b.l;

import android.content.Context;

import com.iflytek.aiabilitylog.json.NetworkUtil;

import java.net.SocketTimeoutException;

public class ResponseObserver<T> implements l<T> {

    private RequestCallback<T> callback;
    private b_2 disposable;
    private a_2 policy;
    private Context context;

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param callback    异步回调
     * @param policy 控制异步请求
     */
    public ResponseObserver(Context context, RequestCallback<T> callback, a_2 policy) {
        this.policy = policy;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String errorMessage = "网络连接错误，请检查网络设置后重试";
        if (!NetworkUtil.isNetworkAvailable(context)){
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
        if (disposable != null && !disposable.b()) {
            disposable.a();
        }
    }

    @Override
    public void onComplete() {
        RequestCallback<T> c = callback;
        if (c != null) {
            c.requestCompleted();
        }
        if (disposable != null && !disposable.b()) {
            disposable.a();
        }
    }

    @Override
    public void onSubscribe(b_2 d) {
        this.disposable = d;
        policy.a(d);
        if (!policy.b()) {
            RequestCallback<T> c = callback;
            if (c != null) {
                c.beforeRequest();
            }
        }
    }

    @Override
    public void onNext(T o) {
        RequestCallback<T> c = callback;
        if (c != null) {
            c.requestSuccess(o);
        }
    }
}
