/*
 * Static entry points for the AI abilities: handwriting and OCR recognition, answer checking,
 * local recognition, Chinese composition correction and access-token retrieval. Each method builds
 * an Rx stream from a factory, utility or AuthHelper, then composes a scheduler transformer so the
 * work runs off the main thread. It subscribes a BaseSubscriber, which forwards results to
 * ISuccess, maps failures to a message for IError, and registers and later removes its disposable
 * in the caller's container. The three factories are static and shared by every call.
 */
package com.iflytek.ebg.aistudy.aiability.request;

import io.reactivex.internal.disposables.DisposableContainer;

import android.content.Context;
import android.util.Base64;

import com.iflytek.ebg.aistudy.aiability.auth.AuthHelper;
import com.iflytek.ebg.aistudy.aiability.check.CheckRequest;
import com.iflytek.ebg.aistudy.aiability.check.CheckResponse;
import com.iflytek.ebg.aistudy.aiability.check.factory.CheckSDKFactory;
import com.iflytek.ebg.aistudy.aiability.check.factory.ICheckFactory;
import com.iflytek.ebg.aistudy.aiability.composition.ChineseCompositionCorrectionRequest;
import com.iflytek.ebg.aistudy.aiability.composition.ChineseCompositionCorrectionRequestUtil;
import com.iflytek.ebg.aistudy.aiability.composition.ChineseCompositionCorrectionResponse;
import com.iflytek.ebg.aistudy.aiability.recognition.factory.HandWriteRecognitionSDKFactory;
import com.iflytek.ebg.aistudy.aiability.recognition.factory.IRecognitionFactory;
import com.iflytek.ebg.aistudy.aiability.recognition.factory.OcrRecognitionSDKFactory;
import com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.LocalRecognizeParam;
import com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.LocalRecognizeResult;
import com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.LocalRecognizeSdkUtils;
import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrRequest;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.aiability.util.LogUtil;

import java.nio.charset.StandardCharsets;

public class AIAbilityHelper {
    /**
     * Created once when the class loads; each request asks the matching factory for a recognizer
     * or checker suited to that request.
     */
    private static IRecognitionFactory sHandWriteRecognitionFactory = new HandWriteRecognitionSDKFactory();
    private static IRecognitionFactory sOcrRecognitionFactory = new OcrRecognitionSDKFactory();
    private static ICheckFactory sCheckFactory = new CheckSDKFactory();

    /**
     * The factory chooses a recognizer from the request, and recognize is then given the request's
     * type string; the caller's container must be non-null because BaseSubscriber adds to it on
     * subscribe.
     */
    public static void handWriteRecognize(Context context, HandWriteRequest handWriteRequest, ISuccess<RecognitionResult> iSuccess, IError iError, DisposableContainer compositeDisposable) {
        sHandWriteRecognitionFactory.getRecognize(handWriteRequest).recognize(handWriteRequest.getType()).compose(new BaseSchedulerTransformer()).subscribe(new BaseSubscriber(context, iSuccess, iError, compositeDisposable));
    }

    /**
     * Same pipeline as handwriting, but driven by the OCR factory and the OcrRequest's type.
     */
    public static void ocrRecognize(Context context, OcrRequest ocrRequest, ISuccess<RecognitionResult> iSuccess, IError iError, DisposableContainer compositeDisposable) {
        sOcrRecognitionFactory.getRecognize(ocrRequest).recognize(ocrRequest.getType()).compose(new BaseSchedulerTransformer()).subscribe(new BaseSubscriber(context, iSuccess, iError, compositeDisposable));
    }

    /**
     * The checker comes from the request, and its topic type selects the check; results arrive as
     * CheckResponse.
     */
    public static void checkAnswer(Context context, CheckRequest checkRequest, ISuccess<CheckResponse> iSuccess, IError iError, DisposableContainer compositeDisposable) {
        sCheckFactory.getCheck(checkRequest).check(checkRequest.getTopicType()).compose(new BaseSchedulerTransformer()).subscribe(new BaseSubscriber(context, iSuccess, iError, compositeDisposable));
    }

    /**
     * Uses SingleSchedulerTransformer instead of BaseSchedulerTransformer, so the threading of
     * this call follows that transformer.
     */
    public static void localRecogize(Context context, LocalRecognizeParam localRecognizeParam, ISuccess<LocalRecognizeResult> iSuccess, IError iError, DisposableContainer compositeDisposable) {
        LocalRecognizeSdkUtils.recognize(context, localRecognizeParam).compose(new SingleSchedulerTransformer()).subscribe(new BaseSubscriber(context, iSuccess, iError, compositeDisposable));
    }

    /**
     * Builds the request here: the type is fixed, the grade is passed through, and title and body
     * are Base64-encoded; a null title or body throws before any request starts.
     */
    public static void correctChineseComposition(Context context, int grade, String title, String body, ISuccess<ChineseCompositionCorrectionResponse> iSuccess, IError iError, DisposableContainer compositeDisposable) {
        ChineseCompositionCorrectionRequest chineseCompositionCorrectionRequest = new ChineseCompositionCorrectionRequest();
        chineseCompositionCorrectionRequest.type = "primary_cn_composition";
        chineseCompositionCorrectionRequest.grade = grade;
        chineseCompositionCorrectionRequest.compositionTitle = stringToBase64(title);
        chineseCompositionCorrectionRequest.compositionBody = stringToBase64(body);
        ChineseCompositionCorrectionRequestUtil.request(chineseCompositionCorrectionRequest).compose(new BaseSchedulerTransformer()).subscribe(new BaseSubscriber(context, iSuccess, iError, compositeDisposable));
    }

    /**
     * Encodes the UTF-8 bytes without line breaks, so "ab" becomes YWI=; the encoded value is also
     * written to the debug log.
     */
    private static String stringToBase64(String text) {
        String encodeToString = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        LogUtil.d("Base64", "base64: " + encodeToString);
        return encodeToString;
    }

    /**
     * Fetches a token from the AuthHelper instance registered under instanceKey and delivers it as
     * a String.
     */
    public static void requestAccessToken(Context context, String instanceKey, ISuccess<String> iSuccess, IError iError, DisposableContainer compositeDisposable) {
        AuthHelper.getInstance(instanceKey).getToken().compose(new BaseSchedulerTransformer()).subscribe(new BaseSubscriber(context, iSuccess, iError, compositeDisposable));
    }
}
