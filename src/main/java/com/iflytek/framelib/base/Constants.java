/*
 * String keys, class and package names shared across the library, plus a content URI for user-info
 * rows built from AUTHORITY.
 */
package com.iflytek.framelib.base;

import android.net.Uri;

public interface Constants {
    String AUTHORITY = "com.iflytek.lanucher.userinfo";

    String USER_ID = "userid";

    String GRADE_CODE = "gCode";

    String TOKEN = "token";

    String LOCAL_LOG_SWITCH = "local_log_switch.xxj";

    String CONTENTS_TYPE = "contents_type";

    String RECOMMEND_ENTER_ACTIVITY = "com.iflytek.chapterdiagnosis.MainActivity";

    String SUBJECT_CODE = "subject_code";

    String WEBVIEW_URL = "WEBVIEW_URL";

    String WEBVIEW_HTML_CODE = "WEBVIEW_HTML_CODE";

    String WEBVIEW_TITLE = "WEBVIEW_TITLE";

    Uri PERSON_CONTENT_URI = Uri
            .parse("content://" + AUTHORITY
                    + "/userinfo");

    String RECOMMEND_PKG = "com.toyCloud.android.recommend";
    String RECOMMEND_TSP_PKG = "com.iflytek.recommend_tsp";

    String TAG_RXBUS = "tag_rxbus";
}
