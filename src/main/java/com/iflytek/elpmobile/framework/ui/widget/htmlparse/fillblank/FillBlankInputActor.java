/*
 * Hosts keyboard input for fill-in blanks drawn as spans in an HtmlTextView, editing whichever
 * blank is current through one EditText. Keyboard callbacks deliver answers or actions. Text
 * answers go into the EditText, whose watcher forwards them to textChangeHandler to be stored on
 * the blank. Other answers go to that handler directly. Moves between blanks go through
 * FillBlankSwitchAction subclasses, which bind a blank with a strategy chosen by whether it sits
 * in a table, then show the input again. The package's listener and task classes read and change
 * this object's fields directly, so currentBlank, inputVisibility and the flags are shared state.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.GridTableLayout;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableCellView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.BlankSpanUtils;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.BaseKeyboardHost;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardHelperApi;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteTextAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TextAnswerInput;

import java.util.ArrayList;
import java.util.List;

import org.scilab.forge.jlatexmath.core.AjLatexMath;

public class FillBlankInputActor extends BaseKeyboardHost {

    /**
     * The single input reused for every blank; its listeners are attached once, in the
     * constructor.
     */
    protected EditText editText;
    protected HtmlTextView htmlView;
    protected BlankClickHandler clickHandler;
    protected KeyboardHelperApi keyboardHelper;
    /**
     * Blank being edited; onInputAnswer and the text-change handler do nothing while it is null.
     */
    protected EditBlankSpan currentBlank;
    protected SpanTouchListener listener;
    /**
     * Created with the field so that both the constructor and setSpanTouchListener can install it.
     */
    protected BlankMovementMethod movementMethod = new BlankMovementMethod(this);
    /**
     * Last visibility passed to setInputVisibility, reapplied when the keyboard shows or switches
     * card.
     */
    protected int inputVisibility;
    /**
     * Main-thread handler that switch actions use to delay re-focusing the input.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when a switch posts its focus task and cleared when that task runs.
     */
    protected boolean isSwitching;
    /**
     * When true, handwriting and non-text answers move on to the next blank after being applied;
     * typed text never does.
     */
    protected boolean autoAdvance;
    /**
     * True once initFromText finds a blank inside a table; from then on, text-change redraws are
     * posted instead of run at once.
     */
    protected boolean hasInputBlank;
    /**
     * Receives forwarded text changes and applies answers; while null, keyboard answers and clear
     * requests are ignored.
     */
    protected FillBlankTextChangeHandler textChangeHandler;
    /**
     * Set around programmatic setText so the text watcher does not record it as typing.
     */
    protected boolean isSettingText;

    /**
     * Leaves the views and keyboard helper unset; no listeners are bound and initFromText does not
     * run.
     */
    protected FillBlankInputActor() {
    }

    public FillBlankInputActor(HtmlTextView htmlView, EditText editText, KeyboardHelperApi keyboardHelper) {
        // Assigned first because setInputVisibility returns early without a keyboard helper.
        this.keyboardHelper = keyboardHelper;
        this.htmlView = htmlView;
        this.editText = editText;
        this.setInputVisibility(View.INVISIBLE);
        this.htmlView.setMovementMethod(movementMethod);
        // The click handler must exist before initFromText, which hands it to every table layout.
        clickHandler = new BlankClickHandler(this);
        bindEditListeners();
        initFromText();
    }


    /**
     * Wires table grids to the click handler and records whether any blank is in a table. It stops
     * early, leaving hasInputBlank unchanged, when the text is empty, is not Spanned or has no
     * TableSpan.
     */
    protected void initFromText() {
        CharSequence text = htmlView.getText();
        if (TextUtils.isEmpty(text) || !(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        TableSpan[] spans = spanned.getSpans(0, spanned.length(), TableSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        if (clickHandler != null) {
            for (TableSpan span : spans) {
                GridTableLayout layout = span.getGridView();
                if (layout != null) {
                    layout.setFillblankClickHandler(clickHandler);
                }
            }
        }

        EditBlankSpan[] blanks = BlankSpanUtils.getEditBlanks(htmlView);
        if (blanks != null) {
            for (EditBlankSpan span : blanks) {
                if (span.isInTable()) {
                    hasInputBlank = true;
                    break;
                }
            }
        }
    }

    protected void bindEditListeners() {
        EditText input = editText;
        if (input == null) {
            return;
        }
        // The Back key, text changes, the IME Next action and touches on the input are all routed
        // back to this actor.
        input.setOnKeyListener(new FillBlankKeyListener(this));
        editText.addTextChangedListener(new FillBlankTextWatcherForwarder(this));
        editText.setOnEditorActionListener(new FillBlankEditorListener(this));
        editText.setOnTouchListener(new FillBlankTouchListener(this));
    }


    protected boolean isHandWriteInput(AnswerInputItem input) {
        if (input == null) {
            return false;
        }
        return input instanceof HandWriteTextAnswerInput;
    }

    /**
     * True only when a blank is bound and reports isLast(). With no blank bound it is false, so an
     * advance is still posted.
     */
    final boolean hasActiveBlank() {
        return currentBlank != null && currentBlank.isLast();
    }


    protected void gotoPreviousBlank() {
        FillBlankSwitchAction action = new PreviousBlankAction(this);
        action.moveToBlank();
    }


    protected void gotoNextBlank() {
        FillBlankSwitchAction action = new NextBlankAction(this);
        action.moveToBlank();
    }

    protected void closeKeyboard() {
        hideAndFinish();
    }

    // Moves on to the next blank unless the current one is the last
    private void moveToNextBlankDelayed() {
        if (!hasActiveBlank()) {
            // Posted with zero delay, so the switch runs after the current answer has been applied
            // and this call has returned.
            htmlView.postDelayed(new FillBlankNextTask(this), 0L);
        }
    }

    @Override
    public void onInputAnswer(AnswerInputItem input) {
        if (input != null && currentBlank != null) {
            FillBlankTextChangeHandler handler = this.textChangeHandler;
            if (handler != null) {
                if (!(input instanceof TextAnswerInput) && !(input instanceof HandWriteTextAnswerInput)) {
                    handler.applyAnswer(input);
                    if (autoAdvance) {
                        moveToNextBlankDelayed();
                    }
                } else {
                    inputText(input.getContent(), isHandWriteInput(input));
                    if (autoAdvance && input instanceof HandWriteTextAnswerInput) {
                        moveToNextBlankDelayed();
                    }
                }
            }
        }
    }

    @Override
    public void onInvokeAction(int action) {
        if (action != 1) {
            if (action != 7) {
                if (action != 4) {
                    if (action == 5) {
                        gotoPreviousBlank();
                    }
                } else {
                    gotoNextBlank();
                }
            } else {
                closeKeyboard();
            }
        } else {
            deleteBackward();
        }
    }

    /**
     * replaceAll swaps out the whole input text; otherwise the text is inserted at the selection.
     * Empty text is ignored either way.
     */
    public void inputText(String text, boolean replaceAll) {
        if (replaceAll) {
            replaceText(text);
        } else {
            insertText(text);
        }
    }

    // Simulates a DEL key press off the main thread
    private void deleteBackward() {
        // The input is shown and focused first so that the synthetic key reaches it. The key is
        // sent from a new thread because Instrumentation's synchronous send cannot run on the main
        // thread.
        ensureInputVisible();
        new Thread(new FillBlankBackspaceTask(this)).start();
    }

    @Override
    public KeyboardHelperApi getKeyboardHelper() {
        return keyboardHelper;
    }

    @Override
    public TextPaint getTextPaint() {
        return htmlView.getPaint();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onKeyboardDidShow() {
        // Reapplying the stored visibility recomputes cursor visibility now that the keyboard, and
        // so its type, is known.
        setInputVisibility(inputVisibility);
        // Formula rendering takes the view's current text colour.
        AjLatexMath.setColor(htmlView.getCurrentTextColor());
    }

    @Override
    public void onKeyboardDidHide() {
        EditBlankSpan blank = this.currentBlank;
        // Only blanks outside tables lose the input and selection when the keyboard
        // hides.
        if (blank != null && !blank.isInTable()) {
            editText.clearFocus();
            setInputVisibility(View.GONE);
            clearSelectionAndRefresh();
        }
    }

    @Override
    public void onKeyboardCardSwitch() {
        // The new card may have a different keyboard type, so cursor visibility is recomputed.
        setInputVisibility(inputVisibility);
    }

    @Override
    public void onClearInputContent() {
        FillBlankTextChangeHandler handler = this.textChangeHandler;
        if (handler != null) {
            handler.clearAnswer();
        }
    }

    @Override
    public Activity getAttachedActivity() {
        return getActivity(htmlView);
    }

    /**
     * Stores the request and applies it to the EditText; with no keyboard helper it returns before
     * storing anything. The cursor is hidden only when the keyboard is showing, the input becomes
     * VISIBLE and the keyboard type is 2, 4 or 5.
     */
    void setInputVisibility(int visibility) {
        KeyboardHelperApi helper = this.keyboardHelper;
        if (helper == null) {
            return;
        }
        this.inputVisibility = visibility;
        boolean cursorVisible = true;
        if (helper.isShowing()) {
            int keyboardType = this.keyboardHelper.getCurrentKeyboardType();
            if (visibility == View.VISIBLE && isKeyboardTypeWithoutCursor(keyboardType)) {
                cursorVisible = false;
            }
        }
        editText.setCursorVisible(cursorVisible);
        int oldVisibility = editText.getVisibility();
        editText.setVisibility(visibility);
        // Focus is requested when the input turns visible, or is already visible but unfocused.
        // For example, GONE to VISIBLE asks for focus, while VISIBLE again on a focused input does
        // not.
        if (visibility == View.VISIBLE && (visibility != oldVisibility || !editText.isFocused())) {
            HtmlLogger.debug("FillBlankInputActor", "requestFocus");
            editText.requestFocus();
        }
    }

    void ensureInputVisible() {
        // A focused input is taken as already visible, so its visibility is left as it is.
        if (editText.isFocused()) {
            return;
        }
        setInputVisibility(View.VISIBLE);
    }

    int getInputVisibility() {
        return inputVisibility;
    }

    private void insertText(String text) {
        if (!TextUtils.isEmpty(text) && editText != null) {
            ensureInputVisible();
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            Editable editable = editText.getEditableText();
            if (editable == null) {
                return;
            }
            HtmlLogger.debug("FillBlankInputActor",
                    "edit select start = " + selectionStart + ", end = " + selectionEnd);
            // A selection start inside the text replaces the range from start to end; a start at
            // the end, or -1, appends. For "ab" with selection 0 to 1, inserting "x" gives "xb";
            // with the cursor at 2 it gives "abx".
            if (selectionStart >= 0 && selectionStart < editable.length()) {
                editable.replace(selectionStart, selectionEnd, text);
            } else {
                editable.append(text);
            }
        }
    }

    private void replaceText(String text) {
        // Empty text leaves the input untouched, so this path cannot clear a blank.
        if (!TextUtils.isEmpty(text)) {
            EditText input = editText;
            if (input != null) {
                Editable editable = input.getEditableText();
                if (editable == null) {
                    return;
                }
                editable.replace(0, editable.length(), text);
            }
        }
    }

    private void clearSelectionAndRefresh() {
        clearSelection();
        HtmlTextView view = htmlView;
        // Setting the same text again makes the view redraw the spans with their new selection
        // state.
        view.setText(view.getText());
    }

    private void clearSelection() {
        EditBlankSpan[] blanks = getBlanks();
        if (blanks == null) {
            return;
        }
        for (EditBlankSpan blank : blanks) {
            blank.setSelected(false);
        }
    }

    /**
     * Without a keyboard helper it does nothing. Otherwise it drops focus and hides the input,
     * then unselects every blank and redraws. Finally it deselects a table blank and clears focus
     * in the base class.
     */
    final void hideAndFinish() {
        if (keyboardHelper == null) {
            return;
        }
        editText.clearFocus();
        setInputVisibility(View.GONE);
        clearSelectionAndRefresh();
        finishEditing();
    }

    protected EditBlankSpan[] getBlanks() {
        return BlankSpanUtils.getEditBlanks(htmlView);
    }

    /**
     * Makes the input focusable in both modes before asking for focus, since a view that is not
     * focusable refuses the request.
     */
    private void requestEditFocus(EditText input) {
        if (input == null) {
            return;
        }
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
    }

    final void focusEditTextForNext() {
        if (keyboardHelper == null) {
            return;
        }
        requestEditFocus(editText);
        // Sets the IME action to Next, which FillBlankEditorListener turns into a move to the next
        // blank.
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    final int countBlanks() {
        EditBlankSpan[] blanks = BlankSpanUtils.getEditBlanks(htmlView);
        // Returns 0 when no blank array is found.
        if (blanks == null) {
            return 0;
        }
        return blanks.length;
    }

    /**
     * Notifies the switch before the strategy selects the blank. Returns null, without selecting,
     * only when createStrategy gives no strategy.
     */
    protected BlankStrategy bindBlank(EditBlankSpan blank) {
        notifySwitchBlank(blank);
        BlankStrategy strategy = createStrategy(blank);
        if (strategy == null) {
            return null;
        }
        strategy.selectBlank(blank);
        return strategy;
    }

    private void notifySwitchBlank(EditBlankSpan blank) {
        if (blank == null) {
            return;
        }
        // The question index falls back to 0 when no keyboard helper is set.
        onSwitchFillblank(keyboardHelper == null ? 0 : keyboardHelper.getQuestionIndex(), blank.getIndex());
    }

    @Override
    public void requestFocus() {
        focusBlank(false, false);
    }

    /**
     * The keyboard helper is not told which answer is selected when the call comes from a touch or
     * no blank is current. The base class focus request runs in both cases.
     */
    public void focusBlank(boolean isPen, boolean fromTouch) {
        KeyboardHelperApi helper = this.keyboardHelper;
        if (helper == null) {
            return;
        }
        if (helper != null) {
            EditBlankSpan blank = this.currentBlank;
            if (blank != null && !fromTouch) {
                AnswerInputItem answer = blank.getAnswerInput();
                this.keyboardHelper.onAnswerInputSelected(htmlView, answer, this.keyboardHelper.getQuestionIndex(),
                        this.currentBlank.getIndex(), isPen);
            }
        }
        super.requestFocus();
    }

    private void focusCurrentBlank() {
        if (keyboardHelper == null) {
            return;
        }
        // Neither pen nor touch, so the keyboard helper is told which answer is selected.
        focusAndNotify(false, false);
    }

    final void focusAndNotify(boolean isPen, boolean fromTouch) {
        if (keyboardHelper == null) {
            return;
        }
        focusBlank(isPen, fromTouch);
        notifySwitchBlank(currentBlank);
    }

    /**
     * Deselects a table blank, then clears focus in the base class; without a keyboard helper it
     * does nothing.
     */
    final void finishEditing() {
        if (keyboardHelper == null) {
            return;
        }
        detachTableBlank();
        clearFocus();
    }

    public void setSpanTouchListener(SpanTouchListener listener) {
        htmlView.setMovementMethod(movementMethod);
        this.listener = listener;
    }

    public void reloadFromText() {
        initFromText();
    }

    /**
     * Builds a new strategy on each call, chosen by whether the blank is in a table, and has it
     * reset the current blank.
     */
    public void refreshCurrentBlank() {
        EditBlankSpan blank = this.currentBlank;
        if (blank == null) {
            return;
        }
        BlankStrategy strategy = createStrategy(blank);
        if (strategy != null) {
            strategy.resetBlank(this.currentBlank);
        }
    }

    public void startFromFirstBlank() {
        if (editText == null) {
            return;
        }
        EditBlankSpan[] blanks = getBlanks();
        if (blanks != null && blanks.length != 0) {
            // Already visible means editing is under way, so it is not restarted on the first
            // blank.
            if (getInputVisibility() == View.VISIBLE) {
                return;
            }
            bindBlank(blanks[0]);
            setInputVisibility(View.VISIBLE);
            focusCurrentBlank();
        }
    }

    /**
     * Unlike hideAndFinish, this hides the input only when it is visible and does not redraw the
     * view after unselecting blanks.
     */
    public void stopEditing() {
        if (editText != null && getInputVisibility() == View.VISIBLE) {
            editText.clearFocus();
            setInputVisibility(View.GONE);
        }
        clearSelection();
        finishEditing();
    }

    /**
     * Returns one entry per blank, in the order getBlanks gives them, with unanswered blanks as
     * empty answers; returns null when there are no blanks. For example, three blanks with the
     * second unanswered give answer, empty, answer.
     */
    public List<AnswerInputItem> getAnswers() {
        EditBlankSpan[] blanks = getBlanks();
        if (blanks != null && blanks.length != 0) {
            List<AnswerInputItem> list = new ArrayList<>();
            for (EditBlankSpan blank : blanks) {
                AnswerInputItem answer = blank.getAnswerInput();
                if (answer == null) {
                    answer = AnswerInputItem.createEmpty();
                }
                list.add(answer);
            }
            return list;
        }
        return null;
    }

    /**
     * Clears every stored answer, empties the input and redraws the text. It then refreshes each
     * table grid so that blanks drawn inside tables update too.
     */
    public void clearAnswers() {
        EditBlankSpan[] blanks = getBlanks();
        if (blanks != null && blanks.length != 0) {
            int i = 0;
            for (EditBlankSpan blank : blanks) {
                blank.setAnswerInput((AnswerInputItem) null);
            }
            editText.setText("");
            refreshText();
            TableSpan[] spans = BlankSpanUtils.getBlankSpans(htmlView);
            if (spans != null) {
                int length = spans.length;
                for (; i < length; i++) {
                    GridTableLayout layout = spans[i].getGridView();
                    if (layout != null) {
                        layout.refreshBlanks();
                    }
                }
            }
        }
    }

    public void setAutoAdvance(boolean autoAdvance) {
        this.autoAdvance = autoAdvance;
    }

    /**
     * Setting the same text again makes the view lay out and redraw its spans.
     */
    final void refreshText() {
        HtmlTextView view = htmlView;
        view.setText(view.getText());
    }

    /**
     * Finds the cell view of a table blank: editor.page selects the TableSpan and editor.level
     * selects the cell in its grid. Returns null for blanks outside tables or when either lookup
     * fails.
     */
    final TableCellView findCellView(EditBlankSpan blank) {
        if (blank != null && blank.isInTable()) {
            TableSpan span = BlankSpanUtils.findBlankSpan(htmlView, blank.editor.page);
            if (span != null && span.getGridView() != null) {
                return span.getGridView().getCell(blank.editor.level);
            }
        }
        return null;
    }

    protected BlankStrategy createStrategy(EditBlankSpan blank) {
        // Table blanks get SpanRectStrategy; other blanks, and a null blank, get
        // PlainTextStrategy.
        return blank != null && blank.isInTable() ? new SpanRectStrategy(this) : new PlainTextStrategy(this);
    }

    private void detachTableBlank() {
        EditBlankSpan blank = this.currentBlank;
        // Only a current blank inside a table is deselected here, and it uses PlainTextStrategy to
        // do so.
        if (blank != null && blank.isInTable()) {
            new PlainTextStrategy(this).deselectBlank(this.currentBlank);
        }
    }

    /**
     * Keyboard types for which the input's cursor is hidden while the input is shown.
     */
    private boolean isKeyboardTypeWithoutCursor(int keyboardType) {
        return keyboardType == 4 || keyboardType == 5 || keyboardType == 2;
    }

    @Override
    public void onMultiInputAnswer(List<AnswerInputItem> list) {
    }
}
