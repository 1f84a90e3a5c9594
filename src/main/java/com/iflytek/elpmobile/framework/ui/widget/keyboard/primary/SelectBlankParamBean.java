/*
 * Holds the page's blank-selection payload as parsed by Gson, and checks whether any blank value
 * is empty. PrimarySubjectJSActor shifts blankIndex to 0-based after parsing.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import android.text.TextUtils;

import java.util.List;

public class SelectBlankParamBean {

    int blankIndex;

    int blankCount;

    String blanktype;

    String content;

    List<String> blankvalues;

    public int getBlankIndex() {
        return blankIndex;
    }

    boolean hasEmptyBlankValue(){
        return hasEmptyBlankValue(blankvalues);
    }

    /**
     * A null or empty list gives false. Otherwise the result is true when any entry is null or "",
     * as in ["a","",null].
     */
    static boolean hasEmptyBlankValue(List<String> lost) {
        if (lost == null || lost.size() == 0) {
            return false;
        }

        int emptyNum=0;
        for (String s:lost){
            if(TextUtils.isEmpty(s)){
                emptyNum++;
            }
        }

        return emptyNum>0;
    }
}
