/*
 * Drives the "my answer" title row: it finds its child views once from the given root, then
 * showResult chooses between a result icon, a coloured tip label, or hiding both, by result type.
 * The wrong-reason link is underlined and forwards clicks to the listener, doing nothing while
 * none is set. Its visibility is set on every showResult call, independently of the result branch.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.utils.ViewUtils;

/**
 * 我的结果标题
 */
public class MyAnswerTitleViewHolder {
    /**
     * Int codes passed to showResult; any value outside these falls to the default branch and
     * hides the result.
     */
    interface ShowResultType {
        int NOT_SHOW_RESULT = 0;
        int SHOW_ANSWER_RIGHT = 1;
        int SHOW_ANSWER_WRONG = 2;
        int SHOW_HALF_RIGHT = 3;
        int SHOW_NO_ANSWER = 4;
    }

    /**
     * Feedback states for the correction-feedback flow.
     */
    interface CorrectFeedbackStatus {
        int HIDDEN = 0;
        int UN_FEEDBACK = 1;
        int HAS_FEEDBACK = 2;
        int CONFIRM_FEEDBACK = 3;
    }

    private View mRootView;
    private TextView mTvMyAnswerFlag;
    private ImageView mAnswerResultImage;
    private TextView mTvWrongTipsView;

    private TextView mTvWrongReasonView;

    private OnClickMarkWrongReasonListener mListener;

    private boolean mSupportCorrectFeedback;

    private int mFeedbackStatus;


    public MyAnswerTitleViewHolder(View rootView) {
        mRootView = rootView;
        mTvMyAnswerFlag = rootView.findViewById(R.id.my_answer_title_tv);
        mAnswerResultImage = rootView.findViewById(R.id.my_answer_result_image);
        mTvWrongTipsView = rootView.findViewById(R.id.tv_wrong_tips);
        mTvWrongReasonView = rootView.findViewById(R.id.tv_wrong_reason);

        // Underlined so the wrong-reason text reads as a tappable link.
        ViewUtils.sexTextUnderline(mTvWrongReasonView);

        mTvWrongReasonView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickMarkWrongReason();
            }
        });

    }

    public void setListener(OnClickMarkWrongReasonListener listener) {
        mListener = listener;
    }


    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public void showResult(int resultType, boolean showAddWrongBook) {
        // The link shows whenever showAddWrongBook is true and the result is not right; for
        // example SHOW_NO_ANSWER or NOT_SHOW_RESULT with true shows it, SHOW_ANSWER_RIGHT never
        // does.
        mTvWrongReasonView.setVisibility(showAddWrongBook && resultType != ShowResultType.SHOW_ANSWER_RIGHT ? View.VISIBLE : View.GONE);
        switch (resultType) {
            case ShowResultType.SHOW_ANSWER_RIGHT:
                // Right and no-answer results share the image path and differ only in drawable.
                showNoAnswer(R.drawable.ai_qview_q_answer_right);
                break;
            case ShowResultType.SHOW_ANSWER_WRONG:
                showWrongView(showAddWrongBook);
                break;
            case ShowResultType.SHOW_HALF_RIGHT:
                showHalfRightView(showAddWrongBook);
                break;
            case ShowResultType.SHOW_NO_ANSWER:
                showNoAnswer(R.drawable.ai_qview_q_no_answer);
                break;
            case ShowResultType.NOT_SHOW_RESULT:
            default:
                hideResultView();
                break;
        }
    }

    /**
     * 选择题显示「我的选择」，否则显示「我的答案」
     */
    public void setIsOptionQuestion(boolean isOptionQuestion) {
        mTvMyAnswerFlag.setText(isOptionQuestion ? "我的选择" : "我的答案");
    }

    private void showWrongView(boolean showAddWrongBook) {
        mAnswerResultImage.setVisibility(View.GONE);
        mTvWrongTipsView.setVisibility(View.VISIBLE);
        // The longer text tells the user the question was added to the wrong-question book.
        mTvWrongTipsView.setText(showAddWrongBook ? "作答错误，已加入错题本" : "作答错误");
        mTvWrongTipsView.setTextColor(Color.parseColor("#FF7982"));
        mTvWrongTipsView.setBackgroundResource(R.drawable.ai_qview_answer_wrong_bg);
    }

    /**
     * Same layout as the wrong view, with an amber colour and the half-right background.
     */
    private void showHalfRightView(boolean showAddWrongBook) {
        mAnswerResultImage.setVisibility(View.GONE);
        mTvWrongTipsView.setVisibility(View.VISIBLE);
        mTvWrongTipsView.setText(showAddWrongBook ? "部分正确，已加入错题本" : "部分正确");
        mTvWrongTipsView.setTextColor(Color.parseColor("#FFB300"));
        mTvWrongTipsView.setBackgroundResource(R.drawable.ai_qview_answer_half_right_bg);
    }

    /**
     * Shows the icon and hides the tip label; used by both the right and the no-answer cases.
     */
    private void showNoAnswer(int resId) {
        mAnswerResultImage.setVisibility(View.VISIBLE);
        mAnswerResultImage.setImageResource(resId);
        mTvWrongTipsView.setVisibility(View.GONE);
    }

    private void hideResultView() {
        mAnswerResultImage.setVisibility(View.GONE);
        mTvWrongTipsView.setVisibility(View.GONE);
    }

    /**
     * Only onClickMarkWrongReason is invoked by this class, from the wrong-reason link.
     */
    public interface OnClickMarkWrongReasonListener {
        void onClickMarkWrongReason();

        void onClickCorrectFeedback();
    }
}
