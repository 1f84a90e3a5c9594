/*
 * A three-column grid of question-number tabs, backed by a list of QTabInfo. The edit methods
 * change mTabInfoList in place and then notify the adapter, which was built over that same list.
 * Selection lives in each QTabInfo's selected flag and is set by setCurrentItem; clicks go to the
 * OnTabSelectedListener unless tabs were made unclickable. The display mode decides how each tab
 * is bound: normal shows answered or unanswered, analysis shows the result icon, and recommend
 * picks one of the two for each tab. initTabLayout has to run first for the methods that use the
 * list or adapter directly.
 */
package com.iflytek.cbg.aistudy.qview.primary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

public class QNumView extends RecyclerView {


    /**
     * Values for setDisplayMode; convert binds any value other than NORMAL or ANALYSIS the way
     * RECOMMEND is bound.
     */
    public static final int DISPLAY_MODE_NORMAL = 0;
    public static final int DISPLAY_MODE_ANALYSIS = 1;
    public static final int DISPLAY_MODE_RECOMMEND = 2;

    /**
     * Read by TabAdapter on every bind, so changes need a rebind.
     */
    int mDisplayMode = DISPLAY_MODE_NORMAL;
    private TabAdapter mTabAdapter;
    private List<QTabInfo> mTabInfoList;
    private OnTabSelectedListener mOnTabSelectedListener;
    /**
     * When false, clicks are dropped before they reach the listener.
     */
    private boolean mTabClickable = true;

    public QNumView(Context context) {
        this(context,null);
    }

    public QNumView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public QNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a new adapter on each call, so a click listener set on an earlier adapter is lost;
     * call setOnTabSelectedListener after this.
     */
    public void initTabLayout(List<QTabInfo> tabList) {
        mTabInfoList = tabList;
        // Three tabs per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        setHasFixedSize(true);
        setLayoutManager(layoutManager);
        mTabAdapter = new TabAdapter(this, mTabInfoList);
        setAdapter(mTabAdapter);
    }

    public void setTabClickable(boolean tabClickable) {
        mTabClickable = tabClickable;
    }

