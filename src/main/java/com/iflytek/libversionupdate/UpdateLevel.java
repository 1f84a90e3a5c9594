/*
 * Lists three update levels; fromCode maps "1" to Recommend, "2" to Force, and anything else,
 * including null, to NoNeed.
 */
package com.iflytek.libversionupdate;

public enum UpdateLevel {
    NoNeed,
    Recommend,
    Force;

    public static UpdateLevel fromCode(String code) {
        if (code == null) {
            return UpdateLevel.NoNeed;
        }
        if (code.equals("1")) {
            return UpdateLevel.Recommend;
        } else if (code.equals("2")) {
            return UpdateLevel.Force;
        } else {
            return UpdateLevel.NoNeed;
        }
    }
}
