/*
 * Builds the playback controls inside a touch-claiming FrameLayout and updates them from player
 * callbacks and user input. TouchFrameLayer hands each touch to a GestureDetector, where single
 * taps toggle the controls, and, unless locked, to handleTouch. In full mode handleTouch turns
 * horizontal drags into seeking and vertical drags into brightness or volume changes. Clicks
 * arrive in onClick, seek-bar drags in ProgressSeekListener and speed choices in SpeedListener,
 * all sharing package-visible fields. startHideTimer makes LayerHandler hide the controls after
 * three seconds unless cancelHideTimer runs first. Error callbacks switch between a tiny and a
 * full layout.
 */
package com.iflytek.video.player.layer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.R;

import com.base.log.Logger2;
import com.iflytek.video.player.BasePlayer;
import com.iflytek.video.player.BizPlayer;
import com.iflytek.video.player.bean.PlayItem;
import com.iflytek.video.player.util.FormatUtils;
import com.iflytek.video.player.widgets.SpeedView;

/**
 * Player控制器
 */
public class ControlLayer extends BaseControlLayer implements View.OnClickListener {
    //整体容器
    private FrameLayout surfaceContainer;
    //对应布局
    protected View controlView;
    //播放暂停
    private ImageView playButton;
    //上一个
    private ImageView prevButton;
    //下一个
    private ImageView nextButton;
    //小模式的播放暂停
    private ImageView miniPlayButton;
    //当前时间
    private TextView currentTimeText;
    //总时间
    private TextView totalTimeText;
    //全屏模式切换
    private ImageView fullscreenButton;
    /**
     * Fullscreen toggle of the mini layout; it shares the fullscreenButton branch in onClick,
     * including the lock check.
     */
    private ImageView miniFullscreenButton;
    //标题
    private TextView titleText;
    //顶部布局
    protected RelativeLayout topLayout;
    //底部布局
    protected RelativeLayout bottomLayout;
    //进度条
    private SeekBar progressBar;
    //手势监听器
    GestureDetector gestureDetector;
    //倍速调节界面
    private SpeedView speedView;
    /**
     * Package-visible so SpeedListener can write the chosen speed, such as 1.5X, into both labels.
     */
    TextView speedText;
    TextView miniSpeedText;

    /**
     * Keeps only a weak reference back to this layer; message 1 on it hides the controls.
     */
    private Handler hideHandler = new LayerHandler(this);
    //上下文
    protected final Context context;
    //屏幕宽高
    private int screenWidth;
    /**
     * Read once in the constructor; handleTouch scales seek, volume and brightness deltas by these
     * sizes.
     */
    private int screenHeight;

    private AudioManager audioManager;
    //是否上锁了
    boolean locked = false;
    //是否正在拖动seek bar
    boolean seeking = false;
    /**
     * Added to surfaceContainer rather than controlView, so it stays usable while the lock hides
     * controlView.
     */
    ImageView lockButton;
    //手指是否触摸了播放器
    private boolean touching;
    //是否调整seek进度
    private boolean adjustingSeek;
    //是否调整音量
    private boolean adjustingVolume;
    //是否调整亮度
    private boolean adjustingBrightness;

    //上一个手势按下时的坐标
    private float touchDownX, touchDownY;

    /**
     * Player position when the current seek drag began; the drag offset is added to it.
     */
    private int seekStartPosition;

    /**
     * Position the seek drag currently points at, clamped to 0 through the duration and applied on
     * ACTION_UP.
     */
    private long seekTarget;

    /**
     * Music stream volume when the current volume drag began.
     */
    private int originalVolume;

    /**
     * Brightness on a 0-255 scale when the current brightness drag began, taken from the system
     * setting or from the window.
     */
    private float originalBrightness;

    /**
     * Receives back, next and previous requests; while null those clicks do nothing.
     */
    ControlListener controlListener;

    public boolean isLocked() {
        return locked;
    }

