/*
 * Shows one catalog chapter as a section of a shared SectionedRecyclerViewAdapter: a header row
 * for the chapter and, when expanded, one row per child item. The header and row view holders send
 * clicks back to the section. The section then toggles expansion or moves the selection and asks
 * the shared adapter to redraw. The holders read the section's mExpand, mSelectIndex and expand
 * support while binding, to pick text color, arrow state and row background. A Listener is told
 * which chapter or child was chosen.
 */
package com.iflytek.ebg.views.catalog.ui;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.views.catalog.ICatalogItem;
import com.iflytek.g.databinding.DrawableRes;
import com.iflytek.g.databinding.LayoutIds;
import com.iflytek.g.databinding.ViewIds;

import java.util.List;

public class ChapterSectionAdapter extends Section {
    private static final String TAG = "ChapterSectionAdapter";
    private ICatalogItem mChapterBean;
    /**
     * Shared adapter that holds this section; every redraw after a click or selection change goes
     * through it.
     */
    private SectionedRecyclerViewAdapter mTargetAdapter;
    private Listener mListener;
    /**
     * Package-private so the header holder can read it while binding; it only matters when
     * supportExpand() is true.
     */
    boolean mExpand = false;
    /**
     * Section-relative index of the highlighted row, -1 for none. The header also treats 0 as
     * "chapter selected" when the section cannot expand.
     */
    int mSelectIndex = -1;
    /**
     * Off by default, so a section stays a single clickable header until the caller enables
     * expansion.
     */
    private boolean mSupportExpand;

    public ChapterSectionAdapter(ICatalogItem chapterBean,SectionedRecyclerViewAdapter targetAdapter) {
        // Items use the chapter row layout and the header uses the chapter header layout; the
        // framework inflates them and passes the views to the holder factories below.
        super(SectionParameters.builder().itemResourceId(LayoutIds.views_layout_catalog_chapter).headerResourceId(LayoutIds.views_layout_catalog_chapterheader).build());
        this.mChapterBean = chapterBean;
        this.mTargetAdapter = targetAdapter;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setSupportExpand(boolean supportExpand) {
        mSupportExpand = supportExpand;
    }

    /**
     * Picks the title text color; selected wins over isPlaying. Every call in this class passes
     * isPlaying as false, so only the selected and default colors are reached here.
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

    /**
     * Returns null when no chapter bean was given; callers pass the result to ListUtils2 rather
     * than using it directly.
     */
    private List<ICatalogItem> getChapters() {
       if (mChapterBean == null){
           return null;
       }
       return mChapterBean.getChildren();
    }

    /**
     * Expansion needs both the caller's opt-in and at least one child. A chapter with no children
     * is treated as a plain header even if setSupportExpand(true) was called.
     */
    final boolean supportExpand(){
        final List<ICatalogItem> chapters = getChapters();
        return mSupportExpand && ListUtils2.size(chapters)>0;
    }

    /**
     * Only stores the flag; no redraw is requested, so the caller must notify the adapter
     * afterwards.
     */
    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    public boolean isExpand() {
        return mExpand;
    }

    /**
     * Redraws the whole shared adapter, not just this section, since the old and new rows may both
     * change.
     */
    public void setSelectIndex(int position){
        mSelectIndex = position;
        mTargetAdapter.notifyDataSetChanged();
    }

    /**
     * Position is relative to this section. onClickChapter checks the result for null before using
     * it.
     */
    private ICatalogItem getChapterAtPosition(int position){
        final List<ICatalogItem> chapters = getChapters();
        return ListUtils2.getItemAt(chapters,position);
    }

    /**
     * Row count seen by the framework. Example: with expansion supported and 3 children, this
     * gives 0 while collapsed (header only) and 3 once mExpand is true.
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
        return new ChapterViewHolder(this,view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new ChapterHeadViewHolder(this,view);
    }

    /**
     * The position here is the row index inside this section, which matches the child list index.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChapterViewHolder) holder).onBindData(getChapterAtPosition(position),position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((ChapterHeadViewHolder) holder).onBindData(mChapterBean);
    }


    /**
     * When the section can expand, a header tap toggles expansion and redraws so the child rows
     * appear or vanish. Otherwise the header stands for the chapter itself and is reported with
     * position 0.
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
        // Refreshes the previously selected row only while that index is still a visible row; a
        // collapsed section has 0 rows, so nothing is refreshed then.
        if (mSelectIndex >=0 && mSelectIndex < getContentItemsTotal()) {
            mTargetAdapter.notifyItemChangedInSection(this, mSelectIndex);
        }
        // The selection moves even when no item exists at that position, and the new row is
        // redrawn with the selected style.
        mSelectIndex = position;
        mTargetAdapter.notifyItemChangedInSection(this, mSelectIndex);
        if (itemBean == null){
            return;
        }
        if (mListener != null) {
            mListener.onClickChapter(itemBean,position);
        }
    }

    public static class ChapterHeadViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public ImageView mArrowView;
        final ChapterSectionAdapter adapter;

        public ChapterHeadViewHolder(ChapterSectionAdapter chapterAdapter, View itemView) {
            super(itemView);
            this.adapter = chapterAdapter;
            this.mTitleView = (TextView)itemView.findViewById(ViewIds.title_view);
            this.mArrowView = (ImageView)itemView.findViewById(ViewIds.arrow_view);
            itemView.setOnClickListener(new ChapterHeadClickListener(this, chapterAdapter));
        }

        /**
         * Binds the chapter title. Its color marks selection, and the arrow is shown and set to
         * the expand state only when the section can expand.
         */
        public void onBindData(ICatalogItem item) {
            this.mTitleView.setText(item.getName());
            boolean hideArrow = false;
            boolean flag;
            // Example: a non-expandable section after setSelectIndex(0) draws its header title in
            // the selected color.
            if (!this.adapter.supportExpand() && this.adapter.mSelectIndex == 0) {
                flag = true;
            } else {
                flag = false;
            }

            this.mTitleView.setTextColor(this.adapter.getChapterTitle(flag, false));
            // The flag is reused here: it now means "hide the arrow", which holds only when the
            // section cannot expand.
            flag = hideArrow;
            if (!this.adapter.supportExpand()) {
                flag = true;
            }

            // The arrow's selected state follows mExpand, so the drawable can differ between
            // expanded and collapsed.
            this.mArrowView.setSelected(this.adapter.mExpand);
            ImageView arrowView = this.mArrowView;
            byte visibility;
            if (flag) {
                // View.INVISIBLE
                visibility = 4;
            } else {
                // View.VISIBLE
                visibility = 0;
            }

            arrowView.setVisibility(visibility);
        }

        static class ChapterHeadClickListener implements View.OnClickListener {
            final ChapterHeadViewHolder holder;
            final ChapterSectionAdapter chapterAdapter;


            ChapterHeadClickListener(ChapterHeadViewHolder holder, ChapterSectionAdapter chapterAdapter) {
                this.holder = holder;
                this.chapterAdapter = chapterAdapter;
            }

            @Override
            public void onClick(View view) {
                this.holder.adapter.onClickChapterHead();
            }
        }
    }

    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public ImageView mImageView;
        /**
         * Set on every bind so the click listener reports the position of the row's current data.
         */
        public int mPosition;
        final ChapterSectionAdapter adapter;

