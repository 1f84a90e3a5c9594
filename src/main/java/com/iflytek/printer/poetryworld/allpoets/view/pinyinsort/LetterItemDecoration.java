/*
 * Draws letter section headers for a vertical list of poets, reading the poets list by layout
 * position. getItemOffsets reserves a band of sectionHeight above item 0 and above each item whose
 * initial differs from the one before it. onDraw paints a header into each such band as rows
 * scroll, and onDrawOver paints a sticky header for the first visible item at the top. The list
 * must be in the same order as the adapter's data, because positions index straight into it.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.poetryworld.allpoets.model.Poet;

import java.util.List;

public class LetterItemDecoration extends RecyclerView.ItemDecoration {

    private int sectionTextColor;
    private int sectionBackgroundColor;
    /**
     * Band height in pixels; at a density of 2, 40dp gives 80px.
     */
    private int sectionHeight;
    private static int sectionTextSize;
    private Paint textPaint;
    private Rect textBounds;
    private List<Poet> items;

    public LetterItemDecoration(Context context, List<Poet> items){
        this.items = items;
        textPaint = new Paint();
        textBounds = new Rect();

        sectionTextColor = context.getResources().getColor(R.color.color80333333);
        sectionBackgroundColor = context.getResources().getColor(R.color.colorFFF6F6F6);

        sectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        sectionTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());

        textPaint.setTextSize(sectionTextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // Views being laid out or removed can report no position (-1); they get no header.
            if (position > -1) {
                if (position == 0) {
                    drawSection(c, left, right, child, params, position);
                } else {

                    // A new section starts where the initial changes from the previous item, so in
                    // A, A, B only the third item gets a header.
                    if (items.get(position).getInitial() != null && !items.get(position).getInitial().equals(items.get(position - 1).getInitial())) {
                        drawSection(c, left, right, child, params, position);
                    }
                }
            }
        }

    }

    /**
     * Fills the band reserved above the child and draws the initial in it, left-aligned with the
     * child's padding.
     */
    private void drawSection(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        textPaint.setColor(sectionBackgroundColor);
        c.drawRect(left, child.getTop() - params.topMargin - sectionHeight, right, child.getTop() - params.topMargin, textPaint);
        textPaint.setColor(sectionTextColor);
        textPaint.getTextBounds(items.get(position).getInitial(), 0, items.get(position).getInitial().length(), textBounds);
        // The baseline sits half the band height minus half the text height above the band's
        // bottom; with an 80px band and 30px text it is 25px above the child, so the text spans
        // 55px to 25px above it and is centred.
        c.drawText(items.get(position).getInitial(), child.getPaddingLeft(), child.getTop() - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2), textPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Assumes a LinearLayoutManager; the sticky header follows the first visible item, whose
        // initial names the current section.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisiblePosition = manager.findFirstVisibleItemPosition();

        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return;
        }

        String sectionName = items.get(firstVisiblePosition).getInitial();
        View childInContact = parent.findViewHolderForLayoutPosition(firstVisiblePosition).itemView;

        // push the sticky header up when the next section reaches it
        boolean flag = false;
        if (firstVisiblePosition + 1 < items.size()) {
            // The header is pushed only when the first visible item is the last of its section and
            // its bottom edge has risen above the band's height.
            if (sectionName != null && !sectionName.equals(items.get(firstVisiblePosition + 1).getInitial())
                    && (childInContact.getHeight() + childInContact.getTop()) < sectionHeight) {
                c.save();
                flag = true;
                // Shifts everything drawn next by the item's bottom minus the band height, a
                // negative amount; a bottom at 50px with an 80px band moves the header up 30px, so
                // the next section's header appears to push it out.
                c.translate(0,childInContact.getHeight() + childInContact.getTop() - sectionHeight);
            }
        }

        textPaint.setColor(sectionBackgroundColor);
        // The band is drawn at the top of the list's padded area and covers the rows under it,
        // since onDrawOver runs after the children are drawn.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, textPaint);
        textPaint.setColor(sectionTextColor);
        textPaint.getTextBounds(sectionName, 0, sectionName.length(), textBounds);
        c.drawText(sectionName, childInContact.getPaddingLeft(), parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2), textPaint);

        // The save and restore pair only happens when the canvas was translated, so later
        // decorations see the canvas untouched.
        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        if(position > -1) {
            if (position == 0) {
                // Item 0 always starts a section, so it always gets the header band.
                outRect.set(0,sectionHeight,0,0);
            } else {
                if (items.get(position).getInitial() != null && !items.get(position).getInitial().equals(items.get(position - 1).getInitial())) {
                    outRect.set(0, sectionHeight, 0, 0);
                } else {
                    // The offset is reset explicitly because RecyclerView reuses views that may
                    // have carried a header offset before.
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
