/*
 * Connects a web page and a native keyboard. The constructor registers the actor as the JavaScript
 * object nativekeyboard. Calls from the page arrive on the WebView's bridge thread and are posted
 * to mMainHandler as small tasks that call back into package-private methods here. Keyboard events
 * and answers go the other way through callJsMethod, which evaluates proxy(name, json) in the
 * page. The last selected blank is kept in mSelectBlankParamBean with a 0-based index and is read
 * by the answer handlers, hasNextBlank and containEmptyBlankValueAfterInput. The handler chosen at
 * construction decides whether answers are sent as text only or as cached images.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;

import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;
import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.BaseKeyboardHost;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardCallback;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardHelperApi;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardViewSwitcher;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.model.KeyboardPosition;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.model.ActionInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputBundle;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 针对小学学科项 ,在H5页面中嵌入键盘等功能拓展的执行者
 */

public class PrimarySubjectJSActor extends BaseKeyboardHost {

    /**
     * Name under which the page reaches this object, as window.nativekeyboard.
     */
    public static final String INJECT_OBJECT_ALIAS = "nativekeyboard";

    private static final String TAG = "PrimarySubjectJSActor";

    /**
     * Stays null when the constructor gets no WebView, and then callJsMethod drops every call.
     */
    private WebView mWebView;

    /**
     * Null until the first onSelectBlank payload parses. After that its blankIndex is 0-based.
     */
    SelectBlankParamBean mSelectBlankParamBean;

    /**
     * Bound to the main looper so the posted tasks run on the UI thread rather than on the bridge
     * thread.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * When this is null, ShowImageAnswerInputHandler falls back to sending plain text.
     */
    AnswerInputCacher mImageCacheAssistant;

    /**
     * Applied to each item's text after LaTeX conversion in createJsAnswerInput.
     */
    StringTransformer mInputContentProcessor;

    private AbstractAnswerInputHandler mAnswerInputHandler;

    /**
     * Delegates to the handler chosen at construction. The watcher passed in is bound to this
     * actor and the item, and the handler notifies it after a send.
     */
    @Override
    public void onInputAnswer(final AnswerInputItem answerInput) {
        HtmlLogger.debug(TAG, "inputAnswer() |  " +
                "input = " + answerInput.getContent());

        mAnswerInputHandler.inputAnswer(answerInput,new AnswerInputWatcher(this,answerInput));
    }

    /**
     * Read by the confirm branch of onInvokeAction to choose between forwarding confirm to the
     * page and just hiding the keyboard.
     */
    boolean mAutoSubmitWhenConfirm;

    boolean mAutoNextBlankWhenInput;

    /**
     * Default of 800, stored as given.
     */
    int mAutoSubmitTimeSpace = 800;

    KeyboardCallback mSubmitAnswerListener;

    public void setAutoSubmitWhenConfirm(boolean autoSubmitWhenConfirm) {
        this.mAutoSubmitWhenConfirm = autoSubmitWhenConfirm;
    }

    public void setAutoNextBlankWhenInput(boolean autoNextBlankWhenInput) {
        this.mAutoNextBlankWhenInput = autoNextBlankWhenInput;
    }

    public void setAutoSubmitTimeSpace(int autoSubmitTimeSpace) {
        this.mAutoSubmitTimeSpace = autoSubmitTimeSpace;
    }

    public void setSubmitAnswerListener(KeyboardCallback submitAnswerListener) {
        this.mSubmitAnswerListener = submitAnswerListener;
    }

    /**
     * Holds the native keyboard, which supplies the type, the height, the view and the question
     * index, and receives the blank position and the right answer.
     */
    KeyboardHelperApi mKeyboardHelper;

    /**
     * Batch answers go through the same handler, with a listener bound to this actor.
     */
    @Override
    public void onMultiInputAnswer(List<AnswerInputItem> inputs) {
        mAnswerInputHandler.multiInputAnswer(inputs,new InvokeActionListener(this));
    }

    /**
     * Maps a keyboard action id to page calls. Codes 1, 2, 4, 5 and 6 are forwarded to the page
     * under the same number, 7 only logs, 8 sends the keyboard's question index to the page, and
     * any other id is ignored.
     */
    @Override
    public void onInvokeAction(int actionId) {
        switch (actionId) {
            case 1:
                //调用web端 删除
                onBackwardDeleteChar();
                break;
            // Confirm is forwarded to the page only when auto-submit is on. Otherwise the keyboard
            // is hidden natively and the page hears only the hide event.
            case 2:
                //注意 确认操作 不等于 提交答案
                if(mAutoSubmitWhenConfirm){
                    invokeKeyboardAction(actionId);
                }else{
                    mKeyboardHelper.hide();
                }
                break;
            case 4:
                onActionNext();
                break;
            case 5:
                onActionPrevious();
                break;
            case 6:
                onActionDivide();
                break;
            case 7:
                onActionCancel();
                break;
            // Example: if getQuestionIndex returns 2, the page receives updateBlankFocus with
            // {"value":2}.
            case 8:
                updateBlankFocus(mKeyboardHelper.getQuestionIndex());
                break;
            default:
                break;
        }
    }

