/*
 * Reports whether the running app is debuggable by testing FLAG_DEBUGGABLE in the context's
 * ApplicationInfo flags.
 */
package com.iflytek.printer.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.security.InvalidParameterException;

public class AndroidUtils {

    public static Boolean isDebug(Context context) {
        // A null context throws; a null ApplicationInfo yields false.
        if (context == null) {
            throw new InvalidParameterException("must context object");
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null) {
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } else {
            return false;
        }
    }
}
