/*
 * Turns a local recognition result into a StringItem that carries the plate bitmap and rect, and
 * dispatches it through the view.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.LocalRecognizeResult;
import com.iflytek.ebg.aistudy.aiability.request.ISuccess;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.GraphicItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.StringItem;

class LocalRecognizeSuccessListener implements ISuccess {
    final LocalRecognizeEngine engine;
    final boolean autoSubmit;

    LocalRecognizeSuccessListener(LocalRecognizeEngine engine, boolean autoSubmit) {
        this.engine = engine;
        this.autoSubmit = autoSubmit;
    }

    @Override
    public void onSuccess(Object value) {
        // The helper's value must be a LocalRecognizeResult, because any other type makes the cast
        // throw.
        LocalRecognizeResult result = (LocalRecognizeResult) value;
        handleResult(result);

    }

    public void handleResult(LocalRecognizeResult result) {
        if (result != null && !TextUtils.isEmpty(result.result)) {
            GraphicItem item = new StringItem(engine.keyboardView2.getKeyboardType(), result.result);
            item.icon = engine.keyboardView2.getHandWriteDrawable();
            item.rect = engine.keyboardView2.handWriteView.getHandWriteRect();
            engine.keyboardView2.dispatchKeyboardEvent(item);
            // Manual recognition clears the plate after dispatch, while auto-recognition leaves
            // the strokes in place. Neither path calls finishHandWrite here.
            if (!autoSubmit) {
                engine.keyboardView2.handWriteView.clear();
            }
        } else {
            // Null or empty text shows a toast and resets the finish button, keeping the strokes.
            engine.keyboardView2.showToastAndFinish("未识别到内容");
        }
    }
}
