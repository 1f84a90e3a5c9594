package com.iflytek.easytrans.globalhandwrite;

import com.b.a.g;

class RecognizeTask implements Runnable {

    final GlobalHandWriteHelper helper;

    RecognizeTask(GlobalHandWriteHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Runs on the helper's handler. clear runs after every attempt, whatever the result, so
        // the plate is always detached afterward.
        if (!helper.startRecognize2(helper.writePlate.getHandWriteRect())) {
            g.a("GlobalHandWriteHelper", "run() | recognize result = false");
        }
        helper.clear();
    }
}
