/*
 * Sorts UploadItem objects so that the item with the larger priority() comes first.
 */
package com.iflytek.statssdk.control;

import java.util.Comparator;

/**
 * Sorts upload channels by priority, highest first.
 */
final class ItemComparator implements Comparator<UploadItem> {

    final LogController controller;

    ItemComparator(LogController controller) {
        this.controller = controller;
    }

    @Override
    public int compare(UploadItem a, UploadItem b) {
        // Computes b minus a to give a descending order: priorities 5 and 8 return 3, so the item
        // with 8 sorts first.
        return b.priority() - a.priority();
    }
}
