package com.iflytek.xxjhttp.ceph;

import android.text.TextUtils;

/**
 * Immutable snapshot of the builder's values at build time.
 */
public class XXJCephConfig {

    public final String mOssUrl;
    public final String mOssAppId;
    public final String mPoolName;
    public final String mAccessKeyId;
    public final String mSecretKey;

    public final String mHostReplacerSrc;
    public final String mHostReplacerDst;


    XXJCephConfig(XXJCephConfig$Builder builder) {
        this.mOssUrl = builder.mOssUrl;
        this.mOssAppId = builder.mOssAppId;
        this.mPoolName = builder.mPoolName;
        this.mAccessKeyId = builder.mAccessKeyId;
        this.mSecretKey = builder.mSecretKey;
        this.mHostReplacerSrc = builder.mHostReplacerSrc;
        this.mHostReplacerDst = builder.mHostReplacerDst;
    }

    /**
     * src is a regex and dst a replacement pattern, so src "a.com" also matches "aXcom". An empty
     * origin or src returns origin unchanged.
     */
    public String buildTargetUrl(String origin) {
        if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(mHostReplacerSrc)) {
            return origin.replaceAll(mHostReplacerSrc, mHostReplacerDst);
        } else {
            return origin;
        }
    }

    /**
     * Prints the secret as *** (null stays null); upload error logs embed this text.
     */
    @Override
    public String toString() {
        return "CephConfig{" +
                "mOssUrl='" + mOssUrl + '\'' +
                ", mOssAppId='" + mOssAppId + '\'' +
                ", mPoolName='" + mPoolName + '\'' +
                ", mAccessKeyId='" + mAccessKeyId + '\'' +
                ", mSecretKey='" + (mSecretKey == null ? null : "***") + '\'' +
                ", mHostReplacerSrc='" + mHostReplacerSrc + '\'' +
                ", mHostReplacerDst='" + mHostReplacerDst + '\'' +
                '}';
    }
}
