/*
 * A keyboard panel that hosts a handwriting plate, its menu buttons and recognition. Menu taps
 * arrive as codes in setKeyboardMode that match the second argument of each KeyboardConfig built
 * in init. These codes drive undo, redo, clearing, touch mode, height toggling and recognition.
 * The finish code either starts the recognize engine on the strokes or, when recognition is off,
 * sends the plate bitmap as a DrawableItem. Plate callbacks update button state, DrawTouchListener
 * drives the AutoRecognizeTimer, and engines report back through dispatchKeyboardEvent,
 * finishHandWrite and showToastAndFinish.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.iflytek.ebg.aistudy.handwrite.view.HandWriteView;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DimenRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardEnabledState;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.DrawableItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.AbstractRecognizeKeyboardView;

public class HandWriteKeyboardView extends AbstractRecognizeKeyboardView {

    HandWriteView handWriteView;

    private KeyboardConfig undoButton;
    private KeyboardConfig redoButton;
    private KeyboardConfig clearButton;
    private KeyboardConfig penModeButton;
    private KeyboardConfig fingerModeButton;
    private KeyboardConfig halfScreenButton;

    /**
     * Package-visible so the engines can relabel it while recognition runs.
     */
    KeyboardConfig finishButton;
    /**
     * The height set through setContentKeyboardHeight. A value of 0 means none was set, and the
     * dimension resource is used when leaving MATCH_PARENT height.
     */
    private int contentKeyboardHeight;
    /**
     * True while the plate is set to MATCH_PARENT height. It starts false, with the plate at its
     * layout height.
     */
    private boolean halfScreen;

    /**
     * Created lazily by DrawTouchListener on the first pen-up.
     */
    AutoRecognizeTimer autoRecognizeTimer;
    HandWriteEngineSwitch recognizeEngine;
    boolean supportAutoRecognize;
    /**
     * The delay in milliseconds handed to Timer.schedule. setTimeSpaceForAutoRecoginze replaces
     * the default of 1000.
     */
    int autoRecognizeInterval;

    public HandWriteKeyboardView(Context context) {
        this(context, null);
    }

    public HandWriteKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWriteKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        halfScreen = false;
        // The engine and the auto-recognize settings are set before initView registers the touch
        // listener that reads them.
        recognizeEngine = new HandWriteEngineSwitch(this);
        supportAutoRecognize = false;
        autoRecognizeInterval = 1000;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_hand_wirte_keyboard, this, true);
        handWriteView = (HandWriteView) ((ViewGroup) view).findViewById(ResourceIds.hand_write_view);
        //关闭笔模式
        if (!KeyboardEnabledState.getInstance().isEnabled()) {
            // When the keyboard state is disabled, touch is forced to finger mode, and init()
            // leaves out the pen and finger buttons.
            handWriteView.setTouchMode(TouchMode.FINGER);
        }

        handWriteView.showLine(HandWritePlate.LINE_TYPE_NORMAL);
        // Undo and redo availability feed the button states. The buttons are created in init(), so
        // it must run before the plate reports a change.
        handWriteView.setUndoStateChangeListener(undoAble -> HandWriteKeyboardView.this.onUndoStateChanged(undoAble));
        handWriteView.setRedoStateChangeListener(redoAble -> HandWriteKeyboardView.this.onRedoStateChanged(redoAble));
        DrawTouchListener drawTouchListener = new DrawTouchListener(this);
        handWriteView.setDrawTouchEventListener(drawTouchListener);
    }

    private void onUndoStateChanged(boolean undoAble) {
        // The finish button follows undo availability, so it is repeatable only while there is a
        // stroke to undo.
        undoButton.setRepeatable(undoAble);
        finishButton.setRepeatable(undoAble);
        // The same onDelete notification follows every button label or state change in this class.
        keyboardListener.onDelete();
    }

    private void onRedoStateChanged(boolean redoAble) {
        redoButton.setRepeatable(redoAble);
        keyboardListener.onDelete();
    }

    @Override
    public int getKeyboardType() {
        // Type 4 also tags the menu configs built in init and the onSelect call made for the hide
        // code.
        return 4;
    }

    @Override
    public void setSupportAutoRecognize(boolean support) {
        supportAutoRecognize = support;
    }

    @Override
    public void setBgLineType(int type) {
        handWriteView.showLine(type);
    }

    @Override
    public void setTimeSpaceForAutoRecoginze(int timeSpace) {
        autoRecognizeInterval = timeSpace;
    }

    /**
     * 设置手写板高度，传 0 时忽略。
     *
     * @param height 手写板高度
     */
    public void setContentKeyboardHeight(int height) {
        // Zero is ignored. Without layout params the height is not stored either, so
        // toggleHalfScreen falls back to the dimension. For example, 600 sets the plate to 600 px
        // and makes 600 the height restored when leaving MATCH_PARENT.
        if (height == 0) {
            return;
        }

        ViewGroup.LayoutParams params = handWriteView.getLayoutParams();
        if (params == null) {
            return;
        }

        contentKeyboardHeight = height;
        params.height = height;
        handWriteView.setLayoutParams(params);
    }

    @Override
    public void init(Context context) {
        penModeButton = new KeyboardConfig(4,
                19,
                DrawableRes.bg_kb_pen,
                context.getResources().getString(StringIds.hand_write_pen_touch_mode),
                true, false, true);
        fingerModeButton = new KeyboardConfig(4,
                20,
                DrawableRes.bg_kb_finger,
                context.getResources().getString(StringIds.hand_write_figure_touch_mode),
                false, false, true);
        undoButton = new KeyboardConfig(4,
                16,
                DrawableRes.bg_kb_undo,
                context.getResources().getString(StringIds.hand_write_undo),
                false, false, true);
        redoButton = new KeyboardConfig(4,
                17,
                DrawableRes.bg_kb_redo,
                context.getResources().getString(StringIds.hand_write_redo),
                false, false, true);
        clearButton = new KeyboardConfig(4,
                11,
                DrawableRes.kb_icon_clear,
                context.getResources().getString(StringIds.hand_write_clear),
                false, false, true);
        halfScreenButton = new KeyboardConfig(4,
                13,
                DrawableRes.kb_hw_half_screen,
                context.getResources().getString(StringIds.hand_write_half_screen),
                false, true, false);
        finishButton = new KeyboardConfig(4,
                15,
                DrawableRes.kb_finish,
                context.getResources().getString(StringIds.formula_menu_confirm),
                false, true, false);
        KeyboardConfig hideButton = new KeyboardConfig(4,
                18,
                DrawableRes.hide_keyboard,
                context.getResources().getString(StringIds.formula_hide),
                false, true, false);
        // The list is cleared first, so calling init again rebuilds the menu instead of appending
        // duplicates.
        keyboardMenuList.clear();
        // The pen and finger buttons appear only when the keyboard state is enabled. Otherwise
        // initView has already set finger-only touch.
        if (KeyboardEnabledState.getInstance().isEnabled()) {
            keyboardMenuList.add(penModeButton);
            keyboardMenuList.add(fingerModeButton);
        }
        keyboardMenuList.add(undoButton);
        keyboardMenuList.add(redoButton);
        keyboardMenuList.add(clearButton);
        keyboardMenuList.add(halfScreenButton);
        keyboardMenuList.add(finishButton);
        keyboardMenuList.add(hideButton);
    }

    @Override
    public void reset() {

    }

    @Override
    public void setKeyboardMode(int mode) {
        switch (mode) {
            case 19:
                switchToPenMode();
                break;
            case 20:
                // Code 20, the finger button, switches the plate to finger touch.
                initRecognizeEngine();
                break;
            case 11:
                clearHandWrite();
                break;
            // Codes 9 and 10 only ask the listener to hide or show. They do not touch the
            // AutoRecognizeTimer.
            case 9:
                startAutoRecognizeTimer();
                break;
            case 10:
                stopAutoRecognizeTimer();
                break;
            case 16:
                undo();
                break;
            case 17:
                redo();
                break;
            case 18:
                if (keyboardListener != null) {
                    keyboardListener.onSelect(4);
                }
                break;
            // Code 15 is the finish button.
            case 15:
                triggerRecognize();
                break;
            case 13:
                toggleHalfScreen();
                break;
            case 21:
                if (keyboardListener != null) {
                    keyboardListener.onCancel();
                }
                break;
        }
    }

    private void initRecognizeEngine() {
        // Only a change away from pen mode flips the button states and notifies, so repeating the
        // code does nothing.
        if (handWriteView.getTouchMode() == TouchMode.PEN) {
            handWriteView.setTouchMode(TouchMode.FINGER);
            fingerModeButton.setRepeatable(true);
            penModeButton.setRepeatable(false);
            keyboardListener.onDelete();
        }
    }

    private void switchToPenMode() {
        if (handWriteView.getTouchMode() == TouchMode.FINGER) {
            handWriteView.setTouchMode(TouchMode.PEN);
            penModeButton.setRepeatable(true);
            fingerModeButton.setRepeatable(false);
            keyboardListener.onDelete();
        }
    }

    private void undo() {
        if (handWriteView.canUndo()) {
            handWriteView.undo();
        }
    }

    private void redo() {
        if (handWriteView.canRedo()) {
            handWriteView.redo();
        }
    }

    private void triggerRecognize() {
        // With recognition on, an empty plate only shows the hw_please_write toast, and otherwise
        // the engine starts with auto set to false. With recognition off, the strokes are sent as
        // an image.
        if (needRecognize) {
            if (!checkHandWriteEmpty(true)) {
                recognizeEngine.start(false);
            }
        } else {
            submitRecognize();
        }
    }

    /**
     * Returns true for an empty plate, and shows the toast only when showToast is set.
     */
    private boolean checkHandWriteEmpty(boolean showToast) {
        if (handWriteView.isEmpty()) {
            if (showToast) {
                Toast.makeText(getContext(), getContext().getResources().getString(StringIds.hw_please_write), Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        return false;
    }


    /**
     * Shared by the engines for empty results and errors. The plate keeps its strokes.
     */
    void showToastAndFinish(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        finishHandWrite();
    }

    /**
     * Returns null when the plate has no bitmap. Otherwise it wraps the bitmap with the plate's
     * resources.
     */
    final BitmapDrawable getHandWriteDrawable() {
        Bitmap bitmap = handWriteView.getHandWriteBitmap();
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(handWriteView.getResources(), bitmap);
    }

    private void submitRecognize() {
        if (checkHandWriteEmpty(true)) {
            return;
        }

        // The bitmap and rect are read before the plate is cleared, and then the item is
        // dispatched.
        BitmapDrawable drawable = getHandWriteDrawable();
        DrawableItem item = new DrawableItem(getKeyboardType());
        item.setIcon(drawable);
        item.rect = handWriteView.getHandWriteRect();
        handWriteView.clear();
        dispatchKeyboardEvent(item);
    }

    /**
     * Ends a recognition round. It tells the engine it has finished and restores the finish label
     * that start replaced.
     */
    final void finishHandWrite() {
        if (recognizeEngine != null) {
            recognizeEngine.finish();
        }
        finishButton.setLabel(getContext().getString(StringIds.hand_write_finish));
        keyboardListener.onDelete();
    }

    private void startAutoRecognizeTimer() {
        if (keyboardListener != null) {
            keyboardListener.onHide();
        }
    }

    private void stopAutoRecognizeTimer() {
        if (keyboardListener != null) {
            keyboardListener.onShow();
        }
    }

    private void toggleHalfScreen() {
        ViewGroup.LayoutParams params = handWriteView.getLayoutParams();
        // Leaving MATCH_PARENT restores contentKeyboardHeight when it is positive, and the
        // half-height dimension otherwise. Entering MATCH_PARENT sets that height. The label then
        // offers the opposite action, and the flag flips.
        if (halfScreen) {
            int kbHeight = contentKeyboardHeight;
            if (kbHeight > 0) {
                params.height = kbHeight;
            } else {
                params.height = (int) getContext().getResources().getDimension(DimenRes.hand_write_kb_half_height);
            }

            halfScreenButton.setLabel(getContext().getResources().getString(StringIds.hand_write_half_screen));
            halfScreenButton.setWidth(DrawableRes.kb_hw_half_screen);

        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            halfScreenButton.setLabel(getContext().getResources().getString(StringIds.hand_write_full_screen));
            halfScreenButton.setWidth(DrawableRes.kb_hw_full_screen);
        }
        handWriteView.setLayoutParams(params);
        halfScreen = !halfScreen;
        keyboardListener.onDelete();
    }

    private void clearHandWrite() {
        // Any running recognition is cancelled and the finish label is reset before the plate is
        // touched.
        resetRecognition();
        if (!handWriteView.isEmpty()) {
            handWriteView.clear();
        } else {
            if (keyboardListener != null) {
                keyboardListener.onEnter();
            }
        }
    }

    /**
     * Unlike clear, this also stops a pending auto-recognize countdown, and it always wipes the
     * plate.
     */
    public void cancelRecognize() {
        HtmlLogger.debug("HandWriteKeyboardView", "cancelRecognize");
        resetRecognition();
        if (autoRecognizeTimer != null) {
            autoRecognizeTimer.cancelAutoRecognize();
        }
        handWriteView.clear();

    }

    private void resetRecognition() {
        if (recognizeEngine != null) {
            recognizeEngine.cancel();
        }
        finishHandWrite();
    }

    // 2 为本地识别引擎，1 为云端识别引擎
    int getNeedRecognizeEngineType() {
        // TextUtils.equals accepts null, so an unset engine type yields 1. The values 2 and 1
        // match the getEngineType values of LocalRecognizeEngine and CloudRecognizeEngine.
        if (TextUtils.equals(recognizeEngineType, "CH_LOCAL_RECOGNIZE")) {
            return 2;
        } else {
            return 1;
        }
    }
}
