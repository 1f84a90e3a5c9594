/*
 * Opens a page in another package through an implicit intent, and passes an optional parameter
 * object to it as JSON under one fixed extra key. The receiving side calls parseInputParams with
 * the same key and target class to rebuild the object.
 */
package com.iflytek.cbg.aistudy.biz.router;

import android.content.Context;
import android.content.Intent;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.GsonUtil;

/** Router util class.
 */

 class AiStudyRouter {

    private static final String TAG = "AiStudyRouter";
    private static final String KEY_AISTUDY_PARAM = "key_input_param";

    public static <T> void startActivity(Context context, String packageName, String action, String pageName,
                                         T param, int flag) {
        // For pageName "home" the intent action becomes the router prefix followed by "home".
        Intent intent = new Intent(RouterConstants.ACTION_OPEN_APP_PREFIX + pageName);

        if (action != null) {
            // The action argument is added as an intent category, not used as the intent action.
            intent.addCategory(action);
        }
        intent.setPackage(packageName);
        intent.addFlags(flag);
        if (param != null) {
            // If serialization throws, it is only logged and the activity still starts without the
            // extra.
            try {
                intent.putExtra(KEY_AISTUDY_PARAM, GsonUtil.toJson(param));
            } catch (Exception e) {
                Logger2.log(TAG, "");
            }
        }
        context.startActivity(intent);
    }

    public static <T> T parseInputParams(Intent intent, Class<T> tClass) {
        String jsonStr = intent.getStringExtra(KEY_AISTUDY_PARAM);
        if (jsonStr != null) {
            return GsonUtil.fromJson(jsonStr, tClass);
        }
        // Returns null when the intent carries no parameter extra.
        return null;
    }


}
