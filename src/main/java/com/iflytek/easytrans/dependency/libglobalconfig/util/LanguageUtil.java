/*
 * Returns the code of the language detected from the default locale.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.util;

public class LanguageUtil {
    public static String getLanguageCode() {
        return Language.detect().getCode();
    }
}
