/*
 * Handles a tap on one speed row: it hides the whole panel, passes the row's speed to the panel's
 * listener if one is set, and then moves the highlight to the tapped row.
 */
package com.iflytek.video.player.widgets;

import android.view.View;
import android.widget.TextView;

class SpeedClickListener implements View.OnClickListener {

    final SpeedView speedView;
    final float speed;
    final TextView textView;

    SpeedClickListener(SpeedView speedView, float speed, TextView textView) {
        this.speedView = speedView;
        this.speed = speed;
        this.textView = textView;
    }


    @Override
    public void onClick(View v) {
        speedView.setVisibility(View.GONE);

        if (speedView.listener != null)
            speedView.listener.onSpeedSelected(speed);

        // indexOf finds this row's position in the list, so the highlight follows the order in
        // which rows were added.
        speedView.chooseIndex = speedView.speedViews.indexOf(textView);
        speedView.setChooseIndex(speedView.chooseIndex);
    }
}
