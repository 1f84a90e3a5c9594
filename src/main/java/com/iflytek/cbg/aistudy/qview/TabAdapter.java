/*
 * Binds each TabInfo to a numbered tab in one of two styles chosen by its check state. With
 * CHECK_STATE_NONE the tab's text colour and background depend on whether it is answered, and both
 * result markers are hidden. Any other state uses the result style: a triangle marks the selected
 * tab, and either the no-judgement text or a result icon shows. Resources come from the owning
 * AIQuestionNumLayout.
 */
package com.iflytek.cbg.aistudy.qview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIQuestionNumLayout.TabInfo;

import java.util.List;

/**
 * @description 题号栏 banner
 */
class TabAdapter extends BaseQuickAdapter<TabInfo, BaseViewHolder> {

    /**
     * Used only to reach resources for colours and drawables.
     */
    final AIQuestionNumLayout numLayout;

    public TabAdapter(AIQuestionNumLayout numLayout, List<TabInfo> data) {
        super(R.layout.ai_item_report_question_num, data);
        this.numLayout = numLayout;
    }

    private int getTextColor(TabInfo tabInfo) {
        // Returns a colour state list id; the selected state set on the view later picks the
        // actual colour.
        return tabInfo.isAnswered() ? R.color.ai_color_text_indecator_answered_selector
                : R.color.ai_color_text_indecator_selector;
    }

    /**
     * 按是否已填答返回背景资源
     */
    public int getResBGDrawable(TabInfo tabInfo) {

        // Answered tabs get a fixed background; unanswered ones get a selector that follows the
        // selected state.
        if (tabInfo.isAnswered()) {
            return R.drawable.ai_bg_question_num_indecator;
        }
        return R.drawable.ai_bg_question_num_indecator_selector;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabInfo item) {
        if (item.mCheckState == TabInfo.CHECK_STATE_NONE) {
            int textColor = getTextColor(item);
            // Labels are 1-based: adapter position 0 shows "1".
            helper.setText(R.id.tv_item, String.valueOf(helper.getAdapterPosition() + 1));
            ((TextView) helper.getView(R.id.tv_item))
                    .setTextColor(numLayout.getResources().getColorStateList(textColor));

            // Sets the selected state so the colour and background state lists pick their selected
            // look.
            helper.getView(R.id.tv_item).setSelected(item.isSelected());

            int res = getResBGDrawable(item);
            helper.getView(R.id.tv_item)
                    .setBackground(numLayout.getResources().getDrawable(res));

            helper.getView(R.id.tv_item).setSelected(item.isSelected());
            // Both result markers are hidden while the tab is in the answering style.
            helper.getView(R.id.iv_result).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_no_judgement).setVisibility(View.INVISIBLE);
        } else {
            //作答
            int textColor = R.color.ai_color_text_analysis_indecator_selector;
            helper.setText(R.id.tv_item, String.valueOf(helper.getAdapterPosition() + 1));
            ((TextView) helper.getView(R.id.tv_item))
                    .setTextColor(numLayout.getResources().getColorStateList(textColor));

            helper.getView(R.id.tv_item).setSelected(item.isSelected());
            int res = R.drawable.ai_bg_question_num_analysis_indecator_selector;
            helper.getView(R.id.tv_item)
                    .setBackground(numLayout.getResources().getDrawable(res));

            helper.getView(R.id.tv_item).setSelected(item.isSelected());

            // Passing 0 removes the background, so only the selected tab shows the triangle.
            helper.getView(R.id.title_img).setBackgroundResource(item.isSelected() ? R.drawable.icon_triangle : 0);

            // UNCHECK shows the no-judgement text instead of an icon.
            boolean noJudge = item.mCheckState == TabInfo.CHECK_STATE_UNCHECK;
            if (noJudge) {
                helper.getView(R.id.iv_result).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_no_judgement).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_result).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_no_judgement).setVisibility(View.INVISIBLE);

                // RIGHT and ERROR get their own icons; every other state, HALFRIGHT included, gets
                // the remaining icon.
                if (item.mCheckState == TabInfo.CHECK_STATE_RIGHT) {
                    ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_right);
                } else if (item.mCheckState == TabInfo.CHECK_STATE_ERROR) {
                    ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_wrong);
                } else {
                    ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_bandui);
                }
            }
        }
    }
}
