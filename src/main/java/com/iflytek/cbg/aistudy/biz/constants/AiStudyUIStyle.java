/*
 * Two int UI style codes: 0 for orange, 1 for blue.
 */
package com.iflytek.cbg.aistudy.biz.constants;

public interface AiStudyUIStyle {

    int STYLE_ORANGE = 0;
    int STYLE_BLUE = 1;
}
