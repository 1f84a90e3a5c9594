/*
 * Maps the default locale's language tag to one of three language codes, which are used to suffix
 * cached config keys.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.util;

import java.util.Locale;

public enum Language {
    ZH("zh"), ZH_TW("zh_tw"), EN("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static Language detect() {
        String languageTag = Locale.getDefault().toLanguageTag();
        if ("en".equals(languageTag)) {
            return EN;
        } else if ("zh-TW".equals(languageTag)) {
            return ZH_TW;
        } else if ("zh".equals(languageTag)) {
            return ZH;
        } else if ("zh-CN".equals(languageTag)) {
            return ZH;
        } else {
            // Matches are exact, so tags such as en-US or zh-HK also fall through to ZH.
            return ZH;
        }
    }
}
