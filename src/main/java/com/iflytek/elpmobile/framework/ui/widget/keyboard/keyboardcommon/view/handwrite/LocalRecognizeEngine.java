/*
 * Recognizes the plate's strokes on the device. start initializes the local SDK and sets its
 * writing area to the view's size. It then copies the points from the shared request builder and
 * calls AIAbilityHelper with listeners that carry the auto flag. finish does nothing and
 * isRecognizing always reports false, so this engine keeps no in-flight state.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.LocalRecoginzeSdk;
import com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.LocalRecognizeParam;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityHelper;
import com.iflytek.ebg.aistudy.handwrite.util.HandWriteRecognitionSDKUtil;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

class LocalRecognizeEngine extends RecognizeEngine {

    final HandWriteKeyboardView keyboardView2;

    LocalRecognizeEngine(HandWriteKeyboardView keyboardView) {
        super(keyboardView);
        keyboardView2 = keyboardView;
    }

    @Override
    void start(boolean auto) {
        HtmlLogger.debug("HandWriteKeyboardView", "start LocalRecognizeEngine  ");
        LocalRecoginzeSdk.init(keyboardView2.getContext());
        LocalRecoginzeSdk.setHandWriteRect(0, 0, keyboardView2.getWidth(), keyboardView2.getHeight());

        LocalRecognizeParam param = new LocalRecognizeParam();
        HandWriteRequest handWriteRequest = HandWriteRecognitionSDKUtil.getRequestData(keyboardView2.handWriteView.getHandWriteRect(), keyboardView2.recognizeEngineType);
        // A null request leaves param.points unset rather than failing.
        if(handWriteRequest != null){
            param.points = handWriteRequest.getPoints();
        }


        AIAbilityHelper.localRecogize(keyboardView2.getContext(), param, new LocalRecognizeSuccessListener(this, auto), new LocalRecognizeErrorListener(this), request);
    }

    @Override
    void finish() {

    }

    @Override
    void cancel() {
        if (request != null) {
            // clear disposes the held subscriptions but, unlike dispose, leaves the container
            // usable for the next start.
            request.clear();
        }
    }

    @Override
    boolean isRecognizing() {
        return false;
    }

    @Override
    int getEngineType() {
        return 2;
    }
}
