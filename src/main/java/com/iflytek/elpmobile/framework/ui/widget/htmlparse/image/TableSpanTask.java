/*
 * Handles image nodes that sit inside tables. setText also takes one cell's text out of the full
 * text, the matching image span is replaced only in that cell copy, and run reports the cell text
 * together with the node's cell position and style through onSpanReady. The cell is found by
 * taking the first table span whose span width equals the position's page, then reading the grid
 * cell at the position's level.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlParserManager;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ClickableTagSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.GridTableLayout;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableCellView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TagDrawableSpan;

/**
 * Replaces the image span inside the text of a table cell instead of the whole text.
 */
class TableSpanTask extends SpanTask {

    /**
     * Copy of the found cell's text; it stays null when no cell is found, and in that case
     * replaceDrawableSpan does nothing.
     */
    private SpannableStringBuilder tableText;
    /**
     * Holds the same node as the inherited field; the overridden methods read only this field.
     */
    private TagNode node2;

    protected TableSpanTask(HtmlTextView view, DrawableHolder drawable, TagNode node) {
        super(view, drawable, node);
        this.node2 = node;
    }

    private void extractTable(CharSequence text,TagNode node){

        if (TextUtils.isEmpty(text)){
            return;
        }
        TableCellView cellData = findTableData(text, node);
        CharSequence cellText = textOf(cellData);
        // If the cell has no text, tableText keeps its current value.
        if (cellText != null){
            tableText = new SpannableStringBuilder(cellText);
        }

    }

    @Override
    public void setText(CharSequence text) {
        // The base copy is still made. Extraction runs only while no cell text is held, so a
        // second setText keeps the cell found the first time.
        super.setText(text);
        if (TextUtils.isEmpty(tableText)){
            extractTable(text,node2);
        }

    }

    private CharSequence textOf(TableCellView cellData) {
        if (cellData == null){
            return null;
        }
        return cellData.getText();
    }

    private TableCellView findTableData(CharSequence text, TagNode node){
        // Only spanned text can carry the table spans searched for below.
        if (text == null || !(text instanceof Spannable)){
            return null;
        }
        CellPosition cellPosition = node.getSpanInfo();
        if (cellPosition == null){
            return null;
        }
        Spannable spannable = (Spannable)text;
        int length = spannable.length();

        TableSpan[] tableSpans = spannable.getSpans(0, length, TableSpan.class);
        if (tableSpans == null || tableSpans.length == 0){
            return null;
        }

        TableSpan tableSpan = null;
        // The first table span whose width equals the page wins. For example, page 2 with level 5
        // selects cell 5 in the grid of the first table span that reports width 2.
        for (TableSpan span : tableSpans) {
            if (span.getSpanWidth() == cellPosition.page){
                tableSpan = span;
                break;
            }
        }
        if (tableSpan == null){
            return  null;
        }
        GridTableLayout gridView = tableSpan.getGridView();
        if (gridView == null){
            return null;
        }

        return gridView.getCell(cellPosition.level);
    }


    @Override
    public void replaceDrawableSpan() {

        // There is nothing to do without cell text, which happens when setText found no cell or
        // was never called.
        if (TextUtils.isEmpty(tableText)){
            return;
        }

        int length = tableText.length();
        TagDrawableSpan[] spans = tableText.getSpans(0, length, TagDrawableSpan.class);

        if (spans == null || spans.length == 0) {
            return;
        }

        Drawable nDrawable = null;
        if (holder != null) {
            nDrawable = holder.getDrawable();
        }
        if (nDrawable == null) {
            return;
        }
        HtmlTextView htmlTextView = viewRef.get();
        if (htmlTextView == null) {
            return;
        }

        int viewWidth = 0;
        if (htmlTextView != null){
            viewWidth = htmlTextView.getViewWidth();
        }

        for (TagDrawableSpan span : spans) {
            // Matching and sizing are the same as in SpanTask, but only the cell copy changes; the
            // full text keeps its placeholder.
            if (span.getData().equals(node2)) {
                int start = tableText.getSpanStart(span);
                int end = tableText.getSpanEnd(span);

                boolean isFailed = holder.getState() == DrawableState.Fail;
                if (isFailed) {
                    HtmlParserManager.getInstance().setDrawableBounds(nDrawable, 0, 0, viewWidth,false);
                } else {
                    HtmlParserManager.getInstance().setDrawableBounds(nDrawable, span.rowIndex,span.colIndex,viewWidth,true);
                }
                ResourceImageSpan imageSpan;
                if (isFailed){
                    imageSpan = new ClickableTagSpan(nDrawable, node2.getSource(),node2);
                    ((ClickableTagSpan)imageSpan).rowIndex = span.rowIndex;
                    ((ClickableTagSpan)imageSpan).colIndex = span.colIndex;
                }else {
                    imageSpan = new ResourceImageSpan(nDrawable, node2.getSource());
                }

                // The span is replaced in place within the cell copy; only the first matching span
                // is replaced.
                tableText.removeSpan(span);
                tableText.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return;
            }
        }

    }

    @Override
    public void run() {
        replaceDrawableSpan();
        if (callback != null) {
            // Sends the cell copy, which can still be null when no cell was found, along with the
            // node's cell position and style.
            callback.onSpanReady(tableText,node2.getSpanInfo(),node2.getStyle());
        }
    }
}
