/*
 * Carries BatchRecognizer callbacks back to ChineseKeyboardView through its package-private
 * fields. Start disables the Finish button and shows the recognizing label, and failure only
 * restores the button. On success, the keyboard type, the result, one bitmap per cell and the
 * inherited fillBlankRightAnswer are wrapped in an ImageItem, which goes to keyboardListener2 if
 * one is set.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese;

import android.graphics.Bitmap;
import android.util.Log;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.BatchRecognizeListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.BatchRecognizeResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ImageItem;

import java.util.List;

class RecognizeResultListener implements BatchRecognizeListener {
    final ChineseKeyboardView keyboardView;

    RecognizeResultListener(ChineseKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onBatchRecognizeStart() {
        Log.d("ChineseKeyboardView", "onBatchRecognizeStart: ");
        // The button stays disabled until a finish or fail callback re-enables it.
        keyboardView.finishButton.setEnabled(false);
        keyboardView.finishButton.setText(keyboardView.getResources().getString(StringIds.hand_write_recognizing));
    }

    @Override
    public void onBatchRecognizeFinish(BatchRecognizeResult recognizeResult2) {
        {
            // The bitmaps come in child order, the same order used for the kind indexes sent to
            // the recognizer.
            List<Bitmap> gridBitmaps = keyboardView.getGridBitmaps();
            ImageItem imageItem = new ImageItem(keyboardView.getCurrentKeyboardType(), recognizeResult2, gridBitmaps, keyboardView.fillBlankRightAnswer);
            if (keyboardView.keyboardListener2 != null) {
                keyboardView.keyboardListener2.onItemClick(imageItem);
                Log.d("ChineseKeyboardView", "onBatchRecognizeFinish: ");

            }
            // The button is restored whether or not a listener received the item.
            keyboardView.finishButton.setEnabled(true);
            keyboardView.finishButton.setText(keyboardView.getResources().getString(StringIds.hand_write_finish));
        }
    }

    @Override
    public void onBatchRecognizeFail(int errorCode) {
        Log.d("ChineseKeyboardView", "onBatchRecognizeFail() | errorCode = " + errorCode);
        keyboardView.finishButton.setEnabled(true);
        keyboardView.finishButton.setText(keyboardView.getResources().getString(StringIds.hand_write_finish));
    }
}
