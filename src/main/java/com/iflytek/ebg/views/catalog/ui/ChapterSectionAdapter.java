package com.iflytek.ebg.views.catalog.ui;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.views.catalog.ICatalogItem;
import com.iflytek.g.databinding.LayoutIds;

import java.util.List;

/**
 * One collapsible catalog section: the header is the parent item, and the rows are its children.
 * Rows exist only while the section is both expandable and expanded.
 */
public class ChapterSectionAdapter extends Section {
    private static final String TAG = "ChapterSectionAdapter";
    private ICatalogItem mChapterBean;
    private SectionedRecyclerViewAdapter mTargetAdapter;
    private ChapterSectionAdapter$Listener mListener;
    /**
     * Package-private so both view holders can read it while binding.
     */
    boolean mExpand = false;
    /**
     * Section-relative index of the selected child row; -1 means nothing is selected.
     */
    int mSelectIndex = -1;
    private boolean mSupportExpand;

    public ChapterSectionAdapter(ICatalogItem chapterBean,SectionedRecyclerViewAdapter targetAdapter) {
        super(SectionParameters.builder().itemResourceId(LayoutIds.views_layout_catalog_chapter).headerResourceId(LayoutIds.views_layout_catalog_chapterheader).build());
        this.mChapterBean = chapterBean;
        this.mTargetAdapter = targetAdapter;
    }

    public void setListener(ChapterSectionAdapter$Listener listener) {
        mListener = listener;
    }

    public void setSupportExpand(boolean supportExpand) {
        mSupportExpand = supportExpand;
    }

    /**
     * Selected takes priority over playing. Every caller in this section passes false for
     * isPlaying.
     */
    final int getChapterTitle(boolean selected,boolean isPlaying){
        if (selected){
            int color = Color.parseColor("#007BFF");
            return color;
        } else if (isPlaying){
            int color = Color.parseColor("#55616164");
            return color;
        } else {
            return Color.parseColor("#666666");
        }
    }

    private List<ICatalogItem> getChapters() {
       if (mChapterBean == null){
           return null;
       }
       return mChapterBean.getChildren();
    }

    /**
     * A section is expandable only when expansion was enabled and the parent has at least one
     * child.
     */
    final boolean supportExpand(){
        final List<ICatalogItem> chapters = getChapters();
        return mSupportExpand && ListUtils2.size(chapters)>0;
    }

    /**
     * Only stores the flag; nothing is redrawn until the target adapter rebinds.
     */
    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    public boolean isExpand() {
        return mExpand;
    }

    /**
     * Redraws the whole list so every row and header recomputes its highlight.
     */
    public void setSelectIndex(int position){
        mSelectIndex = position;
        mTargetAdapter.notifyDataSetChanged();
    }

    private ICatalogItem getChapterAtPosition(int position){
        final List<ICatalogItem> chapters = getChapters();
        return ListUtils2.getItemAt(chapters,position);
    }

    /**
     * Reports zero rows when collapsed or not expandable, so child positions only reach the binder
     * while expanded.
     */
    @Override
    public int getContentItemsTotal() {
        if (!supportExpand()){
            return 0;
        }
        if (mExpand){
            final List<ICatalogItem> chapters = getChapters();
            return ListUtils2.size(chapters);
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ChapterSectionAdapter$ChapterViewHolder(this,view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ChapterSectionAdapter$ChapterHeadViewHolder(this,view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChapterSectionAdapter$ChapterViewHolder) holder).onBindData(getChapterAtPosition(position),position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((ChapterSectionAdapter$ChapterHeadViewHolder) holder).onBindData(mChapterBean);
    }


    /**
     * An expandable header toggles its rows. Otherwise the header stands in for the chapter itself
     * and is reported at position 0.
     */
    final void onClickChapterHead(){
        Logger2.log(TAG, "xxxxxx onClickChapter");
        if (supportExpand()){
            mExpand = !mExpand;
            mTargetAdapter.notifyDataSetChanged();
        } else {
            if (mListener != null) {
                mListener.onClickChapter(mChapterBean,0);
            }
        }
    }

    final void onClickChapter(int position){
        Logger2.log(TAG, "xxxxxx onClickChapter");
        final ICatalogItem itemBean = getChapterAtPosition(position);
        // The old index is refreshed only if it still maps to a visible row. After a collapse the
        // row count drops to 0, so a stale index is skipped.
        if (mSelectIndex >=0 && mSelectIndex < getContentItemsTotal()) {
            mTargetAdapter.notifyItemChangedInSection(this, mSelectIndex);
        }
        // The selection moves even when no child exists at the position; the listener is then not
        // called.
        mSelectIndex = position;
        mTargetAdapter.notifyItemChangedInSection(this, mSelectIndex);
        if (itemBean == null){
            return;
        }
        if (mListener != null) {
            mListener.onClickChapter(itemBean,position);
        }
    }
}
