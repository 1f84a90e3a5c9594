/*
 * Immutable settings for reaching the Ceph object store: service URL, app id, pool, access key
 * pair, and an optional host rewrite applied to URLs returned after upload. All values come from
 * the Builder. Its Context constructor preloads the rewrite from LauncherConfig under
 * KEY_CEPH_URL_REPLACEMENT, and setters called later override it.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.easytrans.config.LauncherConfig;

public class CephConfig {
    /** oss http url，不包含 oss appId **/
    public final String             mOssUrl;
    public final String             mOssAppId;
    public final String             mPoolName;
    public final String             mAccessKeyId;
    public final String             mSecretKey;
    /** 最终生成url时进行的替换操作：将 src 替换为 dst **/
    public final String             mHostReplacerSrc;
    public final String             mHostReplacerDst;

    /**
     * LauncherConfig key whose value, in the form src->dst, seeds the host rewrite.
     */
    public final static String      KEY_CEPH_URL_REPLACEMENT  = "key_ceph_url_replacement";


    CephConfig(Builder builder) {
        mOssUrl = builder.mOssUrl;
        mOssAppId = builder.mOssAppId;
        mPoolName = builder.mPoolName;
        mAccessKeyId = builder.mAccessKeyId;
        mSecretKey = builder.mSecretKey;
        mHostReplacerSrc = builder.mHostReplacerSrc;
        mHostReplacerDst = builder.mHostReplacerDst;
    }


    public String buildTargetUrl(String url) {
        // Returns url unchanged when it or the source is empty; otherwise replaceAll treats
        // mHostReplacerSrc as a regular expression and replaces every match, e.g. src "old" and
        // dst "new" turn "old/x" into "new/x".
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mHostReplacerSrc)) {
            return url;
        }
        return url.replaceAll(mHostReplacerSrc, mHostReplacerDst);

    }

    public static class Builder {
        String              mOssUrl;
        String              mOssAppId;
        String              mPoolName;
        String              mAccessKeyId;
        String              mSecretKey;
        String              mHostReplacerSrc;
        String              mHostReplacerDst;



        /**
         * Leaves the host rewrite unset unless a setter supplies it.
         */
        @Deprecated
        public Builder() {}

        /**
         * Reads the rewrite from LauncherConfig right away, so setHostReplacer or
         * setHostReplacerSrc/Dst called afterwards override it.
         */
        public Builder(Context context){
            setHostReplacement(context);
        }

        public Builder setOssUrl(String url) {
            mOssUrl = url;
            return this;
        }

        public Builder setOssAppId(String ossAppId) {
            mOssAppId = ossAppId;
            return this;
        }

        public Builder setPoolName(String poolName) {
            mPoolName = poolName;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            mAccessKeyId = accessKeyId;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            mSecretKey = secretKey;
            return this;
        }

        public Builder setHostReplacerDst(String hostReplacerDst) {
            mHostReplacerDst = hostReplacerDst;
            return this;
        }

        public Builder setHostReplacerSrc(String hostReplacerSrc) {
            mHostReplacerSrc = hostReplacerSrc;
            return this;
        }

        /** 格式为 src->dst **/
        public Builder setHostReplacer(String warning) {
            // Splits on "->": "old->new" sets both parts, while "old", "a->b->c" or "old->" (split
            // drops the trailing empty part, leaving length 1) keep the current values.
            if (!TextUtils.isEmpty(warning)) {
                String[] split = warning.split("->");
                if (split.length == 2) {
                    mHostReplacerSrc = split[0];
                    mHostReplacerDst = split[1];
                }
            }
            return this;
        }

        @Deprecated
        public Builder setHostReplacerByGlobalConfigKey(Context context, String key){
            return setHostReplacer(LauncherConfig.getString(context, key, null, false));
        }

        public Builder setHostReplacement(Context context){
            return setHostReplacer(LauncherConfig.getString(context, CephConfig.KEY_CEPH_URL_REPLACEMENT, null, false));
        }



        /**
         * Copies the builder's current values into final fields, so later builder changes do not
         * affect the built config.
         */
        public CephConfig build() {
            return new CephConfig(this);
        }
    }


    /**
     * The secret prints as *** whenever it is non-empty, and null or empty prints as it is; this
     * text is what CephUploadException.buildMessage logs.
     */
    @Override
    public String toString() {
        // secretKey 不输出明文
        return "CephConfig{" + "mOssUrl='" + mOssUrl + '\'' + ", mOssAppId='" + mOssAppId + '\'' + ", mPoolName='"
               + mPoolName + '\'' + ", mAccessKeyId='" + mAccessKeyId + '\'' + ", mSecretKey='"
               + (TextUtils.isEmpty(mSecretKey) ? mSecretKey : "***") + '\'' + ", mHostReplacerSrc='"
               + mHostReplacerSrc + '\'' + ", mHostReplacerDst='" + mHostReplacerDst + '\'' + '}';
    }
}
