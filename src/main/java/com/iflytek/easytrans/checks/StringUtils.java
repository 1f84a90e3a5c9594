/*
 * Delegates to Android's TextUtils, so null and "" both count as empty.
 */
package com.iflytek.easytrans.checks;

import android.text.TextUtils;

public final class StringUtils {
    public static boolean isEmpty(String v) {
        return TextUtils.isEmpty(v);
    }
}
