/*
 * Shows a movable handwriting draft panel over an activity's content and keeps one sketch per
 * question. openDragDraft builds a DragView on first use, or clears the existing one, attaches it
 * to the android.R.id.content frame at the remembered rectangle, and redraws any sketch
 * DraftManager holds for the question's key. switchQuestionInfo and closeDragDraft save the
 * current sketch under the old key before reopening or detaching. Panel moves update the
 * remembered rectangle, and both the close button and the activity's ON_DESTROY route to
 * closeDragDraft.
 */
package com.iflytek.ebg.aistudy.handwritedraft.drag;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.base.log.Logger2;
import com.iflytek.ebg.aistudy.aiability.util.LogUtil;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwritedraft.DraftInfo;
import com.iflytek.ebg.aistudy.handwritedraft.DraftManager;
import com.iflytek.ebg.aistudy.handwritedraft.DraftQuestionInfo;
import com.iflytek.ebg.aistudy.handwritedraft.R;

public class DragDraftHelper {

    private static final String TAG = "DragDraftHelper";

    /**
     * Created by openDragDraft and set to null on close, so every setter that forwards to it only
     * works while the panel exists and must be called again after a reopen.
     */
    private DragView mDragView;
    private Activity mActivity;
    /**
     * True from openDragDraft until closeDragDraft detaches the view; switchQuestionInfo does
     * nothing while it is false.
     */
    private boolean mIsShowing;

    private DraftManager mDraftManager;

    /**
     * Question whose sketch is on screen; its key is where the sketch is saved on switch or close.
     */
    private DraftQuestionInfo mDraftQuestionInfo;

    private Listener mListener;

    /**
     * Matches the -1 that ViewGroup.indexOfChild returns when the view is not a child.
     */
    private static int CHILD_VIEW_IS_NULL = -1;

    /**
     * Last panel rectangle in pixels, kept across closes so a rebuilt panel reopens where it was
     * left; the default is 800 by 500.
     */
    private int mLeft = 40;
    private int mRight = 840;
    private int mTop = 560;
    private int mBottom = 1060;

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * The activity must be a FragmentActivity or the cast throws; the observer closes the draft on
     * destroy.
     */
    public DragDraftHelper(Activity activity) {
        mActivity = activity;
        mDraftManager = new DraftManager();
        ((FragmentActivity) activity).getLifecycle().addObserver(mLifecycleObserver);
    }

    public DragDraftHelper(Activity activity, Rect rect) {
        mActivity = activity;
        mDraftManager = new DraftManager();
        ((FragmentActivity) activity).getLifecycle().addObserver(mLifecycleObserver);
        if (rect != null) {
            mLeft = rect.left;
            mRight = rect.right;
            mTop = rect.top;
            mBottom = rect.bottom;
        }
    }

    private void initDragDraft() {
        Logger2.log(TAG, "initDragDraft: ");

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
        mDragView = new DragView(mActivity);
        mDragView.setMinimumWidth(540);
        mDragView.setMinimumHeight(410);
        mDragView.setLayoutParams(params);
    }

    public void setDraftTouchMode(TouchMode touchMode) {
        if (mDragView != null) {
            mDragView.setTouchMode(touchMode);
        }
    }

    /**
     * Also used by switchQuestionInfo on an already showing view, which is then only cleared, not
     * added again.
     */
    public void openDragDraft(DraftQuestionInfo draftQuestionInfo) {
        Logger2.log(TAG, "openDragDraft: ");

        FrameLayout contentView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mDraftQuestionInfo = draftQuestionInfo;
        if (null == mDragView) {
            initDragDraft();
        } else {
            resetDragDraft();
        }

        // Attach only once, since adding the same child twice would throw. The rectangle is passed
        // left, top, right, bottom, unlike the move callback's order.
        if (contentView.indexOfChild(mDragView) == CHILD_VIEW_IS_NULL) {
            mDragView.addDragView(R.layout.my_self_view, mLeft, mTop, mRight, mBottom);
            contentView.addView(mDragView);
        }
        restoreWrite(draftQuestionInfo);

        // Set on every open because a rebuilt view starts without them.
        mDragView.setMoveListener(mMoveListener);
        mDragView.setCloseDraftListener(mCloseDraftListener);
        mIsShowing = true;

        if (mListener != null) {
            mListener.onViewShow();
        }
    }

    private void resetDragDraft() {
        LogUtil.d(TAG, "resetDragDraft");

        mDragView.resetPlate();
    }

    public void setOnToolBarActionListener(DragView.OnToolBarActionListener toolBarActionListener) {
        if (null != mDragView) {
            mDragView.setOnToolBarActionListener(toolBarActionListener);
        }
    }


    /**
     * Reaches only the current plate; a reopen builds a new plate without this listener.
     */
    public void setErraserMoveEndLisener(HandWritePlate.OnEraserMoveLisener lisener) {
        if (null != mDragView && null != mDragView.getWritePlate()) {
            mDragView.getWritePlate().setOnEraserMoveLisener(lisener);
        }
    }

