package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b;

public class RecognizeResult3 {
    public String value;
    public String label;
    public int index;
    public boolean selected;
    public int status = -1;
    public RecognizeResult3(){}
    public RecognizeResult3 (int status){
        this.status = status;
    }

    public static RecognizeResult3 createEmpty() {
        return new RecognizeResult3(-1);
    }
    /**
     * Only status 0 counts as success, so createEmpty() and the no-argument constructor both
     * report failure through the -1 default.
     */
    public boolean isSuccess() {
        return status == 0;
    }

}
