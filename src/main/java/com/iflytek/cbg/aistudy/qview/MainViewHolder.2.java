package com.iflytek.cbg.aistudy.qview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * Cell for one main question number, or the "···" more cell when bound with null.
 */
class MainViewHolder extends BaseViewHolder {

    private TextView mTvItem;
    private ImageView mIvResult;
    private ImageView mIvHasChildQuestion;
    private TextView mTvNoJudgement;

    MainViewHolder(AIRecQNumLayout layout, View itemView) {
        super(layout, itemView);

        mTvItem = itemView.findViewById(R.id.tv_item);
        mIvResult = itemView.findViewById(R.id.iv_result);
        mIvHasChildQuestion = itemView.findViewById(R.id.iv_has_child_question);
        mTvNoJudgement = itemView.findViewById(R.id.tv_no_judgement);
    }

    @Override
    public void bindData(ITabInfo item, int mainPosition, int mappedPosition) {

        boolean isNullItem = item == null;

        // Index into the tab list, not the adapter position; the click handlers below capture it.
        int position = mappedPosition;
        if (isNullItem) {

            boolean isSelected = layout.mMainPosition != mappedPosition ? false : true;

            int stateId = R.color.qnum_color_text_indecator_selector;

            mTvItem.setText("···");
            mTvItem.setTextColor(layout.getResources().getColorStateList(stateId));
            mTvItem.setSelected(isSelected);

            int bgResId = R.drawable.qnum_bg_question_num_indecator_selector;
            mTvItem.setBackground(layout.getResources().getDrawable(bgResId));
            mTvItem.setSelected(false);
            mIvResult.setVisibility(View.INVISIBLE);
            mTvNoJudgement.setVisibility(View.INVISIBLE);
            mIvHasChildQuestion.setVisibility(View.GONE);


            // Reports the more click with the mapped index.
            mTvItem.setOnClickListener(v -> {
                if (layout.mTabListener != null) {
                    layout.mTabListener.onTabMore(v, position);
                }
                Logger2.log("AIRecQNumLayout", "xxxxxx 点击了。。。");
            });

        } else {
            mTvItem.setSelected(position == layout.mMainPosition);
            // Labels are 1-based: tab 0 shows "1".
            mTvItem.setText(String.valueOf(position + 1));
            int stateId = item.isCompleteAnswered() ? R.color.ai_color_text_indecator_answered_selector : R.color.ai_color_text_indecator_selector;
            mTvItem.setTextColor(layout.getResources().getColorStateList(stateId));

            int bgResId = item.isCompleteAnswered() ? R.drawable.ai_bg_main_question_num_indecator : R.drawable.ai_bg_main_question_num_indecator_selector;
            mTvItem.setBackground(layout.getResources().getDrawable(bgResId));

            if (item.getChildCount() > 0) {
                mIvHasChildQuestion.setVisibility(View.VISIBLE);
                // Must come after setSelected above, since the child marker follows the cell's
                // selection.
                mIvHasChildQuestion.setBackgroundResource(mTvItem.isSelected()?R.drawable.ic_has_chrld_question_selected:R.drawable.ic_has_chrld_question_unselect);
            } else {
                mIvHasChildQuestion.setVisibility(View.GONE);
            }

            // Check state -1 shows no mark, 5 shows the no-judgement text, 1 and 2 the right and
            // wrong icons, and any other value the third icon.
            if (item.getCheckState() == -1) {
                mIvResult.setVisibility(View.INVISIBLE);
                mTvNoJudgement.setVisibility(View.INVISIBLE);
            } else {
                boolean noJudgement = item.getCheckState() == 5;
                if (noJudgement) {
                    mIvResult.setVisibility(View.INVISIBLE);
                    mTvNoJudgement.setVisibility(View.VISIBLE);
                } else {
                    mIvResult.setVisibility(View.VISIBLE);
                    mTvNoJudgement.setVisibility(View.INVISIBLE);
                    if (item.getCheckState() == 1) {
                        mIvResult.setImageResource(R.drawable.qnum_ic_right);
                    } else if (item.getCheckState() == 2) {
                        mIvResult.setImageResource(R.drawable.qnum_ic_wrong);
                    } else {
                        mIvResult.setImageResource(R.drawable.qnum_ic_bandui);
                    }
                }
            }

            // While the selected tab's sub-questions are expanded, its own result marks are
            // hidden.
            if (position == layout.mMainPosition && layout.calcExpandPos() != Integer.MAX_VALUE) {
                mIvResult.setVisibility(View.INVISIBLE);
                mTvNoJudgement.setVisibility(View.INVISIBLE);
            }

            // Selection goes through the listener only; the cell itself does not change
            // mMainPosition.
            mTvItem.setOnClickListener(v -> {
                if (layout.mTabListener != null) {
                    layout.mTabListener.onTabSelected(position);
                }
            });
        }
    }
}
