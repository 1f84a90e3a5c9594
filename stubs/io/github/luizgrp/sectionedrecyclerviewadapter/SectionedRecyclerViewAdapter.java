// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter), which
// the registry does not serve: a RecyclerView adapter made of named sections in the order they
// were added; each visible section shows its header row (if it has one) and then its items, each
// inflated from the section's layout.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Visible sections give rows in insertion order; getItemViewType, onBindViewHolder and
 * getSectionPosition each walk them, summing getSectionItemsTotal, to find a row's section. A view
 * type is the section's index in viewTypeOwners times two plus 0 for header or 1 for item, so
 * items of the second section added get type 3; onCreateViewHolder splits it back. The library
 * reserves six view types per section, for footer and loading, failed and empty states too.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_QTY = 2;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final List<Section> viewTypeOwners = new ArrayList<>();

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        if (!viewTypeOwners.contains(section)) {
            viewTypeOwners.add(section);
        }
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeAllSections() {
        sections.clear();
        viewTypeOwners.clear();
    }

    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    /**
     * Index of the section's first row in the whole list.
     */
    public int getSectionPosition(Section section) {
        int position = 0;
        for (Section s : sections.values()) {
            if (!s.isVisible()) {
                continue;
            }
            if (s == section) {
                return position;
            }
            position += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Invalid section");
    }

    /**
     * Index in the whole list of the section's item at this position.
     */
    public int getPositionInAdapter(Section section, int position) {
        return getSectionPosition(section) + (section.hasHeader() ? 1 : 0) + position;
    }

    public void notifyItemChangedInSection(Section section, int position) {
        notifyItemChanged(getPositionInAdapter(section, position));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = viewTypeOwners.indexOf(section) * VIEW_TYPE_QTY;
                if (section.hasHeader() && position == start) {
                    return base + VIEW_TYPE_HEADER;
                }
                return base + VIEW_TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = viewTypeOwners.get(viewType / VIEW_TYPE_QTY);
        boolean header = viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER;
        int layout = header ? section.headerResourceId : section.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int inSection = position - start;
                if (section.hasHeader()) {
                    if (inSection == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    inSection--;
                }
                section.onBindItemViewHolder(holder, inSection);
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
