package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableCellView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.BlankSpanUtils;

/**
 * 处理 HtmlTextView 中表格单元格填空编辑的策略。
 * <p>
 * 表格场景下需要将单元格 {@link TextView} 的坐标转换到 HtmlTextView 内，
 * 同时以单元格的宽度作为填空的最大宽度。
 */
class SpanRectStrategy extends BlankStrategy {

    SpanRectStrategy(FillBlankInputActor actor) {
        super(actor);
    }

    @Override
    FillBlankTextChangeHandler createHandler(EditBlankSpan blank) {
        SpanBlankHandler handler = new SpanBlankHandler(actor);
        // The cell may be null when the blank has no cell view. Rect computation then stops early.
        handler.blankView = actor.findCellView(blank);
        // The table is looked up by the blank's tableId. If it is missing, blankStyle stays null
        // and the font size is left unchanged.
        TableSpan blankSpan = BlankSpanUtils.findBlankSpan(actor.htmlView, blank.editor.page);
        if (blankSpan != null) {
            handler.blankStyle = blankSpan.getGridView();
            if (handler.blankStyle != null && actor.editText != null) {
                actor.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, handler.blankStyle.getTextFontSize());
            }
        }
        return handler;
    }

    @Override
    void applyMaxWidth(EditBlankSpan blank) {
        // selectBlank creates the handler before this runs, so the handler here belongs to the
        // current blank.
        if (blank == null || actor.textChangeHandler == null || !(actor.textChangeHandler instanceof SpanBlankHandler)) {
            return;
        }
        SpanBlankHandler handler = (SpanBlankHandler) actor.textChangeHandler;
        // Without a cell view, the blank keeps its previous max width.
        if (handler.blankView == null) {
            return;
        }
        blank.setMaxWidth(handler.blankView.getMaxTextViewWidth());
    }

    @Override
    void applyTextSize() {
        if (actor.textChangeHandler == null || !(actor.textChangeHandler instanceof SpanBlankHandler) || actor.editText == null) {
            return;
        }
        SpanBlankHandler handler = (SpanBlankHandler) actor.textChangeHandler;
        if (handler.blankStyle == null) {
            return;
        }
        actor.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, handler.blankStyle.getTextFontSize());
    }

    @Override
    void updateInputState() {
        // Only the blank's cell is refreshed, not the whole htmlView.
        resetBlank(actor.currentBlank);
    }

    @Override
    TextView getBlankTextView(EditBlankSpan blank) {
        // A null result makes computeBlankRect return null, so the edit box stays where it is.
        TableCellView cellView = actor.findCellView(blank);
        if (cellView == null) {
            return null;
        }
        return cellView.getTextView();
    }

    @Override
    void offsetRectToView(Rect rect, TextView textView) {
        if (rect == null) {
            return;
        }
        int[] textViewLocation = new int[2];
        // Both locations are window coordinates, so their difference is the cell's offset inside
        // htmlView. For example, a cell at (300, 500) and htmlView at (20, 200) shift the
        // rectangle by (280, 300).
        textView.getLocationInWindow(textViewLocation);
        int[] htmlViewLocation = new int[2];
        actor.htmlView.getLocationInWindow(htmlViewLocation);

        int offsetY = textViewLocation[1] - htmlViewLocation[1];
        int left = textViewLocation[0] - htmlViewLocation[0];
        rect.top += offsetY;
        rect.bottom += offsetY;
        rect.left += left;
        rect.right += left;
    }

}
