/*
 * Builds one shared OkHttpClient in the constructor and hands out Retrofit service proxies, cached
 * per interface class or per class and base URL. The subclass supplies getBaseUrl and may override
 * the hooks for DNS, timeouts, the pool, debug logging and extra interceptors. Because the
 * constructor calls those hooks, an override must not rely on the subclass's own fields, which are
 * not yet set. Application interceptors run in the order they were added: error reporting, debug
 * logging, the before-hook ones, BizInterceptor, then the after-hook ones. Each Retrofit gets a
 * client built from the shared one with a monitor interceptor placed first.
 */
package com.iflytek.biz.http;

import android.content.Context;

import com.iflytek.biz.http.errorreport.ErrorReportInterceptor;
import com.iflytek.biz.http.httpdns.DnsServiceInitProvider;
import com.iflytek.biz.http.httpdns.OKHttpDns;
import com.iflytek.eagleeye.instrumentation.OKHttpInstrumentation;
import com.base.log.Logger2;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.tls.OkHostnameVerifier;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class HttpServiceHelper implements BizInterceptor.IBizInterface, LogInterceptor.ILogPrinter {

    /**
     * Replaced whenever initOkHttpClient runs. Services already cached keep the client they were
     * built with, because createRetrofit builds from this field only when a service is first
     * created.
     */
    public volatile OkHttpClient sOkHttpClient;

    /**
     * 缓存服务对象以免多次创建
     */
    private final Map<String, Object> mInterfaceMap = new ConcurrentHashMap<String, Object>();

    protected HttpServiceHelper() {
        // The Dns from createDns is passed in as an argument, so a subclass can later call
        // initOkHttpClient with another Dns to replace the client.
        initOkHttpClient(createDns());
    }

    /**
     * Protected and final: a subclass may call it again but cannot change the order in which the
     * interceptors are added.
     */
    protected final void initOkHttpClient(Dns dns){
        final int CONNECT_TIMEOUT_SECONDS = getConnectTimeoutSeconds();
        final int READ_TIMEOUT_SECONDS = getReadTimeoutSeconds();
        final int WRITE_TIMEOUT_SECONDS = getWriteTimeoutSeconds();
        BizInterceptor bizInterceptor = getBizInterceptor();
        // Only HTTP/1.1 is offered, and OkHttp retries requests whose connection fails.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(dns)
                .protocols(Arrays.asList(Protocol.HTTP_1_1));

        //https证书及域名校验
        if (HttpConfig.sTrustAllHttps) {
            // This SSL context uses TrustAllManager which, despite its name, forwards every
            // certificate check to the platform's default X509TrustManager.
            builder.sslSocketFactory(createSSLSocketFactory(), new TrustAllManager());
            builder.hostnameVerifier(new TrustAllHostnameVerifier());
        } else {
            // In this branch the default socket factory is kept and only the hostname verifier is
            // set.
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
        }
        //错误上报
        Context appContext = DnsServiceInitProvider.getAppContext();
        // Added first, so it is the outermost interceptor and wraps every interceptor added after
        // it.
        builder.addInterceptor(new ErrorReportInterceptor(appContext));

        //调试模式下打印请求日志
        if (isDebug()) {
            // Added before BizInterceptor, so it logs the plain request body and the response
            // after BizPackage has unpacked it.
            builder.addInterceptor(new LogInterceptor(this));
        }

        //初始化链接池
        initConnectionPool(builder);

        // AES 加密前，追加自定义query参数
        addCustomParamsBeforeAES(builder);
        // Interceptors from addCustomParamsBeforeAES see the request before BizInterceptor packs
        // the body. Those from addCustomParamsAfterAES see the packed body, the c parameter and
        // the Authorization header.
        builder.addInterceptor(bizInterceptor);
        addCustomParamsAfterAES(builder);

        //appendCustomOkHttpParams
        appendCustomOkHttpParams(builder);

        //构建客户端
        sOkHttpClient = builder.build();
    }

    /**
     * okhttp的连接池设置
     * @param builder
     */
    protected void initConnectionPool(OkHttpClient.Builder builder) {
        // Keeps up to 5 idle connections, and each is evicted after 15 seconds of idleness.
        builder.connectionPool(new ConnectionPool(5, 15, TimeUnit.SECONDS));
    }

    /**
     * HttpDns
     * @return HTTPDNS
     */
    protected Dns createDns() {
        return new OKHttpDns();
    }

    protected BizInterceptor getBizInterceptor() {
        return new BizInterceptor(this);
    }

    protected Retrofit createRetrofit(Class<?> service, String key) {
        return createRetrofit(service, key, getBaseUrl(service));
    }

    protected Retrofit createRetrofit(Class<?> service, String key, String baseUrl) {
        OkHttpClient.Builder builder = OKHttpInstrumentation.wrapOkHttpClientConstruct(sOkHttpClient).newBuilder();
        // first in list
        XXJInterfaceMonitorInterceptor monitorInterceptor = new XXJInterfaceMonitorInterceptor();
        List<Interceptor> okhttpInterceptors = builder.interceptors();
        // interceptors() is the builder's mutable list, so inserting at index 0 makes the monitor
        // the outermost interceptor for this service's client.
        okhttpInterceptors.add(0, monitorInterceptor);
        // Gson converts the bodies, and the RxJava2 adapter lets service methods return RxJava
        // types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(builder.build()).build();
        return retrofit;
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            // A failure here becomes a RuntimeException that escapes the constructor, so no helper
            // instance is created.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{new TrustAllManager()},
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return sSLSocketFactory;
    }

    /**
     * 追加自定义okhttp参数
     */
    protected void appendCustomOkHttpParams(OkHttpClient.Builder builder) {
    }

    /**
     * 获取业务服务
     *
     * @param clz 对应的服务接口定义类Class
     * @param <T> 泛型类
     * @return 返回对应的服务接口定义实例，不需要进行类型转换
     */
    @SuppressWarnings("unchecked")
    public <T> T getHttpService(Class<T> clz) {
        final String key = clz.getName();
        Object object = mInterfaceMap.get(key);
        // Double-checked lookup: the first map read takes no lock. The second read, under the
        // lock, ensures that two threads asking for the same class create only one Retrofit and
        // proxy.
        if (object == null) {
            synchronized (this) {
                object = mInterfaceMap.get(key);
                if (object == null) {
                    Retrofit retrofit = createRetrofit(clz, key);//构建retrofit
                    object = retrofit.create(clz);//创建服务实例
                    mInterfaceMap.put(key, object);//添加到缓存
                }
            }
        }
        return (T) object;
    }

    /**
     * 获取业务服务
     *
     * @param clz     对应的服务接口定义类Class
     * @param baseUrl 对应的服务接口定义类BaseUrl
     * @param <T>  泛型类
     * @return 返回对应的服务接口定义实例，不需要进行类型转换
     */
    @SuppressWarnings("unchecked")
    public <T> T getHttpService(String baseUrl, Class<T> clz) {
        // The cache key combines the class name and the base URL, so each base URL gets its own
        // service instance for that class.
        final String key = clz.getName() + "|" + baseUrl;
        Object object = mInterfaceMap.get(key);
        // Same double-checked creation as the single-argument variant, under the same lock.
        if (object == null) {
            synchronized (this) {
                object = mInterfaceMap.get(key);
                if (object == null) {
                    Retrofit retrofit = createRetrofit(clz, key, baseUrl);
                    object = retrofit.create(clz);
                    mInterfaceMap.put(key, object);
                }
            }
        }
        return (T) object;
    }

    protected void addCustomParamsBeforeAES(OkHttpClient.Builder builder) {
    }
    protected void addCustomParamsAfterAES(OkHttpClient.Builder builder) {
    }

    /**
     * Base URL for services fetched without an explicit one; Retrofit rejects a base URL that does
     * not end with a slash.
     */
    protected abstract String getBaseUrl(Class<?> clz);

    /**
     * When true, the constructor adds LogInterceptor with this helper as its printer.
     */
    protected boolean isDebug() {
        return false;
    }

    /**
     * 配置okhttp的connect_timeout属性
     */
    protected int getConnectTimeoutSeconds() {
        return 60;
    }

    /**
     * 配置okhttp的read_timeout属性
     */
    protected int getReadTimeoutSeconds() {
        return 60;
    }

    /**
     * 配置okhttp的write_timeout属性
     */
    protected int getWriteTimeoutSeconds() {
        return 60;
    }

    @Override
    public String getBizVersion() {
        // With this default, BizInterceptor's processRequestBody raises an IOException for every
        // request. Bodies are packed and sent only when an override returns "3.0".
        return "2.0";
    }

    @Deprecated
    @Override
    public boolean useBase64() {
        return true;
    }

    /**
     * 展示okhttp日志
     */
    @Override
    public void showHttpLog(String tag, String msg, int code, int status, String content) {
        // The default writes the prepared content string under the given tag.
        Logger2.log(tag, content);
    }

    @Override
    public void showHttpException(String tag, String msg, Throwable t) {
        Logger2.logError(tag, msg, t);
    }

    /**
     * Despite its name, it hands verification unchanged to OkHostnameVerifier.
     */
    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    }

    private static class TrustAllManager implements X509TrustManager {
        /**
         * Looked up once per instance. If no X509TrustManager is found, construction fails with
         * IllegalStateException.
         */
        private final X509TrustManager mDelegate = defaultTrustManager();

        private static X509TrustManager defaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore initialises the factory with the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            mDelegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            mDelegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return mDelegate.getAcceptedIssuers();
        }
    }
}
