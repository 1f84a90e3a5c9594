/*
 * Toggles a foldable question-number view on each click, and on each toggle also sets the layout
 * weights of the left and right views and swaps the fold icon. reset returns a folded view to its
 * unfolded look, and isFoldUp reports the view's current fold state.
 */
package com.iflytek.cbg.aistudy.bizq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.qview.IFoldableView;

public class QNumFoldClickListener implements View.OnClickListener {

    /**
     * Both pairs add up to 1904, so folding moves weight from the left view to the right without
     * changing the total.
     */
    public final static IntPair UNFOLD_WEIGHT = new IntPair(483, 1421);
    public final static IntPair FOLDED_WEIGHT = new IntPair(158, 1746);

    private final ImageView mImageView;

    private final IFoldableView mQNumLayout;

    private final View mLeftView;

    private final View mRightView;

    public QNumFoldClickListener(ImageView foldView, IFoldableView QNumLayout, View leftView,
                                 View rightView) {
        mImageView = foldView;
        mQNumLayout = QNumLayout;
        mLeftView = leftView;
        mRightView = rightView;
    }

    /**
     * Both views must sit in a LinearLayout, since their params are cast to
     * LinearLayout.LayoutParams; setting the params back makes the new weights take effect.
     */
    private void setWeight(IntPair intPair) {
        LinearLayout.LayoutParams leftPm = (LinearLayout.LayoutParams) mLeftView.getLayoutParams();
        LinearLayout.LayoutParams rightPm = (LinearLayout.LayoutParams) mRightView
                .getLayoutParams();
        leftPm.weight = intPair.mFirst;
        rightPm.weight = intPair.mSecond;
        mLeftView.setLayoutParams(leftPm);
        mRightView.setLayoutParams(rightPm);
    }

    public void reset() {
        // Does nothing when the view is already unfolded.
        if (mQNumLayout.isFoldup()) {
            mQNumLayout.unFold();
            setWeight(UNFOLD_WEIGHT);
            mImageView.setImageResource(R.drawable.ai_prac_qnum_fold);
        }
    }

    public boolean isFoldUp() {
        return mQNumLayout.isFoldup();
    }

    @Override
    public void onClick(View v) {
        if (!mQNumLayout.isFoldup()) {
            // 收起
            mQNumLayout.foldup();
            setWeight(FOLDED_WEIGHT);

            mImageView.setImageResource(R.drawable.ai_prac_qnum_unfold);
        } else {
            // 展开
            mQNumLayout.unFold();
            setWeight(UNFOLD_WEIGHT);

            mImageView.setImageResource(R.drawable.ai_prac_qnum_fold);
        }
    }
}
