/*
 * Keeps one process-wide index of wrong-question sources, built from a source list and then
 * queried by subject or source code. mapWrongSource must run first. It clears and refills three
 * views of the same items: the list of all kept sources, a subject-to-sources map and a
 * code-to-type table. Every getter reads only those views.
 */
package com.iflytek.xxjhttp.wrongnote;

import android.util.SparseIntArray;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.xxjhttp.wrongnote.WrongTopicSourceResponse.WrongTopicSourceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WrongTopicSourceManager {

    private static final String TAG = "WrongTopicSourceManager";

    private List<Integer> mSupportSourceTypeList = new ArrayList<>();

    // 学科：来源列表映射表
    private Map<String, List<WrongTopicSourceItem>> mSubjectSourceMap = new HashMap<>();
    /**
     * Keyed by sourceCode, so a later item with the same code overwrites the earlier type.
     */
    private SparseIntArray mSourceTypeMap;
    // 所有的来源
    private List<WrongTopicSourceItem> mAllSourceList;

    private static volatile WrongTopicSourceManager sInstance = null;

    private WrongTopicSourceManager() {
        mAllSourceList = new ArrayList<>();
        mSourceTypeMap = new SparseIntArray();

        // 只绑定支持的类型的来源
        mSupportSourceTypeList.add(WrongTopicSourceItem.SOURCE_TYPE_ONLINE_SOURCE);
        mSupportSourceTypeList.add(WrongTopicSourceItem.SOURCE_TYPE_OFFLINE_SOURCE);
    }

    /**
     * Lazy singleton: the volatile field plus the second null check inside the lock stop two
     * threads from each creating an instance.
     */
    public static WrongTopicSourceManager getInstance() {
        if (sInstance == null) {
            synchronized (WrongTopicSourceManager.class) {
                if (sInstance == null) {
                    sInstance = new WrongTopicSourceManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 来源映射
     */
    public void mapWrongSource(List<WrongTopicSourceItem> sourceList) {
        // Clearing first makes each call a full replacement, so a null or empty input leaves the
        // manager with no sources.
        mSubjectSourceMap.clear();
        mAllSourceList.clear();
        mSourceTypeMap.clear();
        if (ListUtils2.isEmpty(sourceList)) {
            return;
        }

        // Each item is checked in turn and skipped if it is null, if its type is neither online
        // (1) nor offline (0), or if its subject list is empty. An item whose sourceType was never
        // assigned holds 0 and so counts as offline.
        for (WrongTopicSourceItem item : sourceList) {
            if (item == null) {
                LogUtils.debug(TAG, "mapWrongSource: 当前item为null，过滤掉");
                continue;
            }

            // 只处理支持类型的来源
            if (!mSupportSourceTypeList.contains(item.sourceType)) {
                LogUtils.debug(TAG, "mapWrongSource: 当前版本不支持当错题类型，sourceCode:" + item.toString());
                continue;
            }


            if (ListUtils2.isEmpty(item.subjectCodeList)) {
                continue;
            }

            mAllSourceList.add(item);
            mSourceTypeMap.put(item.sourceCode, item.sourceType);
            // An item listed under several subjects is added to each subject's list, so one item
            // can appear in many lists.
            for (String subjectCode : item.subjectCodeList) {
                List<WrongTopicSourceItem> subjectSourceList = mSubjectSourceMap.get(subjectCode);
                if (subjectSourceList == null) {
                    subjectSourceList = new ArrayList<>();
                    mSubjectSourceMap.put(subjectCode, subjectSourceList);
                }

                subjectSourceList.add(item);
            }
        }
    }

    /**
     * description: 根据来源code获取来源类型，未找到返回-1
     */
    public int getQuestionSourceType(int sourceCode) {
        // Returns -1 for a code not kept by the last mapWrongSource call.
        return mSourceTypeMap.get(sourceCode, -1);
    }

    /**
     * description: 获取当前科目下的来源
     */
    public List<WrongTopicSourceItem> getWrongSourceList(String subjectCode) {
        List<WrongTopicSourceItem> sourceList = mSubjectSourceMap.get(subjectCode);
        if (sourceList != null) {
            // Returns a copy, so callers can change their list without touching the map, though
            // the items themselves are shared; an unknown subject gives null rather than an empty
            // list.
            return new ArrayList<>(sourceList);
        }
        return null;
    }

    /**
     * description: 获取当前科目下所有来源的code
     */
    public List<Integer> getSubjectAllSourceList(String subjectCode) {
        List<WrongTopicSourceItem> sourceList = mSubjectSourceMap.get(subjectCode);

        if (sourceList != null) {
            // Like getWrongSourceList, this returns null for an unknown subject; otherwise it
            // returns the codes in the order the items were mapped.
            List<Integer> sourceAllList = new ArrayList<>(ListUtils2.size(sourceList));
            for (WrongTopicSourceItem item : sourceList) {
                sourceAllList.add(item.sourceCode);
            }
            return sourceAllList;
        }

        return null;
    }

    /**
     * description: 根据来源code获取来源名
     */
    public String getSourceName(int sourceCode) {
        // Scans in insertion order, so when two kept items share a code, the first one's name is
        // returned; unknown codes give an empty string.
        if (ListUtils2.isEmpty(mAllSourceList)) {
            return "";
        }
        for (WrongTopicSourceItem item : mAllSourceList) {
            if (item.sourceCode == sourceCode) {
                return item.sourceName;
            }
        }
        return "";
    }

    /**
     * description: 获取所有来源的code
     */
    public List<Integer> getAllSourceList() {
        // mAllSourceList is created in the constructor and only cleared afterwards, so this always
        // yields a list, which is empty before any mapping.
        if (mAllSourceList != null) {
            List<Integer> sourceAllList = new ArrayList<>(ListUtils2.size(mAllSourceList));
            for (WrongTopicSourceItem item : mAllSourceList) {
                sourceAllList.add(item.sourceCode);
            }
            return sourceAllList;
        }

        return null;
    }
}
