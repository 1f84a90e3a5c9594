/*
 * Sorts ColumnInfo entries by ascending index; the layout uses it to restore column order after
 * sorting by width.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import java.util.Comparator;

class IndexComparator implements Comparator {
    final GridTableLayout gridView;

    IndexComparator(GridTableLayout gridview) {
        gridView = gridview;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareIndex((ColumnInfo) first, (ColumnInfo) second);
    }

    public int compareIndex(ColumnInfo n1, ColumnInfo n2) {
        return n1.index < n2.index ? -1 : n1.index == n2.index ? 0 : 1;
    }

}
