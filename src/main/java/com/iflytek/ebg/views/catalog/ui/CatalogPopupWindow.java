/*
 * Shows a three-level catalog in a popup: first-level items, their second-level children, and the
 * chapters with sections of the chosen second-level item. A click in the first-level list updates
 * the second-level list and rebuilds the chapters; a click in the second-level list either
 * rebuilds the chapters in place or hands the choice to the listener. All three lists read and
 * write one shared CurrentSelection object, which is changed in place and passed to
 * OnSelectedListener. Callers set the support flags before updateInfo, because updateInfo reads
 * mSupportShowChapter and chapter adapters copy mSupportExpand only when they are created.
 */
package com.iflytek.ebg.views.catalog.ui;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.log.Logger2;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.views.catalog.CurrentSelection;
import com.iflytek.ebg.views.catalog.ICatalogItem;
import com.iflytek.ebg.views.catalog.ICatalogRoot;
import com.iflytek.g.databinding.LayoutIds;
import com.iflytek.g.databinding.ViewIds;

import java.util.List;

public class CatalogPopupWindow<T extends ICatalogRoot> extends PopupWindow {

    private static final String TAG = "CatalogPopupWindow";

    private Context mContext;

    /**
     * Holds the first- and second-level lists; in chapter mode it starts hidden and the left title
     * toggles it.
     */
    View mRightLayout;
    View mLeftTitleLayout;
    private TextView mLeftTitleTv;

    /**
     * Chooses the layout: when true the chapter list and title show, otherwise only the first- and
     * second-level lists show.
     */
    boolean mSupportShowChapter;
    private boolean mSupportExpand;
    /**
     * Defaults to true and is forwarded to both list adapters by setSupportSelectClick.
     */
    private boolean mSupportSelectClick = true;
    /**
     * Only when true does switchToNewChapter report an automatic section selection to the listener
     * after the user changes the second level.
     */
    private boolean mSupportChangeSelected;
    protected T mCatalogInfo;

    private RecyclerView mChapterRecyclerView;
    public SectionedRecyclerViewAdapter mChapterAdapter;
    private RecyclerView mFirstCatalogRecyclerView;
    public CatalogListAdapter.FirstCatalogAdapter mFirstCatalogAdapter;
    private RecyclerView mSecondCatalogRecyclerView;
    public CatalogListAdapter.SecondCatalogAdapter mSecondCatalogAdapter;
    private View mLeftLayout;//代表整个的布局

    /**
     * Shared, mutable selection, set by updateInfo or updateSelection; click handlers overwrite
     * its indices in place rather than copying it.
     */
    CurrentSelection mCurrentSelection;
    OnSelectedListener mListener;
    /**
     * Only read in showAtLocation; when false the popup height grows by 72 pixels.
     */
    private boolean mNavigationBarShow = true;

    public CatalogPopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    // 根据是否显示虚拟按钮设置底部不能被点击的区域
    public void setNavigationBarShow(boolean isShow) {
        mNavigationBarShow = isShow;
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.views_layout_catalog_popup_window, null);
        this.setContentView(view);
        // 0xffffff has a zero alpha byte, so the background drawable is fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));

        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Logger2.debug("CatalogPopupWindow", "mPopupWindow dismiss");

