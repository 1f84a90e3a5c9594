/*
 * Lets the user paint white strokes over a bitmap shown in a zoomable image view, keeps each
 * stroke as a path so it can be undone and redone, and writes a full-size result to a JPEG file.
 * initOriginImage calls setImage, which builds three bitmaps: a working copy, a baseline
 * (mLastEditedBitmap) and a master that mCanvasMaster draws into and the touch view shows. When
 * showBrush attaches onTouch, screen touches are turned into bitmap coordinates using the touch
 * view's zoom and translation, drawn live, and stored as a path when the finger lifts.
 * updateCanvas rebuilds the master from the baseline plus every stored path, so undo and redo only
 * move paths between lists and then redraw. saveImage builds the output bitmap, then writes it on
 * an AsyncTask and reports the result through IEventCallback; setImage must have run before any
 * touch, undo, redo, save or destory call.
 */
package com.iflytek.ebg.aistudy.imageprocess.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.ebg.aistudy.imageprocess.R;
import com.iflytek.ebg.aistudy.imageprocess.widget.imageeraser.BrushImageView;
import com.iflytek.ebg.aistudy.imageprocess.widget.imageeraser.TouchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class PaintBoarderView extends FrameLayout implements View.OnTouchListener {


    private TouchImageView mTouchView;
    private BrushImageView mBrushView;
    private int mInitialDrawingCount;
    /**
     * Number of move events a single-finger stroke must reach before a second finger stops
     * switching to zoom.
     */
    private int mInitialDrawingCountLimit = 30;
    /**
     * Most paths kept for undo; once this many are stored, the oldest is merged into the baseline
     * bitmap.
     */
    private int mUndoLimit = 30;
    /**
     * 0 is idle, 1 is drawing with one finger, 2 is a multi-finger zoom or pan handed to the touch
     * view.
     */
    private int mMODE; // mode - non, drawing or zoomming
    private ArrayList<Path> mPaths;
    private ArrayList<Path> mRedoPaths;
    /**
     * Stroke widths in bitmap pixels, kept index-for-index with mPaths; the redo pair mirrors
     * this.
     */
    private Vector<Integer> mBrushSizes;
    private Vector<Integer> mRedoBrushSizes;
    /**
     * Width of the current stroke in bitmap pixels, fixed when the stroke starts.
     */
    private int mUpdatedBrushSize;
    /**
     * Brush width in screen pixels, as shown by the brush overlay.
     */
    private float mBrushSize = 40;
    private Path mDrawingPath;
    private Point mMainViewSize;
    private Bitmap mOriginalBitmap; //原始的图片
    private Bitmap mResizedBitmap;//适应原图片移动撤销等等操作生成的Bitmap
    Bitmap mBitmapMaster;//画面的底层
    private Canvas mCanvasMaster;
    private Bitmap mHighResolutionOutput;
    /**
     * Baseline that every redraw starts from; it also absorbs paths pushed out by the undo limit.
     */
    private Bitmap mLastEditedBitmap;
    /**
     * Set once any point of the current stroke falls inside the bitmap; strokes that never do are
     * dropped on lift.
     */
    private boolean mIsTouchOnBitmap;
    /**
     * True once the current stroke has reached the initial move count, so extra fingers keep
     * erasing instead of zooming.
     */
    private boolean mIsMultipleTouchErasing;
    private int mImageViewHeight;
    private int mImageViewWidth;
    private boolean mIsImageResized;
    private float mCurrentX;
    private float mCurrentY;

    String mSavedPath = "";

    IEventCallback mCallback;

    public PaintBoarderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_paint_view, this);
        mTouchView = (TouchImageView) findViewById(R.id.view_touch);
        mBrushView = (BrushImageView) findViewById(R.id.view_brush);
        hideBrush();
        mPaths = new ArrayList<>();
        mRedoPaths = new ArrayList<>();
        mBrushSizes = new Vector<Integer>();
        mRedoBrushSizes = new Vector<Integer>();
        mMODE = 0;
        mDrawingPath = new Path();
        mMainViewSize = new Point();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Hands the board's measured size to the brush overlay.
        mBrushView.setParentWidth(getMeasuredWidth());
        mBrushView.setParentHeight(getMeasuredHeight());
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void initOriginImage(String path) {
        mOriginalBitmap = BitmapFactory.decodeFile(path);
        setImage(mOriginalBitmap);
    }

    public void initOriginImage(Bitmap bitmap){
        mOriginalBitmap = bitmap;
        setImage(mOriginalBitmap);
    }

    public void hideBrush() {
        mBrushView.setVisibility(View.INVISIBLE);
        mTouchView.setOnTouchListener(null);

    }

    public void showBrush() {
        mBrushView.setVisibility(View.VISIBLE);
        mTouchView.setOnTouchListener(this);
    }

    /**
     * Redraws the master, then recycles each bitmap the view holds; the view needs a new image
     * before it can draw or save again.
     */
    public void destory() {
        updateCanvas();
        if (mLastEditedBitmap != null) {
            mLastEditedBitmap.recycle();
            mLastEditedBitmap = null;
        }

        if (mOriginalBitmap != null) {
            mOriginalBitmap.recycle();
            mOriginalBitmap = null;
        }

        if (mResizedBitmap != null) {
            mResizedBitmap.recycle();
            mResizedBitmap = null;

        }

        if (mBitmapMaster != null) {
            mBitmapMaster.recycle();
            mBitmapMaster = null;


        }

        if (mHighResolutionOutput != null) {
            mHighResolutionOutput.recycle();
            mHighResolutionOutput = null;
        }


    }

    /**
     * True if any path is stored or waiting for redo, so a fully undone edit still counts as
     * edited.
     */
    public boolean isEdied() {
        if (!mRedoPaths.isEmpty() || !mPaths.isEmpty()) {
            return true;


        }
        return false;
    }

    //移动到这里
    private void moveTopoint(float posX, float posY) {
        // Maps screen to bitmap coordinates as (screen - translation) / zoom; with zoom 2,
        // translation (100, 50) and a touch at (300, 250) the path starts at (100, 100).
        float imageViewZoom = getImageViewZoom();
        // Starting a new stroke discards the redo history.
        if (mRedoPaths.size() > 0)
            resetRedoPathArrays();
        PointF pointF = getImageViewTranslation();
        int x = (int) ((posX - pointF.x) / imageViewZoom);
        int y = (int) ((posY - pointF.y) / imageViewZoom);
        mDrawingPath.moveTo(x, y);
        // Scaling by the zoom keeps the on-screen stroke as wide as the brush overlay: a 40 pixel
        // brush at zoom 2 draws 20 bitmap pixels.
        mUpdatedBrushSize = (int) (mBrushSize / imageViewZoom);
    }

    private void lineTopoint(Bitmap bitmap, float posX, float posY) {
        // Counts only the first moves of a stroke; reaching the limit commits the stroke to
        // erasing even if more fingers touch down.
        if (mInitialDrawingCount < mInitialDrawingCountLimit) {
            mInitialDrawingCount++;

            if (mInitialDrawingCount == mInitialDrawingCountLimit) {
                mIsMultipleTouchErasing = true;
            }

        }

        float imageViewZoom = getImageViewZoom();
        PointF pointF = getImageViewTranslation();
        int x = (int) ((posX - pointF.x) / imageViewZoom);
        int y = (int) ((posY - pointF.y) / imageViewZoom);

        // Bounds are strict, so a point on the bitmap's left or top edge does not mark the stroke
        // as on the bitmap.
        if (!mIsTouchOnBitmap && x > 0 && x < bitmap.getWidth() && y > 0
                && y < bitmap.getHeight()) {
            mIsTouchOnBitmap = true;
        }
        mDrawingPath.lineTo(x, y);
    }

    private void addDrawingPathToArrayList() {
        // At the limit, the oldest path is drawn into the baseline first so its pixels survive
        // after it leaves the undo list.
        if (mPaths.size() >= mUndoLimit) {
            updateLastEiditedBitmapForUndoLimit();
            mPaths.remove(0);
            mBrushSizes.remove(0);
        }

        // The first stored path turns the undo button on and the redo button off through the
        // callback.
        if (mPaths.size() == 0) {

            if (mCallback != null) {
                mCallback.changeRedoBtnStatus(false);
                mCallback.changeUndoBtnStatus(true);
            }

        }
        mBrushSizes.add(mUpdatedBrushSize);
        mPaths.add(mDrawingPath);
        // The stored Path object now belongs to the list, so the next stroke needs a fresh one.
        mDrawingPath = new Path();
    }

    private void resetRedoPathArrays() {
        if (mCallback != null)
            mCallback.changeRedoBtnStatus(false);

        mRedoPaths.clear();
        mRedoBrushSizes.clear();
    }

    private void updateLastEiditedBitmapForUndoLimit() {
        // Draws only the oldest path, index 0, using the same white stroke settings as
        // updateCanvas.
        Canvas canvas = new Canvas(mLastEditedBitmap);
        for (int i = 0; i < 1; i++) {
            Path path = mPaths.get(i);
            int brushSize = mBrushSizes.get(i);

            Paint paint = new Paint();
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(brushSize);
            canvas.drawPath(path, paint);

        }
    }


    private PointF getImageViewTranslation() {
        return mTouchView.getTransForm();
    }

    private float getImageViewZoom() {
        return mTouchView.getCurrentZoom();
    }

    private void updateCanvas() {
        // Clears the master to transparent, repaints the baseline, then replays each stored path
        // with its own width; SRC mode writes opaque white over the pixels instead of blending.
        mCanvasMaster.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

        mCanvasMaster.drawBitmap(mLastEditedBitmap, 0, 0, null);
        for (int i = 0; i < mPaths.size(); i++) {
            Path path = mPaths.get(i);
            int brushSize = mBrushSizes.get(i);

            Paint paint = new Paint();
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(brushSize);
            mCanvasMaster.drawPath(path, paint);
        }
        mTouchView.invalidate();
    }

    private void drawOnTouchMove() {
        // Redraws the whole current path on each move without clearing; earlier segments only
        // repaint the same white pixels.
        Paint paint = new Paint();
        paint.setStrokeWidth(mUpdatedBrushSize);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mCanvasMaster.drawPath(mDrawingPath, paint);
        mTouchView.invalidate();
    }

    public void setSavedPath(String savedPath) {
        mSavedPath = savedPath;
    }

    /**
     * Moves the newest path onto the redo stack and sets the given buttons directly; undoing C
     * then B from [A, B, C] leaves a redo stack of [C, B], so redo brings back B first.
     */
    public void undo(View undo, View redo) {
        int index;
        if ((index = mPaths.size()) != 0) {
            if (index == 1) {
                undo.setEnabled(false);
            }

            mRedoPaths.add(mPaths.remove(index - 1));
            mRedoBrushSizes.add(mBrushSizes.remove(index - 1));
            if (!redo.isEnabled()) {
                redo.setEnabled(true);
            }
            updateCanvas();
        }
    }

    /**
     * Mirror of undo: pops the newest redo entry back onto the path list and redraws.
     */
    public void redo(View redo, View undo) {
        int index;
        if ((index = mRedoPaths.size()) != 0) {
            if (index == 1) {
                redo.setEnabled(false);
            }

            mPaths.add(mRedoPaths.remove(index - 1));
            mBrushSizes.add(mRedoBrushSizes.remove(index - 1));
            if (!undo.isEnabled()) {
                undo.setEnabled(true);
            }
            updateCanvas();
        }
    }

    public void updateBackBtnStatus(View redo, View undo) {
        redo.setEnabled(mRedoPaths.size() > 0);
        undo.setEnabled(mPaths.size() > 0);
    }

    public void setImage(Bitmap bitmap) {
        // The image's own size becomes the target size for resizeBitmapByCanvas.
        mIsImageResized = false;
        mImageViewHeight = bitmap.getHeight();
        mImageViewWidth = bitmap.getWidth();
        // Recycles the previous working and master bitmaps before new ones are built.
        if (mResizedBitmap != null) {
            mResizedBitmap.recycle();
            mResizedBitmap = null;
        }

        if (mBitmapMaster != null) {
            mBitmapMaster.recycle();
            mBitmapMaster = null;
        }

        mCanvasMaster = null;
        mResizedBitmap = resizeBitmapByCanvas();
        // A mutable copy, so later strokes can be merged into the baseline.
        mLastEditedBitmap = mResizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mBitmapMaster = Bitmap.createBitmap(mLastEditedBitmap.getWidth(),
                mLastEditedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mCanvasMaster = new Canvas(mBitmapMaster);
        mCanvasMaster.drawBitmap(mLastEditedBitmap, 0, 0, null);
        mTouchView.setImageBitmap(mBitmapMaster);
        // A new image starts with empty undo and redo histories.
        resetPathArrays();
        mBrushView.invalidate();

    }

    private void resetPathArrays() {
        if (mCallback != null) {
            mCallback.changeRedoBtnStatus(false);
            mCallback.changeUndoBtnStatus(false);
        }
        mPaths.clear();
        mBrushSizes.clear();
        mRedoPaths.clear();
        mRedoBrushSizes.clear();
    }

    /**
     * Fits the original to the target size along its longer side; the original 800x600 with a
     * target of 400x300 gives newWidth 400, newHeight 400 * 600 / 800 = 300 and scale 0.5.
     */
    private Bitmap resizeBitmapByCanvas() {
        float newWidth, newHeight;
        float drawableWidth = mOriginalBitmap.getWidth();
        float drawableHeight = mOriginalBitmap.getHeight();

        if (drawableWidth > drawableHeight) {
            newWidth = mImageViewWidth;
            newHeight = (newWidth * drawableHeight) / drawableWidth;
        } else {
            newHeight = mImageViewHeight;
            newWidth = (newHeight * drawableWidth) / drawableHeight;
        }

        // If the fit would enlarge the image, the original itself is used and mIsImageResized
        // stays false.
        if (newWidth > drawableWidth || newHeight > drawableHeight) {
            return mOriginalBitmap;
        }

        Bitmap bmp = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        float scale = newWidth / drawableWidth;
        float y = (newHeight - (drawableHeight * scale)) / 2f;

        Matrix matrix = new Matrix();
        // The translate is applied after the scale, so y is an offset in the new bitmap; it
        // centres the scaled image vertically.
        matrix.postTranslate(0, y);
        matrix.preScale(scale, scale);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        canvas.drawBitmap(mOriginalBitmap, matrix, paint);
        mIsImageResized = true;
        return bmp;
    }

    /**
     * When resized, scales the master up to the original size and uses its alpha as a mask. A
     * white fill has the master cut out of it with DST_OUT, then that mask is cut out of the
     * original, so the output keeps original pixels only where the master is opaque. Otherwise the
     * master is simply copied.
     */
    private void makeHighResolutionOutput() {
        if (mIsImageResized) {
            Bitmap highResBitmap = Bitmap.createBitmap(mOriginalBitmap.getWidth(),
                    mOriginalBitmap.getHeight(), mOriginalBitmap.getConfig());
            Canvas scaleCanvas = new Canvas(highResBitmap);
            Paint whitePaint = new Paint();
            whitePaint.setColor(Color.argb(255, 255, 255, 255));
            Rect sourceRect = new Rect(0, 0, mBitmapMaster.getWidth(), mBitmapMaster.getHeight());
            Rect destRect = new Rect(0, 0, mOriginalBitmap.getWidth(), mOriginalBitmap.getHeight());
            scaleCanvas.drawRect(destRect, whitePaint);
            whitePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            scaleCanvas.drawBitmap(mBitmapMaster, sourceRect, destRect, whitePaint);
            mHighResolutionOutput = null;
            mHighResolutionOutput = Bitmap.createBitmap(mOriginalBitmap.getWidth(),
                    mOriginalBitmap.getHeight(), mOriginalBitmap.getConfig());
            Canvas finalCanvas = new Canvas(mHighResolutionOutput);
            finalCanvas.drawBitmap(mOriginalBitmap, 0, 0, null);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            finalCanvas.drawBitmap(highResBitmap, 0, 0, paint);
            if (highResBitmap != null && !highResBitmap.isRecycled()) {
                highResBitmap.recycle();
            }
        } else {
            mHighResolutionOutput = null;
            mHighResolutionOutput = mBitmapMaster.copy(mBitmapMaster.getConfig(), true);
        }
    }

    /**
     * Position is in screen coordinates, because the overlay sits over the view and not over the
     * bitmap.
     */
    public void updateBrushPosition(float posX, float posY) {
        mBrushView.setCenterX(posX);
        mBrushView.setCenterY(posY);
        mBrushView.setmWidth(mBrushSize);
        mBrushView.invalidate();
    }

    /**
     * Affects only strokes started later, because the bitmap-space width is fixed on touch down.
     */
    public void updateBurshSize(int brushSize) {
        mBrushSize = brushSize;
        mBrushView.setmWidth(mBrushSize);
        mBrushView.invalidate();

    }

    public void saveImage() {
        // The output must be built on the calling thread before the background save starts, since
        // savePhoto recycles it.
        makeHighResolutionOutput();
        new ImageSaveByAsync(this).execute();
    }

    /**
     * Static nested task that holds the view directly; onPostExecute reports to the callback on
     * the main thread, passing the saved path on success.
     */
    static final class ImageSaveByAsync extends AsyncTask<String, Void, Boolean> {
        final PaintBoarderView view;

        ImageSaveByAsync(PaintBoarderView view) {
            this.view = view;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // savePhoto reports IO errors as runtime exceptions, so any failure returns false.
            try {
                view.savePhoto(view.mHighResolutionOutput, view.mSavedPath);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (view.mCallback != null) {
                if (aBoolean) {
                    view.mCallback.onsaveSuccess(view.mSavedPath);
                } else {
                    view.mCallback.onsaveFail("save fail");
                }
            }

        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and recycles it whether or not the write worked.
     * Open or write errors are rethrown wrapped in a RuntimeException after the recycle.
     */
    final void savePhoto(Bitmap finalOutput, String outputPath) {
        Bitmap bitmap = finalOutput;
        File outPutFile = new File(outputPath);
        FileOutputStream out = null;
        IOException error = null;
        try {
            out = new FileOutputStream(outPutFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            error = e;

        } catch (IOException e) {
            e.printStackTrace();
            error = e;
        }
        if (finalOutput != null && !finalOutput.isRecycled()) {
            finalOutput.recycle();
        }
        if (error != null) {
            throw new RuntimeException(error);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // A second finger before the stroke reaches the move limit cancels the stroke: the master
        // is redrawn without it, the path is reset, and the event goes to the touch view for zoom
        // or pan.
        if (event.getPointerCount() != 1 && !mIsMultipleTouchErasing) {
            if (mInitialDrawingCount > 0) {
                updateCanvas();
                mDrawingPath.reset();
                mInitialDrawingCount = 0;

            }
            mTouchView.onTouchEvent(event);
            mMODE = 2;
        } else {
            if (action == MotionEvent.ACTION_DOWN) {
                mIsTouchOnBitmap = false;
                // The down event also goes to the touch view, so it can track a gesture that later
                // becomes a pinch.
                mTouchView.onTouchEvent(event);
                mMODE = 1;
                mInitialDrawingCount = 0;
                mIsMultipleTouchErasing = false;
                moveTopoint(event.getX(), event.getY());
                updateBrushPosition(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Moves draw only in drawing mode, so after a pinch nothing is drawn until the
                // next down event.
                if (mMODE == 1) { // drawing
                    mCurrentX = event.getX();
                    mCurrentY = event.getY();
                    updateBrushPosition(mCurrentX, mCurrentY);
                    lineTopoint(mBitmapMaster, mCurrentX, mCurrentY);
                    drawOnTouchMove();
                }
            } else if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_POINTER_UP) {

                // A stroke is stored only if it touched the bitmap; otherwise its live pixels stay
                // on the master until the next redraw.
                if (mMODE == 1 && mIsTouchOnBitmap) {
                    addDrawingPathToArrayList();
                }
                mIsMultipleTouchErasing = false;
                mInitialDrawingCount = 0;
                mMODE = 0;
            }
        }
        // Lifting a finger always returns the board to idle, including when a zoom gesture ends.
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP) {
            mMODE = 0;
        }
        // Consumes every event, so the touch view gets only the events forwarded above.
        return true;
    }

    public void setImageSaveCallback(IEventCallback callBack) {
        mCallback = callBack;
    }

    /**
     * Lets the host keep its undo and redo buttons in step with the path lists and learn how a
     * save ended.
     */
    public interface IEventCallback {

        void changeUndoBtnStatus(boolean enabled);

        void changeRedoBtnStatus(boolean enabled);

        void onsaveFail(String msg);

        void onsaveSuccess(String path);

    }
}
