/*
 * Plays analysis videos in a fixed landscape player that shows a close icon, a title, a retry
 * button and a playback-speed label. A single static MySpeedAction is registered with the shared
 * SpeedManager and fans each speed event out to every player currently in a window. Each player
 * adds its own listener on attach and removes it on detach, so only players on screen refresh
 * their speed label or restart the control-hide timer. retryPlay rebuilds the texture view and
 * restarts preparation from the current data source.
 */
package com.iflytek.cbg.aistudy.bizq.analysisvideo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.speed.control.SpeedItem;
import cn.speed.control.SpeedManager;
import cn.speed.control.SpeedSelectListener;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.iflytek.cbg.aistudy.lib_biz_question.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析视频
 */
public class QuestionAnalysisVideoPlayer extends JZVideoPlayerStandard {

    public ImageView mIvClose;
    public TextView mVideoTitle;

    /**
     * Shared by every player instance: SpeedManager only ever receives this one object, and the
     * per-player listeners in its list decide who reacts.
     */
    private static MySpeedAction ACTION = new MySpeedAction();

    TextView mTvSpeed;
    public TextView mRetryBtn;
    private SpeedSelectListener mSpeedAction;

    /**
     * Both orientation settings are set to landscape, so normal and fullscreen modes use the same
     * orientation.
     */
    private void initConfig() {
        NORMAL_ORIENTATION = FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.analysis_jz_layout;
    }

    public QuestionAnalysisVideoPlayer(Context context) {
        super(context);
        init();
        initConfig();
    }

    public QuestionAnalysisVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initConfig();
    }

    /**
     * Looks up the views by id in the layout from getLayoutId, which must contain all four ids. A
     * speed tap is handed to SpeedManager, and the label starts with the current speed text.
     */
    private void init() {
        mIvClose = this.findViewById(R.id.iv_close_video);
        mVideoTitle = this.findViewById(R.id.video_title_tv);
        mTvSpeed = findViewById(R.id.tv_speed_view);
        mRetryBtn = (TextView) findViewById(R.id.retry_btn);
        mTvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeedManager.getInstance().handleClick(v);
            }
        });
        SpeedManager.getInstance().register(getContext(), ACTION);
        // Created here but only subscribed in onAttachedToWindow. A selection rewrites the label
        // from SpeedManager rather than from the item passed in.
        mSpeedAction = new SpeedSelectListener() {

            @Override
            public void onSelect(int index, SpeedItem item) {
                mTvSpeed.setText(SpeedManager.getSpeedText(getContext()));
            }

            @Override
            public void onComplete() {
                startDismissControlViewTimer();
            }
        };
        mTvSpeed.setText(SpeedManager.getSpeedText(getContext()));
    }

    /**
     * Retries only when a current source exists at currentUrlMapIndex. It recreates and re-adds
     * the texture view, hands the sources to JZMediaManager, and moves the player into the
     * preparing state. Otherwise it shows a short toast, since a duration of 0 is
     * Toast.LENGTH_SHORT.
     */
    public void retryPlay() {
        if (this.dataSourceObjects != null && JZUtils.getCurrentFromDataSource(this.dataSourceObjects, this.currentUrlMapIndex) != null) {
            initTextureView();
            addTextureView();
            JZMediaManager.setDataSource(this.dataSourceObjects);
            JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(this.dataSourceObjects, this.currentUrlMapIndex));
            this.onStatePreparing();
            this.onEvent(1);
        } else {
            Toast.makeText(this.getContext(), this.getResources().getString(R.string.no_url), 0).show();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ACTION.addAction(mSpeedAction);
        // The speed may have changed while this view was detached and not listening, so the label
        // is refreshed.
        mTvSpeed.setText(SpeedManager.getSpeedText(getContext()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSpeedAction != null) {
            // Removing the listener stops the shared ACTION from updating a view that is no longer
            // on screen.
            ACTION.removeAction(mSpeedAction);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        // The resize is skipped until both the texture view and the container exist. It uses the
        // container's current width and height.
        if (JZMediaManager.textureView != null && this.textureViewContainer != null) {
            JZMediaManager.textureView.setVideoSize(textureViewContainer.getWidth(), textureViewContainer.getHeight());
        }
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
    }

    private static class MySpeedAction implements SpeedSelectListener {
        private final List<SpeedSelectListener> mActions = new ArrayList<>(2);

        public void addAction(SpeedSelectListener action) {
            // Null and duplicate listeners are ignored, so attaching the same player twice still
            // gives one callback per event.
            if (action == null || mActions.contains(action)) {
                return;
            }
            mActions.add(action);
        }

        public void removeAction(SpeedSelectListener action) {
            if (action == null) {
                return;
            }
            mActions.remove(action);
        }

        @Override
        public void onSelect(int index, SpeedItem item) {
            for (SpeedSelectListener action : mActions) {
                action.onSelect(index, item);
            }
        }

        @Override
        public void onComplete() {
            for (SpeedSelectListener action : mActions) {
                action.onComplete();
            }
        }
    }
}
