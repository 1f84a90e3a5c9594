package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b;

import java.util.List;

/**
 * Result of recognizing a row of handwritten cells at once: one CellRecognizeResult per cell, in
 * cell order, and whether the writing kept to the cells.
 */
public class BatchRecognizeResult {

    /**
     * The per-cell results; null when the batch gave none.
     */
    public List<CellRecognizeResult> status;

    /**
     * Set when the writing does not keep to the cells, so the answer cannot be checked cell by
     * cell.
     */
    public boolean invalidSpecs;

    /**
     * True when there are results and every cell was recognized (status 0).
     */
    public boolean isEnabled() {
        if (status == null || status.isEmpty()) {
            return false;
        }
        for (CellRecognizeResult result : status) {
            if (result == null || !result.isSuccess()) {
                return false;
            }
        }
        return true;
    }

    public boolean isPinned() {
        return invalidSpecs;
    }
}
