/*
 * Rebuilds an OkHttpClient so its calls are observed when monitoring is enabled. The client's
 * existing event listener factory is handed to an OkHttpEventListenerFactory, and a
 * UrlConvertInterceptor is placed first among the application interceptors, with the others kept
 * in their original order. When monitoring is off, the same client instance is returned untouched.
 */
package com.iflytek.eagleeye.instrumentation;

import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.okhttp.OkHttpEventListenerFactory;
import com.iflytek.eagleeye.okhttp.UrlConvertInterceptor;

import java.util.LinkedList;
import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * okhttp3 注入接口
 */
@SuppressWarnings({ "squid:S1118", "WeakerAccess" })
public final class OKHttpInstrumentation {
	/**
	 * Constructor of <code>OKHttpInstrumentation</code>.
	 */
	private OKHttpInstrumentation() {
		throw new IllegalStateException("can't create OKHttpInstrumentation");
	}

	/**
	 * 为 client 注入事件监听工厂与 URL 转换拦截器，并重新构建 client
	 *
	 * @return 注入后的 client；sdk 未开启时返回原 client
	 */
	public static OkHttpClient wrapOkHttpClientConstruct(OkHttpClient okHttpClient) {
		//判断sdk是否开启，sdk没开启，不进行监听的操作
		if (!EagleEye.isEagleEyeEnable()) {
			return okHttpClient;
		}
		//获得系统默认的事件监听者
		EventListener.Factory eventListenerFactory = okHttpClient.eventListenerFactory();
		//从原 client 创建 builder，结合系统默认的事件监听和我们自定义的事件监听
		OkHttpClient.Builder sdkOkHttpBuilder = okHttpClient.newBuilder();
		// The original factory goes into the wrapper instead of being dropped.
		sdkOkHttpBuilder.eventListenerFactory(new OkHttpEventListenerFactory(eventListenerFactory));
		//将系统原有的Interceptor添加到新的builder中
		List<Interceptor> interceptors = sdkOkHttpBuilder.interceptors();
		LinkedList<Interceptor> list = new LinkedList<Interceptor>();
		//是否需要添加我们的UrlConvertInterceptor，默认是true
		boolean flag = true;
		// The builder's interceptor list is copied and then cleared, so every interceptor can be
		// re-added behind the new one without duplicates.
		if (interceptors != null && !interceptors.isEmpty()) {
			//将系统原有的list添加到新的list
			list.addAll(interceptors);
			//判断当前系统原有的拦截器中是否包含了UrlConvertInterceptor，如果有，则不添加，防止拦截器重复添加
			for (Interceptor interceptor : interceptors) {
				// If a UrlConvertInterceptor is already present, no second instance is added.
				if (interceptor instanceof UrlConvertInterceptor) {
					flag = false;
					break;
				}
			}
			//将builder中原有的拦截器清除，以便后续重新添加
			interceptors.clear();
		}
		//UrlConvertInterceptor将放在拦截器链的第一位
		if (flag) {
			// Put at the head, so URL conversion runs before every other application interceptor.
			list.addFirst(new UrlConvertInterceptor());
		}

		if (list.isEmpty()) {
			return sdkOkHttpBuilder.build();
		}
		for (Interceptor interceptor : list) {
			sdkOkHttpBuilder.addInterceptor(interceptor);
		}
		return sdkOkHttpBuilder.build();
	}
}
