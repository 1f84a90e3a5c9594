package com.iflytek.cbg.aistudy.qview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;

/**
 * Binds one tab: a numbered question, or the "more" button when info is null.
 */
class MainViewHolder extends BaseViewHolder {
    final AIQNumLayoutNew numLayout;
    private View mRootView;
    private View mClLayout;
    private TextView mTvItem;
    private ImageView mIvResult;

    MainViewHolder(AIQNumLayoutNew numLayout, @NonNull View itemView) {
        super(itemView);
        this.numLayout = numLayout;
        mRootView = itemView;
        mClLayout = itemView.findViewById(R.id.cl_layout);
        mTvItem = itemView.findViewById(R.id.tv_item);
        mIvResult = itemView.findViewById(R.id.iv_result);
    }

    @Override
    public void bindData(ITabInfo info, int itemPosition, int tabPosition) {
        // Null info at item 0 means the list is empty while mHasMore is set; the "more" item is
        // hidden in that case.
        if (itemPosition == 0 && (info == null)) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled, so visibility and the click listener are reset on every bind.
        mRootView.setVisibility(View.VISIBLE);
        if ((info == null)) {
            setMoreItem(tabPosition);
            mRootView.setOnClickListener(view -> {
                Logger2.log("AIQNumLayout", "xxxxxx 点击了更多按钮。。。");
                if (numLayout.mTabListener != null) {
                    // For the "more" item, tabPosition equals mTabInfos.size().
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


    private void setItemNumView(ITabInfo info, int absolutePosition) {
        boolean isCurrent = absolutePosition == numLayout.mMainPosition;
        mTvItem.setSelected(isCurrent);
        int size = info.getChildCount();
        String tabName = null;
        // An explicit index value takes precedence over the displayer. The displayer gets the
        // 0-based position and the child count; a null result from it falls back to position + 1,
        // so position 0 shows "1".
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
        mTvItem.setTextColor(numLayout.getResources().getColorStateList(textColorResId));

        int bgResId = info.isCompleteAnswered() ?
                AIQuestionThemeConfig.getInstance().getQuesNumCellAnsweredBgResId() : AIQuestionThemeConfig.getInstance().getQuestionNumberCellBgResourceId();
        mTvItem.setBackground(numLayout.getResources().getDrawable(bgResId));
    }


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

    private void setMoreItem(int position) {
        boolean isCurrent = numLayout.mMainPosition == position;
        int textColorResId = R.color.qnum_color_text_indecator_selector;
        mTvItem.setText("···");
        mTvItem.setTextColor(numLayout.getResources().getColorStateList(textColorResId));
        mTvItem.setSelected(isCurrent);
        int bgResId = AIQuestionThemeConfig.getInstance().getQuestionTabMoreBgResId();
        mTvItem.setBackground(numLayout.getResources().getDrawable(bgResId));
        mTvItem.setSelected(false);
        // The "more" item never shows a result icon.
        mIvResult.setVisibility(View.INVISIBLE);
    }
}
