/*
 * Provides the error overlay, hidden until onError shows it. In full-screen mode it has a large
 * icon and visible back controls; otherwise a small icon and hidden back controls. Tapping the
 * retry button, or anywhere on the overlay, hides it and asks the player to try again. The back
 * button forwards to a listener set through setRetryCallback. showFullError and showSmallError
 * switch the icon and back controls without changing the overlay's visibility.
 */
package com.iflytek.video.player.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.R;

import com.iflytek.video.player.BasePlayer;
import com.iflytek.video.player.bean.PlayItem;
import com.iflytek.video.player.callback.BackListener;

public class TitleLayer extends BaseControlLayer {

    View errorView;
    private ImageView errorIcon;
    private ImageView errorBackButton;
    private View errorBackWord;
    /**
     * May be null, in which case a back tap does nothing.
     */
    BackListener retryCallback;

    public TitleLayer(Context context, BasePlayer jzvd) {
        super(jzvd);
        errorView = LayoutInflater.from(context).inflate(R.layout.layer_error, null);
        errorIcon = (ImageView) errorView.findViewById(R.id.iv_error_icon);
        errorBackButton = (ImageView) errorView.findViewById(R.id.iv_error_back);
        errorBackWord = errorView.findViewById(R.id.tv_error_back_word);
        // Kept hidden until an error is reported.
        errorView.setVisibility(View.GONE);
        errorView.findViewById(R.id.btn_try_again)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorView.setVisibility(View.GONE);
                        jzvd.tryAgain();
                    }
                });

        // The whole overlay acts as a retry target, not only the button.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                jzvd.tryAgain();
            }
        });
        errorBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryCallback != null) {
                    retryCallback.onBack();
                }
            }
        });
    }

    @Override
    public View getView() {
        return errorView;
    }


    @Override
    public void onError() {
        super.onError();
        errorView.setVisibility(View.VISIBLE);
        if (player.isFullMode()) {
            // The back controls use INVISIBLE rather than GONE, so they keep their layout space in
            // either mode.
            errorBackButton.setVisibility(View.VISIBLE);
            errorBackWord.setVisibility(View.VISIBLE);
            errorIcon.setImageResource(R.drawable.item_error);
        } else {
            errorBackButton.setVisibility(View.INVISIBLE);
            errorBackWord.setVisibility(View.INVISIBLE);
            errorIcon.setImageResource(R.drawable.item_error_small);
        }
    }

    @Override
    public void onPrepare(PlayItem item) {
        super.onPrepare(item);
        // Hides a leftover error overlay when a new item starts preparing.
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showFullError() {
        super.showFullError();
        errorBackButton.setVisibility(View.VISIBLE);
        errorBackWord.setVisibility(View.VISIBLE);
        errorIcon.setImageResource(R.drawable.item_error);
    }

    @Override
    public void showSmallError() {
        super.showSmallError();
        errorBackButton.setVisibility(View.INVISIBLE);
        errorBackWord.setVisibility(View.INVISIBLE);
        errorIcon.setImageResource(R.drawable.item_error_small);
    }

    /**
     * Sets the listener that receives back taps on the error overlay.
     */
    public void setRetryCallback(BackListener listener) {
        retryCallback = listener;
    }
}
