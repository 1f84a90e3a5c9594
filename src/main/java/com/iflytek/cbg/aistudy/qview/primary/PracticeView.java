package com.iflytek.cbg.aistudy.qview.primary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.log.Logger2;
import com.google.gson.JsonObject;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.aistudy.qview.primary.log.PracticeWebViewException;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.WebViewHook;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.QuestionResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.primary.TouchDeviceProvider;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PracticeView extends WebView implements TouchDeviceProvider {

    private static final String TAG = "PracticeView";
    /**
     * Scheme of the navigation URLs the page uses to send commands; such URLs are consumed by the
     * client and never loaded.
     */
    public static final String URI_SCHEME = "js";

    /**
     * Input device name from the latest touch event, returned by getTouchDeviceTypeName; null
     * until a touch with a known device arrives.
     */
    private String mLastTouchDeviceName;
    PracticeListener mPracticeListener;
    /**
     * Cleared by loadUrl and set by onPageFinished; while it is false, load errors are passed on
     * to the listener.
     */
    boolean mPageLoadFinished;
    /**
     * Attached to the error report built in onReceivedError.
     */
    Map<String, String> mUserInfo;

    static {
        // Runs once when the class loads, ahead of every constructor.
        WebViewHook.hookWebView();
    }

    public PracticeView(Context context) {
        super(context);
        setUpWebView();
    }

    public PracticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpWebView();
    }

    public PracticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpWebView();
    }

    public void setLoadUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void loadUrl(String url) {
        // Cleared before each load, so errors from the new page reach the listener until that page
        // finishes.
        mPageLoadFinished = false;
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputDevice device = event.getDevice();
        // getDevice can return null, and then the previously stored name is kept.
        if (device != null) {
            mLastTouchDeviceName = device.getName();
        }
        return super.onTouchEvent(event);
    }

    public void executeJs(String funcName, String funcParams) {
        Logger2.log(TAG, "funcName = " + funcName + " ,funcParams = " + funcParams);
        // params is inserted unquoted, so it is read as a JavaScript expression; e.g.
        // executeJs("onTabSelected", "{\"position\":2}") runs
        // proxy('onTabSelected',{"position":2}). The script result is discarded.
        evaluateJavascript("javascript:proxy('" + funcName + "'," + funcParams + ")", null);
    }

    /**
     * 返回
     */
    public final void onBackPressed() {
        executeJs("onBackPressed", "{}");
    }

    /**
     * 加载题目
     */
    public final void loadQuestions(List<QuestionInfoV2> questions) {
        executeJs("loadQuestions", GsonUtil.toJson(questions));
    }

    public final void loadQuestionsResult(List<QuestionResult> results) {
        executeJs("loadQuestions", GsonUtil.toJson(results));
    }

    public final void loadQuestion(QuestionInfoV2 question) {
        // A null question still calls loadQuestion on the page, with empty params.
        if (question == null) {
            executeJs("loadQuestion", "");
        } else {
            Logger2.log(TAG, "load question id = " + question.getId());
            executeJs("loadQuestion", GsonUtil.toJson(question));
        }
    }

    /**
     * 点击显示分析按钮
     */
    public final void onAnalysisView() {
        executeJs("onAnalysisView", "");
    }


    /**
     * 切换题
     */
    public final void onTabSelected(int position) {
        JsonObject jsonObject = new JsonObject();
        // Position 0 is sent as {"position":0}.
        jsonObject.addProperty("position", position);
        executeJs("onTabSelected", jsonObject.toString());
    }

    /**
     * 提交成功回调
     */
    public final void onSubmitSuccess(String topicId){

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("topicId", topicId);
        executeJs("onSubmitSuccess", jsonObject.toString());

    }

    private void setUpWebView() {
        requestFocus(View.FOCUS_DOWN);
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);//启用js
        settings.setUseWideViewPort(true);//支持viewport
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(false);//关闭应用缓存
        settings.setDomStorageEnabled(true);//使用H5的localStorage
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // This setter needs API 17, so older devices keep the default gesture rule.
            settings.setMediaPlaybackRequiresUserGesture(false);//允许媒体自动播放
        }
        settings.setBuiltInZoomControls(false);//关闭内置缩放控件
        settings.setSupportZoom(true);

        // mWebViewClient is set by its field initializer, which runs after super() and before this
        // method, so it is already non-null here.
        setWebChromeClient(new PracticeChromeClient(this));
        setWebViewClient(mWebViewClient);
        // 这行代码记得一块写下
        setBackgroundColor(0);
        Drawable background = getBackground();
        if (background != null) {
            background.setAlpha(0);
        }

    }

    /**
     * Created during field initialization, before the constructor bodies call setUpWebView.
     */
    WebViewClient mWebViewClient = new PracticeWebViewClient(this);


    @Override
    public String getTouchDeviceTypeName() {
        return mLastTouchDeviceName;
    }


    public void getUserAnswer(int pos, final GetUserAnswerCallback callback) {

        // pos 3 calls proxy('getUserAnswer',{"position":3}). The JS return value is parsed in
        // UserAnswerValueCallback.
        executeJsFunction("getUserAnswer", String.format("{\"position\":%d}", pos), new UserAnswerValueCallback(this, callback, pos));
    }

    public void setPracticeListener(PracticeListener listener) {
        mPracticeListener = listener;
    }


    /**
     * Same call format as executeJs, without logging; only %s placeholders are used, so the locale
     * does not change the output.
     */
    public void executeJsFunction(String function, String param) {
        evaluateJavascript(String.format(Locale.getDefault(), "javascript:proxy('%s',%s)", function, param), null);
    }

    /**
     * valueCallback receives the script's result as a JSON string once evaluation completes.
     */
    public void executeJsFunction(String function, String param, ValueCallback<String> valueCallback) {
        evaluateJavascript(String.format(Locale.getDefault(), "javascript:proxy('%s',%s)", function, param), valueCallback);
    }


    /**
     * 停止音频播放
     */
    public void stopAudioPlay() {
        executeJsFunction("stopGlobalAudio","");
    }

    public void setUserInfo(Map<String, String> userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Sends js: URLs to the listener as events, lets other URLs load normally, tracks when the
     * page finishes and reports load errors.
     */
    static class PracticeWebViewClient extends WebViewClient {

        final PracticeView practiceView;

        PracticeWebViewClient(PracticeView practiceView) {
            this.practiceView = practiceView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            final Uri uri = Uri.parse(url);
            if (PracticeView.URI_SCHEME.equals(uri.getScheme())) {
                // 处理H5的指令
                if ((practiceView.mPracticeListener != null && uri.getQuery() != null)) {
                    final String[] segment = uri.getQuery().split("params=");
                    String params = segment.length > 1 ? segment[1] : "";
                    final String method = uri.getAuthority();

                    Logger2.log("PracticeView", "js method: " + method + " -> " + params);

                    // A false return means no handler took the method; this is only logged, and
                    // only in debug mode.
                    if (!practiceView.mPracticeListener.onPracticeEvent(method, params)){
                        if (QConfig.isDebugMode()) {
                            Logger2.d("PracticeView", "web方法：" + method + "没有执行");
                        }
                    }
                }

                // Returning true stops the WebView from navigating to the js: URL.
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Marks the load as complete, so later resource errors are logged but no longer
            // forwarded.
            practiceView.mPageLoadFinished = true;
            Logger2.log("PracticeView", "onPageFinished");

            if (practiceView.mPracticeListener != null) {
                practiceView.mPracticeListener.onPageFinished(view);
            }
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            super.onReceivedError(view, request, error);
            //错误上报
            Logger2.logError("PracticeView", "h5试题加载出现错误", new PracticeWebViewException.Builder().request(request).resourceError(error).userInfo(practiceView.mUserInfo).build());
            // Every error is logged above with its request, error and user info; only errors that
            // arrive before the page finishes reach the listener.
            if (practiceView.mPracticeListener != null && !practiceView.mPageLoadFinished) {
                practiceView.mPracticeListener.onReceivedError(view, request, error);
            }
        }
    }

    /**
     * Parses the JavaScript result of getUserAnswer into a JsSubmitAnswer and reports it with the
     * position that was requested.
     */
    static class UserAnswerValueCallback implements ValueCallback<String> {

        final PracticeView practiceView;
        final GetUserAnswerCallback callback;
        final int pos;

        UserAnswerValueCallback(PracticeView practiceView, GetUserAnswerCallback callback, int pos) {
            this.practiceView = practiceView;
            this.callback = callback;
            this.pos = pos;
        }

        @Override
        public void onReceiveValue(String value) {
            //解析json
            Logger2.log("PracticeView", "getUserAnswer = " + value);
            JsSubmitAnswer submitAnswer = null;
            try {
                submitAnswer = GsonUtil.fromJson(value, JsSubmitAnswer.class);
            } catch (Exception e) {
                // 解析失败时通过onGetOccurError回调
            }
            // A parse exception or a null parse result both end in onGetOccurError.
            boolean resolve = submitAnswer != null;

            // With a null callback the result is dropped.
            if (callback != null) {
                if (resolve) {
                    callback.onGetUserAnswer(pos, submitAnswer);
                } else {
                    callback.onGetOccurError();
                }
            }
        }
    }

    public interface GetUserAnswerCallback {

        void onGetUserAnswer(int position, JsSubmitAnswer answer);

        void onGetOccurError();
    }

    /**
     * Only passes progress updates on to the default handler.
     */
    static class PracticeChromeClient extends WebChromeClient {

        final PracticeView practiceView;

        PracticeChromeClient(PracticeView practiceView) {
            this.practiceView = practiceView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