    /**
     * Compares only question ids, so sub-questions of one question never switch here. Otherwise
     * the old sketch is saved under the old key, then openDragDraft clears the plate and loads the
     * new question's sketch.
     */
    public void switchQuestionInfo(DraftQuestionInfo draftQuestionInfo) {
        if (!isShowing()) {
            return;
        }
        if (null != draftQuestionInfo && null != mDraftQuestionInfo && TextUtils.equals(draftQuestionInfo.getQuestionId(), mDraftQuestionInfo.getQuestionId())) {
            return;
        }
        saveHandWriteCache(mDraftQuestionInfo);
        openDragDraft(draftQuestionInfo);
    }

    public void closeDragDraft() {
        Logger2.log(TAG, "closeDragDraft: ");
        FrameLayout contentView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (null == mDragView) {
            Logger2.log(TAG, "closeDragDraft() | mDragView is null, and return");
            return;
        }
        // Only an attached view is saved and removed; a second close finds mDragView null and
        // returns early.
        if (contentView.indexOfChild(mDragView) != CHILD_VIEW_IS_NULL) {
            saveHandWriteCache(mDraftQuestionInfo);
            contentView.removeView(mDragView);
            // The next open then builds a fresh DragView at the remembered rectangle.
            mDragView = null;
            mIsShowing = false;
            if (mListener != null) {
                mListener.onViewHidden();
            }
        }
    }

    /**
     * Receives edges in left, right, top, bottom order.
     */
    private IDraftMoveListener mMoveListener = new IDraftMoveListener() {
        @Override
        public void move(int left, int right, int top, int bottom) {
            mLeft = left;
            mRight = right;
            mTop = top;
            mBottom = bottom;
        }
    };

    private ICloseDraftListener mCloseDraftListener = new ICloseDraftListener() {
        @Override
        public void onCloseDraft() {
            closeDragDraft();
        }
    };

    /**
     * Draws the writing rectangle saved under this question's key; a null question, missing draft
     * or missing plate leaves the cleared plate empty.
     */
    private void restoreWrite(DraftQuestionInfo draftQuestionInfo) {
        if (null == draftQuestionInfo) {
            return;
        }
        Logger2.log(TAG, "restoreWrite: ");
        if (TextUtils.isEmpty(getHandWriteCacheKey(draftQuestionInfo))) {
            Logger2.log(TAG, "restoreWrite() HandWriteCacheKey is null ，and return ");
            return;
        }

        DraftInfo draftInfo = mDraftManager.get(getHandWriteCacheKey(draftQuestionInfo));
        if (null == draftInfo) {
            Logger2.log(TAG, "restoreWrite() draftInfo is null ，and return ");
            return;
        }

        if (null == mDragView.getWritePlate()) {
            Logger2.log(TAG, "restoreWrite() writePlate is null ，and return ");
            return;
        }

        mDragView.getWritePlate().drawHandWriteRect(draftInfo.getWriteRect());

    }

    /**
     * Question id, underscore, sub-question id, for example "12_3"; a null question gives an empty
     * key.
     */
    private String getHandWriteCacheKey(DraftQuestionInfo draftQuestionInfo) {
        StringBuilder key = new StringBuilder();
        if (null == draftQuestionInfo) {
            return "";
        }
        key.append(draftQuestionInfo.getQuestionId()).append("_").append(draftQuestionInfo.getSubQuestionId());
        return key.toString();
    }

    /**
     * Snapshots the plate's writing rectangle into a DraftInfo and stores it under the question's
     * key; it reads mDragView, so it must run before the view is dropped.
     */
    private void saveHandWriteCache(DraftQuestionInfo draftQuestionInfo) {
        if (null == draftQuestionInfo) {
            return;
        }
        Logger2.log(TAG, "saveHandWriteCache: ");
        if (null == mDragView.getWritePlate()) {
            Logger2.log(TAG, "saveHandWriteCache () | writePlate is null ,and return ");
            return;
        }

        DraftInfo draftInfo = new DraftInfo(mDragView.getWritePlate().getHandWriteRect());
        if (null == mDraftManager) {
            return;
        }

        mDraftManager.put(getHandWriteCacheKey(draftQuestionInfo), draftInfo);

    }

    public boolean isShowing() {
        return mIsShowing;
    }


    /**
     * Only ON_DESTROY acts; the other callbacks just log.
     */
    private LifecycleObserver mLifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreated() {
            Logger2.log(TAG, "onCreated");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            Logger2.log(TAG, "onPause");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroyed() {
            Logger2.log(TAG, "onDestroyed");
            closeDragDraft();
        }
    };

    /**
     * onViewShow fires on every open, including each question switch; onViewHidden fires only when
     * close actually removes the view.
     */
    public interface Listener {
        void onViewShow();

        void onViewHidden();
    }
}
