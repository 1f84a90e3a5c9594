/*
 * Holds two preference key names in mutable static fields plus a two-row table of char pairs;
 * RunConfig extends it.
 */
package com.iflytek.printer.depend.cache;

public class CacheKeys {

    public static String lastOptimizeContactsUserKey = "last_optimize_speech_contacts_user";
    public static String tabLightTimeKey = "tab_light_time";

    public static final char[][] symbolCodes = {
            {(char)0xd83d, (char)0xde44},
            {(char)0xd83d, (char)0xdd95},
    };

}
