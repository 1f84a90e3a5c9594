/*
 * Receives the recognizer's batch events for a PinYinKeyboardView and reflects them on its finish
 * button. While recognition runs, the button is disabled and shows a recognizing label, and it is
 * restored after either finish or failure. On success the result is bundled with a bitmap of every
 * blank and handed to the keyboard's listener.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin;

import android.graphics.Bitmap;
import android.util.Log;

import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.BatchRecognizeListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.BatchRecognizeResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.BitmapListItem;

import java.util.List;

class BatchRecognizeCallback implements BatchRecognizeListener {
    private final PinYinKeyboardView keyboardView;

    BatchRecognizeCallback(PinYinKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onBatchRecognizeStart() {

        Log.d("PinYinKeyboardView","onBatchRecognizeStart: ");
        // Disabling the button here stops a second recognition from starting while one is running;
        // both finish and fail enable it again.
        keyboardView.finishButton.setEnabled(false);
        keyboardView.finishButton.setText(keyboardView.getResources().getString(StringIds.hand_write_recognizing));
    }

    @Override
    public void onBatchRecognizeFinish(BatchRecognizeResult recognizeResult) {
        Log.d("PinYinKeyboardView","onBatchRecognizeFinish: recognizeResult = " + GsonUtils.toJson(recognizeResult));

        List<Bitmap> hwBitmaps = keyboardView.getGridBitmaps();  //识别结果笔迹
        // The bitmaps come from every blank in display order, including empty ones, which
        // getGridBitmaps fills with blank bitmaps.
        BitmapListItem bitmapListItem = new BitmapListItem(keyboardView.getCurrentKeyboardType(), recognizeResult, hwBitmaps);

        // The listener is optional; without it the result is dropped, but the button is still
        // restored.
        if (null != keyboardView.keyboardListener3) {
            keyboardView.keyboardListener3.onItemClick(bitmapListItem);
        }

        keyboardView.finishButton.setEnabled(true);
        keyboardView.finishButton.setText(keyboardView.getResources().getString(StringIds.hand_write_finish));
    }

    @Override
    public void onBatchRecognizeFail(int errorCode) {
        Log.d("PinYinKeyboardView","onBatchRecognizeFail() | errorCode = " + errorCode);
        keyboardView.finishButton.setEnabled(true);
        keyboardView.finishButton.setText(keyboardView.getResources().getString(StringIds.hand_write_finish));
    }
}
