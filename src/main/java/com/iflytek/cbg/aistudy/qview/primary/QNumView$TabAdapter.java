package com.iflytek.cbg.aistudy.qview.primary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

import java.util.List;

/**
 * Binds each tab according to QNumView's display mode.
 */
class QNumView$TabAdapter extends BaseQuickAdapter<QTabInfo, BaseViewHolder> {

    final QNumView qNumView;

    QNumView$TabAdapter(QNumView qNumView, List<QTabInfo> data) {
        super(R.layout.qnum_item_question_num, data);
        this.qNumView = qNumView;
    }

    @Override
    protected void convert(BaseViewHolder helper, QTabInfo item) {
        if (qNumView.mDisplayMode == QNumView.DISPLAY_MODE_NORMAL) {
            showNormal(helper, item);
        } else if (qNumView.mDisplayMode == QNumView.DISPLAY_MODE_ANALYSIS) {
            showAnalysis(helper, item);
        } else {
            showRecommend(helper,item);
        }
    }

    private void showRecommend(BaseViewHolder helper, QTabInfo item) {
        // isAnswered(true) counts state 4, so such tabs show their result in recommend mode.
        if (item.isAnswered(true)) {
            showAnalysis(helper,item);
        } else {
            showNormal(helper,item);
        }
    }

    private void showAnalysis(BaseViewHolder helper, QTabInfo item) {
        if (!item.isMore()) {
            // Numbering follows list position, so index 0 shows "1".
            helper.setText(R.id.tv_item, String.valueOf(helper.getAdapterPosition() + 1));
        } else {
            helper.setText(R.id.tv_item, "...");
        }
        int color = R.color.qnum_color_text_analysis_indecator_selector;
        ((TextView) helper.getView(R.id.tv_item)).setTextColor(qNumView.getResources().getColorStateList(color));
        helper.getView(R.id.tv_item).setSelected(item.isSelected());
        int bg = R.drawable.qnum_bg_question_num_analysis_indecator_selector;
        helper.getView(R.id.tv_item).setBackground(qNumView.getResources().getDrawable(bg));
        helper.getView(R.id.tv_item).setSelected(item.isSelected());
        // State 0 shows the no-judgement label instead of the result icon. State -1 shows the icon
        // view with no image.
        helper.getView(R.id.iv_result).setVisibility(item.getState() == 0 ? View.INVISIBLE : View.VISIBLE);
        helper.getView(R.id.tv_no_judgement).setVisibility(item.getState() == 0 ? View.VISIBLE : View.INVISIBLE);
        switch (item.getState()) {
            case 1:
                //对
                ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_right);
                break;
            case 2:
            // States 2 and 4 share the wrong icon.
            case 4:
                //错
                ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_wrong);
                break;
            case 3:
                //半对
                ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_bandui);
                break;
            default:
                //无结果图标
                ((ImageView) helper.getView(R.id.iv_result)).setImageDrawable(null);
        }

    }

    private void showNormal(BaseViewHolder helper, QTabInfo item) {
        boolean answered = item.isAnswered(true);
        int color = answered ? R.color.qnum_color_text_indecator_answered_selector : R.color.qnum_color_text_indecator_selector;
        if (!item.isMore()) {
            helper.setText(R.id.tv_item, String.valueOf(helper.getAdapterPosition() + 1));
        } else {
            helper.setText(R.id.tv_item, "...");
        }

        ((TextView) helper.getView(R.id.tv_item)).setTextColor(qNumView.getResources().getColorStateList(color));
        helper.getView(R.id.tv_item).setSelected(item.isSelected());
        // Answered tabs get a fixed background instead of the selector.
        int bg = answered ? R.drawable.qnum_bg_question_num_indecator : R.drawable.qnum_bg_question_num_indecator_selector;
        helper.getView(R.id.tv_item).setBackground(qNumView.getResources().getDrawable(bg));
        helper.getView(R.id.tv_item).setSelected(item.isSelected());
        // Normal mode never shows results.
        helper.getView(R.id.iv_result).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_no_judgement).setVisibility(View.INVISIBLE);
    }
}
