/*
 * Shows question tabs as a vertical three-column grid. When the grid is unfolded and the selected
 * main tab has children, calcExpandPos picks one adapter position that spans all three columns,
 * and both the span lookup and the divider decoration ask for it on every layout. The tab list,
 * selection indices, listener and more flag are package-visible state shared with the adapter and
 * view holders. initTabLayout must run first, because it creates the layout manager and adapter
 * that the other methods use, and folding switches the grid to a single column.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

public class AIRecQNumLayout extends RecyclerView implements IFoldableView {
    private static final String TAG = "AIRecQNumLayout";

    private GridLayoutManager mLayoutManager;

    private BaseTabAdapter mTabAdapter;

    private QItemDividerDecoration mDividerDecoration;

    /**
     * Read by sub-tab holders, which report a child selection together with its main index.
     */
    AIOnTabSelectedListener mTabListener;
    private boolean mTabClickable = true;

    /**
     * Owned here: initTabLayout copies the caller's tabs into this list instead of keeping the
     * caller's reference.
     */
    final List<ITabInfo> mTabInfos = new ArrayList<>();

    boolean mIsFoldup = false;

    /**
     * When true, calcExpandPos counts one extra position after the tabs; in this class only
     * removeMoreTab changes it, setting it to false.
     */
    boolean mHasMore = true;

    /**
     * Selected main tab and selected child within it; MainSubQViewHolder reads and writes these
     * directly.
     */
    int mMainPosition = 0;
    int mSubPosition = 0;


    public AIRecQNumLayout(@NonNull Context context) {
        this(context, null);
    }

    public AIRecQNumLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIRecQNumLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initTabLayout(List<ITabInfo> tabs) {
        mTabInfos.clear();
        if (tabs != null) {
            mTabInfos.addAll(tabs);
        }

        initMainQLayout();
    }


    public void setTabClickable(boolean tabClickable) {
        this.mTabClickable = tabClickable;
    }


    public boolean hasMoreTab() {
        return mHasMore;
    }

    /**
     * Trims tabs from the end down to size, and does nothing if size is larger than the current
     * count; with 5 tabs and size 3, indexes 4 then 3 are removed. mTabAdapter is used without a
     * null check, so initTabLayout must have run first.
     */
    public void resevSize(int size) {
        if (mTabInfos == null || mTabInfos.size() < size) {
            return;

        }

        // i is read again from the list after each removal, so the loop stops once the count
        // equals size.
        for (int i = mTabInfos.size(); i > size; i = mTabInfos.size()) {
            mTabInfos.remove(i - 1);
        }

        mTabAdapter.notifyDataSetChanged();
    }

    public int getTabCount() {
        return ListUtils2.size(mTabInfos);
    }

    public void removeMoreTab() {
        mHasMore = false;
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    public void appendTab(ITabInfo tab) {
        if (tab == null) {
            return;
        }
        mTabInfos.add(tab);
        mTabAdapter.notifyDataSetChanged();
    }


    /**
     * Returns the position of the full-width item, or Integer.MAX_VALUE so that no position
     * matches while folded or when the selected tab has no children.
     */
    final int calcExpandPos() {

        if (!mIsFoldup) {
            ITabInfo item = ListUtils2.getItemAt(mTabInfos, mMainPosition);
            if (item != null && item.getChildCount() > 0) {
                // Cut-off for the short-list case: under 2 tabs when the more slot is shown, under
                // 3 when it is not.
                int sz = mHasMore ? 2 : 3;
                int targetMainPos;
                // Short list: the item goes after all tabs and the more slot, so 1 tab with more
                // shown gives 0 + 1 + 1 = 2.
                if (mTabInfos.size() < sz) {
                    targetMainPos = mTabInfos.size() - 1;
                    if (mHasMore) {
                        targetMainPos++;
                    }
                    targetMainPos++;
                    return targetMainPos;
                } else {
                    // Start of the grid row after the selected one; main position 4 gives (4 / 3 +
                    // 1) * 3 = 6.
                    targetMainPos = (mMainPosition / 3 + 1) * 3;
                    // If that row would start past the end, the item goes after the last tab and
                    // the more slot; 5 tabs, main position 4 and more shown give 5 + 1 = 6.
                    if (targetMainPos > mTabInfos.size()) {
                        targetMainPos = mTabInfos.size();
                        if (mHasMore) targetMainPos += 1;
                    }
                    return targetMainPos;
                }
            }
        }
        return Integer.MAX_VALUE;
    }


    /**
     * Each call builds a new layout manager and adapter, so the span lookup and binding use the
     * tabs just copied in.
     */
    private void initMainQLayout() {
        Context ctx = getContext();
        mLayoutManager = new GridLayoutManager(ctx, 3, RecyclerView.VERTICAL, false);

        setHasFixedSize(false);

        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // calcExpandPos is called for each position at layout time, so it follows the
                // current selection and fold state.
                if (position == calcExpandPos()) {
                    return 3;
                }
                return 1;
            }
        });
        mTabAdapter = new MainTabAdapter(this);

        // The decoration is added only once, so repeated initTabLayout calls do not stack
        // dividers.
        if (mDividerDecoration == null) {
            mDividerDecoration = new QItemDividerDecoration(new QItemDividerDecoration.IExpandedIndexCalculator() {
                @Override
                public int expandedIndex() {
                    return calcExpandPos();
                }
            });
            addItemDecoration(mDividerDecoration);
        }

        setLayoutManager(mLayoutManager);
        setAdapter(mTabAdapter);

    }




    public void notifyItemChanged(int position) {
        if (mTabAdapter != null) {
            mTabAdapter.notifyItemChanged(position);
        }
    }

    public void notifyDataChanged() {
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A listener set before initTabLayout is dropped.
     */
    public void setOnTabSelectedListener(AIOnTabSelectedListener listener) {
        if (mTabAdapter == null) {
            return;
        }
        mTabListener = listener;
    }


    public void setCurrentItem(int position) {
        setCurrentItem(position, 0);
    }

    public void setCurrentItem(int position, int subPos) {

        // Returning early when nothing changed avoids a full rebind and scroll.
        if (mMainPosition == position && mSubPosition == subPos) {
            return;
        }

        mMainPosition = position;
        mSubPosition = subPos;
        // A full rebind is used because moving the selection can move the full-width item into
        // another row.
        mTabAdapter.notifyDataSetChanged();
        scrollToPosition(position);
    }


    @Override
    public void unFold() {

        mIsFoldup = false;

        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }


        mLayoutManager.setSpanCount(3);
        // foldup replaced the lookup with a single-span one, so the three-column lookup is
        // installed again here.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                if (position == calcExpandPos()) {
                    return 3;
                }
                return 1;
            }
        });

        // Setting the manager again makes the grid lay out with the new span count.
        setLayoutManager(mLayoutManager);
    }

    @Override
    public void foldup() {
        mIsFoldup = true;
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
        // One column with every item one span wide; calcExpandPos also returns Integer.MAX_VALUE
        // while folded.
        mLayoutManager.setSpanCount(1);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        setLayoutManager(mLayoutManager);
    }


    @Override
    public boolean isFoldup() {
        return mIsFoldup;
    }

}
