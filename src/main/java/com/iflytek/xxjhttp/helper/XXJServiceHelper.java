/*
 * Builds one shared OkHttp client for each helper instance and hands out Retrofit service proxies,
 * cached by interface name or by name plus base URL. The constructor picks the DNS through
 * createDns and then builds the client, reading timeouts, debug mode, the biz interceptor and the
 * interceptor hooks from overridable methods. Each service later gets its own copy of that client
 * with a monitoring interceptor placed first. Subclasses must supply getBaseUrl and may override
 * the hooks, but those hooks run inside the superclass constructor, so they see the subclass's own
 * fields still at their default values.
 */
package com.iflytek.xxjhttp.helper;

import android.content.Context;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.biz.http.HttpConfig;
import com.iflytek.biz.http.LogInterceptor;

import com.iflytek.biz.http.XXJInterfaceMonitorInterceptor;
import com.iflytek.biz.http.errorreport.ErrorReportInterceptor;
import com.iflytek.biz.http.httpdns.DnsServiceInitProvider;
import com.iflytek.biz.http.httpdns.OKHttpDns;
import com.iflytek.eagleeye.instrumentation.OKHttpInstrumentation;
import com.iflytek.xxjhttp.interceptor.XXJBizInterceptor;


import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.tls.OkHostnameVerifier;

public abstract class XXJServiceHelper implements LogInterceptor.ILogPrinter, XXJBizInterceptor.XXJIBizInterface {

    /**
     * Each of the three timeouts defaults to 60 seconds, and the timeout getters below return
     * these values unless a subclass overrides them.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 60;

    private static final int DEFAULT_READ_TIMEOUT_SECONDS = 60;

    private static final int DEFAULT_WRITE_TIMEOUT_SECONDS = 60;

    /**
     * Written by initOkHttpClient. createRetrofit copies it for each new service, so services
     * already cached keep the client they were built from even if this field is later replaced.
     */
    public volatile OkHttpClient sOkHttpClient;

    /**
     * 按接口类名缓存已创建的Service
     */
    private final Map<String, Object> mInterfaceMap = new ConcurrentHashMap<>();

    /**
     * The DNS must exist before the client is built. When sTrustAllHttps is set, a failure to
     * build the SSL factory leaves this constructor as a RuntimeException.
     */
    protected XXJServiceHelper() {
        Dns dns = createDns();
        initOkHttpClient(dns);
    }

    /**
     * All services from this helper share the client, so overriding this changes name resolution
     * for every one of them.
     */
    protected Dns createDns() {
        return new OKHttpDns();
    }

    /**
     * Each setting is read only at this point, so changing what the getters return afterwards has
     * no effect on a client that is already built.
     */
    protected final void initOkHttpClient(Dns dns) {
        final int connectTimeoutSeconds = getConnectTimeoutSeconds();
        final int readTimeoutSeconds = getReadTimeoutSeconds();
        final int writeTimeoutSeconds = getWriteTimeoutSeconds();
        final XXJBizInterceptor xxjBizInterceptor = getBizInterceptor();

        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(dns);


        // Both branches install OkHttp's host name verifier. The flag only decides whether an
        // explicit socket factory is also set, built from an SSL context that was initialised with
        // the platform default trust manager and passed together with that manager.
        if (HttpConfig.sTrustAllHttps) {
            client.sslSocketFactory(createSSLSocketFactory(),
                    defaultTrustManager());
            client.hostnameVerifier(OkHostnameVerifier.INSTANCE);
        } else {
            client.hostnameVerifier(OkHostnameVerifier.INSTANCE);
        }
        Context context = DnsServiceInitProvider.getAppContext();

        // 仅使用HTTP/1.1
        client.protocols(Arrays.asList(Protocol.HTTP_1_1));
        // Interceptors run in the order they are added here: error reporting, the log interceptor
        // in debug mode, the before-AES hook, the biz interceptor, the after-AES hook, then
        // anything appendCustomOkHttpParams adds.
        client.addInterceptor(new ErrorReportInterceptor(context));

        // isDebug returns false by default, so request logging through this helper's showHttpLog
        // and showHttpException is added only when a subclass overrides it.
        if (isDebug()) {
            client.addInterceptor(new LogInterceptor(this));
        }
        // The two hooks surround the biz interceptor, so a subclass can add interceptors that see
        // each request before it and after it.
        addCustomParamsBeforeAES(client);
        client.addInterceptor(xxjBizInterceptor);
        addCustomParamsAfterAES(client);

        appendCustomOkHttpParams(client);
        sOkHttpClient = client.build();

    }

    protected void appendCustomOkHttpParams(OkHttpClient.Builder client) {

    }

    /**
     * Uses the "SSL" protocol name with the default trust manager, and rethrows any checked
     * failure as an unchecked exception.
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{defaultTrustManager()},
                    new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return ssfFactory;
    }

    /**
     * Initialising the factory with a null KeyStore loads the platform default trust store. The
     * first X509TrustManager found is returned, and a RuntimeException is thrown if there is none.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        throw new RuntimeException("No X509TrustManager available");
    }

    /**
     * Fixed at true. It belongs to the XXJIBizInterface contract that this helper passes to its
     * biz interceptor.
     */
    @Override
    @Deprecated
    public boolean useBase64() {
        return true;
    }

    protected boolean isDebug() {
        return false;
    }

    /**
     * Default version string for the same contract; subclasses can override it.
     */
    @Override
    public String getBizVersion() {
        return "3.0";
    }

    /**
     * 获取具体业务逻辑拦截器
     */
    protected XXJBizInterceptor getBizInterceptor() {
        return new XXJBizInterceptor(this);
    }


