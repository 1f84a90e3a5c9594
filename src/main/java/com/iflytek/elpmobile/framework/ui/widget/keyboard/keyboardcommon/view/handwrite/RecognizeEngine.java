/*
 * The base for the recognition engines. It holds the keyboard view and a CompositeDisposable that
 * each start passes to the request helper, so cancel can stop the request.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import io.reactivex.disposables.CompositeDisposable;

abstract class RecognizeEngine {
    final HandWriteKeyboardView keyboardView;
    CompositeDisposable request;
    RecognizeEngine(HandWriteKeyboardView view) {
        keyboardView = view;
        request = new CompositeDisposable();
    }
    abstract void start(boolean auto);
    abstract void finish();
    abstract void cancel();
    abstract boolean isRecognizing();
    abstract int getEngineType();
}
