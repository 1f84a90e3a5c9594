/*
 * Overlays a transparent handwriting plate on an activity's content view while a stylus writes,
 * then recognizes the ink and broadcasts the result. onTouchEvent opens the plate on a stylus
 * press with the secondary button and forwards the strokes that follow. A pen lift or button
 * release arms RecognizeTask one second later, and each new arm restarts that delay. RecognizeTask
 * feeds the flattened strokes to HWSEngine, posts the result as an HWSEvent, then clears and
 * detaches the plate. A lifecycle observer starts the engine on create, stops it on destroy and
 * clears pending work on pause.
 */
package com.iflytek.easytrans.globalhandwrite;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.hws.core.HWSEngine;

import java.util.ArrayList;
import java.util.List;

public class GlobalHandWriteHelper {

    Activity activity;
    HandWritePlate writePlate;
    /**
     * Static, so one engine start is shared by all helpers; start and stop both return at once
     * unless recognizerEnabled is true.
     */
    private static boolean engineStarted = false;
    private static boolean recognizerEnabled = false;

    private Handler handler = new Handler();

    private Runnable recognizeTask = new RecognizeTask(this);
    /**
     * True from showPlate until clear; it decides which touch events are consumed.
     */
    private boolean writing;
    private int topMargin;

    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreated() {
            LogUtils.debug("GlobalHandWriteHelper", "onCreated");
            startEngine(activity);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroyed() {
            LogUtils.debug("GlobalHandWriteHelper", "onDestroyed");
            stopEngine(activity);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            LogUtils.debug("GlobalHandWriteHelper", "onPause");
            GlobalHandWriteHelper.this.onPause();
        }
    };

    static void startEngine(Context context) {
        if (!recognizerEnabled) {
            return;
        }
        if (engineStarted) {
            return;
        }
        // A null engine leaves engineStarted false, so a later start retries.
        HWSEngine engine = HWSEngine.getInstance(context);
        if (engine == null) return;
        engineStarted = true;
        engine.createInstance();
        engine.addResource();
        engine.resetInstance();
    }

    static void stopEngine(Context context) {
        if (!recognizerEnabled) {
            return;
        }
        if (!engineStarted) {
            return;
        }
        HWSEngine engine = HWSEngine.getInstance(context);
        if (engine == null) return;
        engine.removeResource();
        engine.destroyInstance();
        engineStarted = false;
    }

