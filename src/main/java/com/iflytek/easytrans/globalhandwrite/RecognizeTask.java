/*
 * Runs recognition on the helper's current plate, then clears it whether or not recognition
 * succeeded; the helper posts this task with a delay.
 */
package com.iflytek.easytrans.globalhandwrite;

import com.iflytek.common.util.log.LogUtils;

class RecognizeTask implements Runnable {

    final GlobalHandWriteHelper helper;

    RecognizeTask(GlobalHandWriteHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (!helper.startRecognize2(helper.writePlate.getHandWriteRect())) {
            LogUtils.debug("GlobalHandWriteHelper", "run() | recognize result = false");
        }
        helper.clear();
    }
}
