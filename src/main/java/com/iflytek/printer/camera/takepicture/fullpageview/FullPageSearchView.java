/*
 * Shows an image fitted to its aspect ratio and lets the user pick and adjust rectangular
 * selection strokes on it. setBitmap waits for the first size, then shrinks and centers the view
 * to the bitmap. For a photo it starts the binarize-and-scan overlay; otherwise it adds a default
 * focused stroke. Strokes sit in two containers, plain ones and focused ones, and child 0 of the
 * focus container is read as the focus; only focused strokes have had showFocus called and can be
 * dragged. A touch down changes the focus through selectStrokeAt, and getSelectedStrokeBitmap
 * crops the focused area out of the bitmap.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.common.util.bitmap.BitmapUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;

import java.util.List;

/**
 * 整页搜题拍照页的预览图片View
 */
public class FullPageSearchView extends RelativeLayout {
    private Context context;
    private ImageView imageView;
    private ImageView coverView;
    private BinaryzationScanView scanView;
    private RelativeLayout normalStrokeContainer;
    private RelativeLayout focusStrokeContainer;
    StrokeActionListener strokeActionListener; // 用户对当前焦点在选取框的事件监听接口
    private StrokeSelectedListener strokeSelectedListener; // 有/无选中选取框事件的监听接口
    private Bitmap sourceBitmap;
    /**
     * First non-zero size and position the view received, kept as the box that each bitmap is
     * fitted and centered in.
     */
    private int viewWidth;
    private int viewHeight;
    private int originX;
    private int originY;

    public FullPageSearchView(Context context) {
        super(context);
        initView(context);
    }

