/*
 * Drives an answer-correction widget through three states held in mFeedbackStatus: not yet
 * reported, asking for confirmation, and reported. Tapping the Lottie mark enters the confirmation
 * state and plays the confirm animation. Confirming enters the reported state and plays the
 * completion animation, while cancelling returns to the not-reported state. The host must call
 * setSupportCorrectFeedback(true) before updateCorrectFeedbackView does anything. A single
 * Animator listener reads the current state whenever a Lottie animation ends to choose which
 * static images to restore, and a Handler delays the fade-in of the guide tip.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * 答案纠错 ViewHolder
 */
public class CorrectFeedBackViewHolder {

    private static final String TAG = "CorrectFeedBackViewHolder";
    /**
     * Lottie 渲染 View
     */
    LottieAnimationView mCorrectFeedbackView;
    /**
     * 提示图标：未反馈 / 已反馈
     */
    ImageView mImageTipsView;
    /**
     * 提示语布局
     */
    View mLlTipsView;
    /**
     * The no-argument Handler uses the looper of the thread that builds this holder. mRunnable
     * fades the tip layout in over 300 ms and is posted 800 ms after the guide animation starts.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            showAndHiddenAnimation(mLlTipsView, 300, true);
        }
    };
    private ConstraintLayout mClCorrectFeedback;
    private TextView mTvConfirmFeedback;
    private TextView mTvCancelFeedback;
    private TextView mTvCorrectFeedback;
    private View mRootView;

    /**
     * The listener may stay null; every callback site checks for null and then only skips the
     * notification.
     */
    public void setListener(OnClickCorrectFeedBackListener listener) {
        this.mListener = listener;
    }

    OnClickCorrectFeedBackListener mListener;

    public CorrectFeedBackViewHolder(View view) {
        initView(view);
    }

