/*
 * Displays question-number cells in a three-column grid and reports taps to an
 * AIOnTabSelectedListener; initTabLayout picks one of two modes and must be called before
 * setCurrentItem, foldup or unFold, which use the adapter and layout manager it creates. In main
 * mode each entry of mTabInfos gets a cell, and when the current question has children and the
 * view is unfolded, one extra full-width row holding a nested sub-question layout is inserted
 * after the grid row of that question. In sub mode the cells are the children of the single entry.
 * Adapters and holders share mTabInfos, mMainPosition, mSubPosition and mIsFoldup, reading them at
 * bind time, so every change to them is followed by a refresh.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

public class AIQNumLayout extends RecyclerView implements IFoldableView {

    /**
     * 提供大题号和小题号的显示文字，返回null时显示默认序号
     */
    public interface IQNumberDisplayer {
        /**
         * 显示大题号
         */
        String getMainDisplayText(int statePosition, int childCount);

        /**
         * 显示大题下的小题号
         */
        String getSubDisplayText(int statePosition, int subPosition);
    }

    /**
     * Entries as given to initTabLayout; in main mode the adapter positions differ from these
     * indices by one after the expanded row.
     */
    private static final String TAG = "AIQNumLayout";
    // 每一個item的數據，可能是孩子節點
    final List<ITabInfo> mTabInfos = new ArrayList<>();
    // 主adapter
    private BaseTabAdapter mTabAdapter;
    /**
     * Replaced on every initTabLayout; foldup and unFold change its span count between 1 and 3.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * Created and added only once, so calling initTabLayout again in main mode does not stack
     * decorations.
     */
    private QItemDividerDecoration mDividerDecoration;
    // 當前位置：是題目指針位置
    int mMainPosition = 0;
    /**
     * Index among the children of the current main question; in sub mode, among the children of
     * entry 0.
     */
    int mSubPosition = 0;
    // 是否是小题模式，小题模式是指当前的pageView是大题下的小题模式
    private boolean mIsSubQMode;
    IQNumberDisplayer mQNumDisplayer;
    AIOnTabSelectedListener mTabListener;

    public AIQNumLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AIQNumLayout(Context context) {
        this(context, null);
    }

    public AIQNumLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setQNumDisplayer(IQNumberDisplayer qNumDisplayer) {
        this.mQNumDisplayer = qNumDisplayer;
    }

    public void initTabLayout(List<ITabInfo> stateInfos, boolean subQMode) {
        // Contents are copied, so later changes to the caller's list are not seen until
        // initTabLayout runs again.
        mTabInfos.clear();

        this.mIsSubQMode = subQMode;

        mTabInfos.addAll(stateInfos);
        // Sub mode shows only the children of entry 0, so more than one entry is rejected; the
        // list has already been filled at this point.
        if (subQMode && mTabInfos.size() > 1) {
            throw new IllegalArgumentException("设置了小题模式，但是题目数量太大");
        }
        if (subQMode) {
            initSubQLayout();
        } else {
            initMainQLayout();
        }
    }

    /**
     * 新的布局为小题的布局
     */
    private void initSubQLayout() {
        Context context = getContext();
        // Three columns, matching the fixed width of three that calcExpandPos assumes in main
        // mode.
        mLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        // 该单元格大小是否一致
        setHasFixedSize(false);
        // 设置布局管理器
        setLayoutManager(mLayoutManager);
        mTabAdapter = new SubTabAdapter(this);
        // 设置Adapter
        setAdapter(mTabAdapter);
    }

    /**
     * Returns the adapter position of the inserted full-width row, or Integer.MAX_VALUE when no
     * row is shown (folded, no current entry, or the current entry has no children). The row goes
     * right after the grid row holding mMainPosition: with 8 entries and mMainPosition 4, (4 / 3 +
     * 1) * 3 = 6, so it sits at position 6. With 7 entries and mMainPosition 6 the result 9 is
     * capped to 7, putting it last. Span lookup, decoration, view type, binding and item count all
     * call this, so they agree on one position.
     */
    final int calcExpandPos() {
        if (mIsFoldup) {
            return Integer.MAX_VALUE;
        }

        ITabInfo item = ListUtils2.getItemAt(mTabInfos, mMainPosition);
        if (item == null) {
            return Integer.MAX_VALUE;
        }

        if (item.getChildCount() <= 0) {
            return Integer.MAX_VALUE;
        }

        // With fewer than three entries there is only one row, so the full-width row follows all
        // of them.
        if (mTabInfos.size() < 3) {
            return mTabInfos.size(); // 只有一行
        }

        int lastPosition = (mMainPosition / 3 + 1) * 3;

        if (lastPosition > mTabInfos.size()) {
            lastPosition = mTabInfos.size();
        }

        return lastPosition;
    }

    private void initMainQLayout() {
        Context context = getContext();
        mLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        // 该单元格大小是否一致
        setHasFixedSize(false);
        // The expanded position takes all three spans so it fills its own row; every other cell
        // takes one.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == calcExpandPos()) {
                    return 3;
                }
                return 1;
            }
        });
        // 设置布局管理器
        setLayoutManager(mLayoutManager);
        if (mDividerDecoration == null) {
            // The decoration asks for the expanded index on each layout pass, so it follows
            // changes to position and fold state without being rebuilt.
            mDividerDecoration = new QItemDividerDecoration(new QItemDividerDecoration.IExpandedIndexCalculator() {
                @Override
                public int expandedIndex() {
                    return calcExpandPos();
                }
            });
            addItemDecoration(mDividerDecoration);
        }

        mTabAdapter = new MainTabAdapter(this);
        // 设置Adapter
        setAdapter(mTabAdapter);
    }

    public void notifyItemChanged(int item) {
        if (mTabAdapter != null) {
            mTabAdapter.notifyItemChanged(item);
        }
    }

    /**
     * 刷新数据 但是留着当前的位置
     */
    public void notifyDataChanged() {
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置tab选中回调
     */
    public void setOnTabSelectedListener(AIOnTabSelectedListener listener) {
        this.mTabListener = listener;
    }

    /**
     * 設置當前位置
     */
    public void setCurrentItem(int position) {
        setCurrentItem(position, 0);
    }

    /**
     * Updates both positions and rebinds everything, since moving the main position can move or
     * remove the expanded row and change the item count. Throws if initTabLayout was never called.
     */
    public void setCurrentItem(int position, int subPosition) {
        // Unchanged positions skip the full refresh and scroll.
        if (mMainPosition == position && mSubPosition == subPosition) {
            return;
        }
        this.mMainPosition = position;
        this.mSubPosition = subPosition;
        mTabAdapter.notifyDataSetChanged();
        if (mIsSubQMode) {
            scrollToPosition(subPosition);
        } else {
            // The question index equals its adapter position here, because the expanded row always
            // comes after the row holding the current question.
            scrollToPosition(position);
        }
    }

    static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        final AIQNumLayout layout;

        BaseViewHolder(AIQNumLayout tabLayout, @NonNull View itemView) {
            super(itemView);
            this.layout = tabLayout;
        }

        public abstract void bindData(ITabInfo item, int position, int index);
    }

    /**
     * Binds the full-width row: a nested AISubQuestionNumLayout showing the children of the
     * current main question.
     */
    static class MainSubQViewHolder extends BaseViewHolder {
        final AIQNumLayout layout;

        private AISubQuestionNumLayout mSubQuestionNumLayout;

        private final int[] mBgResources = new int[]{
                R.drawable.bg_sub_question_left,
                R.drawable.bg_sub_question_middle,
                R.drawable.bg_sub_question_right,
        };

        MainSubQViewHolder(AIQNumLayout tabLayout, @NonNull View itemView) {
            super(tabLayout, itemView);
            this.layout = tabLayout;
            mSubQuestionNumLayout = itemView.findViewById(R.id.view_sub_question_num_layout);
        }

        @Override
        public void bindData(ITabInfo item, int position, int index) {
            List<ITabInfo> children = item.getChildren();
            // Picks the left, middle or right background by the column of the current question,
            // for example mMainPosition 4 gives column 1 and the middle background.
            itemView.setBackgroundResource(mBgResources[layout.mMainPosition % 3]);
            // The nested layout is initialised on the first bind and only refreshed when the
            // holder is reused.
            if (mSubQuestionNumLayout.getAdapter() == null) {
                mSubQuestionNumLayout.initTabLayout(children, 3, layout.mMainPosition);
            } else {
                mSubQuestionNumLayout.refreshData(children, layout.mMainPosition);
            }
            mSubQuestionNumLayout.setCurrentItem(layout.mSubPosition);

            // Set on each bind, replacing the listener from any earlier bind. A tap stores the new
            // sub position, rebinds the whole grid and then reports the main and sub index.
            mSubQuestionNumLayout.setOnTabSelectedListener((subPosition) -> {
                layout.mSubPosition = subPosition;
                mSubQuestionNumLayout.setCurrentItem(subPosition);
                layout.notifyDataChanged();

                // 回调
                if (layout.mTabListener != null) {
                    layout.mTabListener.onSubTabSelected(layout.mMainPosition, layout.mSubPosition);
                }
            });

        }
    }

    static class MainViewHolder extends BaseViewHolder {
        final AIQNumLayout layout;
        /**
         * 第几题
         */
        private TextView mTvItem;

        /**
         * 对错结果显示
         */
        private ImageView mIvResult;

        /**
         * 有小题描点
         */
        private ImageView mIvHasChildQuestion;

        /**
         * 没有打标点
         */
        private TextView mTvNoJudgement;

        MainViewHolder(AIQNumLayout iNumLayout, @NonNull View itemView) {
            super(iNumLayout, itemView);
            this.layout = iNumLayout;
            mTvItem = itemView.findViewById(R.id.tv_item);
            mIvResult = itemView.findViewById(R.id.iv_result);
            mIvHasChildQuestion = itemView.findViewById(R.id.iv_has_child_question);
            mTvNoJudgement = itemView.findViewById(R.id.tv_no_judgement);
        }

        /**
         * index is the position in mTabInfos, already corrected for the expanded row by the
         * adapter, and is used for selection, the label and the click.
         */
        @Override
        public void bindData(ITabInfo item, int adapterPosition, int index) {
            boolean selected = (index == layout.mMainPosition);
            mTvItem.setSelected(selected);
            int childCount = item.getChildCount();
            String displayText = null;
            if (layout.mQNumDisplayer != null) {
                displayText = layout.mQNumDisplayer.getMainDisplayText(index, childCount);
            }
            // A null from the displayer, or no displayer, falls back to the one-based index.
            if (displayText == null) {
                displayText = String.valueOf(index + 1);
            }

            mTvItem.setText(displayText);
            int textColor = item.isCompleteAnswered() ?
                    R.color.ai_color_text_indecator_answered_selector : R.color.ai_color_text_indecator_selector;

            int resBGDrawable = item.isCompleteAnswered() ? R.drawable.ai_bg_main_question_num_indecator : R.drawable.ai_bg_main_question_num_indecator_selector;

            mTvItem.setTextColor(layout.getResources().getColorStateList(textColor));
            mTvItem.setBackground(layout.getResources().getDrawable(resBGDrawable));

            if (childCount > 0) {
                mIvHasChildQuestion.setVisibility(View.VISIBLE);
                mIvHasChildQuestion.setBackgroundResource(selected ?
                        R.drawable.ic_has_chrld_question_selected : R.drawable.ic_has_chrld_question_unselect);
            } else {
                mIvHasChildQuestion.setVisibility(View.GONE);
            }


            // A check state of -1 hides both markers, 5 shows only the no-judgement text, 1 and 2
            // choose the right and wrong icons, and any other value the remaining icon.
            if (item.getCheckState() == -1) {
                mIvResult.setVisibility(INVISIBLE);
                mTvNoJudgement.setVisibility(INVISIBLE);
            } else {
                boolean noJudgement = item.getCheckState() == 5;
                if (noJudgement) {
                    mIvResult.setVisibility(INVISIBLE);
                    mTvNoJudgement.setVisibility(VISIBLE);
                } else {
                    mIvResult.setVisibility(VISIBLE);
                    mTvNoJudgement.setVisibility(INVISIBLE);
                    if (item.getCheckState() == 1) {
                        mIvResult.setImageResource(R.drawable.qnum_ic_right);
                    } else if (item.getCheckState() == 2) {
                        mIvResult.setImageResource(R.drawable.qnum_ic_wrong);
                    } else {
                        mIvResult.setImageResource(R.drawable.qnum_ic_bandui);
                    }
                }
            }

            // Applied after the state markers so it overrides them for the selected cell while its
            // row is expanded.
            if (selected && layout.calcExpandPos() != Integer.MAX_VALUE) {
                // 展开了 且又选中 就不显示状态了
                mIvResult.setVisibility(INVISIBLE);
                mTvNoJudgement.setVisibility(INVISIBLE);
            }

            // Only reports the tap; the highlighted cell changes when the caller sets the position
            // through setCurrentItem.
            mTvItem.setOnClickListener(v -> {
                if (layout.mTabListener != null) {
                    layout.mTabListener.onTabSelected(index);
                }
            });
        }
    }

    static abstract class BaseTabAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        final AIQNumLayout layout;

        BaseTabAdapter(AIQNumLayout aiQNumLayout) {
            super();
            this.layout = aiQNumLayout;
        }
    }

    static class MainTabAdapter extends BaseTabAdapter<BaseViewHolder> {

        /**
         * 主要分两种种tab：平行的；另外就是大小tab，这样的
         */
        public static final int VIEW_TYPE_MAIN = 1;
        public static final int VIEW_TYPE_SUBQ = 2;

        final AIQNumLayout layout;

        MainTabAdapter(AIQNumLayout aiQNumLayout) {
            super(aiQNumLayout);
            this.layout = aiQNumLayout;
        }

        /**
         * Only the position from calcExpandPos uses the sub-question layout; when folded that
         * position is Integer.MAX_VALUE, so the fold check matches it.
         */
        @Override
        public int getItemViewType(int position) {
            if (!layout.mIsFoldup) {
                if (position == layout.calcExpandPos()) {
                    return VIEW_TYPE_SUBQ;
                }
            }
            return VIEW_TYPE_MAIN;
        }


        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_SUBQ) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ai_layout_sub_question_num, parent, false);
                return new MainSubQViewHolder(layout, view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ai_item_main_question_num, parent, false);
                return new MainViewHolder(layout, view);
            }
        }

        /**
         * Maps an adapter position back to an entry index: the expanded row binds the current
         * entry, and later positions shift down by one. With the row at 6, positions 0 to 5 bind
         * entries 0 to 5, position 7 binds entry 6 and position 8 binds entry 7.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            int index;
            int expandedIndex = layout.calcExpandPos();
            if (position == expandedIndex) {
                index = layout.mMainPosition;
            } else if (position > expandedIndex) {
                index = position - 1;
            } else {
                index = position;
            }
            holder.bindData(layout.mTabInfos.get(index), position, index);
        }

        /**
         * One more than the entry count while an expanded row is shown, for example 9 for 8
         * entries.
         */
        @Override
        public int getItemCount() {
            if (layout.mIsFoldup) {
                return layout.mTabInfos.size();
            } else {
                if (layout.calcExpandPos() == Integer.MAX_VALUE) {
                    return layout.mTabInfos.size();
                } else {
                    return layout.mTabInfos.size() + 1;
                }
            }
        }
    }

    /**
     * Serves sub mode: one cell per child of entry 0, and no cells when the list is empty.
     */
    static class SubTabAdapter extends BaseTabAdapter<SubQViewHolder> {
        final AIQNumLayout layout;

        SubTabAdapter(AIQNumLayout aiQNumLayout) {
            super(aiQNumLayout);
            this.layout = aiQNumLayout;
        }


        @Override
        public int getItemCount() {
            if (ListUtils2.isEmpty(layout.mTabInfos)) {
                return 0;
            }
            ITabInfo tabInfo = layout.mTabInfos.get(0);
            return tabInfo.getChildCount();
        }


        @NonNull
        @Override
        public SubQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ai_item_question_num, parent, false);
            return new SubQViewHolder(layout, view);
        }

        /**
         * Every position receives entry 0; the holder takes the child by position.
         */
        @Override
        public void onBindViewHolder(@NonNull SubQViewHolder holder, int position) {
            // 小题一方面显示子状态，一方面显示选中状态，选中状态只有一个
            holder.bindData(layout.mTabInfos.get(0), position, position);
        }

    }

    static class SubQViewHolder extends BaseViewHolder {
        final AIQNumLayout layout;
        /**
         * 第几题
         */
        private TextView mTvItem;

        /**
         * 对错结果显示
         */
        private ImageView mIvResult;

        /**
         * 没有打标点
         */
        private TextView mTvNoJudgement;

        SubQViewHolder(AIQNumLayout tabLayout, @NonNull View itemView) {
            super(tabLayout, itemView);
            this.layout = tabLayout;
            mTvItem = itemView.findViewById(R.id.tv_item);
            mIvResult = itemView.findViewById(R.id.iv_result);
            mTvNoJudgement = itemView.findViewById(R.id.tv_no_judgement);
        }

        /**
         * Text colour while unchecked, depending only on whether the child is completely answered.
         */
        private int getTextColor(ITabInfo item) {
            return item.isCompleteAnswered() ? R.color.ai_color_text_indecator_answered_selector
                    : R.color.ai_color_text_indecator_selector;
        }

        public int getResBGDrawable(ITabInfo item) {
            return item.isCompleteAnswered() ? R.drawable.ai_bg_question_num_indecator : R.drawable.ai_bg_question_num_indecator_selector;
        }

        /**
         * subPosition indexes the children of tabInfo. Entry 0 is the only main question in sub
         * mode, so 0 is passed as the main index to the displayer and the listener.
         */
        @Override
        public void bindData(ITabInfo tabInfo, int adapterPosition, int subPosition) {
            ITabInfo item = tabInfo.getChild(subPosition);

            boolean selected = (subPosition == layout.mSubPosition);

            String displayText = null;
            if (layout.mQNumDisplayer != null) {
                displayText = layout.mQNumDisplayer.getSubDisplayText(0, subPosition);
            }
            if (displayText == null) {
                displayText = String.valueOf(subPosition + 1);
            }

            // An unchecked child uses the answered or unanswered colours; a checked one uses the
            // analysis colours plus the same marker rules as main cells.
            if (item.getCheckState() == -1) {
                int textColor = getTextColor(item);
                mTvItem.setText(displayText);
                mTvItem.setTextColor(layout.getResources().getColorStateList(textColor));
                int resBGDrawable = getResBGDrawable(item);
                mTvItem.setBackground(layout.getResources().getDrawable(resBGDrawable));
                mTvItem.setSelected(selected);
                mIvResult.setVisibility(INVISIBLE);
                mTvNoJudgement.setVisibility(INVISIBLE);
            } else {
                int textColor = R.color.ai_color_text_analysis_indecator_selector;
                mTvItem.setText(displayText);
                mTvItem.setTextColor(layout.getResources().getColorStateList(textColor));
                int resBGDrawable = R.drawable.ai_bg_question_num_analysis_indecator_selector;
                mTvItem.setBackground(layout.getResources().getDrawable(resBGDrawable));
                mTvItem.setSelected(selected);

                boolean noJudgement = item.getCheckState() == 5;
                if (noJudgement) {
                    mIvResult.setVisibility(INVISIBLE);
                    mTvNoJudgement.setVisibility(VISIBLE);
                } else {
                    mIvResult.setVisibility(VISIBLE);
                    mTvNoJudgement.setVisibility(INVISIBLE);
                    if (item.getCheckState() == 1) {
                        mIvResult.setImageResource(R.drawable.qnum_ic_right);
                    } else if (item.getCheckState() == 2) {
                        mIvResult.setImageResource(R.drawable.qnum_ic_wrong);
                    } else {
                        mIvResult.setImageResource(R.drawable.qnum_ic_bandui);
                    }
                }
            }

            // Reports main index 0 and the child position; mSubPosition is not changed here, only
            // through setCurrentItem.
            mTvItem.setOnClickListener(v -> {
                if (layout.mTabListener != null) {
                    layout.mTabListener.onSubTabSelected(0, subPosition);
                }
            });

        }
    }

    /**
     * Back to three columns and a full rebind, since the expanded row may reappear and the item
     * count change. Needs initTabLayout to have run first.
     */
    @Override
    public void unFold() {
        mIsFoldup = false;
        mLayoutManager.setSpanCount(3);
        if (null != mTabAdapter) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops to one column; calcExpandPos then returns Integer.MAX_VALUE, so the expanded row and
     * its extra item go away.
     */
    @Override
    public void foldup() {
        mIsFoldup = true;
        mLayoutManager.setSpanCount(1);
        if (null != mTabAdapter) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Read by calcExpandPos and MainTabAdapter to decide whether the expanded row exists.
     */
    boolean mIsFoldup = false;

    @Override
    public boolean isFoldup() {
        return mIsFoldup;
    }
}
