/*
 * Configures the shared HTTP helper: host and debug flag come from QConfig, the user's token comes
 * from a content provider, the Base64 flag is on, and the business version is "3.0".
 */
package com.iflytek.cbg.aistudy.http;

import android.content.Context;

import com.iflytek.biz.http.HttpServiceHelper;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.framelib.utils.UIUtils;

public class QComHttpServiceHelper extends HttpServiceHelper {

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final QComHttpServiceHelper INSTANCE = new QComHttpServiceHelper();

    public static QComHttpServiceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Falls back to the app context when UIUtils has none, and returns an empty token when there
     * is no context or no stored account.
     */
    @Override
    public String getToken() {
        Context context = UIUtils.getContext();
        if (context == null) {
            context = UIUtils.getAppContext();
        }
        if (context == null) {
            return "";
        }
        UserAccInfo accInfo = UserAccInfo.readFromContentProvider(context);
        return accInfo != null ? accInfo.mToken : "";
    }

    @Override
    protected String getBaseUrl(Class<?> apiClass) {
        return QConfig.getHostApi();
    }

    @Override
    protected boolean isDebug() {
        return QConfig.isDebugMode();
    }

    @Override
    public boolean useBase64() {
        return true;
    }

    @Override
    public String getBizVersion() {
        return "3.0";
    }

}
