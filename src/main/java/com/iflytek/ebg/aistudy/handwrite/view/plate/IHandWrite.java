/*
 * Declares the operations a handwriting plate offers callers: touch mode and eraser settings, pen
 * size and color, undo, redo and clear, listeners for touch, count and state changes, and export
 * of the written area as a rectangle or bitmap, whole or limited to a given Rect.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnCountChangeListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDispatchTouchListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDrawTouchEventListener;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnStateChangeListener;

public interface IHandWrite {

    void setTouchMode(TouchMode touchMode);

    TouchMode getTouchMode();

    boolean canUndo();

    boolean canRedo();

    boolean isEmpty();

    void undo();

    void redo();

    void setDrawTouchEventListener(OnDrawTouchEventListener listener);

    void setOnDispatchEventListener(OnDispatchTouchListener listener);

    void setPenRawSize(int sizeRaw);

    int getPenSize();

    void setPenColor(int color);

    int getPenColor();

    void setEraserSize(int size);

    int getEraserSize();

    void setUndoStateChangeListener(OnStateChangeListener listener);

    void setRedoStateChangeListener(OnStateChangeListener listener);

    void setOnPointCountChangeListener(OnCountChangeListener listener);

    void clear();

    /**
     * Each rectangle and bitmap export has an overload taking a Rect, so callers can restrict the
     * result to one region.
     */
    HandWriteRect getHandWriteRect();

    HandWriteRect getHandWriteRect(Rect rect);

    Bitmap getHandWriteBitmap();

    Rect getHandWriteBitmapRect();

    Bitmap getHandWriteBitmap(Rect rect);

    Bitmap getCompleteHandWriteBitmap();

    void showLine(int endY);

    void setMode(int mode);

    int getMode();

    void drawHandWriteRect(HandWriteRect handWriteRect);

    void setSupportEraser(boolean mSupportEraser);

    void setEraserMode(boolean model);

    boolean isEraserMode();

    void setFixed(boolean fixed);
}
