/*
 * Fills one question-number cell from an ITabInfo and wires its click to the owning layout's
 * mTabListener: onTabSelected for a numbered tab, onTabMore for the null-info more cell. bindData
 * picks its path by which constructor ran. With numLayout set it uses setItemNumView,
 * setItemResultStatus and setMoreItem; otherwise bindRecData reads the inherited layout. A cell's
 * selected look comes from comparing its tab position with the layout's mMainPosition, so holders
 * must be rebound whenever that index moves.
 */
package com.iflytek.cbg.aistudy.qview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;

/**
 * Binds one tab: a numbered question, or the "more" button ("···") when info is null. Built for
 * an AIQNumLayoutNew it shows the number from the displayer and the result icon; built for an
 * AIRecQNumLayout it also marks questions that have sub-questions and unjudged answers.
 */
class MainViewHolder extends BaseViewHolder {
    /**
     * Non-null only on the AIQNumLayoutNew path; bindData uses it to choose the path.
     */
    final AIQNumLayoutNew numLayout;
    private View mRootView;
    private View mClLayout;
    private TextView mTvItem;
    private ImageView mIvResult;
    /**
     * These two views are looked up only by the AIRecQNumLayout constructor, so they are null on
     * the other path, and only bindRecData touches them.
     */
    private ImageView mIvHasChildQuestion;
    private TextView mTvNoJudgement;

    MainViewHolder(AIQNumLayoutNew numLayout, @NonNull View itemView) {
        super(itemView);
        this.numLayout = numLayout;
        mRootView = itemView;
        mClLayout = itemView.findViewById(R.id.cl_layout);
        mTvItem = itemView.findViewById(R.id.tv_item);
        mIvResult = itemView.findViewById(R.id.iv_result);
    }

    MainViewHolder(AIRecQNumLayout layout, View itemView) {
        super(layout, itemView);
        this.numLayout = null;
        mRootView = itemView;

        mTvItem = itemView.findViewById(R.id.tv_item);
        mIvResult = itemView.findViewById(R.id.iv_result);
        mIvHasChildQuestion = itemView.findViewById(R.id.iv_has_child_question);
        mTvNoJudgement = itemView.findViewById(R.id.tv_no_judgement);
    }

    @Override
    public void bindData(ITabInfo info, int itemPosition, int tabPosition) {
        if (numLayout == null) {
            bindRecData(info, itemPosition, tabPosition);
            return;
        }
        // A null info at row 0 happens only when the tab list is empty and mHasMore adds a lone
        // more cell; that cell is hidden rather than shown.
        if (itemPosition == 0 && (info == null)) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored on every other bind because a reused holder may have been hidden
        // by the branch above.
        mRootView.setVisibility(View.VISIBLE);
        if ((info == null)) {
            // For the more cell, tabPosition equals the tab count, and that index is what
            // onTabMore receives.
            setMoreItem(tabPosition);
            mRootView.setOnClickListener(view -> {
                Logger2.log("AIQNumLayout", "xxxxxx 点击了更多按钮。。。");
                if (numLayout.mTabListener != null) {
                    numLayout.mTabListener.onTabMore(view, tabPosition);
                }
            });
        } else {
            setItemNumView(info, tabPosition);
            setItemResultStatus(info);
            mRootView.setOnClickListener(view -> {
                if (numLayout.mTabListener != null) {
                    numLayout.mTabListener.onTabSelected(tabPosition);
                }
            });
        }
    }


    /**
     * Text comes from the tab's index value first, then the displayer's text, then the 1-based
     * position. For example, at position 4 with no index value and no displayer text, the cell
     * shows 5.
     */
    private void setItemNumView(ITabInfo info, int absolutePosition) {
        boolean isCurrent = absolutePosition == numLayout.mMainPosition;
        mTvItem.setSelected(isCurrent);
        int size = info.getChildCount();
        String tabName = null;
        if (info.getIndexValue() == null) {
            if (numLayout.mQNumDisplayer != null) {
                tabName = numLayout.mQNumDisplayer.getMainDisplayText(absolutePosition, size);
            }
            if (tabName == null) {
                tabName = String.valueOf(absolutePosition + 1);
            }
        } else {
            tabName = String.format("%d", info.getIndexValue().intValue());
        }

        mTvItem.setText(tabName);

        //set textColor
        int textColorResId = info.isCompleteAnswered() ?
                AIQuestionThemeConfig.getInstance().getQuestionNumAnsweredColorResId() : AIQuestionThemeConfig.getInstance().getQuestionNumTextColorResId();
        // Text color and background both switch on isCompleteAnswered, using resource ids from the
        // theme config. The color is a state list, so it follows the selected state set above.
        mTvItem.setTextColor(numLayout.getResources().getColorStateList(textColorResId));

        int bgResId = info.isCompleteAnswered() ?
                AIQuestionThemeConfig.getInstance().getQuesNumCellAnsweredBgResId() : AIQuestionThemeConfig.getInstance().getQuestionNumberCellBgResourceId();
        mTvItem.setBackground(numLayout.getResources().getDrawable(bgResId));
    }