    public boolean hasMoreTab() {
        for (QTabInfo info : mTabInfoList) {
            if (info.isMore()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Trims tabs from the end until size remain, and does nothing when there are fewer than size;
     * e.g. 5 tabs and size 3 removes index 4, then index 3.
     */
    public void resevSize(int size) {
        if (mTabInfoList == null || mTabInfoList.size() < size) return;
        // The loop re-reads the list size after each removal, so it stops once size entries are
        // left.
        for (int i = mTabInfoList.size(); i > size; i = mTabInfoList.size()) {
            mTabInfoList.remove(i - 1);
        }
        mTabAdapter.notifyDataSetChanged();
    }


    public int getTabCount() {
        return ListUtils2.size(mTabInfoList);
    }

    /**
     * Removes only the first ... tab found; the loop breaks right after the removal, so the old
     * size bound is never used on the shorter list.
     */
    public void removeMoreTab() {
        if (mTabInfoList == null) return;
        int size = mTabInfoList.size();
        for (int i = 0; i < size; i++) {
            if (mTabInfoList.get(i).isMore()) {
                mTabInfoList.remove(i);
                if (mTabAdapter != null) {
                    mTabAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }


    public void insertTab(QTabInfo info, int index) {
        if (info == null) {
            return;
        }
        // index may run from 0 to the list size; the whole adapter is then rebound.
        mTabInfoList.add(index, info);
        mTabAdapter.notifyDataSetChanged();
    }


    public void appendTab(QTabInfo info) {
        if (info == null) {
            return;
        }
        if (mTabInfoList == null) {
            mTabInfoList = new ArrayList<>(1);
        }

        // Inserts before a trailing ... tab so that it stays last: [A, B, more] gives index 2 and
        // [A, B, new, more]; [A, B] gives index 2 and [A, B, new].
        int index = 0;

        if (!mTabInfoList.isEmpty()) {
            index = mTabInfoList.get(mTabInfoList.size() - 1).isMore() ? mTabInfoList.size() - 1 : mTabInfoList.size();
        }

        mTabInfoList.add(index, info);
        mTabAdapter.notifyDataSetChanged();

    }

    public void refreshData() {
        mTabAdapter.notifyDataSetChanged();
    }

    public void refreshData(int pos) {
        mTabAdapter.notifyItemChanged(pos);
    }

    /**
     * 更新状态
     */
    public void setTabState(int pos, int state) {
        // A ... tab keeps its state, and an unchanged state skips the rebind.
        QTabInfo tabInfo = ListUtils2.getItemAt(mTabInfoList, pos);
        if (tabInfo.isMore()) {
            return;
        }
        int oldState = tabInfo.getState();
        if (state == oldState) return;
        tabInfo.setState(state);
        mTabAdapter.notifyItemChanged(pos);
    }

    /**
     * Selects only the tab at position and clears every other one; a position outside the list
     * clears all selections. The full rebind runs only if some flag actually changed.
     */
    public void setCurrentItem(int position) {
        int size = mTabInfoList.size();
        boolean refresh = false;
        for (int j = 0; j < size; j++) {
            boolean preSelect = mTabInfoList.get(j).isSelected();
            boolean curSelected = position == j;
            mTabInfoList.get(j).setSelected(curSelected);
            if (!refresh && (preSelect != curSelected)) {
                refresh = true;
            }
        }
        if (refresh) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the index of the first selected tab, or -1 for an empty list or when nothing is
     * selected.
     */
    public int getCurrentItem() {
        if (ListUtils2.isEmpty(mTabInfoList)) {
            return -1;
        }
        for (int i = 0; i < mTabInfoList.size(); i++) {
            if (mTabInfoList.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
        // mTabClickable is read at click time, so setTabClickable also takes effect after this
        // listener is registered.
        mTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mTabClickable) return;
            QTabInfo item = (QTabInfo) adapter.getItem(position);
            mOnTabSelectedListener.onTabSelected(item, view, position);
        });
    }

    public void setShowAnalysis(boolean showAnalysis) {
        setDisplayMode(showAnalysis ? DISPLAY_MODE_ANALYSIS : DISPLAY_MODE_NORMAL);
    }

    /**
     * An unchanged mode returns early; otherwise every tab is rebound, because convert reads the
     * mode.
     */
    public void setDisplayMode(int mode) {
        if (mode == mDisplayMode) return;
        mDisplayMode = mode;
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(QTabInfo item, View view, int position);
    }

    /**
     * Binds each tab in the style chosen by the view's display mode.
     */
    static class TabAdapter extends BaseQuickAdapter<QTabInfo, BaseViewHolder> {

        final QNumView qNumView;

        TabAdapter(QNumView qNumView, List<QTabInfo> data) {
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
            // Answered tabs (any state except 0 and -1, state 4 included) get the analysis look;
            // the others get the normal look.
            if (item.isAnswered(true)) {
                showAnalysis(helper,item);
            } else {
                showNormal(helper,item);
            }
        }

        private void showAnalysis(BaseViewHolder helper, QTabInfo item) {
            if (!item.isMore()) {
                // The label is the 1-based adapter position, so position 0 shows "1"; a ... tab
                // shows "..." instead.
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
            // State 0 hides the result icon and shows the no-judgement label; any other state does
            // the reverse.
            helper.getView(R.id.iv_result).setVisibility(item.getState() == 0 ? View.INVISIBLE : View.VISIBLE);
            helper.getView(R.id.tv_no_judgement).setVisibility(item.getState() == 0 ? View.VISIBLE : View.INVISIBLE);
            // States 2 and 4 share one icon; any other value, including -1 for the ... tab, clears
            // the image.
            switch (item.getState()) {
                case 1:
                    //对
                    ((ImageView) helper.getView(R.id.iv_result)).setImageResource(R.drawable.qnum_ic_right);
                    break;
                case 2:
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
            // Answered tabs get a fixed background drawable and unanswered ones a selector;
            // neither shows a result icon or a no-judgement label.
            boolean answered = item.isAnswered(true);
            int color = answered ? R.color.qnum_color_text_indecator_answered_selector : R.color.qnum_color_text_indecator_selector;
            if (!item.isMore()) {
                helper.setText(R.id.tv_item, String.valueOf(helper.getAdapterPosition() + 1));
            } else {
                helper.setText(R.id.tv_item, "...");
            }

            ((TextView) helper.getView(R.id.tv_item)).setTextColor(qNumView.getResources().getColorStateList(color));
            helper.getView(R.id.tv_item).setSelected(item.isSelected());
            int bg = answered ? R.drawable.qnum_bg_question_num_indecator : R.drawable.qnum_bg_question_num_indecator_selector;
            helper.getView(R.id.tv_item).setBackground(qNumView.getResources().getDrawable(bg));
            helper.getView(R.id.tv_item).setSelected(item.isSelected());
            helper.getView(R.id.iv_result).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_no_judgement).setVisibility(View.INVISIBLE);
        }
    }
}
