package com.iflytek.cbg.aistudy.biz.answerhandle.imageupload;

import android.text.TextUtils;

import com.iflytek.easytrans.config.LauncherConfig;
import com.iflytek.framelib.utils.UIUtils;

public class ProcessUrlUtils {

    /**
     * The rule is "src->dst", both taken as plain text: "old->new" maps "a/old/1.png" to "a/new/1.png".
     * "old->" splits into one part, so no change is made.
     */
    public static String processImageUrl(String url) {
        String rule = LauncherConfig.getString(UIUtils.getContext(), "question_image_url_replacer", null, false);
        if (!TextUtils.isEmpty(rule)) {
            String[] splitRule = rule.split("->");
            if (splitRule.length == 2) {
                String src = splitRule[0];
                if (!TextUtils.isEmpty(src)) {
                    return url.replace(src, splitRule[1]);
                }
            }
        }
        return url;
    }

}