    /**
     * 业务逻辑Service生成
     *
     * @param interfaceClass 接口类
     * @param interfaceKey   map中的缓存key
     * @return retrofit对象
     */
    protected Retrofit createRetrofit(Class<?> interfaceClass, String interfaceKey) {
        // Retrofit.Builder.baseUrl rejects a URL whose path does not end in '/', so getBaseUrl
        // must return one that does.
        String baseUrl = getBaseUrl(interfaceClass);

        return createRetrofit(interfaceClass, interfaceKey, baseUrl);

    }

    /**
     * 业务逻辑Service生成
     *
     * @param interfaceClass 接口类
     * @param interfaceKey   map中的缓存key
     * @param baseUrl        请求basehost
     * @return retrofit对象
     */
    protected Retrofit createRetrofit(Class<?> interfaceClass, String interfaceKey, String baseUrl) {
        final OkHttpClient.Builder client;
        // newBuilder gives a separate builder, so the monitor interceptor inserted below changes
        // only this service's client and not sOkHttpClient. Index 0 makes it run before the error
        // report interceptor and all the others.
        client = OKHttpInstrumentation.wrapOkHttpClientConstruct(sOkHttpClient)
                .newBuilder();

        /*
        * 拦截器
        * 1.公共接口数据统计
        * */
        client.interceptors().add(0, new XXJInterfaceMonitorInterceptor());
        // Gson converts @Body objects and responses, and the RxJava2 adapter lets service methods
        // return an Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.build()).build();
        return retrofit;


    }


    /**
     * 具体请求相关接口
     *
     * @param interfaceClass Service类
     */
    @SuppressWarnings("unchecked")
    public <T> T getHttpService(Class<T> interfaceClass) {
        // The key is the fully qualified class name alone, so every call for one interface returns
        // the proxy built with the base URL that getBaseUrl gave on the first call.
        String key = interfaceClass.getName();
        Object o = mInterfaceMap.get(key);
        // Double-checked lookup: the unlocked get serves services already cached, and the second
        // get under the lock keeps two threads from each building the same service. For example,
        // two concurrent first calls for XXJHttpService create one proxy, and both callers get it.
        if (o == null) {
            synchronized (this) {
                o = mInterfaceMap.get(key);
                if (o == null) {
                    Retrofit retrofit
                            = createRetrofit(interfaceClass, key);
                    o = retrofit.create(interfaceClass);
                    mInterfaceMap.put(key, o);
                }
            }
        }
        // The unchecked cast holds because the entry under this key was created from the same
        // class.
        return (T) o;
    }

    /**
     * 使用指定baseUrl获取具体请求相关接口
     *
     * @param baseUrl        请求basehost
     * @param interfaceClass Service类
     */
    @SuppressWarnings("unchecked")
    public <T> T getHttpService(String baseUrl, Class<T> interfaceClass) {
        // The cache key combines the class name and the base URL, so each base URL gets its own
        // service instance for that interface.
        String key = interfaceClass.getName() + "|" + baseUrl;
        Object o = mInterfaceMap.get(key);
        if (o == null) {
            // Same double-checked pattern as the overload above, but the service is built with the
            // given base URL instead of the one from getBaseUrl.
            synchronized (this) {
                o = mInterfaceMap.get(key);
                if (o == null) {
                    Retrofit retrofit
                            = createRetrofit(interfaceClass, key, baseUrl);
                    o = retrofit.create(interfaceClass);
                    mInterfaceMap.put(key, o);
                }
            }
        }
        return (T) o;
    }

    /**
     * Called once for each interface class, on the first getHttpService call for it that has no
     * base URL.
     */
    protected abstract String getBaseUrl(Class<?> serviceClass);

    /**
     * Empty by default; interceptors a subclass adds here run after the biz interceptor.
     */
    protected void addCustomParamsAfterAES(OkHttpClient.Builder client) {

    }

    /**
     * Empty by default; interceptors a subclass adds here run before the biz interceptor.
     */
    protected void addCustomParamsBeforeAES(OkHttpClient.Builder client) {

    }

    /**
     * Only tag and msg are logged; the url, status code and cost time are ignored.
     */
    @Override
    public void showHttpLog(String tag, String url, int statusCode, int costTime,
                            String msg) {
        LogUtils.debug(tag, msg);
    }

    @Override
    public void showHttpException(String tag, String msg, Throwable re) {
        LogUtils.debug(tag, msg, re);
    }

    protected int getWriteTimeoutSeconds() {
        return DEFAULT_WRITE_TIMEOUT_SECONDS;
    }

    protected int getReadTimeoutSeconds() {
        return DEFAULT_READ_TIMEOUT_SECONDS;
    }

    protected int getConnectTimeoutSeconds() {
        return DEFAULT_CONNECT_TIMEOUT_SECONDS;
    }

    /**
     * 使用系统默认的主机名校验
     */
    static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // Delegates to the platform default host name verifier.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * 服务端证书链按系统默认信任库校验
     */
    static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates,
                                       String s) {
        }

        /**
         * Checks the chain with the platform default trust manager and throws if it is not trusted.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates,
                                       String s) throws CertificateException {
            try {
                defaultTrustManager().checkServerTrusted(x509Certificates, s);
            } catch (GeneralSecurityException e) {
                // Wrapping the exception keeps to the exception type that the X509TrustManager
                // method declares.
                throw new CertificateException(e);
            }
        }

        /**
         * Builds a new factory and looks up the default trust manager on every server check; it
         * throws if the platform offers no X509TrustManager.
         */
        private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            throw new GeneralSecurityException("No X509TrustManager available");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
