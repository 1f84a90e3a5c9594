/*
 * Fetches and caches an access token per service domain. getInstance hands out one helper per
 * domainName, and getToken serves the token from memory, falls back to SharedPreferences, or posts
 * an auth request through AuthRequestUtil. The user id and Context are static and shared by all
 * helpers; init sets them and must run before getToken or saveToken. A CountDownLatch lets a
 * caller that finds no token wait for a fetch that is already subscribed. A successful fetch
 * stores the token in memory and in preferences, under a key built from the domain, a constant and
 * the user id.
 */
package com.iflytek.ebg.aistudy.aiability.auth;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;
import com.iflytek.ebg.aistudy.aiability.util.LogUtil;
import com.iflytek.printer.url.UrlAddresses;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 鉴权控制
 * <p>
 * 相同的 domainName 用法单例
 */
public final class AuthHelper {
    /**
     * Registry keyed by domainName. HashMap allows a null key, which maps to a helper whose
     * mDomainName is an empty string; access goes through the synchronized getInstance.
     */
    private static Map<String, AuthHelper> sAuthHelperMap = new HashMap<>();

    private static final String SP_NAME = "com.iflytek.ebg.aistudy.aiability.auth.AuthHelper";
    private static final String TAG = "AuthHelper";
    private static final String SP_TOKEN_KEY = "Token";

    private String mAuthRequestUrlString = "";

    /**
     * Shared by every helper and set only by init.
     */
    private static Context mContext;
    /**
     * Last user id seen. When AIAbilityBaseData.sUid differs from it, getToken requests a new
     * token; it is also part of the preferences key.
     */
    private static String mUserId;

    /**
     * 能用接口对鉴权那不同的域名，这里用 domainName 作为区分
     */
    private String mDomainName;
    /**
     * Written from the map step of the request stream, possibly on another thread, so volatile
     * keeps it visible to the next getToken.
     */
    private volatile String mToken;

    /**
     * 是否正在拉取 Token
     */
    private volatile CountDownLatch mLatch = new CountDownLatch(0);

    private AuthHelper(String domainName) {
        this.mDomainName = domainName;
        if (domainName == null) {
            mDomainName = "";
        }
    }

    /**
     * Synchronized so that two callers asking for the same domain at once still share one
     * instance.
     */
    public synchronized static AuthHelper getInstance(String domainName) {
        AuthHelper authHelper = sAuthHelperMap.get(domainName);
        if (authHelper == null) {
            authHelper = new AuthHelper(domainName);

            sAuthHelperMap.put(domainName, authHelper);
        }

        return authHelper;
    }

    /**
     * 对于鉴权地址独立变更的，需要特殊处理的话才会需要主动设置这个
     * @param urlString 鉴权地址
     */
    public void setAuthRequestUrlString(String urlString) {
        this.mAuthRequestUrlString = urlString;
    }

    /**
     * 从服务器拉去 Token
     * <p>
     * 如果 token 已经存在于本地缓存，不会主动刷新
     * @return Token
     */
    public synchronized Observable<String> getToken() {
        boolean newAuth = true;

        // There are three cases. If the user changed, newAuth stays true. If the user is the same
        // and memory holds no token, preferences are tried and a non-empty value is reused. If the
        // user is the same and memory holds a token, that token is reused.
        if (!mUserId.equals(AIAbilityBaseData.sUid)) {
            mUserId = AIAbilityBaseData.sUid;
        } else if (TextUtils.isEmpty(mToken)) {
            mToken = getTokenFromSP();
            if(!TextUtils.isEmpty(mToken)){
                newAuth = false;
            }
        }else {
            newAuth = false;
        }

        if (!newAuth) {
            return Observable.just(mToken);
        }

        // A non-null token here means the user changed, or preferences returned an empty string.
        // The token is dropped and a fetch starts without waiting.
        if (mToken != null) {
            mToken = null;

            // 主动更新鉴权

        } else {
            try {
                // Otherwise this waits for any fetch already subscribed. Other getToken calls on
                // this helper wait as well, since the method is synchronized.
                mLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return Observable.error(e);
            }
        }

        // If the awaited fetch stored a token, that token is returned instead of requesting again.
        if(mToken != null){
            return Observable.just(mToken);
        }else {
            // Becomes mLatch only on subscribe, so callers that arrive before subscription do not
            // wait on it.
            CountDownLatch latch = new CountDownLatch(1);
            return AuthRequestUtil.request(getAuthRequest(), getAuthRequestUrl())
                    .doOnSubscribe(d -> mLatch = latch)
                    .map((Function<AuthResponse, String>) authResponse -> {
                        LogUtil.d(TAG, authResponse.getRetCode());

                        // A non-success reply fails the stream with the return code as its
                        // message, and mToken and preferences stay unchanged.
                        if (!authResponse.isSuccess()) {
                            throw new AuthFailedException(authResponse.getRetCode());
                        }
                        // 作为线程同步变量
                        mToken = authResponse.getAccessToken();
                        // Persists the token under the key for the current domain and user, so a
                        // later process can skip the request.
                        saveToken();

                        return mToken;
                    })
                    .doOnNext(s -> latch.countDown())
                    .doOnError((Consumer<Throwable>) throwable -> latch.countDown())
                    .doOnDispose(() -> latch.countDown());
        }
    }

    /**
     * 清除 Token 缓存数据
     */
    public void clearToken(){
        // In SharedPreferences, putString with null removes the key, so the next getToken for the
        // same user requests a new token.
        mToken = null;
        saveToken();
    }

    public static void init(Application context, String uid) {
        mContext = context;
        mUserId = uid;
    }

    /**
     * For domain "api.example" and user "42" the key is "api.exampleToken42".
     */
    private String getTokenCacheKey() {
        return mDomainName + SP_TOKEN_KEY + mUserId;
    }

    private void saveToken() {
        Context context = mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        sharedPreferences.edit().putString(getTokenCacheKey(),
                mToken).apply();
    }

    private String getTokenFromSP() {
        Context context = mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        return sharedPreferences.getString(getTokenCacheKey(), null);
    }

    private AuthRequest getAuthRequest() {
        AuthRequest authRequest = new AuthRequest();
        AuthRequest.BaseBean baseBean = new AuthRequest.BaseBean();
        baseBean.setAppId(AIAbilityBaseData.sAppId);
        baseBean.setDeviceId(AIAbilityBaseData.sDeviceId);
        baseBean.setDf(AIAbilityBaseData.sDf);
        baseBean.setUid(AIAbilityBaseData.sUid);
        baseBean.setVersion(AIAbilityBaseData.sVersion);
        authRequest.setBase(baseBean);
        return authRequest;
    }

    private String getAuthRequestUrl() {
        if (!TextUtils.isEmpty(mAuthRequestUrlString)) {
            return mAuthRequestUrlString;
        }

        String httpProtocol = AIAbilityBaseData.sReleaseForTest ? "http" : "https";

        return UrlAddresses.rebase(httpProtocol + "://" + mDomainName + "/auth/v2/token");
    }
}
