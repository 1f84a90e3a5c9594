/*
 * Catalog payload holding a press list, where each press holds versions and each version holds
 * grades. It finds the default press and checks whether a book ID occurs anywhere in that tree.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

public class UnifyCatalogListResp {
    public List<UnifyPressInfo> catalogList;

    public UnifyPressInfo getDefaultSelectPress() {
        // Returns the first press flagged defaultSelect in list order, or null when none is
        // flagged or the list is empty.
        if (!ListUtils2.isEmpty(catalogList)) {
            for (UnifyPressInfo info : catalogList) {
                if (info.defaultSelect) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * 是否包含统一教材Id为bookId的书籍
     * @param bookId 统一教材Id
     * @return true：包含， false:不包含
     */
    public boolean hasBook(String bookId) {
        if (ListUtils2.isEmpty(catalogList)) {
            return false;
        }
        // Presses without versions and versions without grades are skipped; the scan returns true
        // at the first grade whose bookId equals the argument, and TextUtils.equals lets a null
        // argument match a null bookId.
        for (UnifyPressInfo press : catalogList) {
            if (ListUtils2.isEmpty(press.publishList)) {
                continue;
            }
            for (UnifyPublishInfo publish : press.publishList) {
                if (!ListUtils2.isEmpty(publish.gradeList)) {
                    for (UnifyGradeInfo grade : publish.gradeList) {
                        if (TextUtils.equals(grade.bookId, bookId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
