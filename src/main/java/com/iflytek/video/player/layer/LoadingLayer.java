/*
 * Shows a loading spinner and the current network speed while the player prepares or buffers.
 * onPrepare and the buffering-start info event show the view, start the animation and queue a
 * message for SpeedUpdateHandler, which refreshes the speed text every second. Buffering end,
 * reset and error hide the view and cancel all handler messages. Completion stops the animation
 * and the handler but leaves the view's visibility unchanged.
 */
package com.iflytek.video.player.layer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.R;

import com.iflytek.video.player.BasePlayer;
import com.iflytek.video.player.bean.PlayItem;
import com.iflytek.video.player.util.FormatUtils;
import com.iflytek.video.player.widgets.LoadingView;

public class LoadingLayer extends BaseControlLayer {

    private View rootView;
    private LoadingView loadingView ;
    /**
     * Package-visible so SpeedUpdateHandler can write to it directly.
     */
    TextView speedText;
    /**
     * Bound to the main looper so the speed text is updated on the UI thread.
     */
    Handler speedHandler = new SpeedUpdateHandler(this,Looper.getMainLooper());

    public LoadingLayer(BasePlayer jzvd, Context context) {
        super(jzvd);
        rootView = LayoutInflater.from(context).inflate(R.layout.layer_loading, null);
        loadingView = (LoadingView) rootView.findViewById(R.id.iv_loading);
        speedText = (TextView) rootView.findViewById(R.id.tv_speed);
        // Hidden until preparation or buffering starts.
        rootView.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onReset() {
        super.onReset();
        loadingView.stopAnimation();
        rootView.setVisibility(View.GONE);
        // Removing every message stops the handler's self-rescheduling loop.
        speedHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onError() {
        super.onError();
        loadingView.stopAnimation();
        rootView.setVisibility(View.GONE);
        speedHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPrepare(PlayItem item) {
        super.onPrepare(item);
        rootView.setVisibility(View.VISIBLE);
        // Stopping first restarts the animation from a clean state if it was already running.
        loadingView.stopAnimation();
        loadingView.startAnimation();
        // A negative speed leaves the previous text unchanged.
        if(player.getTcpSpeed()>=0) {
            speedText.setText(FormatUtils.formatSpeed(""+ player.getTcpSpeed()));
        }
        // The first refresh comes one second later, after which the handler re-queues itself.
        speedHandler.sendEmptyMessageDelayed(1,1000);
    }

    @Override
    public void onMediaInfo(int what, int extra) {
        super.onMediaInfo(what, extra);
        if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            loadingView.startAnimation();
            rootView.setVisibility(View.VISIBLE);
            if(player.getTcpSpeed()>=0) {
                speedText.setText(FormatUtils.formatSpeed(""+ player.getTcpSpeed()));
            }
            speedHandler.sendEmptyMessageDelayed(1,1000);
        }else if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            loadingView.stopAnimation();
            rootView.setVisibility(View.GONE);
            speedHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCompletion() {
        // The view is not hidden here, and only the animation and the updates stop.
        super.onCompletion();
        loadingView.stopAnimation();
        speedHandler.removeCallbacksAndMessages(null);
    }
}
