/*
 * Lets the panel's close button ask its owner to close the draft.
 */
package com.iflytek.ebg.aistudy.handwritedraft.drag;

public interface ICloseDraftListener {
    void onCloseDraft();
}
