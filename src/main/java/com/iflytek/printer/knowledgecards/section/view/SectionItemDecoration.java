/*
 * Item decoration that frames the list as one white card. It adds extra space above the first item
 * and below the last, and draws white strips with rounded outer corners into that space. All sizes
 * are fixed in dp at construction and converted with DensityUtil. getItemOffsets reserves the
 * space, and onDraw paints the strips beneath the rows.
 */
package com.iflytek.printer.knowledgecards.section.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

public class SectionItemDecoration extends RecyclerView.ItemDecoration
{
  final SectionActivity activity;
  public int bottomSpacing;
  public GradientDrawable bottomDrawable;
  public int cornerRadius;
  public Context context;
  public int sideSpacing;
  public GradientDrawable topDrawable;
  public int topSpacing;

  public SectionItemDecoration(SectionActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
    this.topSpacing = DensityUtil.dpToPx(this.context, 22);
    this.bottomSpacing = DensityUtil.dpToPx(this.context, 23);
    this.sideSpacing = DensityUtil.dpToPx(this.context, 18);
    this.cornerRadius = DensityUtil.dpToPx(this.context, 20);
    this.topDrawable = new GradientDrawable();
    this.bottomDrawable = new GradientDrawable();
    this.topDrawable.setShape(0);
    // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so this strip
    // rounds only its top corners and the bottom strip only its bottom corners.
    this.topDrawable.setCornerRadii(new float[] { this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F });
    this.topDrawable.setColor(Color.WHITE);
    this.bottomDrawable.setShape(0);
    this.bottomDrawable.setCornerRadii(new float[] { 0.0F, 0.0F, 0.0F, 0.0F, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius });
    this.bottomDrawable.setColor(Color.WHITE);
  }

  public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state)
  {
    int childCount = recyclerView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = recyclerView.getChildAt(i);
      // The strips follow the attached child index, not the adapter position, and each fills only
      // half its gap. For example, the top strip covers about 11dp just above the first child's
      // top out of the 22dp offset, and integer halving drops an odd pixel. A single visible child
      // gets only the top strip.
      if (i == 0) {
        this.topDrawable.setBounds(this.sideSpacing, child.getTop() - this.topSpacing / 2, recyclerView.getWidth() - this.sideSpacing, child.getTop());
        this.topDrawable.draw(canvas);
      } else if (i == childCount - 1) {
        this.bottomDrawable.setBounds(this.sideSpacing, child.getBottom(), recyclerView.getWidth() - this.sideSpacing, child.getBottom() + this.bottomSpacing / 2);
        this.bottomDrawable.draw(canvas);
      }
    }
  }

  public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state)
  {
    int position = recyclerView.getChildAdapterPosition(view);
    int lastPosition = -1 + recyclerView.getAdapter().getItemCount();
    // A one-item list matches position 0 first, so it gets the top offset but no bottom one.
    if (position == 0)
      outRect.top = this.topSpacing;
    else if (position == lastPosition)
      outRect.bottom = this.bottomSpacing;
  }
}
