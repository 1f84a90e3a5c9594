/*
 * Screen that renders a search result's answer HTML in a hidden WebView, receives region positions
 * back from the page and can build a similar-question request from clipped images. initView
 * validates the intent extras and starts a 20-second message, then creates, configures and loads
 * the WebView. Any failed check finishes with result code 57400 and ERROR_CODE -1. The page calls
 * getPosition through the JavaScript bridge, which posts a capture runnable to the main-thread
 * handler one second later. buildRequest turns clipped regions into Base64 JPEGs, and
 * searchSimilar sends the request while tracking its subscription in compositeDisposable.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.common.lib.net.download.util.FileUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.databinding.AbstractFillStatusBinding;
import com.iflytek.framelib.base.BaseActivity;
import com.iflytek.printer.R;
import com.iflytek.printer.utils.ImageUtils;
import com.iflytek.printer.utils.Position;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.wrongnote.SimilarQuestionRequest;
import com.iflytek.xxjhttp.wrongnote.SimilarQuestionResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SimilarQuestionActivity extends BaseActivity<AbstractFillStatusBinding> {

    public ViewGroup contentFrame;
    public WebView webView;
    /**
     * Main-looper handler created in initView. getPosition posts capture work on it, and onDestroy
     * clears it.
     */
    public Handler handler;
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * When it is set and already disposed, buildRequest stops clipping and returns null.
     * disposeRequest disposes it.
     */
    public io.reactivex.disposables.Disposable disposable;
    public String subject;
    public ResultBean resultBean;
    /**
     * Recycled in onDestroy if set.
     */
    public Bitmap bitmap;
    /**
     * Created in initView before the WebView and its bridge, and used by getPosition to parse
     * position JSON.
     */
    public com.google.gson.Gson gson;
    public String htmlContent;
    /**
     * Receives message 1 twenty seconds after the intent data passes validation.
     */
    public SimilarQuestionHandler timeoutHandler;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_similar_question;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.debug("SimilarQuestionActivity", "onStart");
    }
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug("SimilarQuestionActivity", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug("SimilarQuestionActivity", "onPause");
    }

    /**
     * Reads the result bean from the "data" bundle but the subject from the intent's own extras.
     * Each missing piece ends the screen through finishWithError: the bean, the subject, the data,
     * the search result, or the HTML. If the intent or the bundle is absent, nothing is set,
     * htmlContent stays null and initView builds no WebView.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle dataBundle = intent.getBundleExtra("data");
            if (dataBundle != null) {
                resultBean = (ResultBean) dataBundle.getSerializable("result_bean");
                subject = intent.getStringExtra("subject");

                if (resultBean == null) {
                    if (LogUtils.isDebug()) {
                        LogUtils.debug("SimilarQuestionActivity", "mResultBean == null, return");
                    }
                    // finishWithError only schedules the finish, so this return is what stops the
                    // later checks from running.
                    finishWithError();
                    return;
                }

                if (TextUtils.isEmpty(subject)) {
                    if (LogUtils.isDebug()) {
                        LogUtils.debug("SimilarQuestionActivity", "mSubject == null, return");
                    }
                    finishWithError();
                    return;
                }

                ResultBean.DataBean dataBean = resultBean.getData();
                if (dataBean == null) {
                    if (LogUtils.isDebug()) {
                        LogUtils.debug("SimilarQuestionActivity", "dataBean == null, return");
                    }
                    finishWithError();
                    return;
                }

                ResultBean.DataBean.SearchResultBean searchResultBean = dataBean.getSearch_result();
                if (searchResultBean == null) {
                    if (LogUtils.isDebug()) {
                        LogUtils.debug("SimilarQuestionActivity", "searchResultBean == null, return");
                    }
                    finishWithError();
                    return;
                }

                htmlContent = searchResultBean.getAnswer_html_content();
                if (TextUtils.isEmpty(htmlContent)) {
                    if (LogUtils.isDebug()) {
                        LogUtils.debug("SimilarQuestionActivity", "mHtmlContent == null, return");
                    }
                    finishWithError();
                    return;
                }

                // Armed only after every check passes, so an invalid intent never starts the
                // timer.
                timeoutHandler = new SimilarQuestionHandler(this, this);
                Message message = new Message();
                message.what = 1;
                timeoutHandler.sendMessageDelayed(message, 20 * 1000);
            }
        }
    }

    /**
     * A null base URL loads the HTML as plain data with about:blank as its base.
     */
    public void loadResource() {
        if (webView != null) {
            LogUtils.debug("SimilarQuestionActivity", "loadResource");
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
    }

    /**
     * JavaScript must be enabled for the page to reach the bridge. Wide viewport together with
     * overview mode zooms the page out to fit its width.
     */
    public void setupWebView() {
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // Exposes getFailed and getPosition to page scripts as window.android.
            webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
            webView.setWebViewClient(new SimilarQuestionWebViewClient(this));
        }
    }

    /**
     * The WebView fills frame_content but starts hidden, so the page can load without being shown.
     */
    public void addWebView() {
        contentFrame = (ViewGroup) findViewById(R.id.frame_content);
        webView = new WebView(this);
        contentFrame.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debug("SimilarQuestionActivity", "onDestroy");
        removeCallbacks();
        disposeRequest();
        disposeAll();
        recycleBitmap();
        if (webView != null) {
            webView.setVisibility(View.GONE);
            // Children are removed before destroy. The field is then nulled so later null checks
            // skip the WebView.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initView() {
        getIntentData();
        if (!TextUtils.isEmpty(htmlContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets a WebView draw its entire document instead of just the visible area.
                WebView.enableSlowWholeDocumentDraw();
            }

            handler = new Handler(Looper.getMainLooper());
            gson = new com.google.gson.Gson();

            addWebView();
            setupWebView();
            loadResource();
        }
    }

    public void removeCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void disposeRequest() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * dispose cancels every tracked subscription, and any subscription added later is disposed at
     * once.
     */
    public void disposeAll() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    @Override
    public void onBackPressed() {
        LogUtils.debug("SimilarQuestionActivity", "onBackPressed");
        super.onBackPressed();
    }

    /**
     * Maps a page position into bitmap pixels by truncating each coordinate to int and doubling
     * it, then crops. For example, left 10, top 20, right 110, bottom 70 crops at x 20, y 40 with
     * width 200 and height 100. Returns null for a null position or when ImageUtils.clip throws.
     * Callers recycle the result.
     */
    public Bitmap clipBitmap(Bitmap source, Position.DataBean positionBean) {
        if (positionBean != null) {
            int left = (int) positionBean.getLeft();
            int top = (int) positionBean.getTop();
            int right = (int) positionBean.getRight();
            int bottom = (int) positionBean.getBottom();
            int clipX = 2 * left;
            int clipY = 2 * top;
            int clipWidth = 2 * (right - left);
            int clipHeight = 2 * (bottom - top);
            Bitmap clippedBitmap = null;
            try {
                clippedBitmap = ImageUtils.clip(source, clipX, clipY, clipWidth, clipHeight);
            } catch (Exception e) {
                LogUtils.debug("SimilarQuestionActivity", "exception:" + e.getMessage());
            }
            return clippedBitmap;
        }
        return null;
    }

    /**
     * Repeats the same doubled crop and writes it as a quality-100 JPEG under name in the external
     * storage root. Any exception is logged and dropped.
     */
    public void saveClipped(Bitmap source, String name, Position.DataBean positionBean) {
        if (positionBean != null) {
            int left = (int) positionBean.getLeft();
            int top = (int) positionBean.getTop();
            int right = (int) positionBean.getRight();
            int bottom = (int) positionBean.getBottom();
            int clipX = 2 * left;
            int clipY = 2 * top;
            int clipWidth = 2 * (right - left);
            int clipHeight = 2 * (bottom - top);
            try {
                Bitmap tempClippedBitmap = ImageUtils.clip(source, clipX, clipY, clipWidth, clipHeight);
                String path = Environment.getExternalStorageDirectory() + File.separator + name;
                LogUtils.debug("SimilarQuestionActivity", "path:" + path);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                tempClippedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                FileUtils.writeFile(path, outputStream.toByteArray(), true, false);
            } catch (Exception e) {
                LogUtils.debug("SimilarQuestionActivity", "exception:" + e.getMessage());
            }
        }
    }

    /**
     * Result code 57400 is shared with finishWithError. Callers tell the two apart by ERROR_CODE
     * and by the response serialized under "success_message" in the "bundle" extra.
     */
    public void finishWithResponse(int errCode, SimilarQuestionResponse response) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("success_message", response);
        data.putExtra("bundle", bundle);
        data.putExtra("ERROR_CODE", errCode);
        setResult(57400, data);
        finish();
    }

    public void finishWithError() {
        Intent data = new Intent();
        data.putExtra("ERROR_CODE", -1);
        setResult(57400, data);
        finish();
    }

    /**
     * Encodes at the highest JPEG quality. Base64.DEFAULT inserts line breaks into the output.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Crops each positioned region from pageBitmap and routes it by type. Type 1 sets the content
     * image, types 2 and 5 add to the analysis images, types 3 and 4 add to the answer images, and
     * other types are skipped. Both lists keep the order of position.getData(). A failed crop adds
     * an empty string, so each list entry still matches one region. Returns null as soon as
     * disposable is found disposed, so callers must handle a null request.
     */
    public SimilarQuestionRequest buildRequest(Bitmap pageBitmap, Position position) {
        SimilarQuestionRequest request = new SimilarQuestionRequest();
        request.setResultBean(resultBean);
        request.setSize(3);
        request.setSubject(subject);
        if (!TextUtils.isEmpty(resultBean.getSid())) {
            request.setSid(resultBean.getSid());
        }
        List<String> analysisImages = new ArrayList<>();
        List<String> answerImages = new ArrayList<>();
        for (Position.DataBean bean : position.getData()) {
            if (disposable != null && disposable.isDisposed()) {
                LogUtils.debug("SimilarQuestionActivity", "取消了");
                if (LogUtils.isDebug()) {
                    LogUtils.debug("SimilarQuestionActivity", "mDisposable.isDisposed(), return");
                }
                return null;
            }
            int type = bean.getType();
            switch (type) {
                case 1:
                    // A later type-1 region overwrites the content image set by an earlier one.
                    Bitmap questionBitmap = clipBitmap(pageBitmap, bean);
                    if (questionBitmap != null) {
                        request.setContentImage(bitmapToBase64(questionBitmap));
                        // Also writes the question crop to external storage as 1.jpg.
                        saveClipped(pageBitmap, "1.jpg", bean);
                        questionBitmap.recycle();
                    } else {
                        request.setContentImage("");
                    }
                    break;
                case 2:
                    Bitmap analysisBitmap = clipBitmap(pageBitmap, bean);
                    if (analysisBitmap != null) {
                        analysisImages.add(bitmapToBase64(analysisBitmap));
                        analysisBitmap.recycle();
                    } else {
                        analysisImages.add("");
                    }
                    break;
                case 3:
                    Bitmap answerBitmap = clipBitmap(pageBitmap, bean);
                    if (answerBitmap != null) {
                        answerImages.add(bitmapToBase64(answerBitmap));
                        answerBitmap.recycle();
                    } else {
                        answerImages.add("");
                    }
                    break;
                case 4:
                    Bitmap finalAnswerBitmap = clipBitmap(pageBitmap, bean);
                    if (finalAnswerBitmap != null) {
                        answerImages.add(bitmapToBase64(finalAnswerBitmap));
                        finalAnswerBitmap.recycle();
                    } else {
                        answerImages.add("");
                    }
                    break;
                case 5:
                    Bitmap lastAnalysisBitmap = clipBitmap(pageBitmap, bean);
                    if (lastAnalysisBitmap != null) {
                        analysisImages.add(bitmapToBase64(lastAnalysisBitmap));
                        lastAnalysisBitmap.recycle();
                    } else {
                        analysisImages.add("");
                    }
                    break;
                default:
                    break;
            }
        }
        request.setAnalysisImage(analysisImages);
        request.setAnswerImage(answerImages);
        return request;
    }
    /**
     * Without a network the request is dropped with only a debug log: no callback fires and no
     * result is set. The subscriber is handed compositeDisposable, the set that disposeAll cancels
     * in onDestroy.
     */
    public void searchSimilar(SimilarQuestionRequest request) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            HttpHelper.getHttpService().searchSimilarQuestions(request).compose(new BaseSchedulerTransformer())
                    .subscribe(new BaseSubscriber(this, new SimilarQuestionCallback(this), compositeDisposable));
        } else {
            if (LogUtils.isDebug()) {
                LogUtils.debug("SimilarQuestionActivity", "!NetworkUtils.isNetworkAvailable(this), return");
            }
        }
    }

    /**
     * Bridge object the page calls through window.android. WebView invokes these methods on a
     * background thread, not the main thread, which is why getPosition hands its work to the
     * activity's main-looper handler.
     */
    public static class JavaScriptinterface {
        SimilarQuestionActivity activity;

        public JavaScriptinterface(SimilarQuestionActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void getFailed() {
            LogUtils.debug("SimilarQuestionActivity", "getFailed");
        }

        @JavascriptInterface
        public void getPosition(String jsonResult) {
            LogUtils.debug("SimilarQuestionActivity", "jsonResult:" + jsonResult);
            // gson is created in initView before the bridge is attached, so it is set here.
            // Malformed JSON makes Gson throw.
            Position position = this.activity.gson.fromJson(jsonResult, Position.class);
            // Only a non-empty region list schedules a capture. Otherwise the call has no effect
            // beyond the log.
            if(position != null && position.getData() != null && position.getData().size() > 0) {
                LogUtils.debug("SimilarQuestionActivity", "position:" + position.toString());
                if(this.activity.handler != null) {
                    WebViewCaptureRunnable captureRunnable = new WebViewCaptureRunnable(this, position);
                    // The capture runs on the main thread one second later, and removeCallbacks in
                    // onDestroy cancels it if the screen closes first.
                    this.activity.handler.postDelayed(captureRunnable, 1000L);
                }
            }

        }
    }
}
