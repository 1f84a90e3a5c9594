/*
 * Keeps the crop rectangle's four sides in the CropEdge enum constants rather than in the view, so
 * the position is shared by every instance and stays until resetCropRect overwrites it. Setting a
 * picture or a layout change maps the bitmap bounds through the image matrix into imageRect and
 * places the rectangle inside it; onDraw shades the picture outside the rectangle and outlines it.
 * A touch runs press, moves, release: the press picks a handle and an offset, each move drags that
 * handle, and release clears it. getCroppedImage maps the rectangle back through the inverted
 * matrix to bitmap pixels.
 */
package com.iflytek.printer.camera.takepicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.iflytek.printer.camera.takepicture.crop.CropHitTester;
import com.iflytek.printer.camera.takepicture.crop.view.handle.CropHandle;
import com.iflytek.printer.camera.takepicture.edge.CropEdge;

/**
 * Shows a picture fitted in the view with a crop rectangle over it. The rectangle's corners,
 * edges and inside can be dragged (CropHitTester tells which); it stays inside the picture and at
 * least 40 px in each direction (CropEdge's clamps). getCroppedImage cuts the rectangle out of the
 * picture at full resolution.
 */
public class CropImageView extends ImageView {

    /**
     * Passed to CropHitTester as the reach, in view pixels, within which a press picks a handle.
     */
    private static final float TOUCH_RADIUS = 48f;
    /**
     * Passed to CropEdge.setEdgeClamped whenever an edge is moved.
     */
    private static final float SNAP_RADIUS = 6f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final PointF touchOffset = new PointF();
    /**
     * Bitmap bounds in view coordinates after FIT_CENTER scaling; the drag clamps and the shading
     * all use it.
     */
    private final RectF imageRect = new RectF();
    private Bitmap bitmap;
    /**
     * Handle grabbed by the current gesture, null between gestures; MOVE does nothing while it is
     * null.
     */
    private CropHandle pressedHandle;
    private boolean fixedAspectRatio;
    /**
     * Width over height of the rectangle at the last reset, used only while fixedAspectRatio is
     * set.
     */
    private float aspectRatio = 1f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.WHITE);
        // Semi-transparent black for the area outside the rectangle.
        shadePaint.setColor(0x99000000);
    }

    /**
     * When fixed, the rectangle keeps the width to height ratio it had when the picture was set.
     */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // Rebuilds the rectangle for the new picture; before the first layout this returns early
        // and onLayout does it instead.
        resetCropRect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A size change moves the fitted picture, so the old rectangle would no longer line up
        // with it.
        if (changed) {
            resetCropRect();
        }
    }

    /**
     * Starts with the rectangle a tenth inside the picture on each side.
     */
    private void resetCropRect() {
        // Without a picture or a size there is no fitted position to map.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Example: a 1000 × 500 bitmap under a matrix scaling by 0.5 with no offset maps to 0..500
        // by 0..250, giving dx 50 and dy 25, a rectangle 50..450 by 25..225 and aspectRatio 400 /
        // 200 = 2.
        getImageMatrix().mapRect(imageRect);
        float dx = imageRect.width() / 10f;
        float dy = imageRect.height() / 10f;
        CropEdge.LEFT.setValue(imageRect.left + dx);
        CropEdge.TOP.setValue(imageRect.top + dy);
        CropEdge.RIGHT.setValue(imageRect.right - dx);
        CropEdge.BOTTOM.setValue(imageRect.bottom - dy);
        aspectRatio = CropEdge.getWidth() / CropEdge.getHeight();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float l = CropEdge.LEFT.getValue();
        float t = CropEdge.TOP.getValue();
        float r = CropEdge.RIGHT.getValue();
        float b = CropEdge.BOTTOM.getValue();
        // Four bands around the rectangle: full width above and below, then left and right only
        // between its top and bottom, so no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, shadePaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, t, l, b, shadePaint);
        canvas.drawRect(r, t, imageRect.right, b, shadePaint);
        // Drawn last so the border sits on top of the shading.
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null) {
            // Returning false lets the event go to other views.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = CropHitTester.detectHandle(x, y, CropEdge.LEFT.getValue(),
                        CropEdge.TOP.getValue(), CropEdge.RIGHT.getValue(), CropEdge.BOTTOM.getValue(),
                        TOUCH_RADIUS);
                if (pressedHandle == null) {
                    // A press away from every handle returns false, so Android sends this view no
                    // more events of that gesture.
                    return false;
                }
                CropHitTester.computeOffset(pressedHandle, x, y, CropEdge.LEFT.getValue(),
                        CropEdge.TOP.getValue(), CropEdge.RIGHT.getValue(), CropEdge.BOTTOM.getValue(),
                        touchOffset);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle != null) {
                    // The offset saved at the press is added to each move point before dragging.
                    drag(x + touchOffset.x, y + touchOffset.y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending or cancelling the gesture drops the handle so later moves are ignored.
                pressedHandle = null;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void drag(float x, float y) {
        // Passed on to each edge move; 1 when the ratio is free.
        float ratio = fixedAspectRatio ? aspectRatio : 1f;
        switch (pressedHandle) {
            case CENTER:
                // Shifts the whole rectangle so its centre follows the point, with the shift
                // clamped so no side leaves imageRect; sides 50 and 450 in a picture 0..500 and a
                // point at x 520 give dx 270, cut to 500 - 450 = 50, so RIGHT lands on 500.
                float dx = x - (CropEdge.LEFT.getValue() + CropEdge.RIGHT.getValue()) / 2f;
                float dy = y - (CropEdge.TOP.getValue() + CropEdge.BOTTOM.getValue()) / 2f;
                dx = Math.max(imageRect.left - CropEdge.LEFT.getValue(), Math.min(imageRect.right - CropEdge.RIGHT.getValue(), dx));
                dy = Math.max(imageRect.top - CropEdge.TOP.getValue(), Math.min(imageRect.bottom - CropEdge.BOTTOM.getValue(), dy));
                CropEdge.LEFT.shiftValue(dx);
                CropEdge.RIGHT.shiftValue(dx);
                CropEdge.TOP.shiftValue(dy);
                CropEdge.BOTTOM.shiftValue(dy);
                // return rather than break: a shift keeps the size, so the ratio step below is
                // skipped.
                return;
            case TOP_LEFT:
                move(CropEdge.LEFT, x, y, ratio);
                move(CropEdge.TOP, x, y, ratio);
                break;
            case TOP_RIGHT:
                move(CropEdge.RIGHT, x, y, ratio);
                move(CropEdge.TOP, x, y, ratio);
                break;
            case BOTTOM_LEFT:
                move(CropEdge.LEFT, x, y, ratio);
                move(CropEdge.BOTTOM, x, y, ratio);
                break;
            case BOTTOM_RIGHT:
                move(CropEdge.RIGHT, x, y, ratio);
                move(CropEdge.BOTTOM, x, y, ratio);
                break;
            case LEFT:
                move(CropEdge.LEFT, x, y, ratio);
                break;
            case TOP:
                move(CropEdge.TOP, x, y, ratio);
                break;
            case RIGHT:
                move(CropEdge.RIGHT, x, y, ratio);
                break;
            case BOTTOM:
                move(CropEdge.BOTTOM, x, y, ratio);
                break;
        }
        if (fixedAspectRatio) {
            // The vertical edge that moved sets the width and the height follows the ratio;
            // a lone top or bottom edge sets the height and the width follows.
            boolean edgeOnly = pressedHandle == CropHandle.TOP || pressedHandle == CropHandle.BOTTOM;
            // A lone TOP or BOTTOM edge makes RIGHT follow, the two top corners make TOP follow,
            // and the bottom corners and the LEFT or RIGHT edge make BOTTOM follow.
            CropEdge follow = edgeOnly ? CropEdge.RIGHT
                    : (pressedHandle == CropHandle.TOP_LEFT || pressedHandle == CropHandle.TOP_RIGHT)
                    ? CropEdge.TOP : CropEdge.BOTTOM;
            follow.constrainByRatio(aspectRatio);
            // The following edge is checked against the picture's span in its own direction,
            // horizontal for RIGHT and vertical for TOP or BOTTOM, and put back on imageRect if
            // the ratio pushed it outside.
            float min = edgeOnly ? imageRect.left : imageRect.top;
            float max = edgeOnly ? imageRect.right : imageRect.bottom;
            if (follow.getValue() < min || follow.getValue() > max) {
                follow.snapToRect(imageRect);
            }
        }
    }

    private void move(CropEdge edge, float x, float y, float ratio) {
        // The clamping against the picture, the snap radius and the ratio is done inside CropEdge.
        edge.setEdgeClamped(x, y, imageRect, SNAP_RADIUS, ratio);
    }

    /**
     * The picture under the rectangle, in the picture's own pixels; null without a picture.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to bitmap pixels; under a scale of 0.5 a
        // rectangle spanning 50..450 in the view becomes 100..900 in the bitmap.
        getImageMatrix().invert(inverse);
        RectF crop = new RectF(CropEdge.LEFT.getValue(), CropEdge.TOP.getValue(),
                CropEdge.RIGHT.getValue(), CropEdge.BOTTOM.getValue());
        inverse.mapRect(crop);
        // Rounding can land a side a pixel outside the bitmap, so each side is clamped to its
        // bounds.
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom));
        // If nothing is left after clamping, the original bitmap itself is returned.
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        // createBitmap takes the region as left and top plus width and height, all in bitmap
        // pixels.
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
