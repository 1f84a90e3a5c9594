/*
 * Runs blank selection for AIConnectWordsQuesContentViewHolder by editing its mWordInfos and
 * mCurrentSelectPosition directly. Filling a blank moves selection to the next empty one. Tapping
 * a filled blank empties it and hands its chip back. Both paths then call resetAnswerSnapshot on
 * the answer holder when one is attached.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.connectword;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.qview.english.EnglishWordInfo;
import com.iflytek.cbg.aistudy.qview.questionview.model.englisth.IndexWordInfo;
import com.iflytek.cbg.common.util.ListUtils2;

/**
 * 标签选中帮助类
 */
class TagSelectHelper {
    final AIConnectWordsQuesContentViewHolder holder;

    TagSelectHelper(AIConnectWordsQuesContentViewHolder contentViewHolder) {
        this.holder = contentViewHolder;
    }

    /**
     * 更新选中状态
     */
    void updateCheckStatus() {
        // Only the blank at mCurrentSelectPosition ends up checked; a value of -1 unchecks every
        // blank.
        for (int i = 0; i < ListUtils2.size(holder.mWordInfos); i++) {
            EnglishWordInfo englishWordInfo = holder.mWordInfos.get(i);
            englishWordInfo.isChecked = (i == holder.mCurrentSelectPosition);
        }
        holder.mTagAdapter.notifyDataSetChanged();
    }

    /**
     * 单击选词
     */
    void onClickTag(int position) {
        IndexWordInfo englishWordInfo = ListUtils2.getItemAt(holder.mWordInfos, position);
        if (englishWordInfo == null) {
            return;
        }
        //清除选择
        if (!TextUtils.isEmpty(englishWordInfo.word)) {
            englishWordInfo.word = "";
            // The show index is read before clearShowIndex so that the answer holder can free the
            // matching chip.
            int wordShowIndex = englishWordInfo.mShowIndex;
            englishWordInfo.clearShowIndex();
            if (holder.mWordAnswerViewHolder != null) {
                holder.mWordAnswerViewHolder.onClearSelectStatus(wordShowIndex);
            }
        }
        // The tapped blank becomes selected, whether it was empty or has just been emptied.
        holder.mCurrentSelectPosition = position;
        updateCheckStatus();
        if (holder.mWordAnswerViewHolder != null) {
            holder.mWordAnswerViewHolder.resetAnswerSnapshot();
        }
    }

    /**
     * 显示word
     */
    void showWord(IndexWordInfo indexWordInfo) {
        // Requires a selected blank. The word and its chip index go into that blank before
        // selection moves on.
        IndexWordInfo current = ListUtils2.getItemAt(holder.mWordInfos, holder.mCurrentSelectPosition);
        current.word = indexWordInfo.word;
        current.mShowIndex = indexWordInfo.mShowIndex;
        switchToNext();
        updateCheckStatus();
        if (holder.mWordAnswerViewHolder != null) {
            holder.mWordAnswerViewHolder.resetAnswerSnapshot();
        }
    }

    /**
     * 是否所有的填空都已经填完了
     */
    boolean isAllBlankFill() {
        //是否存在为空的
        boolean find = false;
        for (IndexWordInfo indexWordInfo : holder.mWordInfos) {
            if (TextUtils.isEmpty(indexWordInfo.word)) {
                find = true;
                break;
            }
        }
        return !find;
    }

    /**
     * 切换到下一个未答的空
     */
    void switchToNext() {
        // Walks forward with wrap-around, at most one full lap, and stops on the first empty
        // blank. Example: four blanks, blank 2 just filled, blank 3 filled, blank 0 empty;
        // selection goes to 3, then stops at 0. If no blank is empty, selection ends at -1.
        int traceCount = 0;
        do {
            holder.mCurrentSelectPosition++;
            if (holder.mCurrentSelectPosition >= ListUtils2.size(holder.mWordInfos)) {
                holder.mCurrentSelectPosition = 0;
            }
            IndexWordInfo indexWordInfo = ListUtils2.getItemAt(holder.mWordInfos, holder.mCurrentSelectPosition);
            if (TextUtils.isEmpty(indexWordInfo.word)) {
                break;
            }
            traceCount++;
        } while (traceCount < ListUtils2.size(holder.mWordInfos));
        //所有的空都填完了
        if (isAllBlankFill()) {
            holder.mCurrentSelectPosition = -1;
        }
    }
}
