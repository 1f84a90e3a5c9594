/*
 * Forwards recognition calls to one inner engine: LocalRecognizeEngine when the view asks for
 * engine type 2, CloudRecognizeEngine otherwise. Each start call checks the wanted type, cancels
 * and drops the current engine if its kind no longer matches, and creates a new one if needed.
 * Before the first start, the other calls do nothing, returning false or 0.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

class HandWriteEngineSwitch extends RecognizeEngine {
    final HandWriteKeyboardView view;
    boolean enabled;
    RecognizeEngine engine;

    HandWriteEngineSwitch(HandWriteKeyboardView view) {
        super(view);
        this.view = view;
    }

    @Override
    void start(boolean clear) {
        this.enabled = clear;
        int type = view.getNeedRecognizeEngineType();
        // True when exactly one side is local, e.g. type 2 is wanted while a cloud engine is held.
        if (engine != null && (type == 2) != (engine instanceof LocalRecognizeEngine)) {
            if (engine != null) {
                engine.cancel();
            }
            engine = null;
        }

        if (engine == null) {
            if (type == 2) {
                engine = new LocalRecognizeEngine(view);
            } else {
                engine = new CloudRecognizeEngine(view);
            }
        }
        engine.start(clear);
    }

    @Override
    void cancel() {
        if (engine != null) {
            engine.cancel();
        }
    }

    @Override
    void finish() {
        if (engine != null) {
            engine.finish();
        }
    }

    @Override
    boolean isRecognizing() {
        if (engine != null) {
            return engine.isRecognizing();
        }
        return false;
    }

    @Override
    int getEngineType() {
        return (engine == null) ? 0 : engine.getEngineType();
    }
}
