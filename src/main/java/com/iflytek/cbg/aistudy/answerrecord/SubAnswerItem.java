/*
 * Holds one fragment of an answer (plain text, an image, or mixed text and formula) with its
 * grading result, recognized content and handwriting trace. Static helpers turn lists of items
 * into lists of strings and back. isEmptyAnswer feeds getEmptyAnswerCount, which in turn feeds
 * isAnsweredButNotComplete. getImageUrl prefers an image file that exists on disk and otherwise
 * falls back to the stored content. The base64 data and the trace data are transient and marked
 * @Expose with both flags false, so Java serialization and an Expose-aware Gson both leave them
 * out.
 */
package com.iflytek.cbg.aistudy.answerrecord;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubAnswerItem implements Serializable, Cloneable {

    /**
     * Takes SubAnswerItemType values. For URL items, mContent is the fallback image address that
     * getImageUrl returns when mImagePath names no existing file.
     */
    public int mType; // 0文本 1图片url 2latex(部分文本、部分公式)
    public String mContent;
    public String mShowImageUrl;
    public String mImagePath;
    /**
     * 图片等的批改结果
     */
    public int mCheckStatus;
    public String mScore; //批改分值
    /**
     * 图片识别内容
     */
    public String mRecognizeContent;
    public String mDefaultRecognizeContent;
    /**
     * 识别的轨迹ID
     */
    public String mRecognizeTraceId;
    /**
     * 识别的轨迹类型
     */
    public int mRecognizeType;

    @Expose(serialize = false, deserialize = false)
    public transient String mImageBase64Data;

    /**
     * Starts at -1 rather than 0. clone does not copy it, so a copy starts at -1 again.
     */
    public int mWordShowIndex = -1;

    /**
     * 轨迹ID
     */
    public String mTrackId;
    /**
     * 手写输入的点数据
     */
    @Expose(serialize = false, deserialize = false)
    public transient HandWriteRect mTrackData;

    public SubAnswerItem() {
        // do nothing
    }

    public SubAnswerItem(@SubAnswerItemType int type, String content) {
        mType = type;
        mContent = content;
    }

    @Override
    public SubAnswerItem clone() {
        // Copies the listed fields one by one instead of calling super.clone.
        // mDefaultRecognizeContent, mWordShowIndex and mTrackId keep their defaults in the copy.
        // mTrackData is copied by reference, so both items share one HandWriteRect.
        SubAnswerItem item = new SubAnswerItem(mType, mContent);
        item.mShowImageUrl = mShowImageUrl;
        item.mCheckStatus = mCheckStatus;
        item.mImagePath = mImagePath;
        item.mRecognizeContent = mRecognizeContent;
        item.mRecognizeTraceId = mRecognizeTraceId;
        item.mRecognizeType = mRecognizeType;
        item.mScore = mScore;
        item.mTrackData = mTrackData;
        item.mImageBase64Data = mImageBase64Data;
        return item;
    }

    public static SubAnswerItem createEmptyAnswer() {
        return new SubAnswerItem(SubAnswerItemType.TEXT, "");
    }

    /**
     * item must be non-null. A URL item counts as empty only when its content, local path and
     * trace are all empty (a null trace counts as empty). Any other type is judged on mContent
     * alone.
     */
    public static boolean isEmptyAnswer(SubAnswerItem item) {
        if (item.mType == SubAnswerItemType.URL) {
            return TextUtils.isEmpty(item.mContent) && TextUtils.isEmpty(item.mImagePath)
                    && (item.mTrackData == null || item.mTrackData.isEmpty());
        }

        return TextUtils.isEmpty(item.mContent);
    }

    /**
     * 获取SubAnswerItem集合的内容
     */
    public static List<String> convertToContentList(List<SubAnswerItem> answers) {
        // An empty input yields null rather than an empty list. A null element in the list would
        // throw on item.mContent.
        if (ListUtils2.isEmpty(answers)) {
            return null;
        }

        List<String> result = new ArrayList<>();
        for (SubAnswerItem item : answers) {
            result.add(item.mContent);

        }
        return result;
    }

    /**
     * 获取SubAnswerItem集合的ImageUrl的集合，没有存为空字符串
     */
    public static List<String> convertToUrls(List<SubAnswerItem> answers) {
        // The output keeps the input's size and order. Items with no URL, including every non-URL
        // type, contribute "", so indexes still match the answers list.
        if (ListUtils2.isEmpty(answers)) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (SubAnswerItem item : answers) {
            final String url = item.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                result.add(url);
            } else {
                result.add("");
            }
        }

        return result;
    }

    /**
     * Turn String list to SubAnswerItem list, set the type as {@link SubAnswerItemType#TEXT}
     */
    public static List<SubAnswerItem> convertToTextAnswers(List<String> contents) {
        // Each string becomes a TEXT item, null strings included. An empty input yields null.
        if (ListUtils2.isEmpty(contents)) {
            return null;
        }
        List<SubAnswerItem> answers = new ArrayList<>();
        for (String content : contents) {
            answers.add(new SubAnswerItem(SubAnswerItemType.TEXT, content));

        }
        return answers;
    }

    /**
     * Get empty answer count in answers list
     */
    public static int getEmptyAnswerCount(List<SubAnswerItem> answers) {
        // Unlike the convert helpers, an empty input gives 0 rather than null.
        int emptyCount = 0;
        if (ListUtils2.isEmpty(answers)) {
            return emptyCount;
        }
        for (SubAnswerItem item : answers) {

            if (isEmptyAnswer(item)) {
                emptyCount += 1;
            }
        }

        return emptyCount;
    }

    /**
     * True only when some, but not all, items are empty. With 3 items and 1 empty, count is 1 and
     * 0 < 1 < 3, so the result is true. With all 3 empty, 3 < 3 fails and the result is false.
     */
    public static boolean isAnsweredButNotComplete(List<SubAnswerItem> answers) {
        if (ListUtils2.isEmpty(answers)) {
            return false;
        }
        int count = getEmptyAnswerCount(answers);
        return count > 0 && count < ListUtils2.size(answers);
    }

    public String getImageUrl() {

        // Non-URL items have no image, so they return null.
        if (mType != SubAnswerItemType.URL) {
            return null;
        }

        // Checks the disk on every call. If the local file is gone, it falls back to mContent,
        // which may itself be empty.
        if (!isFileExist(mImagePath)) {
            return mContent;
        }
        return mImagePath;
    }

    private boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 是否处于空回答状态
     */
    public boolean isEmpty() {
        // Looks only at content and local path, unlike isEmptyAnswer, which ignores type here and
        // also considers the handwriting trace.
        return TextUtils.isEmpty(mContent) && TextUtils.isEmpty(mImagePath);
    }

}
