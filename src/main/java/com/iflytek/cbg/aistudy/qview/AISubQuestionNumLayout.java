/*
 * Shows sub-question number tabs as a vertical grid, each labelled with the 1-based parent and sub
 * numbers. initTabLayout sets the grid and creates the adapter; refreshData and setCurrentItem use
 * that adapter without a null check, so they must come after it. Each item's look depends on its
 * ITabInfo check state: -1 gives the answering style, any other value the analysis style with a
 * result mark. Taps are reported by position to AIOnTabSelectedListener, while the highlighted tab
 * changes only through setCurrentItem.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

import java.util.ArrayList;
import java.util.List;

public class AISubQuestionNumLayout extends RecyclerView {
    /**
     * Holds its own copy of the tab data; entries are copied in, so later changes to the caller's
     * list are not seen until refreshData.
     */
    List<ITabInfo> mTabInfos = new ArrayList<>();
    /**
     * Zero-based index of the parent question, shown as its 1-based number in each label.
     */
    int mParentPos;
    /**
     * Index of the highlighted tab; starts at 0.
     */
    int mSubPosition = 0;
    AIOnTabSelectedListener mTabListener;
    private TabAdapter mTabAdapter;

    public AISubQuestionNumLayout(Context context) {
        this(context, null);
    }

    public AISubQuestionNumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AISubQuestionNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * spanCount is the number of columns; calling again replaces both the layout manager and the
     * adapter.
     */
    public void initTabLayout(List<ITabInfo> tabInfos, int spanCount, int parentPos) {
        mTabInfos.clear();
        mTabInfos.addAll(tabInfos);
        mParentPos = parentPos;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL,
                false);
        setHasFixedSize(true);
        setLayoutManager(layoutManager);
        mTabAdapter = new TabAdapter();
        setAdapter(mTabAdapter);
    }

    public void refreshData(List<ITabInfo> tabInfos, int parentPos) {
        mTabInfos.clear();
        mTabInfos.addAll(tabInfos);
        mParentPos = parentPos;
        mTabAdapter.notifyDataSetChanged();
    }

    public void setCurrentItem(int position) {
        // The same position is ignored, so setCurrentItem(0) on a fresh layout neither redraws nor
        // scrolls.
        if (position == mSubPosition) {
            return;
        }
        mSubPosition = position;
        // A full rebind moves the selected state from the old tab to the new one, then the grid
        // scrolls it into view.
        mTabAdapter.notifyDataSetChanged();
        scrollToPosition(mSubPosition);
    }

    public void notifyDataChanged() {
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    public void setOnTabSelectedListener(AIOnTabSelectedListener listener) {
        mTabListener = listener;
    }

    public interface AIOnTabSelectedListener {
        void onTabSelected(int position);
    }

    private class TabAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Called from onBindViewHolder on every bind and styles the label, result icon and
         * no-judgement text from the tab's check state.
         */
        protected void convert(final BaseViewHolder helper, int position) {
            ITabInfo data = mTabInfos.get(position);
            boolean isSelect = (position == mSubPosition);

            // -1 means answering mode: answered tabs use the answered text color and a plain
            // background instead of the selector pair.
            if (data.getCheckState() == -1) {
                int textColorId = R.color.ai_color_text_indecator_selector;
                int backgroundId = R.drawable.ai_bg_question_num_indecator_selector;
                if (data.isCompleteAnswered()) {
                    textColorId = R.color.ai_color_text_indecator_answered_selector;
                    backgroundId = R.drawable.ai_bg_question_num_indecator;
                }

                // The label is parent-sub, both 1-based: parent index 2 and the first item give
                // 3-1.
                helper.setText(R.id.tv_item, (mParentPos + 1) + "-" + (helper.getAdapterPosition() + 1));
                ((TextView) helper.getView(R.id.tv_item)).setTextColor(getResources().getColorStateList(textColorId));
                helper.getView(R.id.tv_item).setSelected(isSelect);
                helper.getView(R.id.tv_item).setBackground(getResources().getDrawable(backgroundId));
                helper.getView(R.id.tv_item).setSelected(isSelect);

                // Result icon and no-judgement text are hidden in this mode; INVISIBLE keeps their
                // space so item size does not change.
                helper.getView(R.id.iv_result).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_no_judgement).setVisibility(View.INVISIBLE);
            } else {
                // 解析状态
                helper.setText(R.id.tv_item, (mParentPos + 1) + "-" + (helper.getAdapterPosition() + 1));

                helper.getView(R.id.tv_item).setSelected(isSelect);
                ((TextView) helper.getView(R.id.tv_item)).setTextColor(getResources()
                        .getColorStateList(R.color.ai_color_text_analysis_indecator_selector));
                helper.getView(R.id.tv_item)
                        .setBackground(getResources().getDrawable(R.drawable
                                .ai_bg_question_num_analysis_indecator_selector));
                helper.getView(R.id.tv_item).setSelected(isSelect);

                // State 5 shows the no-judgement text instead of an icon; 1 shows the right icon,
                // 2 the wrong icon, and any other value, e.g. 3, the bandui icon.
                boolean status = data.getCheckState() == 5;
                if (status) {
                    helper.getView(R.id.iv_result).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_no_judgement).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_result).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_no_judgement).setVisibility(View.INVISIBLE);
                    if (data.getCheckState() == 1) {
                        ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_right);
                    } else if (data.getCheckState() == 2) {
                        ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_wrong);
                    } else {
                        ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_bandui);
                    }
                }
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ai_item_sub_question_num, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            convert(holder, position);
            // The listener is read at bind time, so items bound before setOnTabSelectedListener
            // get no click handler until rebound; the lambda keeps the bind-time position.
            if (mTabListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    if (mTabListener != null) {
                        mTabListener.onTabSelected(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mTabInfos.size();
        }
    }

}