    public ControlLayer(BasePlayer player, Context context) {
        super(player);
        this.context = context;
        // TouchFrameLayer routes every touch on this container to gestureDetector and handleTouch.
        surfaceContainer = new TouchFrameLayer(this, context);
        gestureDetector = new GestureDetector(context, new GestureListener(this));

        // Inflated without a parent and added with MATCH_PARENT, so the controls fill the
        // container.
        controlView = LayoutInflater.from(context).inflate(R.layout.layer_control, null);
        surfaceContainer.addView(controlView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The lock button sits above controlView, vertically centred and 50px from the left edge.
        lockButton = new ImageView(context);
        lockButton.setImageResource(R.drawable.icon_unlock);
        FrameLayout.LayoutParams lockLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lockLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        lockLayoutParams.leftMargin = 50;
        surfaceContainer.addView(lockButton, lockLayoutParams);

        currentTimeText = controlView.findViewById(R.id.tv_current);

        totalTimeText = controlView.findViewById(R.id.total);

        nextButton = controlView.findViewById(R.id.iv_play_next);
        prevButton = controlView.findViewById(R.id.iv_play_pre);
        playButton = controlView.findViewById(R.id.iv_play);
        miniPlayButton = controlView.findViewById(R.id.iv_play_mini);
        fullscreenButton = controlView.findViewById(R.id.iv_fullscreen);

        // A player that cannot change mode gets a disabled fullscreen button with the disabled
        // icon.
        if (!player.supportModeChange()) {
            fullscreenButton.setEnabled(false);
            fullscreenButton.setImageResource(R.drawable.icon_half_disable);
        }

        // Only a BizPlayer reports hasPre and hasNext; with other player types prev and next keep
        // their state from the layout.
        if (player instanceof BizPlayer) {
            prevButton.setEnabled(((BizPlayer) player).hasPre());
            nextButton.setEnabled(((BizPlayer) player).hasNext());
            // An unavailable neighbour also gets the disabled icon.
            if (!((BizPlayer) player).hasNext()) {
                nextButton.setEnabled(false);
                nextButton.setImageResource(R.drawable.icon_player_next_disable);
            }

            if (!((BizPlayer) player).hasPre()) {
                prevButton.setEnabled(false);
                prevButton.setImageResource(R.drawable.icon_player_pre_disable);
            }
        }


        miniFullscreenButton = controlView.findViewById(R.id.iv_fullscreen_mini);
        titleText = controlView.findViewById(R.id.tv_title);
        topLayout = controlView.findViewById(R.id.layout_top);
        speedView = controlView.findViewById(R.id.sv_speed);
        speedText = controlView.findViewById(R.id.tv_speed);
        miniSpeedText = controlView.findViewById(R.id.tv_speed_mini);
        bottomLayout = controlView.findViewById(R.id.rl_full_bottom);

        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        speedText.setOnClickListener(this);
        miniFullscreenButton.setOnClickListener(this);
        miniPlayButton.setOnClickListener(this);
        miniSpeedText.setOnClickListener(this);
        speedView.setListener(new SpeedListener(this));

        progressBar = controlView.findViewById(R.id.bottom_seek_progress);
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        //控制返回
        controlView.findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // 音量控制
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Controls start hidden; the first single tap that GestureListener accepts shows them.
        controlView.setVisibility(View.INVISIBLE);

        hideLockButton();

        // The starting layout follows the player's mode: the mini layout without the bottom bar,
        // or the full layout with it.
        if (!player.isFullMode()) {
            bottomLayout.setVisibility(View.GONE);
            applyTinyLayout();
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            applyNormalLayout();
        }
    }

    /**
     * Turns raw touches into seek, brightness or volume gestures; TouchFrameLayer skips this while
     * locked. The gesture kind is chosen once per drag and then kept until the next ACTION_DOWN.
     */
    void handleTouch(MotionEvent event) {
        //获取当前手指坐标
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger2.debug("ControlLayer", "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                touching = true;
                //设置初始点
                touchDownX = x;
                touchDownY = y;

                // Each new touch starts with no gesture chosen.
                adjustingVolume = false;
                adjustingSeek = false;
                adjustingBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                Logger2.info("ControlLayer", "onTouch actionMove [" + this.hashCode() + "] ");
                //计算位移
                float deltaX = x - touchDownX;
                float deltaY = y - touchDownY;
                float absDeltaX = Math.abs(deltaX);
                // A gesture is chosen only in full mode and only after a move of more than 80px on
                // either axis; outside full mode, moves change nothing.
                float absDeltaY = Math.abs(deltaY);
                //如果移动距离大于80
                //全屏模式下
                if (player.isFullMode()) {
                    //如果不是正在调整进度、音量和亮度
                    if (!adjustingSeek && !adjustingVolume && !adjustingBrightness && (absDeltaX > 80 || absDeltaY > 80)) {
                        //取消隐藏计时
                        cancelHideTimer();
                        //如果移动的是x轴，则为seek控制
                        if (absDeltaX >= 80) {
                            //出错状态下不seek
                            if (player.getState() != -1) {
                                // Horizontal movement of 80px or more picks seeking even when the
                                // vertical move is larger. In state -1 nothing is chosen, and
                                // later moves try again.
                                adjustingSeek = true;
                                seekStartPosition = player.getCurrentPosition();
                            }
                        } else if (touchDownX < (screenWidth * 0.5f)) {
                            // A vertical drag that starts on the left half of the screen adjusts
                            // window brightness.
                            adjustingBrightness = true;
                            //左半屏为亮度控制
                            Window window = player.getActivity().getWindow();
                            // A negative screenBrightness means the window follows the system
                            // setting, so the starting value is read from Settings on its 0-255
                            // scale. Otherwise the window's 0-1 value is scaled up to 0-255.
                            WindowManager.LayoutParams lp = window.getAttributes();
                            //系统亮度
                            if (lp.screenBrightness < 0) {
                                try {
                                    originalBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                    Logger2.debug("ControlLayer", "current system brightness: " + originalBrightness);
                                } catch (Settings.SettingNotFoundException e) {
                                    // If the setting is missing, originalBrightness keeps its
                                    // previous value.
                                    e.printStackTrace();
                                }
                            } else {
                                //activity的亮度,值在0-255
                                originalBrightness = lp.screenBrightness * 255;

                                Logger2.info("ControlLayer", "current activity brightness: " + originalBrightness);
                            }
                        } else if (Math.abs(touchDownY - screenHeight) > 100) {
                            //如果y轴滑动距离超过设置的底部滑动屏幕的距离，则为声音控制
                            adjustingVolume = true;
                            // A vertical drag on the right half adjusts music volume, but only
                            // when it started more than 100px away from screenHeight.
                            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前值
                        }
                    }
                }
                //如果是调节进度
                if (adjustingSeek) {//如果正在调节播放位置
                    long totalTime = player.getDurationMs();
                    // A drag across the full screen width moves by the whole duration. Example:
                    // duration 600000 ms, start 100000 and a 480px drag on a 1920px screen give
                    // 100000 + 150000 = 250000.
                    seekTarget = (int) (seekStartPosition + totalTime * deltaX / screenWidth);
                    // Clamped to the range 0 to totalTime.
                    if (seekTarget > totalTime) {
                        seekTarget = totalTime;
                    }
                    if (seekTarget < 0) {
                        seekTarget = 0;
                    }
                    // Formatting and onSeekSlide only report the target; the seek itself waits for
                    // ACTION_UP.
                    String seekTime = cn.jzvd.JZUtils.stringForTime(seekTarget);
                    String totalTimeStr = cn.jzvd.JZUtils.stringForTime(totalTime);
                    onSeekSlide(deltaX, seekTime, seekTarget, totalTimeStr, totalTime);
                }
                if (adjustingVolume) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // A drag of one third of the screen height spans the full volume range.
                    // Example: max 15, screenHeight 1800 and deltaY -600 give v = 600*15*3/1800 =
                    // 15 steps up; flag 0 shows no system volume panel.
                    float v = (int) (-deltaY * max * 3 / screenHeight);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume + (int) v, 0);

                    // Percent for onVolumeSlide is the start volume as a whole percent of max,
                    // plus 100 per third of the screen height moved. Volume 6 of 15 with the drag
                    // above gives 40 + 100 = 140.
                    float onePercent = originalVolume * 100 / max;
                    float percent = (-deltaY * 3 * 100 / screenHeight + onePercent);
                    onVolumeSlide(deltaY, (int) percent);
                }
                if (adjustingBrightness) {
                    // Uses the same threefold scaling as volume, but on the 0-255 brightness
                    // scale: deltaY -600 on an 1800px screen adds 255.
                    float v = (int) (-deltaY * 255 * 3 / screenHeight);

                    Activity activity = player.getActivity();
                    if (activity != null) {
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        //设置亮度
                        if ((originalBrightness + v) / 255 >= 1) {//这和声音有区别，必须自己过滤一下负值
                            lp.screenBrightness = 1;
                        } else if ((originalBrightness + v) / 255 <= 0) {
                            // The result is kept between 0.01 and 1; starting at 128 with the drag
                            // above, 383/255 is capped to 1.
                            lp.screenBrightness = 0.01f;
                        } else {
                            lp.screenBrightness = (originalBrightness + v) / 255;
                        }
                        //设置窗体亮度
                        activity.getWindow().setAttributes(lp);

                        // Percent for onBrightnessSlide is worked out like the volume percent,
                        // from the 0-255 starting value.
                        float originalValue = originalBrightness * 100 / 255;
                        float percent = (-deltaY * 3 * 100 / screenHeight + originalValue);
                        onBrightnessSlide((int) percent);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger2.info("ControlLayer", "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                touching = false;
                // These hooks run on every release, before any pending seek is applied.
                resetGesture();
                onGestureStop();
                onTouchEnd();

                // The seek target is applied, the player resumes if in state 4, and the bar moves
                // to the matching percentage. A zero duration becomes 1 to avoid dividing by zero;
                // 250000 of 600000 gives 41.
                if (adjustingSeek) {
                    onGestureAction(12);
                    player.seekTo((int) seekTarget);
                    if (player.getState() == 4) {
                        player.resume();
                    }
                    long duration = player.getDurationMs();
                    duration = duration == 0 ? 1 : duration;
                    int progress = (int) (seekTarget * 100 / duration);
                    progressBar.setProgress(progress);
                }
                if (adjustingVolume) {
                    onGestureAction(11);
                }
                //重新开始计时
                startHideTimer();
                break;
        }
    }

    /**
     * Flips controlView between VISIBLE and INVISIBLE. Hiding also closes the speed picker and
     * hides the lock button; showing reveals the lock button only in full mode.
     */
    final void toggleControls() {
        if (controlView.getVisibility() != View.VISIBLE) {
            controlView.setVisibility(View.VISIBLE);
            showLockButton();
        } else {
            hideLockButton();
            speedView.setVisibility(View.INVISIBLE);
            controlView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Run by LayerHandler when the hide message fires; it hides the controls, the speed picker and
     * the lock button.
     */
    final void hideControls() {
        controlView.setVisibility(View.INVISIBLE);
        speedView.setVisibility(View.INVISIBLE);
        hideLockButton();

        speedView.setVisibility(View.INVISIBLE);
    }

    /**
     * 开始计时，多久后隐藏前景功能按钮
     */
    final void startHideTimer() {
        Logger2.debug("ControlLayer", "delayHideTimer: " + " [" + this.hashCode() + "] ");
        // Cancelling first leaves at most one pending hide message, so each call restarts the
        // three-second countdown.
        cancelHideTimer();
        //三秒后隐藏
        hideHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Removes the pending hide message; gestures and seek-bar drags call this so the controls stay
     * up while they run.
     */
    final void cancelHideTimer() {
        hideHandler.removeMessages(1);
    }

    @Override
    public View getView() {
        // Callers add this container rather than controlView, so touch handling and the lock
        // button come with it.
        return surfaceContainer;
    }

    @Override
    public void onReset() {
        super.onReset();

        // Reset sets only the main play button's icon; the mini button keeps its current icon.
        playButton.setImageResource(R.drawable.icon_player_stop);
    }

    @Override
    public void onPrepare(PlayItem item) {
        super.onPrepare(item);

        // A new item starts with controls and lock button hidden and the seek bar at zero; the top
        // bar with the title shows only in full mode.
        controlView.setVisibility(View.GONE);
        hideLockButton();

        if (player.isFullMode()) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.INVISIBLE);
        }
        //设置标题
        titleText.setText(item.title);

        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }

    @Override
    public void onError() {
        super.onError();
        controlView.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.icon_player_play);
        hideLockButton();
    }

    @Override
    public void onFullScreenChanged(boolean fullscreen) {
        super.onFullScreenChanged(fullscreen);

        // Any mode change hides the controls, resets both play icons and fills the progress bar to
        // 100.
        controlView.setVisibility(View.GONE);
        hideLockButton();

        playButton.setImageResource(R.drawable.icon_player_play);
        miniPlayButton.setImageResource(R.drawable.icon_play_small);
        progressBar.setProgress(100);
    }

    @Override
    public void onProgress(long currentPosition, long totalTime, int bufferPercent) {
        //拖动的时候不应该刷新进度条
        if (this.seeking) return;

        currentTimeText.setText(FormatUtils.formatDuration(currentPosition));
        totalTimeText.setText(FormatUtils.formatDuration(totalTime));

        Logger2.debug("ControlLayer", "position : " + currentPosition + ", duration : " + totalTime + ", buffer : " + bufferPercent);

        // With zero or negative duration the bar is left alone, but the time labels still update.
        // Example: position 30000 of 120000 gives progress 25, and bufferPercent goes straight
        // into the secondary progress.
        if (totalTime > 0) {
            int progress = (int) (currentPosition * 100 / totalTime);
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(bufferPercent);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();

        // After completion, back, next and previous clicks do nothing until setControlListener is
        // called again.
        controlListener = null;
    }

    @Override
    public void showSmallError() {
        super.showSmallError();

        // Tiny layout: no top bar, mini buttons visible, bottom bar gone and time-label margins of
        // 37 and 40, against 80 and 80 in showFullError.
        topLayout.setVisibility(View.GONE);
        fullscreenButton.setImageResource(R.drawable.icon_full);
        miniFullscreenButton.setImageResource(R.drawable.icon_full_small);
        hideLockButton();

        speedView.setVisibility(View.GONE);
        miniFullscreenButton.setVisibility(View.VISIBLE);
        miniPlayButton.setVisibility(View.VISIBLE);
        miniSpeedText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        // These casts require the time labels to sit in a LinearLayout in the inflated layout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) totalTimeText.getLayoutParams();
        lp.rightMargin = 37;
        totalTimeText.setLayoutParams(lp);

        LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) currentTimeText.getLayoutParams();
        clp.leftMargin = 40;
        currentTimeText.setLayoutParams(clp);

        applyTinyLayout();
    }

    private void applyTinyLayout() {
        // Speed picker offsets in pixels for the tiny layout.
        setSpeedViewMargins(80, 96);
    }

    @Override
    public void showFullError() {
        super.showFullError();

        topLayout.setVisibility(View.VISIBLE);
        // The fullscreen button stays disabled if the player cannot change mode; otherwise it
        // shows the half-screen icon.
        if (!player.supportModeChange()) {
            fullscreenButton.setEnabled(false);
            fullscreenButton.setImageResource(R.drawable.icon_half_disable);
        } else {
            fullscreenButton.setImageResource(R.drawable.icon_half);
        }
        miniFullscreenButton.setImageResource(R.drawable.icon_half_small);

        speedView.setVisibility(View.GONE);
        miniFullscreenButton.setVisibility(View.GONE);
        miniPlayButton.setVisibility(View.GONE);
        miniSpeedText.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) totalTimeText.getLayoutParams();
        lp.rightMargin = 80;
        totalTimeText.setLayoutParams(lp);

        LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) currentTimeText.getLayoutParams();
        clp.leftMargin = 80;
        currentTimeText.setLayoutParams(clp);

        applyNormalLayout();
    }

