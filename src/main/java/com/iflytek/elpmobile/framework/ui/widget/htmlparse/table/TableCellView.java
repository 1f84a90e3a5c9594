/*
 * Renders one TableCell as a LinearLayout holding a single TextView, placed in a GridLayout at the
 * cell's row and column index with its spans. The constructor builds the layout params and the
 * TextView at once, so the cell data must be passed in then, and later text changes go through
 * setText or refreshText. Max widths are pushed into image and blank spans in the text, taken as
 * the cell's effective width minus 10. This happens at construction when the width is positive and
 * again on each updateSpanWidths call. onDraw outlines the view with the border paint when one is
 * set and the cell has text.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.GridLayout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;

import org.scilab.forge.jlatexmath.core.AjLatexMath;

public class TableCellView extends LinearLayout {

    private Paint borderPaint = null;

    private TableCell cellData;

    private TextView textView;

    private int tdIndex;

    public TableCellView(Context context, TableCell cell) {

        super(context);

        setWillNotDraw(false);

        this.cellData = cell;

        setupLayout();

    }

    /**
     * 更新布局
     */
    private void setupLayout() {

        // With no cell data no TextView is created, so the methods that use textView need a
        // non-null cell.
        if (cellData == null)
            return;

        TableCell cell = cellData;

        // An empty cell gets a 0 by 0 size but still claims its row and column spans in the grid.
        if (TextUtils.isEmpty(cellData.getText())) {

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(new LayoutParams(0, 0));

            params.columnSpec = GridLayout.spec(cell.getColumnIndex(), cell.getColumnSpan());
            params.rowSpec = GridLayout.spec(cell.getRowIndex(), cell.getRowSpan());
            params.setGravity(Gravity.FILL);
            setLayoutParams(params);

        } else {

            int width = cell.getWidth();

            if (width <= 0)
                width = cell.getDefaultWidth();

            // A positive width fixes the cell width and caps the spans in the text to fit it;
            // otherwise the cell wraps its content.
            if (width > 0) {

                setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));

                applySpanWidth(cell.getText(), getMaxTextViewWidth());

            } else {

                setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                setPadding(20, 0, 20, 0);

            }

            // This call overwrites all four sides, including the 20-pixel side padding set in the
            // wrap-content branch just above.
            setPadding(5, 5, 5, 5);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);

            // The GridLayout params are built from the params just set, keeping that width and
            // height while adding the grid position and FILL gravity.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(getLayoutParams());

            params.columnSpec = GridLayout.spec(cell.getColumnIndex(), cell.getColumnSpan());
            params.rowSpec = GridLayout.spec(cell.getRowIndex(), cell.getRowSpan());
            params.setGravity(Gravity.FILL);
            setLayoutParams(params);

        }

        textView = new TextView(getContext());
        textView.setTextColor(AjLatexMath.getColor());
        textView.setText(cell.getText());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);

        // Hiding the TextView for empty text means an empty cell shows nothing.
        if (TextUtils.isEmpty(cell.getText()))
            textView.setVisibility(GONE);

        addView(textView);
    }

    /**
     * apply span width
     * 
     * @param text
     * @param width
     */
    private void applySpanWidth(CharSequence text, int width) {
        // Only Spannable text with a nonzero width is processed; spans other than
        // ResourceImageSpan and EditBlankSpan are left untouched.
        if (!TextUtils.isEmpty(text) && width != 0 && (text instanceof Spannable)) {
            Spannable spannable = (Spannable) text;
            ReplacementSpan[] spans = spannable.getSpans(0, spannable.length(), ReplacementSpan.class);

            if (spans.length == 0)
                return;

            for (ReplacementSpan span : spans) {
                if (span instanceof ResourceImageSpan) {
                    ((ResourceImageSpan) span).setMaxWidth(width);
                } else if (span instanceof EditBlankSpan) {
                    ((EditBlankSpan) span).setMaxWidth(width);
                }
            }
        }
    }

    public void updateSpanWidths() {
        // Reads the TextView's current text rather than the cell data, so spans in text set after
        // construction are also capped.
        applySpanWidth(textView.getText(), getMaxTextViewWidth());
    }

    public void setBorderPaint(Paint paint) {
        this.borderPaint = paint;
    }

    public void setLinkMovmentMehod(LinkMovementMethod method) {
        if (textView != null)
            textView.setMovementMethod(method);
    }

    public CharSequence getText() {
        return cellData.getText();
    }

    public void setText(CharSequence text) {
        cellData.setText(text);
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTdIndex(int tdIndex) {
        this.tdIndex = tdIndex;
    }

    public int getTdIndex() {
        return tdIndex;
    }

    public void refreshText() {
        textView.setText(cellData.getText());
    }

    /**
     * 设置字号
     * 
     * @param textSize
     */
    public void setFontSize(int textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 获取最大的textview宽度
     */
    public int getMaxTextViewWidth() {
        // The 10 subtracted equals the 5-pixel padding on each side set in setupLayout; for
        // example, an effective width of 200 leaves 190 for the text.
        return cellData.getEffectiveWidth() - 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Cells with empty text get no border, so their grid slots stay invisible.
        if (borderPaint != null && cellData != null && !TextUtils.isEmpty(cellData.getText()))
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);

    }

}
