/*
 * Sends one DEL key press through Instrumentation. That call blocks until the key is handled and
 * cannot run on the main thread. Any exception it throws is swallowed.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.app.Instrumentation;
import android.view.KeyEvent;

class FillBlankBackspaceTask implements Runnable {

    final FillBlankInputActor actor;

    FillBlankBackspaceTask(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DEL);
        } catch (Exception e) {
        }
    }
}
