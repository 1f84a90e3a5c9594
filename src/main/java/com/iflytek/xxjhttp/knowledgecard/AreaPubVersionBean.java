/*
 * Area textbook version; match is true only when a non-null publisher has the same versionCode and
 * versionName.
 */
package com.iflytek.xxjhttp.knowledgecard;

import android.text.TextUtils;

public class AreaPubVersionBean {

    public String versionCode;
    public String versionName;

    public boolean match(CatalogPublisherBean swBook) {
        if (swBook == null) {
            return false;
        }

        return TextUtils.equals(swBook.versionCode, versionCode)
                && TextUtils.equals(swBook.versionName, versionName);
    }
}
