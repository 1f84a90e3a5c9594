/*
 * Crop view that shows an image over a checkerboard, lets the user drag it, and covers everything
 * outside an oval or rounded-rectangle window with a translucent mask. onSizeChanged builds the
 * checkerboard and mask bitmaps, computes the window clipRect in the clipWidth to clipHeight
 * ratio, and recenters the image. onDraw scales the image so it always covers the window and
 * clamps center so no edge shows inside it. getClipImage redraws that same placement into a
 * clipWidth by clipHeight bitmap, so it depends on the scale and center from the last draw. A
 * scale gesture detector also receives every touch.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.iflytek.printer.ClipImageStyleable;

public class ClipImageView extends AppCompatImageView {
    //样式类型
    public int type = 0;
    //边框颜色
    public int borderColor = Color.WHITE;
    //边框厚度
    public float borderWidth = 4;
    //矩形框圆角半径
    public int rectRoundRadius = 8;
    //格子背景的格子边长
    public int boxWidth = dp2px(10);
    //格子背景颜色1
    public int boxColor1 = Color.WHITE;
    //格子背景颜色2
    public int boxColor2 = 0xFFA0A0A0;
    //格子背景
    public Bitmap boxBitmap = null;
    //剪切遮罩背景
    public Bitmap maskBitmap = null;


    //画笔
    public Paint paint = new Paint();
    //图片矩阵
    public Matrix matrix = new Matrix();
    //缩放比例
    float scale = 1.0f;
    //图片中心点
    public PointF center = new PointF();
    public float lastX;
    public float lastY;
    //触屏锁
    public boolean touchLocked = false;
    //剪切区域（相对于控件）
    RectF clipRect = new RectF();
    //遮罩颜色
    public int maskColor = 0xE0000000;
    //缩放监听
    ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
    //剪切图片宽高
    public int clipWidth;
    /**
     * clipWidth and clipHeight set the output size of getClipImage and the window's aspect ratio;
     * if either is zero or below, the window fills the whole padded area and getClipImage returns
     * null.
     */
    public int clipHeight;

    public ClipImageView(Context context) {
        super(context);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ClipImageStyleable.ClipImageView);
        // Styled attributes override the field defaults, and dimension defaults go through dp2px
        // so they follow screen density.
        type = typedArray.getInt(7, 0);
        borderColor = typedArray.getColor(3, Color.WHITE);
        borderWidth = typedArray.getDimensionPixelSize(4, dp2px(2));
        rectRoundRadius = typedArray.getDimensionPixelSize(6, dp2px(8));
        clipWidth = typedArray.getDimensionPixelSize(8, dp2px(100));
        clipHeight = typedArray.getDimensionPixelSize(5, dp2px(100));
        boxWidth = typedArray.getDimensionPixelSize(2, dp2px(10));
        boxColor1 = typedArray.getColor(0, Color.WHITE);
        boxColor2 = typedArray.getColor(1, 0xFFA0A0A0);
        maskColor = typedArray.getColor(9, 0xE0000000);
        typedArray.recycle();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both bitmaps match the view size, so they are rebuilt on each size change; the mask step
        // also recomputes clipRect, which onDraw and getClipImage read.
        createBoxBitmap();
        createMaskBitmap();
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;
    }

    /**
     * 创建剪切遮罩
     */
    public void createMaskBitmap() {
        //创建画布
        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        //获取剪切
        float boxLineWidth = borderWidth / 2;
        // Insetting by half the border width keeps the stroke, which is centered on the outline,
        // inside the padding.
        clipRect.bottom = getHeight() - getPaddingBottom() - boxLineWidth;
        clipRect.left = getPaddingLeft() + boxLineWidth;
        clipRect.right = getWidth() - getPaddingRight() - boxLineWidth;
        clipRect.top = getPaddingTop() + boxLineWidth;

        //根据剪切区域与指定区域的宽高比，缩小剪切区域
        float dX = 0, dY = 0;
        float scale;
        if (clipWidth > 0 && clipHeight > 0) {
            // The smaller ratio limits the window: a 1076 by 1076 area with clipWidth 100 and
            // clipHeight 50 gives ratios 10.76 and 21.52, so scale is 10.76, dX is 0 and dY is
            // 269, leaving a 1076 by 538 window centered vertically.
            if (clipRect.height() / clipHeight > clipRect.width() / clipWidth) {
                scale = clipRect.width() / clipWidth;
            } else {
                scale = clipRect.height() / clipHeight;
            }
            dX = (clipRect.width() - clipWidth * scale) / 2;
            dY = (clipRect.height() - clipHeight * scale) / 2;
            dX = Math.max(0, dX);
            dY = Math.max(0, dY);
        }
        clipRect.left += dX;
        clipRect.right -= dX;
        clipRect.top += dY;
        clipRect.bottom -= dY;

        //边框画笔
        Paint boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(borderColor);
        boxPaint.setStrokeWidth(borderWidth);
        //遮罩画笔
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.WHITE);
        // DST_OUT with an opaque fill erases the mask color wherever the window shape is drawn,
        // cutting a transparent hole through which the image shows.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        //背景
        canvas.drawColor(maskColor);
        // 绘制遮罩
        if (type == 0) {
            canvas.drawOval(clipRect, maskPaint);
            canvas.drawOval(clipRect, boxPaint);
        } else if (type == 1) {
            // With borderWidth 4 and rectRoundRadius 8 the hole uses corner radius 6 and the
            // border radius 4; with borderWidth 16 both become 0, giving square corners.
            float rx = borderWidth / 2, ry, strX = 0, strY = 0;
            if (rectRoundRadius - rx > 0) {
                ry = rectRoundRadius - rx;
            } else {
                ry = 0;
            }

            if (rectRoundRadius - borderWidth > 0) {
                strX = rectRoundRadius - borderWidth;
                strY = strX;
            }

            canvas.drawRoundRect(clipRect, ry, ry, maskPaint);
            canvas.drawRoundRect(clipRect, strX, strY, boxPaint);
        }

    }

    /**
     * 创建格子背景
     */
    public void createBoxBitmap() {
        //创建画布
        boxBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(boxBitmap);
        //画笔
        int h = getHeight() + boxWidth;
        int w = getWidth() + boxWidth;
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(boxColor2);
        // 绘制格子背景
        canvas.drawColor(boxColor1);
        // ix starts from the row index, so the filled column shifts by one each row: a cell gets
        // boxColor2 when its row plus column is even, otherwise boxColor1 shows through.
        for (int y = 0, iy = 0; y < h; y += boxWidth, iy++)
            for (int x = 0, ix = iy; x < w; x += boxWidth, ix++)
                if (ix % 2 == 0)
                    canvas.drawRect(x, y, x + boxWidth, y + boxWidth, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only BitmapDrawable images are drawn; any other drawable counts as no image and only the
        // checkerboard and mask appear.
        Bitmap bitmap = getBitmapFromDrawable(getDrawable());
        //绘制格子背景
        canvas.drawBitmap(boxBitmap, 0, 0, null);
        if (bitmap == null) {
            canvas.translate(0, 0);
            canvas.drawBitmap(maskBitmap, 0, 0, null);
            return;
        }
        //得到图片宽高
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        //矩阵缩放，clipRect是剪切矩形区域
        float scale1 = clipRect.width() / bw;
        float scale2 = clipRect.height() / bh;
        // min holds the larger of the two ratios so the image covers the window in both
        // directions: a 400 by 100 bitmap in a 1076 by 538 window gives 2.69 and 5.38, so scale
        // becomes at least 5.38 and the image is 2152 by 538.
        float min = scale1 < scale2 ? scale2 : scale1;
        // 不能让scale小于(比例最大值)
        if (scale < min) {
            scale = min;
        }
        float px = bw / 2, py = bh / 2;
        // Scaling around the bitmap's center keeps that point fixed, and the translation then
        // moves it onto center.
        matrix.setScale(scale, scale, px, py);
        // 不能让图片露出剪切框
        if (center.x - scale * px > clipRect.left) {
            center.x = clipRect.left + scale * px;
        }
        if (center.x + scale * px < clipRect.right) {
            center.x = clipRect.right - scale * px;
        }
        if (center.y - scale * py > clipRect.top) {
            center.y = clipRect.top + scale * py;
        }
        if (center.y + scale * py < clipRect.bottom) {
            center.y = clipRect.bottom - scale * py;
        }
        matrix.postTranslate(center.x - px, center.y - py);
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.translate(0, 0);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    public int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5 plus 0.5, giving 28 px.
        return (int) (density * dp + 0.5f);
    }

    public Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event even while touchLocked blocks dragging, and
        // returning true keeps the rest of the gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        if (!touchLocked) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getRawX() - lastX;
                    float deltaY = event.getRawY() - lastY;
                    center.x += deltaX;
                    // Moves are applied without limits; the next onDraw pulls center back so the
                    // window stays covered.
                    center.y += deltaY;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    invalidate();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // When a finger lifts, the reference switches to a remaining pointer: its
                    // local position plus pointer 0's raw-minus-local offset gives its screen
                    // position, so the next move does not jump.
                    int keepIndex = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(keepIndex) + event.getRawX() - event.getX();
                    lastY = event.getY(keepIndex) + event.getRawY() - event.getY();
                    break;
            }
        }
        return true;
    }

    /**
     * 获取剪切的图片
     */
    public Bitmap getClipImage() {
        Bitmap resultBitmap = null;
        //获取当前显示图片并判断
        Bitmap bitmap = getBitmapFromDrawable(getDrawable());
        if (clipWidth <= 0 || clipHeight <= 0 || bitmap == null) {
            return resultBitmap;
        }
        //得到图片宽高
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        //满足指定宽高比，所以clipRect的宽*clipImageScale即可得到剪出的宽
        float clipImageScale = clipWidth / clipRect.width();
        //创建剪切后图片
        resultBitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        //矩阵缩放，移动
        Matrix matrix = new Matrix();
        // The matrix repeats onDraw's placement measured from clipRect's top-left corner and
        // shrinks it by clipImageScale; with clipWidth 100 and a 1076 px window that factor is
        // about 0.093.
        matrix.setScale(scale * clipImageScale, scale * clipImageScale);
        matrix.postTranslate((center.x - scale * (bw / 2) - clipRect.left) * clipImageScale, (center.y - scale * (bh / 2) - clipRect.top) * clipImageScale);
        //绘制
        canvas.drawBitmap(bitmap, matrix, null);
        return resultBitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            super.setImageBitmap(null);
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Images up to 2048 px on both sides pass through; larger ones are redrawn with the longer
        // side at 2048, so 4096 by 3072 becomes 2048 by 1536.
        if (2048 >= w && 2048 >= h) {
            super.setImageBitmap(bitmap);
        } else {
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            // 按长边缩放，使图片不超过2048
            float scale = 2048f / (w > h ? w : h);
            int tw = (int) (w * scale);
            int th = (int) (h * scale);
            Bitmap scaleBitmap = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaleBitmap);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            super.setImageBitmap(scaleBitmap);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * These setters only store the value; the bitmaps and clipRect are rebuilt on the next size
     * change, and nothing here asks for a redraw.
     */
    public void setmType(int type) {
        this.type = type;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setmBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setmBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getRectRoundRadius() {
        return rectRoundRadius;
    }

    public void setmRectRoundRadius(int rectRoundRadius) {
        this.rectRoundRadius = rectRoundRadius;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public void setmClipWidth(int clipWidth) {
        this.clipWidth = clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public void setmClipHeight(int clipHeight) {
        this.clipHeight = clipHeight;
    }

    public int getBoxWidth() {
        return boxWidth;
    }

    public void setmBoxWidth(int boxWidth) {
        this.boxWidth = boxWidth;
    }

    public int getBoxColor1() {
        return boxColor1;
    }

    public void setmBoxColor1(int boxColor1) {
        this.boxColor1 = boxColor1;
    }

    public int getBoxColor2() {
        return boxColor2;
    }

    public void setmBoxColor2(int boxColor2) {
        this.boxColor2 = boxColor2;
    }

    public int getmMaskColor() {
        return maskColor;
    }

    public void setmMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }
}
