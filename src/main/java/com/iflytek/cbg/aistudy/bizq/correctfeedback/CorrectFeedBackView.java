/*
 * Shows a correction-feedback widget that moves between four status codes: hidden, not yet
 * reported, confirming, and reported. Each status sets the visibility and clickability of a Lottie
 * icon, a tips block, a tip image, a prompt text and confirm and cancel buttons. Tapping the icon
 * opens the confirm step. Confirm marks the answer as reported, plays a completion animation and
 * notifies the listener. Cancel goes back to the not-yet-reported state. mFeedbackStatus is shared
 * by setCorrectFeedbackStatus and the animation-end listener, which swaps in a static tip image
 * only after an animation finishes in the not-yet-reported or reported state.
 */
package com.iflytek.cbg.aistudy.bizq.correctfeedback;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class CorrectFeedBackView extends RelativeLayout {
    private static final String TAG = "CorrectFeedBackViewHolder";
    private TextView mTvCancelFeedback;
    private TextView mTvConfirmFeedback;
    private TextView mTvCorrectFeedback;
    private ConstraintLayout mClCorrectFeedback;

    /**
     * Last status passed to setCorrectFeedbackStatus; it starts at 0, which is HIDDEN. The
     * animation-end listener reads it, so it must be set before an animation is started.
     */
    int mFeedbackStatus;
    /**
     * Stays true until the first resetStatus(false) call, so the guide animation plays at most
     * once per view instance.
     */
    private boolean mIsPlayStartAnimation = true;
    LottieAnimationView mCorrectFeedbackView;
    View mLlTipsView;

    ImageView mImageTipsView;

    /**
     * Any int outside these four values falls to the default branch of setCorrectFeedbackStatus
     * and is treated like HIDDEN.
     */
    interface CorrectFeedbackStatus {
        /**
         * 隐藏
         */
        int HIDDEN = 0;
        /**
         * 显示完整的
         */
        int UN_FEEDBACK =1;
        /**
         * 已反馈
         */
        int HAS_FEEDBACK = 2;
        /**
         * 反馈确认
         */
        int CONFIRM_FEEDBACK = 3;
    }
    /**
     * Every constructor calls init, so the child views and click handlers exist as soon as the
     * view is built.
     */
    public CorrectFeedBackView(Context context) {
        super(context);
        init(context);
    }

    public CorrectFeedBackView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    public CorrectFeedBackView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        init(ctx);
    }
    /**
     * May stay null; the confirm handler checks it before calling.
     */
    OnClickCorrectFeedBackListener mListener;

    public void setListener(OnClickCorrectFeedBackListener listener) {
        mListener = listener;
    }

    public interface OnClickCorrectFeedBackListener{
        void onClickCorrectFeedback();
    }

    private void init(Context ctx) {
        // With this as the root, inflate attaches the layout's children to this view and returns
        // this view, so the lookups in initView search those children.
        View view = LayoutInflater.from(ctx).inflate(R.layout.ai_qview_correct_feedback_view, this);
        initView(view);

    }


    /**
     * Binds child views by id and wires the confirm and cancel buttons. The Lottie view is bound
     * last, in initLottieAnimationView, but the handlers only use it when clicked, which is after
     * this method has finished.
     */
    public void initView(View itemView) {
        mClCorrectFeedback = itemView.findViewById(R.id.cl_correct_feedback);
        mTvCorrectFeedback = itemView.findViewById(R.id.tv_correct_feedback_tip);
        mTvConfirmFeedback = itemView.findViewById(R.id.tv_confirm_feedback);
        mTvCancelFeedback = itemView.findViewById(R.id.tv_cancel_feedback);
        mImageTipsView = itemView.findViewById(R.id.image_tips);
        mLlTipsView = itemView.findViewById(R.id.ll_tips);
        mTvConfirmFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加上报
                setCorrectFeedbackStatus(CorrectFeedbackStatus.HAS_FEEDBACK);
                playAnimation("correctfeedback/complete/images", "correctfeedback/complete/data.json");
                mCorrectFeedbackView.setClickable(false);
                // The tips block stays visible while the completion animation plays;
                // onAnimationEnd hides it and shows the tip image.
                mLlTipsView.setVisibility(View.VISIBLE);
                mImageTipsView.setVisibility(View.GONE);
                if(mListener != null){
                    mListener.onClickCorrectFeedback();
                }

            }
        });
        mTvCancelFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first call this plays the guide animation. On later calls it shows the
                // static not-reported icon and makes the icon clickable again. The status call
                // that follows restores the prompt text and hides both buttons.
                resetStatus(false);
                setCorrectFeedbackStatus(CorrectFeedbackStatus.UN_FEEDBACK);
            }
        });
        initLottieAnimationView(itemView);
    }


    private void initLottieAnimationView(View itemView) {
        mCorrectFeedbackView = itemView.findViewById(R.id.correct_feedback);

        mCorrectFeedbackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering CONFIRM_FEEDBACK first means onAnimationEnd does nothing for the
                // confirm animation. Its last frame stays visible while the buttons wait for a
                // choice.
                setCorrectFeedbackStatus(CorrectFeedbackStatus.CONFIRM_FEEDBACK);

                playAnimation("correctfeedback/confirm/images", "correctfeedback/confirm/data.json");
                mImageTipsView.setVisibility(View.GONE);

            }
        });
        mCorrectFeedbackView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only UN_FEEDBACK and HAS_FEEDBACK change views here. Only the reported branch
                // replaces the Lottie content with the static default image.
                if (mFeedbackStatus == CorrectFeedbackStatus.UN_FEEDBACK) {
                    mLlTipsView.setVisibility(View.GONE);
                    mImageTipsView.setVisibility(View.VISIBLE);
                    mImageTipsView.setBackgroundResource(R.drawable.ai_qview_icon_unfeedback);
                } else if (mFeedbackStatus == CorrectFeedbackStatus.HAS_FEEDBACK) {
                    mLlTipsView.setVisibility(View.GONE);
                    mImageTipsView.setVisibility(View.VISIBLE);
                    mCorrectFeedbackView.setImageResource(R.drawable.ai_qview_icon_def_xff);
                    mImageTipsView.setBackgroundResource(R.drawable.ai_qview_icon_feedback);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * The image folder is set before the animation JSON so Lottie loads that animation's images
     * from the matching asset folder.
     */
    final void playAnimation(String path, String name) {
        mCorrectFeedbackView.setImageAssetsFolder(path);
        mCorrectFeedbackView.setAnimation(name);
        mCorrectFeedbackView.playAnimation();
    }

    /**
     * Example: the first resetStatus(false) plays the guide and sets UN_FEEDBACK. A later
     * resetStatus(false) shows the not-reported icon and makes the icon clickable.
     * resetStatus(true) shows the reported icon, makes the icon unclickable and leaves the guide
     * flag unchanged. The static branch does not change mFeedbackStatus.
     */
    public void resetStatus(boolean hasFeedback) {
        if (!hasFeedback && mIsPlayStartAnimation) {
            playAnimation("correctfeedback/guide/images", "correctfeedback/guide/data.json");
            setCorrectFeedbackStatus(CorrectFeedbackStatus.UN_FEEDBACK);
            mIsPlayStartAnimation = false;

        } else {
            mLlTipsView.setVisibility(View.GONE);
            mImageTipsView.setVisibility(View.VISIBLE);
            mImageTipsView.setBackgroundResource(hasFeedback ? R.drawable.ai_qview_icon_feedback : R.drawable.ai_qview_icon_unfeedback);
            mCorrectFeedbackView.setClickable(!hasFeedback);
            mCorrectFeedbackView.setImageResource(R.drawable.ai_qview_icon_def_xff);

        }
    }


    public void setCorrectFeedbackStatus(int status) {
        // Stored before the views change so that the animation-end listener reads the new status.
        mFeedbackStatus = status;

        switch (status) {
            case CorrectFeedbackStatus.UN_FEEDBACK: {
                //去反馈
                mClCorrectFeedback.setVisibility(VISIBLE);
                mTvCorrectFeedback.setText("如果我批改错了，请点击告诉我哦~");
                mCorrectFeedbackView.setClickable(true);
                mTvCancelFeedback.setVisibility(GONE);
                mTvConfirmFeedback.setVisibility(GONE);

                break;
            }

            case CorrectFeedbackStatus.HAS_FEEDBACK: {
                //已经反馈
                mClCorrectFeedback.setVisibility(VISIBLE);
                mTvCorrectFeedback.setText("谢谢你，变厉害中");
                mCorrectFeedbackView.setClickable(false);
                mTvCancelFeedback.setVisibility(GONE);
                mTvConfirmFeedback.setVisibility(GONE);
                break;
            }
            case CorrectFeedbackStatus.CONFIRM_FEEDBACK: {
                //确认反馈中
                mClCorrectFeedback.setVisibility(VISIBLE);
                // Only the confirm state shows the tips block; every other state relies on
                // onAnimationEnd or the default branch to hide it.
                mLlTipsView.setVisibility(VISIBLE);
                mTvCorrectFeedback.setText("确定是我批改错了吗？");
                mCorrectFeedbackView.setClickable(false);
                mTvCancelFeedback.setVisibility(VISIBLE);
                mTvConfirmFeedback.setVisibility(VISIBLE);
                break;
            }
            // Hides the container and the tips block but leaves the icon's clickability as it was.
            case CorrectFeedbackStatus.HIDDEN:
            default:
                mLlTipsView.setVisibility(View.GONE);
                mClCorrectFeedback.setVisibility(GONE);
                break;

        }

    }


}
