/*
 * Holds one handwriting rect snapshot in a final field, which DraftActivity stores in DraftManager
 * under a question key.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;

public class DraftInfo {
    private final HandWriteRect mWriteRect;

    public DraftInfo(HandWriteRect mWriteRect) {
        this.mWriteRect = mWriteRect;
    }

    public HandWriteRect getWriteRect() {
        return mWriteRect;
    }
}
