/*
 * Lays tag views out left to right and wraps onto a new row when the next view would pass the
 * right padding, with configurable gaps between them. setDatas creates a TagAdapter on first use
 * and registers an observer. After that, any adapter notification, including selection changes,
 * rebuilds every child through populateViews. Click and customization listeners are read at event
 * time, so they may be set before or after the data. onMeasure walks the children with the wrap
 * rule to find the height, and onLayout repeats the walk to place them.
 */
package com.iflytek.printer.commonui.TagLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.printer.R;
import com.iflytek.printer.ClipImageStyleable;

import java.util.List;

public class TagLayout extends ViewGroup {
    public TagAdapter adapter;
    public OnTagClickListener2 itemClickListener;
    public TagDataObserver dataObserver;
    public int verticalSpacing;
    public int horizontalSpacing;
    public int itemLayoutId;
    /**
     * Created with this layout as owner; it is installed on the adapter only while customListener
     * is non-null.
     */
    public TagItemCustomizer defaultForwarder = new TagCustomForwarder(this);

    public TagItemCustomizer customListener;

    public TagLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }



    public void setItemBackground(int row, int resourceId){
        if(adapter != null)
            adapter.setItemBackground(row, resourceId);
    }

    public void clearSelections(){
        if(adapter != null)
            adapter.clearSelections();
    }

    public void refresh(){
        if(adapter != null){
            // Both calls notify the observer, and each notify rebuilds the children.
            adapter.clearSelections();
            adapter.notifyDataSetChanged();
        }
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyle){
        // Attribute indices 0, 2 and 1 read vertical spacing, horizontal spacing and item layout;
        // the 15 and 24 defaults are pixels.
        final TypedArray style = context.obtainStyledAttributes(attrs, ClipImageStyleable.TagLayout);
        try {
            verticalSpacing = style.getDimensionPixelSize(0, 15);
            horizontalSpacing = style.getDimensionPixelSize(2, 24);
            itemLayoutId = style.getResourceId(1, R.layout.tagview_layout);
        }catch (Exception e){
            verticalSpacing = (int)context.getResources().getDimension(R.dimen.DIP_8);
            horizontalSpacing = (int)context.getResources().getDimension(R.dimen.DIP_5);
            itemLayoutId = R.layout.tagview_layout;
        }
        finally {
            style.recycle();
        }

    }


    /**
     * Rebuilds every child with a fresh view per item, and nothing is reused. A null adapter
     * returns before removeAllViews, so the previous children stay.
     */
    public void populateViews(){
        if(adapter == null)
            return;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter always gets a null convertView, so it inflates a new view and recaptures
            // its default background.
            View v = adapter.getView(i, null, this);
            // The index is fixed when the listener is made, which stays correct because each data
            // change rebuilds all listeners.
            v.setOnClickListener(new TagClickListener(this, this, i));
            addView(v);
        }

    }







    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // measure self
        int desiredWidth = 0;

        int width = resolveSize(desiredWidth, widthMeasureSpec);
        int height = 0;

        final int pLeft = getPaddingLeft();
        final int pRight = getPaddingRight();
        final int pTop = getPaddingTop();
        final int pBottom = getPaddingBottom();

        int x = pLeft;
        int y = pTop;
        int line_h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            LayoutParams lp = v.getLayoutParams();

            // Children may be as large as the parent spec minus this layout's padding, following
            // each child's own width and height params.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, pLeft + pRight, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, pTop + pBottom, lp.height);

            v.measure(childWidthSpec, childHeightSpec);

            // dw holds the child's measured height and dh its width; line_h tracks the tallest
            // child in the current row.
            int dw = v.getMeasuredHeight();
            int dh = v.getMeasuredWidth();

            line_h = Math.max(dw, line_h);
            // wrap to the next line when the child does not fit
            if (x + dh + pRight > width) {
                y += (verticalSpacing + line_h);
                line_h = dw;
                x = getPaddingLeft();
            }
            x = x + dh + horizontalSpacing;
        }
        // Height is the last row's top plus its tallest child and the bottom padding, then
        // resolved against the height spec.
        height += (y + line_h + pBottom);

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        final int right = getPaddingRight();
        int line_h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if(v.getVisibility() == GONE)
                continue;
            int dw = v.getMeasuredWidth();
            int dh = v.getMeasuredHeight();
            line_h = Math.max(dh, line_h);
            if (x + dw + right > width) {
                y += (verticalSpacing + line_h);
                x = getPaddingLeft();
                line_h = dh;
            }

            v.layout(x, y, x+dw, y+dh);

            x = x + dw + horizontalSpacing;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }


    public void setDatas(List tags){
        // The first call builds the adapter and populates directly; later calls swap the items and
        // let the observer rebuild.
        if(adapter == null){
            adapter = new TagAdapter(getContext(), tags, itemLayoutId);
            if(dataObserver == null){
                dataObserver = new TagDataObserver(this);
                adapter.registerDataSetObserver(dataObserver);
            }

            // Forwarding is installed here only if a customizer was set before the data; otherwise
            // setTagItemCustom installs it later.
            adapter.setItemCustomizer(customListener == null ? null : defaultForwarder);
            populateViews();
        }
        else{
            adapter.replaceItems(tags);
            adapter.notifyDataSetChanged();
        }
    }



    public void setItemClickListener(OnTagClickListener2 listener){
        this.itemClickListener = listener;
    }

    /**
     * Sets a customizer that is called for each tag item view.
     * @param listener Event interface to process each tag item.
     */
    public void setTagItemCustom(TagItemCustomizer listener){
        customListener = listener;
        // Without an adapter the customizer is only stored, and setDatas installs the forwarder on
        // its first call.
        if(adapter != null) {
            if (listener == null)
                adapter.setItemCustomizer(null);
            else
                adapter.setItemCustomizer(defaultForwarder);
        }
    }
}