    /**
     * Every id must exist under the given root, because findViewById returns null for a missing
     * one and the setOnClickListener calls below would then throw.
     */
    private void initView(View view) {
        mRootView = view;
        mClCorrectFeedback = view.findViewById(R.id.cl_correct_feedback);
        mTvCorrectFeedback = view.findViewById(R.id.tv_correct_feedback_tip);
        mTvConfirmFeedback = view.findViewById(R.id.tv_confirm_feedback);
        mTvCancelFeedback = view.findViewById(R.id.tv_cancel_feedback);
        mImageTipsView = view.findViewById(R.id.image_tips);
        mLlTipsView = view.findViewById(R.id.ll_tips);
        // The listener hears about the confirmation before the state becomes HAS_FEEDBACK. The
        // completion animation therefore ends in that state, and the end listener only restores
        // the static icon.
        mTvConfirmFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onClickCorrectFeedback();
                }
                updateHasFeedbackStatus();
                playAnimation("images/correctfeedback/complete/images", "images/correctfeedback/complete/data.json");
            }
        });
        // Cancelling restores the static icon and hides the tip directly. updateUnFeedbackStatus
        // then resets the state, hides both buttons and shows the not-reported icon.
        mTvCancelFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCorrectFeedbackView.setImageResource(R.drawable.ai_qview_icon_xff);
                mLlTipsView.setVisibility(View.GONE);
                mImageTipsView.setVisibility(View.VISIBLE);
                updateUnFeedbackStatus();
            }
        });
        initLottieAnimationView(view);
    }

    private void initLottieAnimationView(View view) {
        mCorrectFeedbackView = view.findViewById(R.id.correct_feedback);
        // updateConfirmStatus runs before the animation starts, so the confirm animation ends in
        // CONFIRM_FEEDBACK and neither restore branch runs. It also makes the mark non-clickable,
        // so a second tap cannot restart the flow.
        mCorrectFeedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateConfirmStatus();
                playAnimation("correctfeedback/confirm/images", "correctfeedback/confirm/data.json");
                if (null != mListener) {
                    mListener.onCorrectFeedBackViewClick();
                }
            }
        });
        mCorrectFeedbackView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // This listener fires after every animation that playAnimation starts. After the
                // guide animation, the tips fade out, the un-feedback icon fades in and the static
                // image returns. After the completion animation, only the static image returns. In
                // CONFIRM_FEEDBACK, neither branch runs.
                if (mFeedbackStatus == CorrectFeedbackStatus.UN_FEEDBACK) {
                    showAndHiddenAnimation(mLlTipsView, 400, false);
                    showAndHiddenAnimation(mImageTipsView, 400, true);
                    mImageTipsView.setBackgroundResource(R.drawable.ai_qview_icon_un_feedback);
                    mCorrectFeedbackView.setImageResource(R.drawable.ai_qview_icon_xff);
                } else if (mFeedbackStatus == CorrectFeedbackStatus.HAS_FEEDBACK) {
                    mCorrectFeedbackView.setImageResource(R.drawable.ai_qview_icon_xff);
                }
                mCorrectFeedbackView.cancelAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Any running animation is cancelled before the image folder and JSON are swapped in. The
     * folder is set before setAnimation so that the new composition resolves its frame images from
     * assertDir.
     */
    final void playAnimation(String assertDir, String animationPath) {
        mCorrectFeedbackView.cancelAnimation();
        mCorrectFeedbackView.setImageAssetsFolder(assertDir);
        mCorrectFeedbackView.setAnimation(animationPath);
        mCorrectFeedbackView.playAnimation();
    }

    /**
     * 是否支持纠错， true：支持，false:不支持
     */
    private boolean mSupportCorrectFeedback;

    /**
     * 是否支持答案纠错
     *
     * @param supportCorrectFeedback true：支持，false：不支持
     */
    public void setSupportCorrectFeedback(boolean supportCorrectFeedback) {
        // The flag is read only by updateCorrectFeedbackView. For example, false hides the area,
        // and later calls to that method return at once.
        this.mSupportCorrectFeedback = supportCorrectFeedback;
        if (!supportCorrectFeedback) {
            mClCorrectFeedback.setVisibility(View.GONE);
        } else {
            mClCorrectFeedback.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置答案纠错整体的显示状态
     *
     * @param visibility View 的可见性
     */
    public void setVisibility(int visibility) {
        // Hides or shows the whole root. The setter below affects only the inner area, which every
        // update*Status method forces back to VISIBLE.
        mRootView.setVisibility(visibility);
    }

    /**
     * 设置答案纠错区域 clCorrectFeedback 的显示状态
     *
     * @param visibility View 的可见性
     */
    public void setClCorrectFeedbackVisibility(int visibility) {
        mClCorrectFeedback.setVisibility(visibility);
    }

    /**
     * Any later state change calls setClickable itself, so the value set here lasts only until the
     * next update.
     */
    public void setCorrectFeedbackViewClickable(boolean enable) {
        mCorrectFeedbackView.setClickable(enable);
    }

    /**
     * 答案纠错状态
     */
    int mFeedbackStatus;

    /**
     * 处理纠错反馈展示的状态
     *
     * @param isFirstLoadAnswerPage 是否需要播放引导动画
     * @param hasFeedbackTemplate   是否已反馈
     */
    public void updateCorrectFeedbackView(boolean isFirstLoadAnswerPage, boolean hasFeedbackTemplate) {
        // Checks run in order: if support is off, nothing happens; an existing report goes
        // straight to the reported state with no animation; otherwise the widget enters
        // UN_FEEDBACK. For (true, false), the icon is hidden, the guide text is set and the guide
        // animation plays, and after 800 ms the tip fades in. When the guide animation ends, the
        // tip fades out over 400 ms and the icon fades in. For (false, false), only the static
        // images are shown.
        Logger2.debug(TAG, "ceshi needPlayGuideAnimation = " + isFirstLoadAnswerPage);
        if (!mSupportCorrectFeedback) {
            return;
        }
        if (hasFeedbackTemplate) {
            updateHasFeedbackStatus();
            return;
        }
        // Any running animation and any pending tip fade are cleared first, so repeated calls do
        // not stack fades from earlier guide runs.
        mCorrectFeedbackView.cancelAnimation();
        mFeedbackStatus = CorrectFeedbackStatus.UN_FEEDBACK;
        mCorrectFeedbackView.setClickable(true);
        //移除引导动画启动的delay
        mHandler.removeCallbacks(mRunnable);
        if (isFirstLoadAnswerPage) {
            mImageTipsView.setVisibility(View.GONE);
            mTvCorrectFeedback.setText("如果我批改错了，请点击告诉我哦~");
            playAnimation("images/correctfeedback/guide/images", "images/correctfeedback/guide/data.json");
            //延迟 800ms 后渐显提示语
            mHandler.postDelayed(mRunnable, 800);
        } else {
            mLlTipsView.setVisibility(View.GONE);
            mImageTipsView.setVisibility(View.VISIBLE);
            mImageTipsView.setBackgroundResource(R.drawable.ai_qview_icon_un_feedback);
            mCorrectFeedbackView.setImageResource(R.drawable.ai_qview_icon_xff);
        }
    }

    /**
     * 局部刷新，无反馈
     */
    final void updateUnFeedbackStatus() {
        // Shows the area even if setClCorrectFeedbackVisibility hid it, and does not consult
        // mSupportCorrectFeedback.
        mFeedbackStatus = CorrectFeedbackStatus.UN_FEEDBACK;
        mClCorrectFeedback.setVisibility(View.VISIBLE);
        mCorrectFeedbackView.setClickable(true);
        //隐藏确认/取消按钮
        mTvConfirmFeedback.setVisibility(View.GONE);
        mTvCancelFeedback.setVisibility(View.GONE);
        mLlTipsView.setVisibility(View.GONE);
        mImageTipsView.setVisibility(View.VISIBLE);
        mImageTipsView.setBackgroundResource(R.drawable.ai_qview_icon_un_feedback);
        mCorrectFeedbackView.setImageResource(R.drawable.ai_qview_icon_xff);
    }

    /**
     * 局部刷新，确认反馈状态
     */
    final void updateConfirmStatus() {
        Logger2.info(TAG, "ceshi updateConfirmStatus");
        // Shows the question text and both buttons. The mark becomes non-clickable so the user can
        // only confirm or cancel.
        mFeedbackStatus = CorrectFeedbackStatus.CONFIRM_FEEDBACK;
        mClCorrectFeedback.setVisibility(View.VISIBLE);
        mLlTipsView.setVisibility(View.VISIBLE);
        mImageTipsView.setVisibility(View.GONE);
        mTvCorrectFeedback.setText("确定是我批改错了吗？");
        mCorrectFeedbackView.setClickable(false);
        //显示确认/取消按钮
        mTvCancelFeedback.setVisibility(View.VISIBLE);
        mTvConfirmFeedback.setVisibility(View.VISIBLE);
    }

    /**
     * 局部刷新，已反馈状态
     */
    final void updateHasFeedbackStatus() {
        Logger2.info(TAG, "ceshi updateHasFeedbackStatus");
        // Sets the thanks text in the tip layout, which stays hidden in this state. The mark
        // becomes non-clickable and both buttons are hidden, so no new report can start.
        mFeedbackStatus = CorrectFeedbackStatus.HAS_FEEDBACK;
        mClCorrectFeedback.setVisibility(View.VISIBLE);
        mLlTipsView.setVisibility(View.GONE);
        mCorrectFeedbackView.setImageResource(R.drawable.ai_qview_icon_xff);
        mImageTipsView.setVisibility(View.VISIBLE);
        mImageTipsView.setBackgroundResource(R.drawable.ai_qview_icon_has_feedback);
        mTvCorrectFeedback.setText("谢谢你，变厉害中");
        mCorrectFeedbackView.setClickable(false);
        //隐藏确认/取消按钮
        mTvCancelFeedback.setVisibility(View.GONE);
        mTvConfirmFeedback.setVisibility(View.GONE);
    }

    /**
     * Visibility is set before the fade runs. Fill-after holds the final alpha until
     * onAnimationEnd clears the animation. For example, (view, 300, true) makes the view VISIBLE
     * and fades it from alpha 0 to 1 over 300 ms.
     */
    final void showAndHiddenAnimation(final View view, long duration,
                                      final boolean isShow) {
        AlphaAnimation alphaAnimation = null;
        if (isShow) {
            view.setVisibility(View.VISIBLE);
            alphaAnimation = new AlphaAnimation(0f, 1.0f);
        } else {
            view.setVisibility(View.GONE);
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
        }
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The animation is attached to the view first and then started, so it runs on the view's
        // next draw.
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    /**
     * 答案纠错反馈状态
     */
    interface CorrectFeedbackStatus {
        //隐藏状态
        int HIDDEN = 0;
        //未反馈状态
        int UN_FEEDBACK = 1;
        //已反馈状态
        int HAS_FEEDBACK = 2;
        //确定反馈状态
        int CONFIRM_FEEDBACK = 3;
    }

    /**
     * onCorrectFeedBackViewClick fires after the confirmation state is shown.
     * onClickCorrectFeedback fires before the reported state is set.
     */
    public interface OnClickCorrectFeedBackListener {

        /**
         * 点击 lottie 纠错标注的回调
         */
        void onCorrectFeedBackViewClick();

        /**
         * 点击确认反馈的回调
         */
        void onClickCorrectFeedback();
    }
}
