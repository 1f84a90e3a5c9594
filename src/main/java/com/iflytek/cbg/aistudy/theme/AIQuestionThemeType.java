/*
 * Integer theme type values stored through AIQuestionThemeConfig.setThemeType.
 */
package com.iflytek.cbg.aistudy.theme;

public interface AIQuestionThemeType {

    public final static int DEFAULT = 0;
    public final static int PRIMARY = 1;
    public final static int X1_MIDDLE = 2;
    public final static int X1_PRIMARY = 3;
}
