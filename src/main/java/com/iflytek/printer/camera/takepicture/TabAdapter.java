/*
 * Supplies one tab view per title. getView inflates the tab layout the first time a position is
 * asked for, caches the view in a SparseArray keyed by position, and sets the label text on every
 * call. highlightTabs, the TabScrollListener callback, resizes only tabs already cached. Positions
 * outside the title list yield a null view or item, and a null title list counts as zero tabs.
 */
package com.iflytek.printer.camera.takepicture;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.R;

import java.util.List;

public class TabAdapter extends BaseTabAdapter implements TabScrollListener {

    public List<String> titles;
    public SparseArray<View> tabViews;
    public Context context;

    public TabAdapter(Context ctx, List<String> titleList) {
        context = ctx;
        titles = titleList;
    }

    @Override
    public View getView(int position) {
        View view = null;
        // An invalid position skips all work and returns null.
        if (!isInvalidPosition(position)) {
            ensureTabViews();
            TabViewHolder holder = null;
            int index = tabViews.indexOfKey(position);
            // indexOfKey gives -1 for an uncached position. A cached view carries its
            // TabViewHolder as its tag.
            if (index > -1) {
                view = tabViews.get(position);
                holder = (TabViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.layout_container_tab, null);
                holder = new TabViewHolder();
                holder.label = (TextView) view.findViewById(R.id.container_tab_tv);
                view.setTag(holder);
                tabViews.put(position, view);
            }

            String title = titles.get(position);
            // A null title leaves whatever text the view already showed.
            if (title != null) {
                holder.label.setText(title);
            }
        }
        return view;
    }

    public void ensureTabViews() {
        if (tabViews == null) {
            // Starts with capacity 2; the SparseArray grows as more tabs are cached.
            tabViews = new SparseArray<>(2);
        }
    }

    @Override
    public void highlightTabs(int selectedPosition, int previousPosition) {
        // Only tabs already built by getView are restyled: selectedPosition gets 18 sp,
        // previousPosition gets 13 sp.
        if (tabViews != null) {
            setTabHighlight(selectedPosition, true);
            setTabHighlight(previousPosition, false);
        }
    }

    public void setTabHighlight(int position, boolean highlight) {
        // tabViews must already exist, which highlightTabs checks before calling. Positions never
        // passed to getView are skipped.
        if (context != null && !isInvalidPosition(position) && tabViews.indexOfKey(position) > -1) {
            View view = tabViews.get(position);
            TabViewHolder holder = (TabViewHolder) view.getTag();
            holder.label.setTextSize(highlight ? 18.0F : 13.0F);
        }
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    public boolean isInvalidPosition(int position) {
        // With three titles, only positions 0, 1 and 2 are valid.
        return titles == null || position < 0 || position >= titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles == null ? null : (isInvalidPosition(position) ? null : titles.get(position));
    }
}