    public GlobalHandWriteHelper(Activity act) {
        // A null activity leaves writePlate null, so onTouchEvent then returns false for every
        // event.
        if (act == null) {
            LogUtils.debug("GlobalHandWriteHelper", "GlobalHandWriteHelper() | activity is null.");
            return;
        }
        this.activity = act;
        // The activity must be a FragmentActivity, because the cast on the next line is unchecked.
        initWritePlate();
        ((FragmentActivity) activity).getLifecycle().addObserver(lifecycleObserver);
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    private void initWritePlate() {
        LogUtils.debug("GlobalHandWriteHelper", "initWritePlate: ");
        writePlate = new HandWritePlate(activity);
        writePlate.setBackgroundColor(0x00000000); //支持透明背景
        writePlate.setPenColor(0xFFFF0000);
        writePlate.setLeft(0);
        // Fixed bounds of 1920 by 1200 pixels, set here regardless of the content view's size.
        writePlate.setRight(1920);
        writePlate.setTop(0);
        writePlate.setBottom(1200);
        writePlate.setPenRawSize(10);
        writePlate.setSupportEraser(false);
    }

    /**
     * 外部的手写笔迹传递进来
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (writePlate == null) return false;
        // A buttonState of 0 on a MOVE means every button has been released.
        int buttonState = event.getButtonState();
        // Only a DOWN with the secondary stylus button, or an UP or MOVE while writing, reaches
        // the plate; every other action returns false. getAction keeps pointer-index bits, so
        // multi-pointer actions land in default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (buttonState == MotionEvent.BUTTON_STYLUS_SECONDARY) {
                    showPlate();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (writing) {
                    scheduleHide();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (writing) {
                    // Releasing the button mid-stroke ends the writing: recognition is armed and
                    // this MOVE is not drawn.
                    if (buttonState == 0) {
                        //handwriting finish
                        scheduleHide();
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }
        writePlate.onTouchEvent(event);
        return true;
    }

    private void showPlate() {
        if (writing) return;
        startEngine(activity);
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        handler.removeCallbacks(recognizeTask);
        // detachedIndex matches the -1 that indexOfChild returns for a non-child, so the plate is
        // added only once, and topMargin takes effect only when it is added.
        if (content.indexOfChild(writePlate) == detachedIndex) {
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentParams.topMargin = topMargin;
            content.addView(writePlate, contentParams);
        }
        writing = true;
    }

    private void scheduleHide() {
        if (!writing) return;
        handler.removeCallbacks(recognizeTask);
        // Removing first means each UP or release pushes recognition a full 1000 ms past the
        // latest one.
        handler.postDelayed(recognizeTask, 1000);
    }

    private void removePlate() {
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content.indexOfChild(writePlate) != detachedIndex) {
            content.removeView(writePlate);
        }
    }

    /**
     * @param hrect 手写输入区域
     * @return 结果
     */
    boolean startRecognize2(HandWriteRect hrect) {
        LogUtils.debug("GlobalHandWriteHelper", "startRecognize()");
        if (hrect == null) return false;
        List<HandWriteStroke> strokes = hrect.getStrokes();
        if (strokes == null || strokes.size() == 0) return false;
        // Three parallel lists hold one entry per point: x, y and a flag that is 0 on a stroke's
        // last point and 1 elsewhere. For example, strokes of 3 and 2 points give finals [1, 1, 0,
        // 1, 0]; coordinates are truncated to int.
        List<Integer> finals = new ArrayList<>();
        List<Integer> x = new ArrayList<>();
        List<Integer> y = new ArrayList<>();
        for (HandWriteStroke stroke : strokes) {
            List<HandWritePoint> points = stroke.getPoints();
            if (points == null || points.size() == 0) continue;
            for (int i = 0, N = points.size(); i < N; ++i) {
                HandWritePoint point = points.get(i);
                x.add((int) point.getX());
                y.add((int) point.getY());
                if (i == N - 1) {
                    finals.add(0);
                } else {
                    finals.add(1);
                }
            }
        }
        // Every stroke was empty, so nothing is sent to the engine.
        if (x.size() == 0) return false;
        Integer[] x_array = new Integer[x.size()];
        x.toArray(x_array);
        Integer[] y_array = new Integer[y.size()];
        y.toArray(y_array);
        Integer[] final_array = new Integer[finals.size()];
        finals.toArray(final_array);
        // Without a started engine nothing is posted, and the method still returns true.
        if (engineStarted) {
            // Reset, input, fetch and read run in this order on the shared engine instance.
            HWSEngine.getInstance(activity.getApplicationContext()).resetInstance();
            HWSEngine.getInstance(activity.getApplicationContext()).input(x_array, y_array, final_array, "");
            HWSEngine.getInstance(activity.getApplicationContext()).fetchResult();
            String result = HWSEngine.getInstance(activity.getApplicationContext()).getResultText();
            LogUtils.debug("GlobalHandWriteHelper", "innerRecognize() | result = " + result);
            if (TextUtils.isEmpty(result)) {
                LogUtils.info("GlobalHandWriteHelper", "写一写评测错误");
                return false;
            } else {
                int type = -1;
                try {
                    // The result text is read as hexadecimal, so "1a" gives 26; text that does not
                    // parse leaves type at -1, which is still posted.
                    type = Integer.parseInt(result, 16);
                } catch (Exception ignore) {
                }
                LogUtils.debug("GlobalHandWriteHelper", Integer.toHexString(type));
                HWSEvent event = new HWSEvent();
                event.mSymbolType = type;
                HWSEvent.getEventBus().post(event);
            }
        }
        return true;
    }


    final void onPause() {
        // Cancelling first stops a queued RecognizeTask from running on a plate that clear is
        // about to empty.
        handler.removeCallbacks(recognizeTask);
        clear();
    }

    final void clear() {
        LogUtils.debug("GlobalHandWriteHelper", "clear: ");
        // Resetting writing lets the next secondary-button DOWN reopen the plate.
        writing = false;
        if (writePlate != null) {
            writePlate.clear();
        }
        removePlate();
    }

    private static int detachedIndex = -1;
}
