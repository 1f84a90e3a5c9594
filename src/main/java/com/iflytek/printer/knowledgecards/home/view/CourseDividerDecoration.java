/*
 * Item decoration that frames each unit of the course list as a white rounded card. Unit header
 * rows (view type 0) get a gap above them and tail rows (view type 2) a gap below, and onDraw
 * paints a rounded white band into half of each gap. getItemOffsets reserves the space and onDraw
 * fills it, and both test the same view types 0 and 2, so a change to one needs the same change in
 * the other.
 */
package com.iflytek.printer.knowledgecards.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

// ============================================================================
// BEGIN class com.iflytek.printer.knowledgecards.home.view.CourseDividerDecoration
// ============================================================================

public class CourseDividerDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int topSpacing;
    private int bottomSpacing;
    private GradientDrawable headerBackground;
    private GradientDrawable footerBackground;

    /**
     * Both are converted from dp in the constructor; sideMargin insets the drawn bands from the
     * list's left and right edges.
     */
    private int cornerRadius;
    private int sideMargin;

    public CourseDividerDecoration(Context context) {
        this.context = context;
        topSpacing = DensityUtil.dpToPx(this.context, 22);
        bottomSpacing = DensityUtil.dpToPx(this.context, 23);
        sideMargin = DensityUtil.dpToPx(this.context, 18);
        cornerRadius = DensityUtil.dpToPx(this.context, 20);

        headerBackground = new GradientDrawable();
        footerBackground = new GradientDrawable();
        headerBackground.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadii takes four x/y pairs ordered top-left, top-right, bottom-right,
        // bottom-left, so only the header band's top corners are rounded.
        headerBackground.setCornerRadii(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        headerBackground.setColor(0xffffffff); // 完全不透明的白色

        footerBackground.setShape(GradientDrawable.RECTANGLE);
        // Mirror of the header: only the bottom-right and bottom-left pairs are set, rounding the
        // footer band's bottom.
        footerBackground.setCornerRadii(new float[] { 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        footerBackground.setColor(0xffffffff);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemViewType = parent.getChildViewHolder(view).getItemViewType();
        if (itemViewType == 0) {
            // unit header: space above for the rounded top
            outRect.top = topSpacing;
        }else if (itemViewType == 2) {
            // Other view types get no offset, so course rows inside a unit sit flush against each
            // other.
            outRect.bottom = bottomSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // Only attached children are visited, so only headers and tails currently laid out get a
        // band.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int itemViewType = parent.getChildViewHolder(child).getItemViewType();
            if (itemViewType == 0) {
                // Header背景圆角
                headerBackground.setBounds(sideMargin, child.getTop() - (topSpacing/2), parent.getWidth()-sideMargin, child.getTop());
                headerBackground.draw(c);
            } else if (itemViewType == 2) {
                // The footer band starts at the tail row's bottom and spans half of bottomSpacing,
                // e.g. 46 px of spacing gives a 23 px band.
                footerBackground.setBounds(sideMargin, child.getBottom(), parent.getWidth()-sideMargin, child.getBottom()+(bottomSpacing/2));
                footerBackground.draw(c);
            }
        }
    }
}
// ============================================================================
// END class com.iflytek.printer.knowledgecards.home.view.CourseDividerDecoration
// ============================================================================