    public FullPageSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(getContext(), R.layout.layout_full_page_ocr_search, this);
        imageView = (ImageView) view.findViewById(R.id.iv_image);
        coverView = (ImageView) view.findViewById(R.id.iv_cover);
        scanView = (BinaryzationScanView) view.findViewById(R.id.binaryzationScanView);
        normalStrokeContainer = (RelativeLayout) view.findViewById(R.id.rl_stroke_container);
        focusStrokeContainer = (RelativeLayout) view.findViewById(R.id.rl_focus_stroke_container);
    }

    public void setBitmap(Bitmap bitmap, boolean isPhoto) {
        // a bitmap loaded before the view's first size waits for it: frame and strokes are fitted in it
        if (viewWidth == 0 || viewHeight == 0) {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    removeOnLayoutChangeListener(this);
                    setBitmap(bitmap, isPhoto);
                }
            });
            return;
        }
        sourceBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        fitToBitmap(bitmap);
        // A photo gets the cover and the scan overlay while it is binarized; setStrokes and
        // hideScanOverlay hide them again.
        if (isPhoto) {
            coverView.setVisibility(View.VISIBLE);
            scanView.setVisibility(View.VISIBLE);
            scanView.binarizeAsync(bitmap, new NoOpScanCallback(this));
        } else {
            coverView.setVisibility(View.GONE);
            scanView.setVisibility(View.GONE);
            // Any other image gets one focused stroke covering the middle 80%, from 10% to 90% on
            // each axis.
            StrokeSpec strokeConfig = new StrokeSpec();
            strokeConfig.setLeftRatio(0.1f);
            strokeConfig.setTopRatio(0.1f);
            strokeConfig.setWidthRatio(0.8f);
            strokeConfig.setHeightRatio(0.8f);
            strokeConfig.setFocused(true);
            addStroke(strokeConfig);
        }
    }

    public void hideScanOverlay() {
        coverView.setVisibility(View.GONE);
        scanView.setVisibility(View.GONE);
        // Removes the pending ScanLineUpdater post, which ends the animation loop.
        scanView.stopScan();
    }

    private void fitToBitmap(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        if (viewWidth == 0 || viewHeight == 0 || width == 0 || height == 0) return;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Fits by aspect ratio. A 3000 x 4000 bitmap in a 1080 x 1600 box has the wider ratio
        // (0.75 against 0.675), so it becomes 1080 x 1440; a narrower bitmap fills the height
        // instead.
        if ((float) width / height >= (float)viewWidth / viewHeight) {
            params.width = viewWidth;
            params.height = viewWidth * height / width;
        } else {
            params.height = viewHeight;
            params.width = viewHeight * width / height;
        }
        setLayoutParams(params);
        // Centers inside the original box from originX/originY rather than from the current
        // position, which earlier fits may have moved: the 1440-high fit above lands 80 pixels
        // below originY.
        setX(originX + viewWidth / 2 - params.width / 2);
        setY(originY + viewHeight / 2 - params.height / 2);
        imageView.setImageBitmap(bitmap);
    }

    private void addStroke(StrokeSpec strokeConfig) {
        if (strokeConfig == null) return;
        // Reads the pixel size that fitToBitmap stored in the layout params, so strokes are placed
        // relative to the fitted image: ratios 0.1/0.1/0.8/0.8 on 1080 x 1440 give (108, 144),
        // sized 864 x 1152.
        int finalImageViewWidth = getLayoutParams().width;
        int finalImageViewHeight = getLayoutParams().height;
        int strokeX = (int) (finalImageViewWidth * strokeConfig.getLeftRatio());
        int strokeY = (int) (finalImageViewHeight * strokeConfig.getTopRatio());
        int strokeWidth = (int) (finalImageViewWidth * strokeConfig.getWidthRatio());
        int strokeHeight = (int) (finalImageViewHeight * strokeConfig.getHeightRatio());
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("FullPageOcrSearchView", " x: " +
                    strokeX + " y:" + strokeY + " width: " + strokeWidth + " height: " + strokeHeight);
        }
        if (strokeConfig.isFocused()) {
            // 添加焦点选取框
            DragStrokeView view = new DragStrokeView(getContext());
            // showFocus enables dragging, and the forwarder passes its drag reports to
            // strokeActionListener.
            view.showFocus();
            view.setStrokeBounds(strokeX, strokeY, strokeWidth, strokeHeight);
            focusStrokeContainer.addView(view);
            view.setOnStrokeActionChangeListener(new InitialStrokeForwarder(this));
            if (strokeSelectedListener != null) {
                strokeSelectedListener.onSelectionChanged(true);
            }
        } else {
            // 添加普通选取框
            DragStrokeView view = new DragStrokeView(context);
            // Plain strokes never get showFocus, so they ignore drags until selectStrokeAt
            // rebuilds them in the focus container.
            view.setStrokeBounds(strokeX, strokeY, strokeWidth, strokeHeight);
            normalStrokeContainer.addView(view);
        }
    }

    public void setStrokes(List<StrokeSpec> strokeList) {
        // Hides the scan overlay even for a null list; each spec is then added in order, focused
        // ones going to the focus container.
        hideScanOverlay();
        if (strokeList == null) return;
        for (int i = 0; i < strokeList.size(); i++) {
            StrokeSpec stroke = strokeList.get(i);
            addStroke(stroke);
        }
    }

    public void setOnStrokeActionChangeListener(StrokeActionListener listener) {
        this.strokeActionListener = listener;
    }

    public Bitmap getSelectedStrokeBitmap() {
        // Returns null when nothing is focused. Otherwise the frame of child 0 is scaled from
        // image view pixels to bitmap pixels: x 108 on a 1080-wide view of a 3000-wide bitmap
        // gives 300.
        if (focusStrokeContainer.getChildCount() == 0) return null;
        DragStrokeView focusView = (DragStrokeView)focusStrokeContainer.getChildAt(0);
        int x = (int)(sourceBitmap.getWidth() * (focusView.getStrokeX() * 1f / imageView.getWidth()));
        int y = (int)(sourceBitmap.getHeight() * (focusView.getStrokeY() * 1f / imageView.getHeight()));
        int width = (int)(sourceBitmap.getWidth() * (focusView.getStrokeWidth() * 1f / imageView.getWidth()));
        int height = (int)(sourceBitmap.getHeight() * (focusView.getStrokeHeight() * 1f / imageView.getHeight()));
        return BitmapUtils.crop(sourceBitmap, x, y, width, height, false);
    }

    public void setOnStrokeSelectedListener(StrokeSelectedListener strokeSelectedListener) {
        this.strokeSelectedListener = strokeSelectedListener;
    }

    public int getStrokeCount() {
        return focusStrokeContainer.getChildCount() + normalStrokeContainer.getChildCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Selection runs on touch down, before super dispatches the event to the children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            selectStrokeAt(ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first non-zero size is kept. Later size changes, including those caused by
        // fitToBitmap, leave the box and the origin alone.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = w;
            viewHeight = h;
            originX = (int) getX();
            originY = (int) getY();
        }
    }

    /**
     * 点(x, y)不在焦点选取框内时，选中包含该点且中心距离最近的普通选取框作为焦点选取框
     */
    private void selectStrokeAt(float x, float y) {
        DragStrokeView normalStroke;
        int strokeCount = normalStrokeContainer.getChildCount();
        boolean swapFocus = false;
        // Returns at once when there are no plain strokes, so a tap while only a focused stroke
        // exists never removes its focus.
        if (strokeCount <= 0) return;
        normalStroke = null;
        int minMeasure = -1;
        for (int i = 0; i < strokeCount; i++) {
            DragStrokeView stroke = (DragStrokeView) normalStrokeContainer.getChildAt(i);
            if (x >= stroke.getStrokeX() && x <= stroke.getStrokeX() + stroke.getStrokeWidth() &&
                    y >= stroke.getStrokeY() && y <= stroke.getStrokeY() + stroke.getStrokeHeight()) {
                // Distance to a stroke's center is |dx| + |dy|, truncated. For a tap at (100,
                // 100), a center at (120, 90) scores 30 and one at (100, 150) scores 50, so the
                // first wins; on a tie the earlier child is kept.
                int m = (int) (Math.abs(x - (stroke.getStrokeX() + stroke.getStrokeWidth() / 2.0f)) +
                        Math.abs(y - (stroke.getStrokeY() + stroke.getStrokeHeight() / 2.0f)));
                if (minMeasure == -1 || minMeasure > m) {
                    normalStroke = stroke;
                    minMeasure = m;
                }
            }
        }
        // 选中的位置只是原焦点，没有新区域选中
        if (focusStrokeContainer.getChildCount() > 0) {
            DragStrokeView focusStroke = (DragStrokeView) focusStrokeContainer.getChildAt(0);
            // Edges count as inside; a tap inside the current focus keeps it and no swap happens.
            if (!(x >= focusStroke.getStrokeX() && x <= focusStroke.getStrokeX() + focusStroke.getStrokeWidth() &&
                    y >= focusStroke.getStrokeY() && y <= focusStroke.getStrokeY() + focusStroke.getStrokeHeight())) {
                swapFocus = true;
            }
        } else {
            swapFocus = true;
        }
        if (swapFocus) {
            if (focusStrokeContainer.getChildCount() > 0) {
                // 原焦点选取框恢复为普通选取框
                DragStrokeView view = (DragStrokeView)focusStrokeContainer.getChildAt(0);
                // The old focus is replaced by a new plain view with the same position and outer
                // size instead of being moved, so it comes back without showFocus and cannot be
                // dragged.
                DragStrokeView normalView = new DragStrokeView(getContext());
                normalView.setX(view.getX());
                normalView.setY(view.getY());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(view.getWidth(), view.getHeight());
                normalStrokeContainer.addView(normalView, layoutParams);
                focusStrokeContainer.removeView(view);
                if (strokeSelectedListener != null) {
                    strokeSelectedListener.onSelectionChanged(false);
                }
            }
        }
        // A tap outside the focus that hits no plain stroke ends with nothing focused. Otherwise
        // the hit stroke is rebuilt in the focus container, the plain one is removed, and true is
        // reported after the earlier false.
        if (swapFocus && normalStroke != null) {
            // 新增焦点选取框
            DragStrokeView view = new DragStrokeView(getContext());
            view.setX(normalStroke.getX());
            view.setY(normalStroke.getY());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(normalStroke.getWidth(), normalStroke.getHeight());
            focusStrokeContainer.addView(view, layoutParams);
            view.setOnStrokeActionChangeListener(new ReselectedStrokeForwarder(this));
            // 移除旧的普通选取框
            normalStrokeContainer.removeView(normalStroke);
            view.showFocus();
            // 通知选上了焦点选取框
            if (strokeSelectedListener != null) {
                strokeSelectedListener.onSelectionChanged(true);
            }
        }

    }

}
