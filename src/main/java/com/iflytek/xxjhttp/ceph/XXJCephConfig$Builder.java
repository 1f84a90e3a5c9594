package com.iflytek.xxjhttp.ceph;

import android.content.Context;
import android.text.TextUtils;

public class XXJCephConfig$Builder {

    String mOssUrl;
    String mOssAppId;
    String mPoolName;
    String mAccessKeyId;
    String mSecretKey;
    String mHostReplacerSrc;
    String mHostReplacerDst;

    @Deprecated
    public XXJCephConfig$Builder() {
    }

    /**
     * The context argument is not used; every field starts null.
     */
    public XXJCephConfig$Builder(Context context) {
    }


    public XXJCephConfig$Builder setOssUrl(String mOssUrl) {
        this.mOssUrl = mOssUrl;
        return this;
    }

    public XXJCephConfig$Builder setOssAppId(String mOssAppId) {
        this.mOssAppId = mOssAppId;
        return this;
    }

    public XXJCephConfig$Builder setPoolName(String poolName) {
        mPoolName = poolName;
        return this;
    }

    public XXJCephConfig$Builder setAccessKeyId(String accessKeyId) {
        this.mAccessKeyId = accessKeyId;
        return this;
    }

    public XXJCephConfig$Builder setSecretKey(String secretKey) {
        this.mSecretKey = secretKey;
        return this;
    }

    public XXJCephConfig$Builder setHostReplacerDst(String mHostReplacerDst) {
        this.mHostReplacerDst = mHostReplacerDst;
        return this;
    }
    //替换处理 src、dst

    public XXJCephConfig$Builder setHostReplacerSrc(String mHostReplacerSrc) {
        this.mHostReplacerSrc = mHostReplacerSrc;
        return this;
    }

    //格式：src->dst

    public XXJCephConfig$Builder setHostReplacer(final String replacer) {
        // "a.com->b.com" sets src "a.com" and dst "b.com". Null, empty, "a->b->c" (three parts)
        // and "a->" (trailing empty part dropped, one part) keep the previous values.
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
     * Each call snapshots the current values, so one builder can produce several configs.
     */
    public XXJCephConfig build() {
        return new XXJCephConfig(this);
    }
}
