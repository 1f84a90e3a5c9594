/*
 * Adds an immersive window and an answer keyboard to the question activity, connecting the
 * keyboard to the web practice view through a PrimarySubjectJSActor. initKeyBoard needs
 * getKeyBoardView to return a view; it builds the keyboard helper, asks subclass hooks for the
 * answer listener, blank-image flag, text providers and auto-next and auto-submit flags, and hands
 * them all to the actor. The actor's image cache callback is routed to cacheAnswerInput, which
 * converts one typed answer into an answer item for the current question and returns its image
 * path. Every hook defaults to null or false, so a subclass opts in to each behaviour.
 */
package com.iflytek.cbg.aistudy.primary.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.qview.questionview.AnswerInputConvertor;
import com.iflytek.ebg.aistudy.aiability.util.LogUtil;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardHelperApi;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardStateListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.primary.AnswerInputCacher;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.primary.IndexedTextProvider;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.primary.PrimarySubjectJSActor;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.primary.StringTransformer;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPrimaryPracticeActivity extends BasePrimaryQuestionActivity {


    private static final String TAG = "AbstractPrimaryPractice";
    /**
     * Stays null until initKeyBoard gets past its keyboard-view check.
     */
    protected KeyboardHelperApi mKeyBoardHelper;
    protected PrimarySubjectJSActor mKeyboardJSActor;

    private AnswerQuestionListener mAnswerQuestionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBar();
    }

    protected void initKeyBoard() {
        LogUtil.d(TAG, "initKeyBoard ");
        // Without a keyboard view the method returns early, leaving both mKeyBoardHelper and
        // mKeyboardJSActor null.
        if (getKeyBoardView() == null) {
            LogUtil.d(TAG, "initKeyBoard() | keyborad is null");
            return;
        }
        mKeyBoardHelper = createKeyboardHelper();
        // Immersive mode is reapplied each time the keyboard appears; hide and card-switch events
        // do nothing.
        mKeyBoardHelper.setKeyboardStateListener(new KeyboardStateListener() {
            @Override
            public void onKeyboardShow() {
                hideNavigationBar();
            }

            @Override
            public void onKeyboardHide() {
            }

            @Override
            public void onKeyboardCardSwitch() {
            }
        });
        // The listener is obtained before the actor is built because its needShowBlankImage
        // decides the actor's image flag; with no listener the flag stays false.
        mAnswerQuestionListener = createAnswerQuestionListener();
        boolean needShowImage = false;
        if (mAnswerQuestionListener != null) {
            needShowImage = mAnswerQuestionListener.needShowBlankImage();
        }
        mKeyboardJSActor = new PrimarySubjectJSActor(getWebPracticeView(),
                mKeyBoardHelper, needShowImage);
        // Anonymous adapter forwarding to the final cacheAnswerInput, so subclasses cannot change
        // how cached input is converted.
        mKeyboardJSActor.setImageCacheAssistant(new AnswerInputCacher() {
            @Override
            public String cacheAnswerInput(AnswerInputItem answerInputItem, int cacheItemIndex) {
                return AbstractPrimaryPracticeActivity.this.cacheAnswerInput(answerInputItem, cacheItemIndex);
            }
        });
        mKeyboardJSActor.setFillBlankActorListener(createFillBlankActorListener());
        mKeyboardJSActor.setInputContentProcessor(createInputContentProcessor());
        mKeyboardJSActor.setAutoNextBlankWhenInput(getAutoNextBlankStatus());
        mKeyboardJSActor.setAutoSubmitWhenConfirm(getAutoSubmitStatus());
    }

    protected KeyboardHelperApi createKeyboardHelper() {
        List<Integer> types = getKeyboardCardTypes();
        KeyboardHelperApi keyboardHelper = new KeyBoardHelper(this, getKeyBoardView());
        keyboardHelper.setKeyboardCardTypes(types);
        // Recognition is always turned on; only the engine name comes from a hook.
        keyboardHelper.setNeedRecognize(true);
        keyboardHelper.setRecognizeEngine(getRecognizeEngineType());
        return keyboardHelper;
    }

    protected List<Integer> getKeyboardCardTypes() {
        List<Integer> list = new ArrayList<>();
        // The default card set is two types, 6 then 4, in that order; subclasses override this
        // method to change it.
        list.add(6);
        list.add(4);
        return list;
    }

    public interface AnswerQuestionListener{
        boolean needShowBlankImage();

        QuestionInfoV2 getCurrentQuestion();

        String getSubjectCode();
    }


    /**
     * Returns null when the item or listener is missing or there is no current question; otherwise
     * returns the image path of the converted answer item, or null if conversion yields nothing.
     */
    final String cacheAnswerInput(AnswerInputItem answerInputItem, int cacheItemIndex) {
        if (answerInputItem != null && mAnswerQuestionListener != null) {
            QuestionInfoV2 questionInfoV2 = mAnswerQuestionListener.getCurrentQuestion();
            if (questionInfoV2 == null) {
                return null;
            }
            String subjectCode = mAnswerQuestionListener.getSubjectCode();
            List<AnswerInputItem> answerInputItems = new ArrayList<>();
            answerInputItems.add(answerInputItem);
            SubAnswerItem subAnswerItem = AnswerInputConvertor.convert(answerInputItem, cacheItemIndex, questionInfoV2, 0, subjectCode);
            return subAnswerItem != null ? subAnswerItem.mImagePath : null;
        }
        return null;
    }

    protected void hideNavigationBar() {
        // Hides the navigation bar, lets the layout extend beneath it, and with the sticky
        // immersive flag bars revealed by a swipe hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);// hide nav bar
    }


    /**
     * Default hooks: no answer listener, no text providers, and auto-next and auto-submit both
     * off.
     */
    protected AnswerQuestionListener createAnswerQuestionListener(){
        return null;
    }

    protected IndexedTextProvider createFillBlankActorListener(){
        return null;
    }

    protected StringTransformer createInputContentProcessor(){
        return null;
    }

    protected boolean getAutoNextBlankStatus(){
        return false;
    }

    protected boolean getAutoSubmitStatus(){
        return false;
    }

    /**
     * Default recognition engine name passed to the keyboard helper.
     */
    protected String getRecognizeEngineType(){
        return "math_filling_blank";
    }

}
