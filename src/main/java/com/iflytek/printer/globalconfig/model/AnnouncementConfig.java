package com.iflytek.printer.globalconfig.model;

import com.google.a.a.c_2;

/**
 * Filled from the announcement_android config value by GlobalConfigHelper and
 * GlobalConfigCallback.
 */
public class AnnouncementConfig {
    @c_2(a = "btn_text")
    public String btnText;

    @c_2(a = "content")
    public String content;

    @c_2(a = "title")
    public String title;

    @c_2(a = "user_group")
    public int userGroup;

    @c_2(a = "version")
    public int version;
}
