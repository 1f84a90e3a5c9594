/*
 * Integer playback states handed to entry listeners; QuestionAudioPlayContext maps each
 * AudioPlayer.Status to the value here with the same name.
 */
package com.iflytek.cbg.aistudy.qview.questionview.audio;

public interface AudioPlayStatus {
    int INIT = 0;
    int BUFFER = 1;
    int PLAYING = 2;
    int PAUSE = 3;
    int FINISH = 4;
}
