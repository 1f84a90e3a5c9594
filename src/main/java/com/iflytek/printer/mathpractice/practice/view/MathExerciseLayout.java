/*
 * Places one child view per adapter item in a column grid, starting a new row when a row is full
 * or a child is too wide for its column. setDatas creates an HtmlTextAdapter on first use and
 * registers a LayoutDataObserver, so later data changes rebuild the children through
 * rebuildChildren. Each child gets an ExerciseClickListener carrying its position. Padding,
 * spacing and insets are multiplied by the adapter's text scale in both onMeasure and onLayout,
 * which each walk the visible children column by column.
 */
package com.iflytek.printer.mathpractice.practice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.ClipImageStyleable;
import com.iflytek.printer.R;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;

import java.util.List;

import org.scilab.forge.jlatexmath.core.Insets;

public class MathExerciseLayout extends ViewGroup {


    /**
     * Created by setDatas; while null, the text scale falls back to 1.
     */
    public HtmlTextAdapter adapter;
    public int itemLayoutId;
    /**
     * Set to 2 by readAttributes and changed only by setSpacing; getItemWidth and getItemX return
     * 0 when it is 0.
     */
    public int columns;

    public int verticalSpacing;
    public int horizontalSpacing;
    public Insets itemInsets;

    /**
     * Kept so an adapter created later by setDatas gets the size; 0 means no size was set.
     */
    int textSize;
    float textScale;

    public OnItemClickListener clickListener;
    public ItemConfigurator itemConfigurator;
    /**
     * The adapter gets this forwarder instead of itemConfigurator, so swapping the configurator
     * later needs no adapter update.
     */
    public ItemConfigurator itemConfiguratorForwarder = new ItemConfiguratorForwarder(this);

    public LayoutDataObserver dataObserver;


    public MathExerciseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public MathExerciseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    public MathExerciseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public MathExerciseLayout(Context context) {
        super(context);
        readAttributes(context, null, 0, 0);
    }

    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {


        // Styleable index 0 is the item layout, 1 horizontal spacing, 2 vertical spacing; the
        // defaults are 24dp and 15dp converted to pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, ClipImageStyleable.MathExerciseLayout);
        try {
            verticalSpacing = a.getDimensionPixelSize(2, DensityUtil.dp2px(getContext(), 15.0f));
            horizontalSpacing = a.getDimensionPixelSize(1, DensityUtil.dp2px(getContext(), 24.0f));
            itemLayoutId = a.getResourceId(0, R.layout.math_exercise_item_layout);

            itemInsets = new Insets(0, 0, 0, 0);
            columns = 2;
        } catch (Exception ex) {
            verticalSpacing = 0;
            horizontalSpacing = 0;
            itemLayoutId = R.layout.math_exercise_item_layout;

            itemInsets = new Insets(0, 0, 0, 0);
            columns = 2;
        } finally {
            a.recycle();
        }
    }


