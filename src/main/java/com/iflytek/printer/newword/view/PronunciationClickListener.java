/*
 * Starts UK pronunciation playback when the UK pronunciation row is tapped.
 */
package com.iflytek.printer.newword.view;

import android.view.View;

class PronunciationClickListener implements View.OnClickListener {
    final WordInfoActivity activity;
    PronunciationClickListener(WordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The UK speaker icon's tag is true while its animation runs, so taps during playback are
        // ignored; a null tag counts as idle.
        if (activity.ukSpeakerIcon.getTag() != null && (boolean) activity.ukSpeakerIcon.getTag()) {
            return;
        }
        activity.presenter.playVoice(true);
    }
}