    /**
     * Given a 0-based blank index, returns the right-answer text that handleWhenSelectBlank passes
     * to the keyboard.
     */
    private IndexedTextProvider mFillBlankActorListener;

    private void onBackwardDeleteChar() {
        HtmlLogger.debug(TAG, "onBackwardDeleteChar() ");
        invokeKeyboardAction(1);
    }


    private void onActionDivide() {
        HtmlLogger.debug(TAG, "onActionDivide() ");
        invokeKeyboardAction(6);
    }


    public PrimarySubjectJSActor(WebView webView, KeyboardHelperApi keyboardHelper) {
        this(webView, keyboardHelper, false);
    }


    /**
     * With externInput true, answers are cached and sent as images; otherwise they are sent as
     * text. The WebView is registered before the handler is built, and the handler keeps this
     * actor for later calls.
     */
    public PrimarySubjectJSActor(WebView webView, KeyboardHelperApi keyboardHelper, boolean externInput) {
        injectWebView(webView);
        mKeyboardHelper = keyboardHelper;
        mAnswerInputHandler=generatorInputHandler(externInput);
    }

    AbstractAnswerInputHandler generatorInputHandler(boolean externInput){
        return  externInput?new ShowImageAnswerInputHandler(this):new CommonAnserInputHandler(this);
    }

    public void setImageCacheAssistant(AnswerInputCacher imageCacheAssistant) {
        mImageCacheAssistant = imageCacheAssistant;
    }

    public void setInputContentProcessor(StringTransformer inputContentProcessor) {
        this.mInputContentProcessor = inputContentProcessor;
    }

    public void setFillBlankActorListener(IndexedTextProvider fillBlankActorListener) {
        this.mFillBlankActorListener = fillBlankActorListener;
    }

    public SelectBlankParamBean getSelectBlankParamBean() {
        return mSelectBlankParamBean;
    }


