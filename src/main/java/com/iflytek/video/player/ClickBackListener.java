/*
 * Returning true from onBackPressed skips BizPlayer's default back handling.
 */
package com.iflytek.video.player;

public interface ClickBackListener {
    boolean onBackPressed();
}
