/*
 * Keeps the single adapter behind an AddPicView's horizontal list, and picks either the image
 * variant or the formula variant from the answers it is given. Each mutating call first runs
 * adjustAdapter, which may replace and reattach the adapter. It then converts the items to that
 * adapter's type before handing them over. Every mutation ends with updateViewShowStatus, so the
 * add-entry row and the list swap visibility. mCurrentAdapter is the state shared with AddPicView,
 * which reads it back through getAnswerItems.
 */
package com.iflytek.cbg.aistudy.qview;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要搜集数据、对外接口、数据处理
 *
 */
class AdapterEntry {
    final AddPicView addPicView;
    /**
     * Null until getCurrentAdapter or adjustAdapter creates it. When the needed adapter type
     * changes, it is replaced rather than reused.
     */
    BasePicAdapter mCurrentAdapter;

    AdapterEntry(AddPicView addPicView) {
        this.addPicView = addPicView;
    }

    /**
     * Lazily creates the image variant. AddPicView.init attaches the result to the list, which is
     * why adjustAdapter must set the list adapter again when it switches variants.
     */
    public BasePicAdapter getCurrentAdapter()  {
        if (mCurrentAdapter == null) {
            mCurrentAdapter = new AddPicAdapter(addPicView);
        }
        return mCurrentAdapter;
    }


    /**
     * With at least one item the list is shown and the add-entry row hidden. With no items, or
     * before any adapter exists, the reverse.
     */
    void updateViewShowStatus() {
        int itemCount = 0;
        if(mCurrentAdapter != null) {
            itemCount = mCurrentAdapter.getItemCount();
        }
        addPicView.mLlEditEntry.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        addPicView.mRvImage.setVisibility(itemCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据列表内容和Adapter类型对图片列表进行处理
     */
    List<SubAnswerItem> adjustAnswerItem(List<SubAnswerItem> subAnswerItems, int adapterType) {
        if (ListUtils2.isEmpty(subAnswerItems)) {
            return subAnswerItems;
        }
        // 答案类型：2 为公式，1 为图片，0 的项替换为当前类型的空项
        int needType = adapterType == AdapterType.LATEX ? SubAnswerItemType.LATEX : SubAnswerItemType.URL;
        // Works on a copy so the caller's list is untouched. For example, [URL, TEXT] passed with
        // an image adapter becomes [URL, empty URL].
        List<SubAnswerItem> newAnswerItems = new ArrayList<>(subAnswerItems);
        for (int i = 0; i < newAnswerItems.size(); i++) {
            if (newAnswerItems.get(i).mType == SubAnswerItemType.TEXT) {
                newAnswerItems.set(i, new SubAnswerItem(needType, ""));
            }
        }
        return newAnswerItems;
    }

    /**
     * The first item that is LATEX or URL decides, and TEXT items are skipped. So [TEXT, LATEX,
     * URL] gives LATEX while [URL, LATEX] gives IMAGE, and an empty or all-TEXT list gives IMAGE.
     */
    int getNeedAdapterType(List<SubAnswerItem> answerItems) {
        int needAdapterType  = AdapterType.IMAGE;
        if (ListUtils2.isEmpty(answerItems)) {
            return needAdapterType;
        }
        for (SubAnswerItem answerItem : answerItems) {
            if (answerItem.mType == SubAnswerItemType.LATEX) {
                needAdapterType  = AdapterType.LATEX;
                break;
            } else if (answerItem.mType == SubAnswerItemType.URL) {
                break;
            }
        }
        return needAdapterType;
    }

    void adjustAdapter(List<SubAnswerItem> answerItems) {
        int needAdapterType = getNeedAdapterType(answerItems);
        // A type mismatch drops the current adapter, so its items are not carried over to the new
        // one.
        if (mCurrentAdapter != null && mCurrentAdapter.getAdatperType() != needAdapterType) {
            mCurrentAdapter = null;
        }
        if (mCurrentAdapter != null) return;
        if (needAdapterType == AdapterType.LATEX) {
            mCurrentAdapter = new LatexPicAdapter(addPicView);
            // Only the formula branch resets the view's minimum height; the image branch leaves it
            // unchanged.
            addPicView.setMinimumHeight(0);
        } else {
            mCurrentAdapter = new AddPicAdapter(addPicView);
        }
        // Reached only when a new adapter was built, keeping the list bound to whatever
        // mCurrentAdapter holds.
        addPicView.mRvImage.setAdapter(mCurrentAdapter);
    }

    void setEditable(boolean isEditable) {
        if (mCurrentAdapter != null) {
            mCurrentAdapter.setIsEditable(isEditable);
        }

    }

    /**
     * An empty list clears the existing adapter but keeps its type. Otherwise the adapter is
     * chosen, the items converted and the adapter's contents replaced.
     */
    void setImageAnswers(List<SubAnswerItem> imageAnswers) {
        if (ListUtils2.isEmpty(imageAnswers)) {
            clear();
        } else {
            adjustAdapter(imageAnswers);
            // mCurrentAdapter is non-null here because adjustAdapter always leaves one in place.
            List<SubAnswerItem> newAnswerItems = adjustAnswerItem(imageAnswers, mCurrentAdapter.getAdatperType());
            mCurrentAdapter.setImageAnswers(newAnswerItems);
        }
        updateViewShowStatus();
    }

    void addImageAnswer(SubAnswerItem answerItem) {
        // Null items, and items whose isEmpty() is true, are ignored without touching visibility.
        // One added item can switch the adapter type, which discards what was shown: adding a
        // LATEX item to an image list leaves only that item.
        if (answerItem == null || answerItem.isEmpty()) return;
        List<SubAnswerItem> newAnswerItems = new ArrayList<>();
        newAnswerItems.add(answerItem);
        adjustAdapter(newAnswerItems);
        newAnswerItems = adjustAnswerItem(newAnswerItems, mCurrentAdapter.getAdatperType());
        mCurrentAdapter.addImageAnswer(newAnswerItems.get(0));
        updateViewShowStatus();
    }

    void removeImage(int index) {
        if(mCurrentAdapter != null) {
            mCurrentAdapter.removeImage(index);
        }
        updateViewShowStatus();
    }

    void clear() {
        if(mCurrentAdapter != null) {
            mCurrentAdapter.clear();
        }
        updateViewShowStatus();
    }

    List<SubAnswerItem> getAnswerItems() {
        if (mCurrentAdapter == null) return null;
        // Returns the adapter's live list, not a copy; AddPicView.getImageAnswers copies it before
        // handing it out.
        return mCurrentAdapter.mImageAnswers;
    }

    /**
     * Compares only mContent, index by index, through TextUtils.equals. Item types are ignored,
     * two null contents count as equal, and lists of different size differ at once.
     */
    boolean isAnswerItemsSame(List<SubAnswerItem> items1, List<SubAnswerItem> items2) {
        if (ListUtils2.size(items1) != ListUtils2.size(items2)) {
            return false;
        }
        for (int i = 0; i < ListUtils2.size(items1); i++) {
            SubAnswerItem item1 = items1.get(i);
            SubAnswerItem item2 = items2.get(i);
            if (!TextUtils.equals(item1.mContent, item2.mContent)) {
                return false;
            }
        }
        return true;
    }
}
