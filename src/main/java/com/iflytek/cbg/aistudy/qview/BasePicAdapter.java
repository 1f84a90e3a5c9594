/*
 * Holds the answer items shared by the image and formula adapters, and sets the row height both of
 * them use. Changes to the list made through clear, setImageAnswers, addImageAnswer or removeImage
 * each end with notifyDataSetChanged. The set and add paths also recompute
 * AddPicView.mImageMaxHeight before notifying, so the rebound rows pick up the new height.
 * Subclasses supply the view holders and override getAdatperType.
 */
package com.iflytek.cbg.aistudy.qview;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 声明数据结构，提供可供衍生类实现数据自定义的界面
 *
 */
abstract class BasePicAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    final AddPicView addPicView;
    boolean mIsEditable;
    /**
     * Never null. AdapterEntry and the view holders read this list directly.
     */
    List<SubAnswerItem> mImageAnswers = new ArrayList<>();

    BasePicAdapter(AddPicView addPicView) {
        this.addPicView = addPicView;
    }

    @Override
    public int getItemCount() {
        return ListUtils2.size(mImageAnswers);
    }



    /**
     * Decided by the first item only.
     */
    boolean isLatexImage() {
        // 类型 2 为公式答案
        return !ListUtils2.isEmpty(mImageAnswers) && mImageAnswers.get(0).mType == SubAnswerItemType.LATEX;
    }

    /**
     * For formulas the height is the tallest rendered bitmap capped at LATEXT_IMAGE_MAX_HEIGHT:
     * heights 40 and 60 give 60, while 40 and 130 give 100. If no bitmap renders, it falls back to
     * 100. Rendering here also fills the shared cache.
     */
    void generatorImageMaxHeight() {
        if (isLatexImage()) {
            int totalHeight = 0;
            for (SubAnswerItem answerItem : mImageAnswers) {
                Bitmap bitmap = addPicView.getLatexBitmap(answerItem.mContent);
                int itemHeight = bitmap != null ? bitmap.getHeight() : 0;
                totalHeight = Math.max(totalHeight, itemHeight);
            }
            if (totalHeight == 0) {
                addPicView.mImageMaxHeight = AddPicView.LATEXT_IMAGE_MAX_HEIGHT;
            } else {
                addPicView.mImageMaxHeight = Math.min(totalHeight, AddPicView.LATEXT_IMAGE_MAX_HEIGHT);
            }
        } else {
            addPicView.mImageMaxHeight = AddPicView.SUBJECT_IMAGE_MAX_HEIGHT;
        }
    }

    public void clear() {
        mImageAnswers.clear();
        notifyDataSetChanged();
    }

    public void setImageAnswers(List<SubAnswerItem> imageAnswers) {
        mImageAnswers.clear();
        mImageAnswers.addAll(imageAnswers);
        generatorImageMaxHeight();
        notifyDataSetChanged();
    }

    public void addImageAnswer(SubAnswerItem answerItem) {
        mImageAnswers.add(answerItem);
        generatorImageMaxHeight();
        notifyDataSetChanged();
    }

    /**
     * removeImage and clear do not recompute the height, so it stays as the last set or add left
     * it.
     */
    public void removeImage(int position) {
        if (position < 0 || position >= mImageAnswers.size()) return;
        mImageAnswers.remove(position);
        notifyDataSetChanged();
    }

    public void setIsEditable(boolean mIsEditable) {
    }

    /**
     * Overridden by the formula adapter. AdapterEntry compares this value with the needed type to
     * decide whether to rebuild.
     */
    int getAdatperType() {
        return AdapterType.IMAGE;
    }
}
