/*
 * Receives a span task's result: either the full updated text with its style, or one table cell's
 * text with its cell position and style.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;

public interface SpanTaskCallback {
    void onSpanUpdated(CharSequence text, UniqueId style);

    void onSpanReady(CharSequence tableData, CellPosition cellPosition, UniqueId style);
}
