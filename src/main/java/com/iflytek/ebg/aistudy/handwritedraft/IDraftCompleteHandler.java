/*
 * A draft handler that also chooses whether DraftActivity restores and saves history.
 */
package com.iflytek.ebg.aistudy.handwritedraft;

public interface IDraftCompleteHandler extends IDraftHandler {

    boolean isShowHistory();
}