    private void applyNormalLayout() {
        // The full layout places the speed picker 141px from the right edge, against 80px in the
        // tiny layout.
        setSpeedViewMargins(141, 96);
    }

    /**
     * 设置倍速调节界面的右边距和底边距
     */
    protected void setSpeedViewMargins(int marginRight, int marginBottom) {
        // Requires speedView's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) speedView.getLayoutParams();
        lp.rightMargin = marginRight;
        lp.bottomMargin = marginBottom;
        speedView.setLayoutParams(lp);
    }

    @Override
    public void onBufferPercent(int status) {
        super.onBufferPercent(status);
        // Status 3 shows the stop icons and status 4 the play icons on both play buttons; other
        // statuses leave the icons unchanged.
        if (status == 3) {
            playButton.setImageResource(R.drawable.icon_player_stop);
            miniPlayButton.setImageResource(R.drawable.icon_player_stop_small);
        } else if (status == 4) {
            playButton.setImageResource(R.drawable.icon_player_play);
            miniPlayButton.setImageResource(R.drawable.icon_play_small);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == playButton || v == miniPlayButton) {
            // Both play buttons resume in states 4 or 5 and pause in any other state.
            if (player.getState() == 4 || player.getState() == 5) {
                player.resume();
            } else {
                player.pause();
            }
        } else if (v == nextButton) {
            if (controlListener != null) {
                controlListener.onNext();
            }
        } else if (v == prevButton) {
            if (controlListener != null) {
                controlListener.onPrevious();
            }
        } else if (v == fullscreenButton || v == miniFullscreenButton) {
            // Mode switching is blocked while locked.
            if (locked) return;
            if (player.isFullMode()) {
                //尝试切换为半屏模式
                player.switchToHalf();
            } else {
                //切换全屏模式
                player.switchToFull();
            }
        } else if (v == lockButton) {
            // Locking hides controlView but leaves lockButton on screen to unlock with.
            // TouchFrameLayer also skips handleTouch while locked, and GestureListener then only
            // toggles the lock button.
            locked = !locked;
            if (locked) {
                controlView.setVisibility(View.INVISIBLE);
                lockButton.setImageResource(R.drawable.icon_lock);
            } else {
                lockButton.setImageResource(R.drawable.icon_unlock);
                controlView.setVisibility(View.VISIBLE);
            }
        } else if (v == speedText || v == miniSpeedText) {
            // The speed labels toggle the speed picker; a picked speed reaches SpeedListener.
            if (speedView.getVisibility() == View.VISIBLE) {
                speedView.setVisibility(View.INVISIBLE);
            } else {
                speedView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showLockButton() {
        // The lock button is offered only in full mode.
        if (player.isFullMode()) {
            lockButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideLockButton() {
        lockButton.setVisibility(View.GONE);
    }

    public void setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Overridable hooks called from handleTouch: onVolumeSlide gets deltaY and the volume percent,
     * onSeekSlide gets deltaX, the formatted and raw target, and the formatted and raw duration.
     */
    public void onVolumeSlide(float percent, int v) {
    }

    public void onSeekSlide(float percent, String seekTime, long seekTarget, String totalTime, long totalTimeDuration) {
    }

    /**
     * Called on release with 12 after a seek gesture and 11 after a volume gesture.
     */
    public void onGestureAction(int gestureAction) {
    }

    /**
     * On every ACTION_UP, resetGesture, onGestureStop and onTouchEnd run in that order.
     */
    public void onTouchEnd() {
    }

    /**
     * Receives the brightness percent worked out in handleTouch.
     */
    public void onBrightnessSlide(int v) {
    }

    public void resetGesture() {
    }

    public void onGestureStop() {
    }

}