    /**
     * Shows the result icon only when the state is not -1 and mSupportStatusShow is on; states 0,
     * 1, 2, 3 and 5 each pick their own drawable.
     */
    private void setItemResultStatus(ITabInfo info) {
        //  对错状态 -1：不显示，0：未答 1：答对 2：答错 3：半对 5：未批阅
        if (info.getCheckState() == -1) {
            mIvResult.setVisibility(View.INVISIBLE);
        } else {
            if (numLayout.mSupportStatusShow) {
                mIvResult.setVisibility(View.VISIBLE);
                switch (info.getCheckState()) {
                    case 5:
                        mIvResult.setImageResource(R.drawable.ai_qview_icon_q_uncheck);
                        break;
                    case 0:
                        mIvResult.setImageResource(R.drawable.ai_qview_icon_q_unanswer);
                        break;
                    case 1:
                        mIvResult.setImageResource(R.drawable.qnum_ic_right);
                        break;
                    case 2:
                        mIvResult.setImageResource(R.drawable.qnum_ic_wrong);
                        break;
                    case 3:
                        mIvResult.setImageResource(R.drawable.qnum_ic_bandui);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Draws the more cell with the theme's more background and hides the result icon, which a
     * reused numbered cell may have left visible.
     */
    private void setMoreItem(int position) {
        boolean isCurrent = numLayout.mMainPosition == position;
        int textColorResId = R.color.qnum_color_text_indecator_selector;
        mTvItem.setText("···");
        mTvItem.setTextColor(numLayout.getResources().getColorStateList(textColorResId));
        mTvItem.setSelected(isCurrent);
        int bgResId = AIQuestionThemeConfig.getInstance().getQuestionTabMoreBgResId();
        mTvItem.setBackground(numLayout.getResources().getDrawable(bgResId));
        mTvItem.setSelected(false);
        mIvResult.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds a cell for AIRecQNumLayout. mainPosition is the adapter row and mappedPosition is the
     * tab index from MainTabAdapter, which is also what both click listeners report.
     */
    private void bindRecData(ITabInfo item, int mainPosition, int mappedPosition) {

        boolean isNullItem = item == null;

        int position = mappedPosition;
        // A null item is the more cell, and its position lies past the last tab. This branch uses
        // fixed resources rather than the theme config.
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


            // On this path the click is attached to mTvItem, not to the root view as on the other
            // path.
            mTvItem.setOnClickListener(v -> {
                if (layout.mTabListener != null) {
                    layout.mTabListener.onTabMore(v, position);
                }
                Logger2.log("AIRecQNumLayout", "xxxxxx 点击了。。。");
            });

        } else {
            mTvItem.setSelected(position == layout.mMainPosition);
            // Always shows the 1-based tab index; this path ignores getIndexValue and the
            // displayer.
            mTvItem.setText(String.valueOf(position + 1));
            int stateId = item.isCompleteAnswered() ? R.color.ai_color_text_indecator_answered_selector : R.color.ai_color_text_indecator_selector;
            mTvItem.setTextColor(layout.getResources().getColorStateList(stateId));

            int bgResId = item.isCompleteAnswered() ? R.drawable.ai_bg_main_question_num_indecator : R.drawable.ai_bg_main_question_num_indecator_selector;
            mTvItem.setBackground(layout.getResources().getDrawable(bgResId));

            if (item.getChildCount() > 0) {
                mIvHasChildQuestion.setVisibility(View.VISIBLE);
                // Reads the selection set above, so the marker follows the cell's current selected
                // state.
                mIvHasChildQuestion.setBackgroundResource(mTvItem.isSelected()?R.drawable.ic_has_chrld_question_selected:R.drawable.ic_has_chrld_question_unselect);
            } else {
                mIvHasChildQuestion.setVisibility(View.GONE);
            }

            // A state of -1 hides both indicators, and 5 shows the no-judgement text instead of an
            // icon. States 1 and 2 get the right and wrong icons, and any other state gets
            // qnum_ic_bandui.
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

            // Must come after the state branch: when a sub-question row is expanded, the selected
            // tab hides its result indicators, overriding what was set above.
            if (position == layout.mMainPosition && layout.calcExpandPos() != Integer.MAX_VALUE) {
                mIvResult.setVisibility(View.INVISIBLE);
                mTvNoJudgement.setVisibility(View.INVISIBLE);
            }

            mTvItem.setOnClickListener(v -> {
                if (layout.mTabListener != null) {
                    layout.mTabListener.onTabSelected(position);
                }
            });
        }
    }
}
