/*
 * Creates the WebView provider ahead of time through reflection on android.webkit.WebViewFactory
 * and stores it in the factory's static sProviderInstance, so later WebView use finds a provider
 * already cached. It does nothing when a provider is already cached or on API levels below 22.
 * Otherwise it picks the provider-class getter and the creation path by SDK level. Every
 * reflection failure is caught and logged, so a call never throws.
 */
package com.iflytek.cbg.common.util;

import android.os.Build;

import com.base.log.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewHook {
    public static final String TAG = WebViewHook.class.getSimpleName();

    public static void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field providerField = factoryClass.getDeclaredField("sProviderInstance");
            providerField.setAccessible(true);
            Object sProviderInstance = providerField.get(null);
            // An existing provider means the factory has already run, so it is left untouched.
            if (sProviderInstance != null) {
                Logger2.debug(TAG, "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod = null;
            // API 23 and above expose getProviderClass, while API 22 exposes getFactoryClass.
            if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Logger2.debug(TAG, "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            // The getter is static, so the receiver passed to invoke is ignored.
            Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            // Both creation paths below pass a new WebViewDelegate to the provider.
            Constructor delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26 the provider is built by its constructor that takes a delegate; from
            // API 26 on, a static factory method is called instead.
            if (sdkInt < 26) {//low api
                Constructor providerConstructor = providerClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                // If the field holds null, the factory method name falls back to create.
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create";//default method name
                }
                Method staticFactory = providerClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null) {
                // For a static field Field.set ignores its object argument, so this writes
                // WebViewFactory.sProviderInstance.
                providerField.set("sProviderInstance", sProviderInstance);
                Logger2.debug(TAG, "Hook success!");
            } else {
                Logger2.debug(TAG, "Hook failed!");
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "hookWebView error", e);
        }
    }
}
