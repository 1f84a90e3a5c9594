/*
 * Joins the builder's settings to a FloatPhone and, when the builder asks for it, to a
 * FloatLifecycle whose callbacks call show and hide. The window is added on the first show; after
 * that only the view's visibility changes. mCreated records that the add was attempted and
 * mShowing that the view is visible; dismiss resets both, removes the window and stops following
 * the pages. Every position change, whether from updateX, updateY, a drag or an animation, reaches
 * the ViewStateListener through notifyPosition.
 */
package com.iflytek.ebg.aistudy.floatwindow;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A float window built from FloatWindow.B: its view in a FloatPhone, shown and hidden by the page
 * filter when it follows the activities, and dragged by touch as the move type says (inactive:
 * stays where dropped; active: snaps to the nearer side; back: returns to where the drag began).
 */
class IFloatWindowImpl extends IFloatWindow {
    private final FloatWindow.B mB;
    private final FloatPhone mFloatView;
    private FloatLifecycle mLifecycle;
    private boolean mShowing;
    private boolean mCreated;
    private ValueAnimator mAnimator;

    IFloatWindowImpl(FloatWindow.B b) {
        mB = b;
        mFloatView = new FloatPhone(b.mApplicationContext, b.mDesktopShow);
        mFloatView.setSize(b.mWidth, b.mHeight);
        mFloatView.setGravity(b.gravity, b.xOffset, b.yOffset);
        mFloatView.setView(b.mView);
        mFloatView.setBound(b.mBound);
        // The lifecycle registers with the Application when it is constructed, so page events can
        // call show before the caller does.
        if (b.mListenLifecycle) {
            mLifecycle = new FloatLifecycle(b.mApplicationContext, b.mShow, b.mActivities, new LifecycleListener() {
                @Override
                public void onShow() {
                    show();
                }

                @Override
                public void onHide() {
                    hide();
                }

                @Override
                public void onBackToDesktop() {
                    // Leaving the foreground hides the window unless it may show on the desktop;
                    // the listener is told in both cases.
                    if (!mB.mDesktopShow) {
                        hide();
                    }
                    if (mB.mViewStateListener != null) {
                        mB.mViewStateListener.onBackToDesktop();
                    }
                }
            });
        }
        // A fixed window gets no touch listener, so the view's own touch handling is left alone.
        if (b.mMoveType != MoveType.fixed) {
            initTouch();
        }
    }

    @Override
    public void show() {
        // The first show adds the window; later calls only change visibility.
        if (!mCreated) {
            mFloatView.init();
            mCreated = true;
        }
        if (mShowing) {
            return;
        }
        mB.mView.setVisibility(View.VISIBLE);
        mShowing = true;
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onShow();
        }
    }

    @Override
    public void hide() {
        // Nothing to hide before the first show or while already hidden, so the listener hears
        // onHide only on a real change.
        if (!mCreated || !mShowing) {
            return;
        }
        mB.mView.setVisibility(View.INVISIBLE);
        mShowing = false;
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onHide();
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    void dismiss() {
        // Cancelled first so that a running snap stops moving the window and notifying the
        // listener once it is removed.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mFloatView.dismiss();
        mShowing = false;
        mCreated = false;
        if (mLifecycle != null) {
            // Stops page callbacks, so the next resumed activity does not show a removed window
            // again.
            mLifecycle.unregister();
        }
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onDismiss();
        }
    }

    @Override
    public int getX() {
        return (int) mFloatView.getX();
    }

    @Override
    public int getY() {
        return (int) mFloatView.getY();
    }

    @Override
    public void updateX(int x) {
        mFloatView.updateX(x);
        notifyPosition();
    }

    @Override
    public void updateY(int y) {
        mFloatView.updateY(y);
        notifyPosition();
    }

    @Override
    public View getView() {
        return mB.mView;
    }

    private void notifyPosition() {
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onPositionUpdate(getX(), getY());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        // Movement below the touch slop from the down point still counts as a tap.
        final int slop = ViewConfiguration.get(mB.mApplicationContext).getScaledTouchSlop();
        mB.mView.setOnTouchListener(new View.OnTouchListener() {
            float downX;
            float downY;
            float lastX;
            float lastY;
            int startX;
            int startY;
            boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the window moves under the
                        // finger, so view-relative ones would shift with it.
                        downX = lastX = event.getRawX();
                        downY = lastY = event.getRawY();
                        // The start position is kept for the back move type.
                        startX = getX();
                        startY = getY();
                        moved = false;
                        // A new touch stops a running snap, so the drag starts from where the
                        // window is now.
                        if (mAnimator != null) {
                            mAnimator.cancel();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        // The gesture stays a tap until the finger passes the slop on either axis.
                        // With slop 8, a move of 5 px right and 3 px down is ignored. lastX and
                        // lastY stay at the down point, so the first counted move carries the
                        // whole distance.
                        if (!moved && Math.abs(event.getRawX() - downX) < slop && Math.abs(event.getRawY() - downY) < slop) {
                            break;
                        }
                        moved = true;
                        // Adds this step to the current clamped position, so at a bound edge the
                        // window follows the finger's steps, not its absolute position.
                        mFloatView.updateXY(getX() + dx, getY() + dy);
                        notifyPosition();
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Only a real drag ends in afterDrag; a tap leaves the window where it is.
                        if (moved) {
                            afterDrag(startX, startY);
                        }
                        break;
                    default:
                        break;
                }
                // A drag is not a click; a view that is not clickable keeps the whole gesture.
                return moved || !v.isClickable();
            }
        });
    }

    private void afterDrag(int startX, int startY) {
        int targetX;
        int targetY = getY();
        // Snap by comparing the view's centre with the middle of the screen. With a 1080 px screen
        // and a 200 px view at x 500, the centre is 600, which is at least 540, so x goes to 1080
        // - 200 - right margin. At x 300 the centre is 400, so x goes to the left margin.
        if (mB.mMoveType == MoveType.active || mB.mMoveType == MoveType.slide) {
            int screenWidth = mB.mApplicationContext.getResources().getDisplayMetrics().widthPixels;
            int center = getX() + mB.mView.getWidth() / 2;
            targetX = center < screenWidth / 2 ? mB.mSlideLeftMargin
                    : screenWidth - mB.mView.getWidth() - mB.mSlideRightMargin;
        } else if (mB.mMoveType == MoveType.back) {
            targetX = startX;
            targetY = startY;
        } else {
            // Any other move type stays where it was dropped, with no animation.
            return;
        }
        final int fromX = getX();
        final int fromY = getY();
        // x comes from the animator's int value and y from the animated fraction; for the snap
        // types toY equals fromY, so only x moves.
        final int toY = targetY;
        mAnimator = ValueAnimator.ofInt(fromX, targetX);
        mAnimator.addUpdateListener(animation -> {
            int x = (int) animation.getAnimatedValue();
            float fraction = animation.getAnimatedFraction();
            // updateXY clamps into the bound, so a snap target outside it stops at the bound's
            // edge.
            mFloatView.updateXY(x, fromY + (toY - fromY) * fraction);
            notifyPosition();
        });
        if (mB.mInterpolator != null) {
            mAnimator.setInterpolator(mB.mInterpolator);
        }
        mAnimator.setDuration(mB.mDuration);
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onMoveAnimStart();
        }
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Also reached when the animation is cancelled, since an Animator calls
                // onAnimationEnd after onAnimationCancel.
                if (mB.mViewStateListener != null) {
                    mB.mViewStateListener.onMoveAnimEnd();
                }
            }
        });
        mAnimator.start();
    }
}
