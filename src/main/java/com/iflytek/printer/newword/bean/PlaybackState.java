/*
 * Audio playback status: idle, or playing the UK or the US pronunciation.
 */
package com.iflytek.printer.newword.bean;

public enum PlaybackState {
    IDLE,
    PLAYING_UK,
    PLAYING_US
}
