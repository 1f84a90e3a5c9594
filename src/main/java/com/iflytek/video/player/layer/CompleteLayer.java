/*
 * Builds the end-of-playback panel from a layout; the panel stays hidden until the player reports
 * buffer status 5 or a change to fullscreen. The back button, back label and title show only while
 * the player is in full mode. Otherwise they are made INVISIBLE rather than GONE, so they keep
 * their layout space. Back and play clicks go to CompleteBackClickListener and
 * CompletePlayClickListener, which read this panel's package-visible fields.
 */
package com.iflytek.video.player.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.R;

import com.iflytek.video.player.BasePlayer;
import com.iflytek.video.player.bean.PlayItem;
import com.iflytek.video.player.callback.BackListener;

public class CompleteLayer extends BaseControlLayer {

    private View rootView;
    private TextView titleText;
    private ImageView backButton;
    private View backWord;
    private ImageView playButton;
    /**
     * Package-visible so CompleteBackClickListener can read it; null makes back clicks do nothing.
     */
    BackListener listener;

    public CompleteLayer(Context context, BasePlayer player) {
        super(player);
        // Inflated with no parent, so the parent that adds getView() supplies the layout params;
        // the panel starts GONE.
        rootView = LayoutInflater.from(context).inflate(R.layout.layer_complete, null);
        rootView.setVisibility(View.GONE);

        titleText = rootView.findViewById(R.id.tv_title);
        backButton = rootView.findViewById(R.id.iv_back);
        backWord = rootView.findViewById(R.id.tv_back_word);
        backButton.setOnClickListener(new CompleteBackClickListener(this));

        playButton = rootView.findViewById(R.id.iv_complete_play);
        playButton.setOnClickListener(new CompletePlayClickListener(this));
    }

    @Override
    public View getView() {
        return rootView;
    }



    @Override
    public void onFullScreenChanged(boolean fullscreen) {
        super.onFullScreenChanged(fullscreen);
        // Only a change to fullscreen reveals the panel; a false value leaves its visibility as it
        // was.
        if (fullscreen) {
            rootView.setVisibility(View.VISIBLE);
            if (player.isFullMode()) {
                backButton.setVisibility(View.VISIBLE);
                backWord.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.INVISIBLE);
                backWord.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBufferPercent(int status) {
        // Any status other than 5 makes the whole panel GONE, including statuses 3 and 4.
        if (status == 5) {
            //说明是播放完了，显示剧终面板
            rootView.setVisibility(View.VISIBLE);
            if (player.isFullMode()) {
                backButton.setVisibility(View.VISIBLE);
                backWord.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.INVISIBLE);
                backWord.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.INVISIBLE);
            }
        } else {
            rootView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSmallError() {
        super.showSmallError();
        // Back controls and title are hidden here regardless of isFullMode.
        backButton.setVisibility(View.INVISIBLE);
        backWord.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showFullError() {
        super.showFullError();
        // The full-error layout shows the back controls and title.
        backButton.setVisibility(View.VISIBLE);
        backWord.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepare(PlayItem item) {
        super.onPrepare(item);
        // A null item leaves the previous title in place.
        if (item != null) {
            titleText.setText(item.title);
        }
    }

    /**
     * Replaces any earlier listener; passing null disables back clicks.
     */
    public void setListener(BackListener listener) {
        this.listener = listener;
    }
}
