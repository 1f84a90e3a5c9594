/*
 * Maps a mastery score to a colour resource and recognises a lone "<br>" string.
 */
package com.iflytek.cbg.aistudy.english.utils;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class Resourceutils {
    /**
     * Scores below 60 get the first colour, 60 to 79 the second, and 80 and above the third.
     */
    public static int getColorResByRealMastery(int score) {
        if(score<60)
        {
            return R.color.color_FC5155;
        }
        else if(score<80)
        {
            return R.color.color_FEB12C;
        }
        else
        {
            return R.color.color_4AC200;
        }
    }

    public static  boolean isSurplus(String value)
    {
        if(value.equals("<br>"))
        {
            return true;
        }
        return false;
    }

}
