/*
 * Sends the plate's strokes to the cloud handwriting service and turns the reply into a keyboard
 * item. start builds a HandWriteRequest from the plate rect and attaches the fill-blank answer,
 * blank index and question id. It then hands the request to AIAbilityHelper, with result and error
 * callbacks registered in a fresh CompositeDisposable. The recognizing flag blocks overlapping
 * starts until finish() clears it, and cancel() disposes the outstanding request.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import io.reactivex.disposables.CompositeDisposable;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityHelper;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.ebg.aistudy.handwrite.util.HandWriteRecognitionSDKUtil;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.trim.PatternTrimmer;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.GraphicItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.StringItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.TextItem;

class CloudRecognizeEngine extends RecognizeEngine {
    final HandWriteKeyboardView keyboardView3;
    boolean recognizing = false;

    CloudRecognizeEngine(HandWriteKeyboardView keyboardView) {
        super(keyboardView);
        keyboardView3 = keyboardView;
    }

    @Override
    void start(boolean auto) {
        HandWriteRect rect = keyboardView3.handWriteView.getHandWriteRect();
        // A second start while one is in flight, or a plate with no rect, returns before the
        // finish label or the request changes.
        if (recognizing || rect == null) {
            return;
        }

        recognizing = true;

        // The finish button keeps the hand_write_recognizing label until finishHandWrite restores
        // it, which happens on success, on an empty result and on error.
        keyboardView3.finishButton.setLabel(keyboardView3.getContext().getString(StringIds.hand_write_recognizing));
        keyboardView3.keyboardListener.onDelete();

        // Every start disposes the old request and creates a new one, so each call gets its
        // own request object.
        if (request != null) {
            request.dispose();
        }
        request = new CompositeDisposable();

        HtmlLogger.debug("HandWriteKeyboardView", "start Recognize engine type = " + keyboardView3.recognizeEngineType);
        HandWriteRequest handWriteRequest = HandWriteRecognitionSDKUtil.getRequestData(rect, keyboardView3.recognizeEngineType);
        // The request's ext may be absent, so one is created before the answer, blank index and
        // topic id are set.
        if (handWriteRequest.getExt() == null) {
            handWriteRequest.setExt(new HandWriteRequest.ExtBean());
        }
        handWriteRequest.getExt().setAnswer(keyboardView3.fillblankRightAnswer);
        handWriteRequest.getExt().setBlankIndex(keyboardView3.selectedIndex);
        handWriteRequest.getExt().setTopicId(keyboardView3.questionId);
        // Passing request lets cancel() dispose the call. The lambdas route the reply to
        // handleResult or handleError.
        AIAbilityHelper.handWriteRecognize(keyboardView3.getContext(), handWriteRequest, result -> CloudRecognizeEngine.this.handleResult(result), (error, message) -> CloudRecognizeEngine.this.handleError(error, message), request);
    }

    private void handleResult(RecognitionResult result) {
        HtmlLogger.debug("HandWriteKeyboardView", "recoginze finish");

        // A null result or empty show content shows a toast and resets the finish button, but
        // leaves the strokes on the plate.
        if (result == null || TextUtils.isEmpty(result.getShowContent())) {
            keyboardView3.showToastAndFinish("未识别到内容");
        } else {
            String content = result.getShowContent();
            HtmlLogger.debug("HandWriteKeyboardView", "recognize content = " + content);
            GraphicItem item;
            // Engine types that start with math keep the content as a TextItem. Types that start
            // with en are trimmed of whitespace and passed through trimPunctuation before becoming
            // a StringItem. Any other type becomes a StringItem unchanged.
            if (keyboardView3.recognizeEngineType.startsWith("math")) {
                item = new TextItem(content);
            } else {
                if (keyboardView3.recognizeEngineType.startsWith("en")) {
                    content = content.trim();
                    content = PatternTrimmer.trimPunctuation(content);
                    HtmlLogger.debug("HandWriteKeyboardView", "trimPunctuation result = " + content);
                }
                item = new StringItem(keyboardView3.getKeyboardType(), content);
            }
            item.icon = keyboardView3.getHandWriteDrawable();
            item.rect = keyboardView3.handWriteView.getHandWriteRect();
            // The plate is cleared only after the item, carrying the plate's bitmap and rect, has
            // been dispatched.
            keyboardView3.dispatchKeyboardEvent(item);
            keyboardView3.finishHandWrite();
            keyboardView3.handWriteView.clear();
        }
    }

    private void handleError(Throwable throwable, String message) {
        HtmlLogger.errorWithThrowable("HandWriteKeyboardView", "recognize fail " + throwable.toString(), throwable);
        keyboardView3.showToastAndFinish("识别出错，请重试！错误信息：" + message);
    }

    @Override
    void finish() {
        // Clearing this flag is what lets start issue the next request.
        recognizing = false;
    }

    @Override
    void cancel() {
        if (request != null) {
            // After dispose the field is set to null. start always builds a new container, so a
            // disposed one is never reused.
            request.dispose();
        }
        request = null;
    }

    @Override
    boolean isRecognizing() {
        return recognizing;
    }

    @Override
    int getEngineType() {
        return 1;
    }
}
