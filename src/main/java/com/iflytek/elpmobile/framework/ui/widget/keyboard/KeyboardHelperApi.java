/*
 * Operations that KeyboardManager and focus targets use on a keyboard helper, plus the inherited
 * blank-rectangle and fill-blank callbacks. KeyBoardHelper implements it, and KeyboardManager
 * keeps only a weak reference to one.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.content.Context;
import android.view.View;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture.FilePathCallback;

import java.util.List;

public interface KeyboardHelperApi extends BlankRectListener, FillBlankListener {

    void show();

    void hide();

    boolean isShowing();

    void goToNextQuestion();

    boolean hasQuestionNavigator();

    void setRightAnswer(String rightAnswer);

    void setKeyboardType(int keyboardType);

    void updateBlankPosition(int questionIndex, int blankIndex, boolean isCurrentBlank);

    int getKeyboardHeight();
    int getCurrentKeyboardType();

    View getKeyboardView();

    void openTakePicture(Context context, FilePathCallback callback);

    /**
     * In KeyBoardHelper, a list containing type 1 switches to the system input method instead of
     * changing cards.
     */
    void setKeyboardCardTypes(List<Integer> types);

    void setKeyboardStateListener(KeyboardStateListener listener);

    void setRecognizeEngine(String engine);
    void setQuestionIndex(int index);
    void setNeedRecognize(boolean recognize);

    int getQuestionIndex();

    boolean isEnabled();
}
