/*
 * Seek-bar listener for the control layer. Starting a drag cancels the hide timer and sets the
 * seeking flag, so onProgress stops overwriting the bar. Releasing seeks to the chosen percentage
 * and restarts the timer.
 */
package com.iflytek.video.player.layer;

import android.widget.SeekBar;

import com.base.log.Logger2;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ControlLayer controlLayer;

    ProgressSeekListener(ControlLayer controlLayer) {
        this.controlLayer = controlLayer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controlLayer.cancelHideTimer();
        controlLayer.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger2.info("ControlLayer", "bottomProgress : " + seekBar.getProgress() + "/" + seekBar.getMax());
        controlLayer.startHideTimer();

        // Progress is a percentage: 25 on a 120000 ms duration seeks to 30000.
        int seekPos = seekBar.getProgress() * controlLayer.player.getDurationMs() / 100;
        Logger2.debug("ControlLayer", "seekPos : " + seekPos + ", duration : " + controlLayer.player.getDurationMs());

        controlLayer.player.seekTo(seekPos);

        if (controlLayer.player.getState() == 4) {
            controlLayer.player.resume();
        }

        // Cleared last, so progress updates resume only after the seek has been issued.
        controlLayer.seeking = false;
    }
}