        public ChapterViewHolder(ChapterSectionAdapter sectionAdapter, View itemView) {
            super(itemView);
            this.adapter = sectionAdapter;
            this.mTitleView = (TextView)itemView.findViewById(ViewIds.title_view);
            this.mImageView = (ImageView)itemView.findViewById(ViewIds.iv);
            itemView.setOnClickListener(new ChapterClickListener(this, sectionAdapter));
        }

        /**
         * A row is selected when its position equals mSelectIndex. That choice sets both the title
         * color and the circle background drawable.
         */
        public void onBindData(ICatalogItem catalogItem,int position) {
            this.mPosition = position;
            this.mTitleView.setText(catalogItem.getName());
            boolean selected;
            if (this.adapter.mSelectIndex == position) {
                selected = true;
            } else {
                selected = false;
            }

            this.mTitleView.setTextColor(this.adapter.getChapterTitle(selected, false));
            ImageView imageView = this.mImageView;
            int backgroundRes;
            if (selected) {
                backgroundRes = DrawableRes.views_catalog_ic_stroke_circle_gray_selected;
            } else {
                backgroundRes = DrawableRes.views_catalog_ic_stroke_circle_gray;
            }

            imageView.setBackgroundResource(backgroundRes);
        }

        static class ChapterClickListener implements View.OnClickListener {
            final ChapterViewHolder holder;
            final ChapterSectionAdapter sectionAdapter;


            ChapterClickListener(ChapterViewHolder holder, ChapterSectionAdapter sectionAdapter) {
                this.holder = holder;
                this.sectionAdapter = sectionAdapter;
            }

            @Override
            public void onClick(View view) {
                // Reads the position stored by the latest bind instead of a value captured when
                // the listener was created.
                this.holder.adapter.onClickChapter(this.holder.mPosition);
            }
        }
    }

    /**
     * Receives the chosen item with position 0 for a header click, or the child's index within the
     * section for a row click.
     */
    public interface Listener {
        void onClickChapter(ICatalogItem chapterBean, int position);
    }
}