    /**
     * Without an adapter, the values wait in the fields for setDatas; otherwise the adapter takes
     * them and is notified of a change.
     */
    public void setTextSize(int size, float textScale) {
        this.textSize = size;
        this.textScale = textScale;

        if (adapter != null) {
            adapter.setTextSize(size, textScale);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Values are in pixels and are later multiplied by the text scale; cols must be non-zero,
     * since onMeasure divides by it.
     */
    public void setSpacing(int verticalSpacing, int horizontalSpacing, Insets insets, int cols) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.itemInsets = insets;
        this.columns = cols;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public void rebuildChildren() {
        // With no adapter or no items it returns without removing existing children.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Children are recreated from scratch, one per adapter position, with no convertView
        // reused.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, this);
            if (v == null) {
                throw new RuntimeException("tao: auto layout adapter, getiew must return a nonnull view");
            }
            // Each listener keeps its adapter position, valid until the next rebuild.
            v.setOnClickListener(new ExerciseClickListener(this, this, i));
            addView(v);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with 0 yields the spec size only for EXACTLY and 0 otherwise, so the layout
        // needs an exact width.
        int widthSize = resolveSize(0, widthMeasureSpec);

        int childWidthSpec = widthMeasureSpec;
        int childHeightSpec = heightMeasureSpec;

        // Scale is 1 until an adapter exists; e.g. padding 10 at scale 1.5 counts as 15.
        float scale = 1.0f;
        if (adapter != null) {
            scale = adapter.getTextScale();
        }
        int paddingLeft = (int) (getPaddingLeft() * scale);
        int paddingRight = (int) (getPaddingRight() * scale);
        int paddingTop = (int) (getPaddingTop() * scale);
        int paddingBottom = (int) (getPaddingBottom() * scale);


        int currentY = paddingTop;
        int col = 0;
        int nextY = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (View.GONE == child.getVisibility()) {
                continue;
            }

            // A full row moves currentY down by the previous row height plus scaled vertical
            // spacing.
            if (col >= columns) {
                currentY += nextY + verticalSpacing * scale;

                col = 0;
            }

            // E.g. width 400 with 2 columns and 24px spacing at scale 1 gives 200 for column 0 and
            // 176 for column 1.
            int maxItemWidth = widthSize / columns;
            if (col != 0) {
                maxItemWidth -= (int) (horizontalSpacing * scale);
            }

            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWSpec = getChildMeasureSpec(childWidthSpec, paddingLeft + paddingRight, lp.width);
            int childHSpec = getChildMeasureSpec(childHeightSpec, paddingTop + paddingBottom, lp.height);

            child.measure(childWSpec, childHSpec);

            int childHeight = child.getMeasuredHeight() + (int) ((itemInsets.top + itemInsets.bottom) * scale);
            int childWidth = child.getMeasuredWidth() + (int) ((itemInsets.left + itemInsets.right) * scale);

            // When the child stays in the row, nextY keeps the tallest height so far, so the row
            // is as tall as its tallest member plus insets.
            int rowHeight = Math.max(childHeight, nextY);

            // Only a non-first column can wrap, so a child wider than a whole column still sits
            // alone in column 0.
            if (col > 0 && childWidth > maxItemWidth) {
                // the child does not fit: a new row starts with this child's height
                currentY += nextY + verticalSpacing * scale;
                col = 0;
            } else {
                childHeight = rowHeight;
            }

            col++;
            nextY = childHeight;
        }

        // Height is the top of the last row plus its height plus scaled bottom padding, resolved
        // against the height spec.
        setMeasuredDimension(widthSize, resolveSize(currentY + nextY + paddingBottom, heightMeasureSpec));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        float scale = 1.0f;
        if (adapter != null) {
            scale = adapter.getTextScale();
        }
        // Column geometry uses the final width: 400 wide, 2 columns and 24px spacing put columns
        // at x 0 and 224.
        int widthSize = right - left;

        int currentY = (int) (getPaddingTop() * scale);
        int col = 0;
        int nextY = 0;
        int nextX = 0;
        int itemWidth;
        int itemX;

        HtmlLogger.debug("onLayout", "begin");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (View.GONE == child.getVisibility()) {
                continue;
            }

            itemWidth = getItemWidth(widthSize, col, scale);
            itemX = getItemX(widthSize, col, scale);

            // the row is full or the previous child overlaps this column: start a new row
            if (col >= columns || nextX > itemX) {
                currentY += (int) (verticalSpacing * scale) + nextY;

                col = 0;

                // After wrapping, column 0's width and x are recomputed for the new row.
                itemWidth = getItemWidth(widthSize, col, scale);
                itemX = getItemX(widthSize, col, scale);
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The inset-inclusive size decides wrapping, while the child itself is placed at its
            // measured size inside the insets.
            int childWidthWithInsets = childWidth + (int) ((itemInsets.left + itemInsets.right) * scale);
            int childHeightWithInsets = childHeight + (int) ((itemInsets.top + itemInsets.bottom) * scale);

            // A child wider than its column, e.g. 180 plus insets against 176, moves to column 0
            // of a new row.
            if (col > 0 && childWidthWithInsets > itemWidth) {
                currentY += (int) (verticalSpacing * scale) + nextY;

                col = 0;

                itemX = getItemX(widthSize, col, scale);

            }

            int tempX = itemX + (int) (itemInsets.left * scale);
            int tempY = currentY + (int) (itemInsets.top * scale);

            child.layout(tempX, tempY, tempX + childWidth, tempY + childHeight);

            // Right edge plus right inset, stored as nextX so an overhanging child pushes the next
            // one to a new row.
            int currentX = tempX + childWidth + (int) (itemInsets.right * scale);

            col++;
            nextY = childHeightWithInsets;
            nextX = currentX;
        }

    }


    /**
     * Column 0 gets a full share; later columns lose the scaled spacing to the gap on their left.
     */
    public int getItemWidth(int widthSize, int col, float scale) {
        if (columns == 0) {
            return 0;
        }


        if (col == 0) {
            return widthSize / columns;
        } else {
            return widthSize / columns - (int) (horizontalSpacing * scale);
        }
    }

    /**
     * Column c starts at c * (width / columns) plus scaled spacing; column 1 of 400px in 2 columns
     * with 24px spacing starts at 224.
     */
    public int getItemX(int widthSize, int col, float scale) {
        if (columns == 0) {
            return 0;
        }
        if (col == 0) {
            return 0;
        } else {
            return widthSize / columns * col + (int) (horizontalSpacing * scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Plain ViewGroup.LayoutParams, so children carry only width and height from XML.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.LayoutParams(getContext(), attrs);
    }

    /**
     * The first call builds the adapter and the children directly; later calls swap the items and
     * notify the adapter, leaving the rebuild to dataObserver.
     */
    public void setDatas(List datas) {
        if (adapter == null) {
            adapter = new HtmlTextAdapter(getContext(), datas, itemLayoutId);
            if (textSize > 0) {
                adapter.setTextSize(textSize, textScale);
            }

            if (dataObserver == null) {
                dataObserver = new LayoutDataObserver(this);
                adapter.registerDataSetObserver(dataObserver);
            }

            // The forwarder is installed only when a configurator was already set.
            adapter.setListener(itemConfigurator == null ? null : itemConfiguratorForwarder);

            rebuildChildren();
        } else {
            adapter.setItems(datas);
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemConfigurator(ItemConfigurator configurator) {
        // Switching between null and non-null also switches the adapter's listener between null
        // and the forwarder.
        this.itemConfigurator = configurator;
        if (adapter != null) {
            if (configurator == null) {
                adapter.setListener(null);
            } else {
                adapter.setListener(itemConfiguratorForwarder);
            }
        }

    }



}