                // In chapter mode, dismissing collapses the first- and second-level panel and
                // clears the title's selected state, so the next show starts collapsed.
                if (mRightLayout != null) {
                    if (mSupportShowChapter) {
                        mLeftTitleLayout.setSelected(false);
                        mRightLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The chapter adapter exists before the RecyclerView is bound; switchToNewChapter later
        // replaces all of its sections.
        mChapterAdapter = new SectionedRecyclerViewAdapter();

        initFirstCatalogAdapter();
        initSecondCatalogAdapter();

        mLeftLayout = view.findViewById(ViewIds.left_layout);

        // 一级二级一起布局的时候，左边的标题
        mRightLayout = view.findViewById(ViewIds.publish_vol_layout);
        mLeftTitleTv = (TextView) view.findViewById(ViewIds.publish_volume_tv);
        mLeftTitleLayout = view.findViewById(ViewIds.publish_volume_layot);

        mFirstCatalogRecyclerView = (RecyclerView) view.findViewById(ViewIds.publish_recycler_view);
        mFirstCatalogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFirstCatalogRecyclerView.setAdapter(mFirstCatalogAdapter);

        mSecondCatalogRecyclerView = (RecyclerView) view.findViewById(ViewIds.volume_recycler_view);
        mSecondCatalogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSecondCatalogRecyclerView.setAdapter(mSecondCatalogAdapter);

        mChapterRecyclerView = (RecyclerView) view.findViewById(ViewIds.chapter_recycler_view);
        mChapterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mChapterRecyclerView.setAdapter(mChapterAdapter);

        // 点击左边的标题展开或收起一级二级目录
        mLeftTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel and keeps the title's selected state equal to the panel's
                // visibility.
                if (mRightLayout.getVisibility() == View.GONE) {
                    mLeftTitleLayout.setSelected(true);
                    mRightLayout.setVisibility(View.VISIBLE);
                } else {
                    mLeftTitleLayout.setSelected(false);
                    mRightLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requires both indices in currentSelection to be valid for the given catalog: List.get throws
     * IndexOutOfBoundsException otherwise, and in chapter mode the volume index must also be valid
     * for the chapter lookup.
     */
    public void updateInfo(T catalogInfo, CurrentSelection currentSelection) {
        mCatalogInfo = catalogInfo;
        mCurrentSelection = currentSelection;

        Logger2.warn(TAG, "mingyu name 1= " + catalogInfo.getSubjectName());

        List catalogList = catalogInfo.getCatalogs();
        // 更新一级目录
        mFirstCatalogAdapter.setDataSource(catalogList);
        mFirstCatalogAdapter.setSelectIndex(mCurrentSelection.mPublisherIndex);

        // 更新二级目录
        List secondList = ((ICatalogItem) catalogList.get(currentSelection.mPublisherIndex)).getChildren();

        mSecondCatalogAdapter.setDataSource(secondList);
        mSecondCatalogAdapter.setSelectIndex(mCurrentSelection.mVolumeIndex);

        // Chapter mode starts with the panel collapsed and builds the chapters with isFromUser
        // false, so no listener callback fires here.
        if (mSupportShowChapter) {
            mRightLayout.setVisibility(View.GONE);
            mLeftLayout.setVisibility(View.VISIBLE);

            // 更新章节目录
            List chapterList = ((ICatalogItem) secondList.get(mCurrentSelection.mVolumeIndex)).getChildren();
            switchToNewChapter(mCurrentSelection, chapterList, false);
            updateLeftTitleTv();
        } else {
            mRightLayout.setVisibility(View.VISIBLE);
            mLeftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null input is ignored; otherwise mVolumeInfo must be non-null, because its children become
     * the new chapter list.
     */
    public void updateSelection(CurrentSelection currentSelection) {
        if (currentSelection == null) {
            return;
        }
        mCurrentSelection = currentSelection;
        if (mFirstCatalogAdapter != null) {
            mFirstCatalogAdapter.setSelectIndex(mCurrentSelection.mPublisherIndex);
        }
        if (mSecondCatalogAdapter != null) {
            mSecondCatalogAdapter.setSelectIndex(mCurrentSelection.mVolumeIndex);
        }

        // The chapter list is rebuilt from mVolumeInfo, not from the stored catalog, so the
        // caller's selection decides which volume's chapters appear.
        switchToNewChapter(currentSelection, currentSelection.mVolumeInfo.getChildren(), false);
    }

    public void setSupportExpand(boolean supportExpand) {
        mSupportExpand = supportExpand;
    }

    public void setSupportShowChapter(boolean supportShowChapter) {
        mSupportShowChapter = supportShowChapter;
    }

    public void setSupportChangeSelected(boolean supportChangeSelected) {
        mSupportChangeSelected = supportChangeSelected;
    }

    /**
     * Applies at once to both existing list adapters, unlike the other setters, which only take
     * effect on later updates.
     */
    public void setSupportSelectClick(boolean supportSelectClick) {
        mSupportSelectClick = supportSelectClick;
        if (mSecondCatalogAdapter != null) {
            mSecondCatalogAdapter.setSupportSelectClick(mSupportSelectClick);
        }
        if (mFirstCatalogAdapter != null) {
            mFirstCatalogAdapter.setSupportSelectClick(mSupportSelectClick);
        }
    }

    public void setListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public interface OnSelectedListener {
        void onSelectedSection(CurrentSelection currentSelection, boolean isFromUser);
        /**
         * Asked for the chapter and section indices to preselect after a second-level switch;
         * returning null falls back to a new CurrentSelection.
         */
        CurrentSelection getChapterAndSectionIndex(CurrentSelection currentSelection);
    }

    // 第一层，选择出版社
    private void initFirstCatalogAdapter() {
        mFirstCatalogAdapter = new CatalogListAdapter.FirstCatalogAdapter();
        mFirstCatalogAdapter.setListener(new CatalogListAdapter.Listener<ICatalogItem>() {
            @Override public void onClickItem(ICatalogItem catalogInfo, int position) {
                Logger2.debug(TAG, "xxxxxx 出版社选择了 position = " + position);
                selectFirstCatalogAtPosition(position);
            }
        });
    }

    // 第二层，选择年级
    private void initSecondCatalogAdapter() {
        mSecondCatalogAdapter = new CatalogListAdapter.SecondCatalogAdapter();
        mSecondCatalogAdapter.setListener(new CatalogListAdapter.Listener<ICatalogItem>() {
            @Override public void onClickItem(ICatalogItem catalogInfo, int position) {
                Logger2.debug(TAG, "xxxxxx 年级选择了 position = " + position);
                selectSecondCatalogAtPosition(position);
            }
        });
    }

    /**
     * The click handler keeps chapterPosition from creation time, so each section adapter knows
     * its chapter index without a lookup.
     */
    private ChapterSectionAdapter createSectionAdapter(final ICatalogItem chapterInfo, final int chapterPosition) {
        ChapterSectionAdapter chapterSectionAdapter = new ChapterSectionAdapter(chapterInfo, mChapterAdapter);
        chapterSectionAdapter.setSupportExpand(mSupportExpand);
        chapterSectionAdapter.setListener(new ChapterSectionAdapter.Listener() {
            @Override
            public void onClickChapter(ICatalogItem sectionInfo, int sectionPosition) {
                // Moving to another chapter clears the section highlight in the previous chapter's
                // adapter before marking the new one.
                if (mCurrentSelection.mChapterIndex != chapterPosition) {
                    ChapterSectionAdapter temp = getChapterSectionAdapter(mCurrentSelection.mChapterIndex);
                    if (temp != null) {
                        temp.setSelectIndex(-1);
                    }

                    ChapterSectionAdapter chapterSectionAdapter = getChapterSectionAdapter(chapterPosition);
                    if (chapterSectionAdapter != null) {
                        chapterSectionAdapter.setSelectIndex(sectionPosition);
                    }
                }

                // The shared selection is updated and reported with isFromUser true on every
                // click, even when the chapter stays the same.
                mCurrentSelection.mChapterIndex = chapterPosition;
                mCurrentSelection.mSectionIndex = sectionPosition;
                mCurrentSelection.mChapterInfo = sectionInfo;

                Logger2.info(TAG, "xxxxxx 位置信息 mChapterInfo = " + sectionInfo.toString());
                Logger2.debug(TAG, "xxxxxx 位置信息 mPublisherIndex = " + mCurrentSelection.mPublisherIndex + ", mVolumeIndex = " + mCurrentSelection.mVolumeIndex);
                Logger2.debug(TAG, "xxxxxx 位置信息 sectionPosition = " + chapterPosition + ", chapterPosition = " + sectionPosition);

                if (mListener != null) {
                    mListener.onSelectedSection(mCurrentSelection, true);
                }
            }
        });
        return chapterSectionAdapter;
    }

    /**
     * Sections are keyed by the decimal string of the chapter index, matching the keys used in
     * switchToNewChapter; a negative index returns null without a lookup.
     */
    final ChapterSectionAdapter getChapterSectionAdapter(int sectionIndex) {
        if (sectionIndex < 0) {
            return null;
        }
        return (ChapterSectionAdapter) mChapterAdapter.getSection(String.valueOf(sectionIndex));
    }

    /**
     * The title joins the subject name, first-level name and second-level name with no separators;
     * it reads the indices from mCurrentSelection, so they must already be valid.
     */
    private void updateLeftTitleTv() {
        String catalogName = mCatalogInfo.getSubjectName();
        ICatalogItem publisherInfo = (ICatalogItem) mCatalogInfo.getCatalogs().get(mCurrentSelection.mPublisherIndex);
        ICatalogItem volumeInfo = (ICatalogItem) publisherInfo.getChildren().get(mCurrentSelection.mVolumeIndex);

        mLeftTitleTv.setText(catalogName + publisherInfo.getName() + volumeInfo.getName());
    }

    /**
     * A null catalog or an item not returned for the position leaves the selection unchanged.
     */
    public void selectFirstCatalogAtPosition(int position) {
        if (mCatalogInfo == null) {
            return;
        }
        ICatalogItem publisherInfo = (ICatalogItem) ListUtils2.getItemAt(mCatalogInfo.getCatalogs(), position);
        if (publisherInfo == null) {
            return;
        }
        mCurrentSelection.mPublisherIndex = position;
        mCurrentSelection.mPublisherInfo = publisherInfo;

        mFirstCatalogAdapter.setSelectIndex(position);
        List secondList = publisherInfo.getChildren();
        int pos = 0;
        // Keeps the current second-level index when the new parent has enough children, otherwise
        // falls back to 0: with mVolumeIndex 3 and a new parent of 2 children, pos becomes 0.
        if (secondList.size() > mCurrentSelection.mVolumeIndex) {
            pos = mCurrentSelection.mVolumeIndex;
        }
        mSecondCatalogAdapter.setDataSource(secondList);
        mSecondCatalogAdapter.setSelectIndex(pos);
        // Runs even when chapters are hidden, so the title and chapter adapter still follow the
        // new first-level choice.
        innerSwitchToGrade((ICatalogItem) ListUtils2.getItemAt(secondList, pos), pos);
        scrollToSelectPublisher();
    }

    // 选择年级
    final void selectSecondCatalogAtPosition(int position) {
        ICatalogItem catalogInfo = (ICatalogItem) ListUtils2.getItemAt(mCatalogInfo.getCatalogs(), mCurrentSelection.mPublisherIndex);
        if (catalogInfo == null) {
            return;
        }
        ICatalogItem volumeInfo = (ICatalogItem) ListUtils2.getItemAt(catalogInfo.getChildren(), position);

        mSecondCatalogAdapter.setSelectIndex(position);
        scrollToSelectGrade();

        // In chapter mode the chapters are rebuilt inside the popup; otherwise the new index is
        // written into the selection and reported to the listener right away.
        if (mSupportShowChapter) {
            //内部切换年级
            innerSwitchToGrade(volumeInfo, position);
        } else {
            //外部切换年级
            mCurrentSelection.mVolumeIndex = position;
            mCurrentSelection.mVolumeInfo = volumeInfo;
            mListener.onSelectedSection(mCurrentSelection, true);
        }
    }

    /**
     * A null second-level item aborts before any state changes.
     */
    private void innerSwitchToGrade(ICatalogItem volumeInfo, int position) {
        if (volumeInfo == null) {
            return;
        }
        mCurrentSelection.mVolumeIndex = position;
        mCurrentSelection.mVolumeInfo = volumeInfo;

        List chapterList = volumeInfo.getChildren();
        updateLeftTitleTv();

        // The listener may supply the chapter and section to preselect for the new volume; without
        // one, a fresh CurrentSelection's default indices are used.
        CurrentSelection currentSelection = null;
        if (mListener != null) {
            currentSelection = mListener.getChapterAndSectionIndex(mCurrentSelection);
        }
        if (currentSelection == null) {
            currentSelection = new CurrentSelection();
        }
        // The chosen indices are copied into the shared selection so that a later click or scroll
        // sees the same chapter that is highlighted.
        mCurrentSelection.mChapterIndex = currentSelection.mChapterIndex;
        mCurrentSelection.mSectionIndex = currentSelection.mSectionIndex;
        switchToNewChapter(currentSelection, chapterList, true);
    }

    /**
     * Rebuilds every section: the chapter at currentSelection.mChapterIndex expands with its
     * section highlighted only if expanding is enabled and it has children, otherwise it is
     * collapsed and index 0 is selected; all other chapters are collapsed with -1.
     */
    private void switchToNewChapter(CurrentSelection currentSelection, List<ICatalogItem> newChapterList, boolean isFromUser) {
        mChapterAdapter.removeAllSections();
        for (int i = 0; i < newChapterList.size(); i++) {
            ICatalogItem chapterInfo = newChapterList.get(i);
            ChapterSectionAdapter sectionAdapter = createSectionAdapter(chapterInfo, i);
            if (i == currentSelection.mChapterIndex) {
                if (mSupportExpand && !ListUtils2.isEmpty(chapterInfo.getChildren())) {
                    sectionAdapter.setExpand(true);
                    sectionAdapter.setSelectIndex(currentSelection.mSectionIndex);

                    // The automatic pick is reported with isFromUser false, and only after a
                    // user-driven switch with mSupportChangeSelected set.
                    if (isFromUser && mSupportChangeSelected) {
                        if (mListener != null) {
                            mListener.onSelectedSection(mCurrentSelection, false);
                        }
                    }
                } else {
                    sectionAdapter.setExpand(false);
                    sectionAdapter.setSelectIndex(0);
                }
            } else {
                sectionAdapter.setExpand(false);
                sectionAdapter.setSelectIndex(-1);
            }
            mChapterAdapter.addSection(String.valueOf(i), sectionAdapter);
        }
        // One full refresh after all sections are added, then scroll to the selected section.
        mChapterAdapter.notifyDataSetChanged();

        scrollToSelectChapter();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // From Android N onward the height is set to the screen height below the parent's visible
        // bottom: with heightPixels 1920 and rect.bottom 200, h is 1720, or 1792 when the
        // navigation bar flag is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            if (!mNavigationBarShow) {
                // 增加一个底部高度
                h += 72;
            }
            setHeight(h);
        }
        super.showAtLocation(parent, gravity, x, y);

        // Scrolling after super.showAtLocation brings the three selected rows into view each time
        // the popup opens.
        scrollToSelectPublisher();
        scrollToSelectGrade();
        scrollToSelectChapter();
    }

    /**
     * Scrolls to the adapter position of the selected section within its chapter; nothing happens
     * when no selection exists or the chapter index has no section.
     */
    private void scrollToSelectChapter() {
        if (mCurrentSelection == null) {
            return;
        }

        ChapterSectionAdapter chapterSectionAdapter = getChapterSectionAdapter(mCurrentSelection.mChapterIndex);
        if (chapterSectionAdapter != null) {
            int position = mChapterAdapter.getPositionInAdapter(chapterSectionAdapter, mCurrentSelection.mSectionIndex);
            // In an expanded chapter, adapter position 1 is replaced by 0, so the list scrolls to
            // the very top instead.
            if (chapterSectionAdapter.isExpand() && position == 1) {
                position = 0;
            }
            mChapterRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * Scrolls the first-level list to the stored index; a missing selection or adapter is ignored.
     */
    private void scrollToSelectPublisher() {
        if (mCurrentSelection == null || mFirstCatalogAdapter == null) {
            return;
        }
        mFirstCatalogRecyclerView.scrollToPosition(mCurrentSelection.mPublisherIndex);
    }

    /**
     * Same pattern as the first-level list, using mVolumeIndex for the second-level list.
     */
    private void scrollToSelectGrade() {
        if (mCurrentSelection == null || mSecondCatalogAdapter == null) {
            return;
        }
        mSecondCatalogRecyclerView.scrollToPosition(mCurrentSelection.mVolumeIndex);
    }
}
