/*
 * Renders a view off screen into one Bitmap. capture detaches the view and places it in a white,
 * fixed-width wrapper inside this ScrollView's hidden content. It then calls captureParent, which
 * draws that wrapper into a bitmap whose height is capped by maxHeight. captureCurrent redraws the
 * installed view without replacing it. Both write the wrapper's full, uncapped height into
 * totalHeight[0] when an array is given, and both return the first bitmap or null.
 */
package com.iflytek.printer.printsomething.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class ViewCapture extends ScrollView {
    private RelativeLayout contentLayout;
    private Bitmap.Config config;
    private List<Bitmap> bitmaps;
    private View captureView;
    private CaptureCallback callback;
    private boolean capturing;
    private int width;
    /**
     * Bitmap height cap in pixels; capture replaces any value under 2048 with one derived from the
     * width.
     */
    private int maxHeight;
    private boolean fullWidth;

    public ViewCapture(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ViewCapture(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ViewCapture(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
    }

    public Bitmap capture(View v, CaptureCallback callback, Bitmap.Config config, int width, boolean fullWidth, int[] totalHeight) {
        if (v == null) {
            return null;
        }
        // Example: a width of 1080 gives (int)(1080 * 28.301886) = 30566. Any width of 73 px or
        // more yields at least 2048, so the first computed cap stays in place on later calls.
        if (maxHeight < 2048) {
            maxHeight = (int) ((width < 0 ? getResources().getDisplayMetrics().widthPixels : width) * 28.301886F);
        }

        // INVISIBLE, unlike GONE, keeps the content measured and laid out while hiding it on
        // screen.
        this.contentLayout.setVisibility(View.INVISIBLE);

        this.captureView = null;
        this.callback = null;
        this.bitmaps.clear();
        this.contentLayout.removeAllViews();
        // A view may have only one parent, so adding it below while it is still attached elsewhere
        // would throw.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        RelativeLayout layout = new RelativeLayout(getContext());
        int contentWidth = width;
        if (contentWidth < 0) {
            contentWidth = getResources().getDisplayMetrics().widthPixels;
        }
        layout.setLayoutParams(new RelativeLayout.LayoutParams(contentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.contentLayout.addView(layout);
        layout.addView(v);
        layout.setBackgroundColor(Color.WHITE);

        this.captureView = v;
        this.callback = callback;
        this.config = config;
        this.width = width;
        this.fullWidth = fullWidth;

        fullScroll(FOCUS_DOWN);
        int pHeight = captureParent();
        if (totalHeight != null) {
            totalHeight[0] = pHeight;
        }
        return bitmaps.size() > 0 ? bitmaps.get(0) : null;
    }

    private int captureParent() {
        capturing = true;
        int pHeight = 0;
        if (captureView != null) {
            bitmaps.clear();
            ViewGroup parent = (ViewGroup) captureView.getParent();
            // Sizes come from the wrapper's last layout pass. Before its first layout both are 0,
            // no bitmap is made and the caller gets null.
            int pWidth = parent.getWidth();
            pHeight = parent.getHeight();
            // Clip example: a 1080 x 40000 wrapper with a 30566 cap gives a 1080 x 30566 bitmap,
            // while 40000 is still returned.
            int widthHeight = maxHeight > pHeight ? pHeight : maxHeight;
            if (pWidth > 0 && widthHeight > 0) {
                Bitmap b = Bitmap.createBitmap(pWidth, widthHeight, config);
                // Filled white first so transparent parts of the view come out white rather than
                // clear.
                b.eraseColor(Color.parseColor("#FFFFFF"));
                Canvas canvas = new Canvas(b);
                parent.layout(0, 0, pWidth, pHeight);
                parent.draw(canvas);
                if (b != null) {
                    bitmaps.add(b);
                }
            }
            capturing = false;
        }
        capturing = false;
        return pHeight;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);
        // Each scroll container measures its child unbounded in its own direction, so this nesting
        // lets the content grow wider and taller than the screen.
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        addView(scrollView);
        scrollView.addView(contentLayout);
        bitmaps = new ArrayList<Bitmap>();
    }

    public Bitmap captureCurrent(int[] totalHeight) {
        int pHeight = captureParent();
        if (totalHeight != null) {
            totalHeight[0] = pHeight;
        }
        return bitmaps.size() > 0 ? bitmaps.get(0) : null;
    }


}
