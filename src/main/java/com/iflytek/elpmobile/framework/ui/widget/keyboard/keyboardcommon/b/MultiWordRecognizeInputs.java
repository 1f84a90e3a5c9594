package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b;

import java.util.List;

/**
 * The handwriting of a row of cells to be recognized as one batch, one HandWriteData per cell in
 * cell order.
 */
public class MultiWordRecognizeInputs {
    public List<HandWriteData> dataList;
}