    /**
     * A null WebView skips registration, so the page cannot reach this object.
     */
    private void injectWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        mWebView = webView;
        mWebView.addJavascriptInterface(this, INJECT_OBJECT_ALIAS);
    }

    /**
     * Runs on the bridge thread, so parsing and keyboard changes are deferred to the main thread
     * through SelectBlankTask.
     */
    @JavascriptInterface
    public void onSelectBlank(final String param) {
        HtmlLogger.debug(TAG, "onSelectBlank() | param = " + param);
        mMainHandler.post(new SelectBlankTask(this, param));
    }

    /**
     * 网页端调用
     */
    @JavascriptInterface
    public void hideKeyboard() {
        // Hiding touches views, so it is posted to the main thread.
        HtmlLogger.debug(TAG, "js hideKeyboard");
        mMainHandler.post(new HideKeyboardTask(this));
    }

    /**
     * 网页端点击白板
     */
    @JavascriptInterface
    public void onClickWhiteSpace() {
        mMainHandler.post(
                new ClickWhiteSpaceRunnable(this));
    }


    @JavascriptInterface
    public void onWillSubmitAnswer() {
        HtmlLogger.debug(TAG, "js onWillSubmitAnswer");
        mMainHandler.post(
                new SubmitOrHideRunnable(this));
    }

    /**
     * Unlike the other bridge methods, this one answers right away on the calling thread, because
     * the page needs the return value.
     */
    @JavascriptInterface
    public int getCurrentKeyboardType() {
        HtmlLogger.debug(TAG, "getCurrentKeyboardType");
        return mKeyboardHelper.getCurrentKeyboardType();
    }


    /**
     * Runs on the main thread. It parses the page's blank description, converts the index to
     * 0-based, picks a keyboard type, pushes the blank position and right answer to the keyboard,
     * and then calls requestFocus once that state is set.
     */
    final void handleWhenSelectBlank(String param) {
        SelectBlankParamBean bean ;
        try {
            bean = GsonUtils.changeJsonToBean(param, SelectBlankParamBean.class);
        }catch (Exception e){
            // A payload that fails to parse is ignored, and the previous selection stays as it
            // was.
            return;
        }
        mSelectBlankParamBean=bean;
        //注意 这里需要把索引切换到 原生端使用
        mSelectBlankParamBean.blankIndex--;
        // A KeyboardViewSwitcher gets type 8 when blanktype is "2" and type 7 otherwise. Any other
        // keyboard uses the choice below.
        if (mKeyboardHelper instanceof KeyboardViewSwitcher) {
            int targetKeyboardType = TextUtils.equals(mSelectBlankParamBean.blanktype, "2") ?
                    8 : 7;
            //无论之前是何种键盘 直接切换过去
            mKeyboardHelper.setKeyboardType(targetKeyboardType);
        } else {
            // Pen touch selects type 4, the type isHandWriteKeyboard checks. Any other device
            // selects 0, unless content overrides it below.
            int keyboardType = isPenTouch() ? 4
                    : 0;
            int currentKeyboardType;
            //如果是 选择填空,则强制使用选择键盘
            if (!TextUtils.isEmpty(bean.content)) {
                currentKeyboardType = 6;
            } else {
                currentKeyboardType = keyboardType;
            }
            mKeyboardHelper.setKeyboardType(currentKeyboardType);
        }

        // The third argument tells whether any blank value was empty when the page sent the
        // payload.
        mKeyboardHelper.updateBlankPosition(mSelectBlankParamBean.blankIndex, bean.blankCount,mSelectBlankParamBean.hasEmptyBlankValue());


        if (mFillBlankActorListener != null) {
            String rightAnswer = mFillBlankActorListener.getTextAt(
                    mSelectBlankParamBean.blankIndex);
            mKeyboardHelper.setRightAnswer(rightAnswer);
        }

        requestFocus();
    }

    /**
     * True only when the WebView implements TouchDeviceProvider and reports a non-empty name that
     * DeviceName.isPen accepts.
     */
    private boolean isPenTouch() {
        if (mWebView != null &&
                mWebView instanceof TouchDeviceProvider) {
            String name = ((TouchDeviceProvider) mWebView).getTouchDeviceTypeName();
            if (TextUtils.isEmpty(name)) {
                return false;
            } else {
                return DeviceName.isPen(name);
            }
        }

        return false;
    }

    /**
     * Clearing focus is posted to the main thread like the other bridge calls.
     */
    @JavascriptInterface
    public void onSwitchSubject() {
        HtmlLogger.debug(TAG, "onSwitchSubject()");
        mMainHandler.post(new ClearFocusRunnable(this));
    }

    /**
     * Sends {"actiontype":n} to the page function named onInovkeAction. Example: delete sends n =
     * 1 and hide sends n = 3.
     */
    final void invokeKeyboardAction(int actionType) {
        HtmlLogger.debug(TAG, "invokeKeyboardAction() |  actionType = " + actionType);
        ActionInput input = new ActionInput();
        input.setActiontype(actionType);
        String json = GsonUtils.toJson(input);
        callJsMethod("onInovkeAction", json);
    }

    /**
     * Sends a whole batch as a single call to the page's onInputAnswers.
     */
    final void onInputAnswers(AnswerInputBundle answerInputBundle) {
        Log.d(TAG, "onInputAnswers: ");
        String json = GsonUtils.toJson(answerInputBundle);
        callJsMethod("onInputAnswers", json);
    }

    private void updateBlankFocus(int index) {
        Log.d(TAG, "onInputAnswers: ");
        KeyboardPosition keyboardPosition = new KeyboardPosition();
        keyboardPosition.value = index;
        String json = GsonUtils.toJson(keyboardPosition);
        callJsMethod("updateBlankFocus", json);
    }

    /**
     * Example payload: {"maskheight":200,"keyboardtype":4}.
     */
    private void notifyKeyboardShow(int maskHeight, int keyboardType) {
        HtmlLogger.debug(TAG, "notifyKeyboardShow() |  maskHeight = " + maskHeight + "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("maskheight", maskHeight);
            jsonObject.put("keyboardtype", keyboardType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJsMethod("onKeyboardShow", jsonObject.toString());
    }


    /**
     * The page learns of a hide as action 3 through the same channel used for key actions.
     */
    private void notifyKeyboardHidden() {
        HtmlLogger.debug(TAG, "notifyKeyboardHidden() ");
        invokeKeyboardAction(3);
    }


    private void onActionPrevious() {
        HtmlLogger.debug(TAG, "onActionPrevious() ");
        invokeKeyboardAction(5);

    }


    final void onActionNext() {
        HtmlLogger.debug(TAG, "onActionNext() ");
        invokeKeyboardAction(4);

    }

    private void onActionCancel() {
        HtmlLogger.debug(TAG, "onActionCancel() ");
    }


    /**
     * Posting with a delay of 0 runs the measurement on a later turn of the main looper instead of
     * inline, so it reads the positions after the current message completes.
     */
    private void handleKeyboardShowOrSwitch() {
        mMainHandler.postDelayed(
                new KeyboardShowRunnable(this), 0);
    }

    /**
     * Reports to the page how much of the WebView's bottom edge the keyboard covers, together with
     * the current keyboard type.
     */
    final void innerDoKeyboardShowOrSwitch() {
//从WebView的底部到Keyboard的高度就是MaskHeight(可收起的高度)
        int webViewOffsetY[] = new int[2];
        mWebView.getLocationOnScreen(webViewOffsetY);
        // This gives the WebView's bottom edge in screen coordinates.
        webViewOffsetY[1] += mWebView.getHeight();

        int keyboardOffsetY[] = new int[2];
        mKeyboardHelper.getKeyboardView().getLocationOnScreen(keyboardOffsetY);
        //因为定位起始都是屏幕为围
        int keyboardHeight = mKeyboardHelper.getKeyboardHeight();
        // This gives the keyboard's bottom edge in screen coordinates.
        keyboardOffsetY[1] += keyboardHeight;

        // This reduces to webBottom - keyboardTop. Example: WebView at y 100 with height 1000 ends
        // at 1100, and a keyboard at y 900 with height 600 ends at 1500, so 600 - (1500 - 1100) =
        // 200, the overlap.
        int maskHeight = keyboardHeight - (keyboardOffsetY[1] - webViewOffsetY[1]);
        //需要把OffsetBottom 转换为 可收起的空间 也就是 页面底部为起始0.

        notifyKeyboardShow(maskHeight, mKeyboardHelper.getCurrentKeyboardType());
    }

    /**
     * Input goes to a web page, not a native field, so there is no EditText to return.
     */
    @Override
    public EditText getEditText() {
        return null;
    }

    @Override
    public KeyboardHelperApi getKeyboardHelper() {
        return mKeyboardHelper;
    }

    /**
     * Both show and card switch re-measure, because a new card can have a different height.
     */
    @Override
    public void onKeyboardDidShow() {
        HtmlLogger.debug(TAG, "onKeyboardDidShow()");
        handleKeyboardShowOrSwitch();
    }

    @Override
    public void onKeyboardDidHide() {
        HtmlLogger.debug(TAG, "onKeyboardDidHide() ");
        notifyKeyboardHidden();
    }

    @Override
    public void onKeyboardCardSwitch() {
        HtmlLogger.debug(TAG, "onKeyboardCardSwitch");
        handleKeyboardShowOrSwitch();
    }

    /**
     * The empty string is inserted as the raw argument text of the proxy call.
     */
    @Override
    public void onClearInputContent() {
        callJsMethod("clearCurrentBlank", "");
    }

    @Override
    public Activity getAttachedActivity() {
        return getActivity(mWebView);
    }

    @Override
    public TextPaint getTextPaint() {
        return null;
    }


    /**
     * Uses the 0-based index. Example: with blankCount 3, index 1 gives true and index 2 gives
     * false. It is false before any blank has been selected.
     */
    final boolean hasNextBlank() {
        if (mSelectBlankParamBean == null) {
            return false;
        }
        return mSelectBlankParamBean.blankIndex <
                mSelectBlankParamBean.blankCount - 1;
    }

    /**
     * Must run on the main thread, because WebView.evaluateJavascript requires it.
     */
    final void callJsMethod(String funcName, String jsonParam) {
        HtmlLogger.debug(TAG, "callJsMethod() | funcName = " + funcName + " jsonParam = " + jsonParam);

        if (mWebView == null) {
            HtmlLogger.debug(TAG, "callJsMethod() | mWebView is null，return");

            return;
        }

        // jsonParam is inserted without quotes, so it must already be a JSON literal. Example:
        // ("onInputAnswer", {"a":1}) becomes javascript:proxy('onInputAnswer',{"a":1}).
        String script = String.format(Locale.getDefault(),
                "javascript:proxy('%s',%s)", funcName, jsonParam);

        mWebView.evaluateJavascript(script, null);
    }

    /**
     * Tells whether any blank would still be empty if the current blank took currentInput. It
     * works on a copy, so the stored values are not changed.
     */
    final boolean containEmptyBlankValueAfterInput(String currentInput) {
        if (mSelectBlankParamBean == null) {
            return false;
        }

        if (currentInput == null) {
            currentInput = "";
        }

        List<String> lost = new ArrayList<>();
        if (mSelectBlankParamBean.blankvalues != null) {
            lost.addAll(mSelectBlankParamBean.blankvalues);
        }

        // Example: values ["3","",""] at index 1 with input "5" give ["3","5",""], which is still
        // true. Values ["3","5",""] at index 2 with input "7" give false.
        lost.set(mSelectBlankParamBean.blankIndex, currentInput);

        return SelectBlankParamBean.hasEmptyBlankValue(lost);
    }


    public AnswerInputItem getCurrentAnswerInput() {
        return null;
    }

}
