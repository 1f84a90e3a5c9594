/*
 * Holds the text and status of one wrong-cause row; the status uses the adapter's values 1, 2 and
 * 3 and stays 0 if never set.
 */
package com.iflytek.cbg.aistudy.primary.ui.dialog;

public class WrongCauseBean {
    private String mWrongCauseText;
    private int mWrongCauseStatus;//1-正确；2-错误；3-失效

    public String getWrongCauseText() {
        return mWrongCauseText;
    }

    public void setWrongCauseText(String wrongCauseText) {
        this.mWrongCauseText = wrongCauseText;
    }

    public int getWrongCauseStatus() {
        return mWrongCauseStatus;
    }

    public void setWrongCauseStatus(int wrongCauseStatus) {
        this.mWrongCauseStatus = wrongCauseStatus;
    }

}
