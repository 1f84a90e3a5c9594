/*
 * Holds one recognition cell's value, label, index and selection flag; status starts at -1, and
 * isSuccess is true only when status is 0.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b;

public class CellRecognizeResult {
    public String value;
    public String label;
    public int index;
    public boolean selected;
    public int status = -1;
    public CellRecognizeResult(){}
    public CellRecognizeResult (int status){
        this.status = status;
    }

    public static CellRecognizeResult createEmpty() {
        return new CellRecognizeResult(-1);
    }
    public boolean isSuccess() {
        return status == 0;
    }

}
