/*
 * Holds fixed object-store upload settings: the endpoint, app id, pool, access key id, secret key
 * and a host replacement rule. The package-private constructor copies a Builder's fields, and
 * build() calls it. XXJCephFileUploader reads these fields to build and sign requests, and calls
 * buildTargetUrl to rewrite the URLs the server returns.
 */
package com.iflytek.xxjhttp.ceph;

import android.content.Context;
import android.text.TextUtils;

public class XXJCephConfig {

    public final String mOssUrl;
    public final String mOssAppId;
    public final String mPoolName;
    public final String mAccessKeyId;
    public final String mSecretKey;

    public final String mHostReplacerSrc;
    public final String mHostReplacerDst;


    XXJCephConfig(Builder builder) {
        this.mOssUrl = builder.mOssUrl;
        this.mOssAppId = builder.mOssAppId;
        this.mPoolName = builder.mPoolName;
        this.mAccessKeyId = builder.mAccessKeyId;
        this.mSecretKey = builder.mSecretKey;
        this.mHostReplacerSrc = builder.mHostReplacerSrc;
        this.mHostReplacerDst = builder.mHostReplacerDst;
    }

    /**
     * Returns origin unchanged when it is empty or no source pattern is set. The source is a
     * regular expression and the destination is a replacement string, so '.' in the source matches
     * any character and '$' in the destination refers to groups. With src 'old' and dst 'new',
     * 'old/a.png' becomes 'new/a.png'.
     */
    public String buildTargetUrl(String origin) {
        if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(mHostReplacerSrc)) {
            return origin.replaceAll(mHostReplacerSrc, mHostReplacerDst);
        } else {
            return origin;
        }
    }

    @Override
    public String toString() {
        // The secret key prints as *** when set and as null otherwise; XXJCephUploadException
        // builds its log messages from this string.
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

    /**
     * Setters return the builder for chaining; the fields stay package-private so the config
     * constructor can copy them.
     */
    public static class Builder {

        String mOssUrl;
        String mOssAppId;
        String mPoolName;
        String mAccessKeyId;
        String mSecretKey;
        String mHostReplacerSrc;
        String mHostReplacerDst;

        @Deprecated
        public Builder() {
        }

        public Builder(Context context) {
        }


        public Builder setOssUrl(String mOssUrl) {
            this.mOssUrl = mOssUrl;
            return this;
        }

        public Builder setOssAppId(String mOssAppId) {
            this.mOssAppId = mOssAppId;
            return this;
        }

        public Builder setPoolName(String poolName) {
            mPoolName = poolName;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            this.mAccessKeyId = accessKeyId;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.mSecretKey = secretKey;
            return this;
        }

        public Builder setHostReplacerDst(String mHostReplacerDst) {
            this.mHostReplacerDst = mHostReplacerDst;
            return this;
        }
        //替换处理 src、dst

        public Builder setHostReplacerSrc(String mHostReplacerSrc) {
            this.mHostReplacerSrc = mHostReplacerSrc;
            return this;
        }

        //格式：src->dst

        public Builder setHostReplacer(final String replacer) {
            // Parses 'src->dst', so 'old->new' sets old and new. Input with no arrow, with more
            // than one arrow, or like 'old->', where split drops the trailing empty part, gives a
            // part count other than two and keeps the previous values. Whichever runs last, this
            // or the separate setters, decides the values.
            if (!TextUtils.isEmpty(replacer)){
                String[] splits = replacer.split("->");
                if (splits.length == 2)
                {
                    mHostReplacerSrc = splits[0];
                    mHostReplacerDst = splits[1];
                }
            }
            return this;
        }

        /**
         * Later changes to the builder do not affect a config that has already been built.
         */
        public XXJCephConfig build() {
            return new XXJCephConfig(this);
        }
    }
}
