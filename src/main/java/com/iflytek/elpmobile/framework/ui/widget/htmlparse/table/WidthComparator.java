/*
 * Sorts ColumnInfo entries by ascending width, so the width balancer can find where columns wider
 * than the average begin.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import java.util.Comparator;

class WidthComparator implements Comparator {
    final GridTableLayout gridView;

    WidthComparator(GridTableLayout gridview) {
        gridView = gridview;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareWidth((ColumnInfo) first, (ColumnInfo) second);
    }

    public int compareWidth(ColumnInfo n1, ColumnInfo n2) {
        return n1.width < n2.width ? -1 : n1.width == n2.width ? 0 : 1;
    }

}
