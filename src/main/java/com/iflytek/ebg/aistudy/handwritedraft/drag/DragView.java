/*
 * Builds the draft panel: a full-screen transparent layer holding a draggable MoveLayout frame
 * that wraps a toolbar layout with a HandWritePlate inside. Every constructor creates the plate,
 * but the toolbar views, frame and button handlers only exist after addDragView, so resetPlate,
 * setMoveListener and the buttons depend on that call. Clear and close reset the plate, the eraser
 * button toggles eraser mode and its icon, and frame moves go to the move listener and, as text,
 * to the toolbar listener.
 */
package com.iflytek.ebg.aistudy.handwritedraft.drag;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.log.Logger2;
import com.iflytek.ebg.aistudy.handwrite.view.plate.FreedomWriteHelper;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwritedraft.R;

public class DragView extends RelativeLayout {

    private static final String TAG = "DragView";

    /**
     * Minimum frame size used by the addDragView overloads without minimums; a smaller requested
     * rectangle is enlarged to it.
     */
    private int mMinWidth = 600;
    private int mMinHeight = 400;

    private Context mContext;

    public DragView(Context context) {
        super(context);
        init(context, this);
    }

    public void setCloseDraftListener(ICloseDraftListener listener) {
        this.mCloseDraftListener = listener;
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, this);
    }

    public DragView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        init(context, this);
    }

    private ICloseDraftListener mCloseDraftListener;

    private void init(Context context, DragView view) {
        mContext = context;
        initWritePlate();
    }

    /**
     * Last mode given to setTouchMode; the touch listener passes it to FreedomWriteHelper on each
     * new touch.
     */
    private TouchMode mCurrTouchMode;

    private void initWritePlate() {
        Logger2.log(TAG, "initWritePlate:");
        mWritePlate = new HandWritePlate(mContext);

        mWritePlate.setBackgroundColor(Color.TRANSPARENT);
        mWritePlate.setPenColor(Color.WHITE);
        mWritePlate.setLeft(0);
        mWritePlate.setRight(1920);
        mWritePlate.setTop(0);
        mWritePlate.setBottom(1200);
        mWritePlate.setPenRawSize(7);

        mWritePlate.setTouchMode(TouchMode.PEN);
        mWritePlate.setEraserModeType(1);

        mWritePlate.setMode(0);
        mWritePlate.setEraserMode(false);
        // Returning false leaves the event to the plate's own handling; only ACTION_DOWN triggers
        // the switch, using the input device's name.
        mWritePlate.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    FreedomWriteHelper.freeSwitch(mCurrTouchMode, motionEvent.getDevice().getName(), mWritePlate);
                }
                return false;
            }
        });
    }

    private MoveLayout mMoveLayout;

    private void setMinHeight(int minHeight) {
        this.mMinHeight = minHeight;
    }

    private void setMinWidth(int minWidth) {
        this.mMinWidth = minWidth;
    }

    public void addDragView(View view, int left, int top, int right, int bottom) {
        addDragView(view, left, top, right, bottom, mMinWidth, mMinHeight);
    }

    private ImageView mIvClose;
    private FrameLayout mFlContent;
    ImageView mIvEraser;
    HandWritePlate mWritePlate;
    private ImageView mIvClear;

    public void addDragView(int layout, int left, int top, int right, int bottom, int minWidth, int minHeight) {
        addDragView(LayoutInflater.from(mContext).inflate(layout, null), left, top, right, bottom, minWidth, minHeight);
    }

    /**
     * The view must contain iv_eraser, iv_clear, iv_close and fl_content. Call once per DragView:
     * the single plate is added to fl_content here and cannot take a second parent.
     */
    public void addDragView(View view, int left, int top, int right, int bottom, int minWidth, int minHeight) {
        Logger2.log(TAG, "addDragView: height=" + getHeight() + "   width+" + getWidth());

        invalidate();
        Display defaultDisplay = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getRealMetrics(dm);
        mIvEraser = view.findViewById(R.id.iv_eraser);
        mIvClear = view.findViewById(R.id.iv_clear);
        mIvClose = view.findViewById(R.id.iv_close);
        mFlContent = view.findViewById(R.id.fl_content);
        // The plate is sized to the full real screen, not to the frame.
        mFlContent.addView(mWritePlate, dm.widthPixels, dm.heightPixels);
        setListener();
        mMoveLayout = new MoveLayout(mContext);
        mMoveLayout.setClickable(true);
        mMoveLayout.setMinHeight(minHeight);
        mMoveLayout.setMinWidth(minWidth);

        mMoveLayout.setViewWidthHeight(dm.widthPixels, dm.heightPixels);
        // Example: 40,560 to 840,1060 gives 800 by 500, above the 600 by 400 defaults, so it is
        // kept; a 500-wide request becomes 600.
        int width = right - left;
        int height = bottom - top;
        width = width < minWidth ? minWidth : width;
        height = height < minHeight ? minHeight : height;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Position comes only from the top and left margins.
        params.setMargins(left, top, 0, 0);
        mMoveLayout.setLayoutParams(params);
        // The caller's view goes into add_your_view_here of the drag_sub_view wrapper, which
        // becomes the frame's child.
        View dragView = LayoutInflater.from(mContext).inflate(R.layout.drag_sub_view, null);
        LinearLayout linearLayout = dragView.findViewById(R.id.add_your_view_here);
        linearLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mMoveLayout.addView(dragView);
        this.addView(mMoveLayout);
    }

    private void setListener() {
        // Clears first, then notifies the toolbar listener.
        mIvClear.setOnClickListener(v -> {
            resetPlate();
            if (null != mToolBarActionListener) {
                mToolBarActionListener.onClearClick();
            }
        });

        // Without a close listener the click only logs and the plate keeps its strokes.
        mIvClose.setOnClickListener(v -> {
            if (null != mCloseDraftListener) {
                resetPlate();
                mCloseDraftListener.onCloseDraft();
            } else {
                Logger2.log(TAG, "addDragView () | onClick mTvClose, mCloseDraftListener is null");
            }
        });

        // onEraserClick fires before the toggle, so the listener sees the previous eraser state.
        mIvEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == mWritePlate) {
                    return;
                }
                if (null != mToolBarActionListener) {
                    mToolBarActionListener.onEraserClick();
                }
                if (!mWritePlate.isEraserMode()) {
                    mIvEraser.setImageResource(R.drawable.ic_draft_eraser_sel);
                    mWritePlate.setEraserMode(true);
                    mWritePlate.setMode(1);
                } else {
                    mWritePlate.setMode(0);
                    mWritePlate.setEraserMode(false);
                    mIvEraser.setImageResource(R.drawable.ic_draft_eraser_nor);
                }
            }
        });
    }

    /**
     * Clears strokes and returns to non-eraser mode with the normal icon; needs addDragView first
     * for mIvEraser.
     */
    public void resetPlate(){
           mWritePlate.clear();
           mWritePlate.setEraserMode(false);
           mWritePlate.setMode(0);
           mIvEraser.setImageResource(R.drawable.ic_draft_eraser_nor);
    }


    public void addDragView(int layout, int left, int top, int right, int bottom) {
        addDragView(LayoutInflater.from(mContext).inflate(layout, null), left, top, right, bottom);
    }

    /**
     * Stored as well as applied so each new touch can reapply it.
     */
    public void setTouchMode(TouchMode touchMode) {
        if (null == mWritePlate) {
            return;
        }
        mCurrTouchMode = touchMode;
        mWritePlate.setTouchMode(touchMode);
    }

    public HandWritePlate getWritePlate() {
        return mWritePlate;
    }

    /**
     * Must follow addDragView, which creates mMoveLayout. The wrapper forwards each move, then
     * sends the edges as Rect.toString text to the toolbar listener if one is set.
     */
    public void setMoveListener(IDraftMoveListener listener) {
        mMoveLayout.setMoveListener(new IDraftMoveListener() {
            @Override
            public void move(int left, int right, int top, int bottom) {
                listener.move(left, right, top, bottom);

                if (null != mToolBarActionListener) {
                    Rect result = new Rect();
                    result.left = left;
                    result.right = right;
                    result.top = top;
                    result.bottom = bottom;
                    mToolBarActionListener.onSizeChange(result.toString());
                }
            }
        });
    }


    OnToolBarActionListener mToolBarActionListener;

    /**
     * sizeInfo is the moved frame's rectangle in Rect.toString form.
     */
    public interface OnToolBarActionListener {
        void onSizeChange(String sizeInfo);

        void onClearClick();

        void onEraserClick();
    }

    public void setOnToolBarActionListener(OnToolBarActionListener l) {
        this.mToolBarActionListener = l;
    }

}
