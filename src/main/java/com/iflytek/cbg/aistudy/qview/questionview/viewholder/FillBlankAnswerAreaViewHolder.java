/*
 * Builds and drives a fill-in-the-blank answer area: one card view per expected answer, flattened
 * across all sub-questions, stacked in a vertical container. One selected blank index,
 * mCurrentSelectBlankIndex, decides which card receives keyboard input, toolbar actions (pen,
 * finger, clear, undo, redo) and fraction or cursor handling. AnswerSnapManager caches one
 * SubAnswerItem per blank and builds AnswerSnapshot from that cache, and card edits drop the
 * cache. KeyboardShowManager starts and stops cursors and scrolls the selected card into view once
 * the keyboard shows or the selection moves. initQuestion must run first, because it builds the
 * cards and restores a saved answer. Keyboard paths such as confirmKeyboardStatus also rely on
 * initKeyboardHelper having created mKeyboarFocus.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.candidate.ICandidateWordManger;
import com.iflytek.cbg.aistudy.qview.questionview.AnswerInputConvertor;
import com.iflytek.cbg.aistudy.qview.questionview.FillBlankKeyboarFocus;
import com.iflytek.cbg.aistudy.qview.questionview.FillblankAnswerCardView;
import com.iflytek.cbg.aistudy.qview.questionview.QuestionHandWritePlate;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.IAutoRecognizeListener;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.easytrans.config.LauncherConfig;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.HandWriteScrollView;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteDrawableAnswerInput;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Implements the handwriting toolbar listener itself and returns this from
 * getHandWriteToolListener, so toolbar clicks arrive at onInvokeAction and onClickEraser.
 */
public class FillBlankAnswerAreaViewHolder extends AbstractAnswerAreaViewHolder implements HandwriteToolViewHolder.Listener {
    /**
     * Serves two purposes: it is the LauncherConfig key read in showTwoFingerGuide, and it is the
     * value that method returns to request the guide.
     */
    private static final String KEY_SHOW_GUIDE_FILL_BLANK_AREA = "key_show_guide_fill_blank_area";
    private static final String TAG = "FillBlankAnswerAreaViewHolder";
    protected LinearLayout mLlFillblanksContainer;
    protected FrameLayout mFlRightAnswerContainer;
    protected TextView mTvFillblankRightanswerFlag;
    protected HtmlTextView mHtvRightAnswer;
    /**
     * Rebuilt by initFillblankCards. Position i matches answer i in the flattened answer list, and
     * the same index is used for cached snapshot items and for the user answer's sub-items.
     */
    protected List<FillblankAnswerCardView> mAnswerCardViews;
    /**
     * Starts at 0 and is not reset when the cards are rebuilt. canRedo and canUndo read the list
     * with List.get at this index, so it must stay within the list there.
     */
    protected int mCurrentSelectBlankIndex;
    protected TextView mTvFillblankUnanswerTip;
    /**
     * Bottom spacer, visible outside analysis mode. confirmSelectedFillblankVisible does nothing
     * while it is null.
     */
    View mViewBottomSpace;
    private Context mContext;
    protected View mRootView;

    /**
     * Created lazily in initKeyboardHelper. It stays null until a non-null KeyBoardHelper has been
     * passed in.
     */
    FillBlankKeyboarFocus mKeyboarFocus;
    /**
     * Also created only once. It keeps the keyboard view of the first helper it was built with.
     */
    FillBlankAnswerAreaViewHolder.KeyboardShowManager mKeyboardShowManager;
    protected FillBlankAnswerAreaViewHolder.HandToolHelper mHandToolHelper;
    protected FillBlankAnswerAreaViewHolder.AnswerSnapManager mAnswerSnapManager;
    protected IAutoRecognizeListener mAutoRecognizeListener;
    /**
     * Set by showAnalysisMode. While it is true, confirmKeyboardStatus hides the keyboard even in
     * keyboard input mode.
     */
    private boolean mInAnalysisMode;

    /**
     * Subclasses may return false. initKeyboardHelper skips setup only when this is false and the
     * theme also supports showing the keyboard.
     */
    protected boolean supportKeyboard() {
        return true;
    }

    IClickCardExpand mClickCardExpandListener;

    public void setClickCardExpandListener(IClickCardExpand iClickCardExpand) {
        this.mClickCardExpandListener = iClickCardExpand;
    }

    @Override
    protected AnswerSnapshot generatorSnapshot() {
        if (isEmpty()) {
            return AnswerSnapshot.createEmptySnapshot();
        }

        return mAnswerSnapManager.generatorAnswerSnapshot();
    }

    @Override
    public boolean isEmpty() {
        if (ListUtils2.isEmpty(mAnswerCardViews)) {
            return true;
        }

        boolean noConent = true;
        for (FillblankAnswerCardView cardView: mAnswerCardViews) {
            noConent = cardView.isEmpty();
            if (!noConent) {
                break;
            }
        }
        return noConent;
    }

    /**
     * Inflates the layout without a parent and applies the theme's left margin to the blanks
     * container. For non-primary themes the bottom spacer gets a fixed height of 110 pixels. The
     * tool and snapshot helpers are created here so they exist before initQuestion or any toolbar
     * action.
     */
    public FillBlankAnswerAreaViewHolder(Context context) {
        this.mContext = context;

        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_fillblank_answer, null);
        mHtvRightAnswer = (HtmlTextView) mRootView.findViewById(R.id.htv_right_answer);
        mLlFillblanksContainer = (LinearLayout) mRootView.findViewById(R.id.ll_fillblanks_container);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlFillblanksContainer.getLayoutParams();
        lp.setMarginStart(AIQuestionThemeConfig.getInstance().getFillBlanksViewMarginLeft());
        mLlFillblanksContainer.setLayoutParams(lp);

        mTvFillblankRightanswerFlag = (TextView) mRootView.findViewById(R.id.tv_fillblank_rightanswer_flag);
        mFlRightAnswerContainer = (FrameLayout) mRootView.findViewById(R.id.fl_right_answer_container);
        mTvFillblankUnanswerTip = (TextView) mRootView.findViewById(R.id.tv_fillblank_unanswer_tip);
        mViewBottomSpace = mRootView.findViewById(R.id.view_bottom_space);
        if (!AIQuestionThemeConfig.getInstance().isPrimaryTheme()) {
            LinearLayout.LayoutParams lpViewBottomSpace = (LinearLayout.LayoutParams) mViewBottomSpace.getLayoutParams();
            lpViewBottomSpace.height = 110;
            mViewBottomSpace.setLayoutParams(lpViewBottomSpace);
        }
        mHandToolHelper = new FillBlankAnswerAreaViewHolder.HandToolHelper(this);
        mAnswerSnapManager = new FillBlankAnswerAreaViewHolder.AnswerSnapManager(this);
        mHtvRightAnswer.setViewWidth(AIQuestionThemeConfig.getInstance().getRightAnalysisViewMaxWidth());
    }

    @Override
    public void initQuestion(QuestionInfoV2 questionInfo, IAiQuestionState stateModel, String subjectCode, int position, int parentPos) {
        super.initQuestion(questionInfo, stateModel, subjectCode, position, parentPos);

        initFillblankCards(questionInfo);

        // In the primary theme the right answer is rebuilt from sub-question 0, with its answers
        // joined by ";" and each "$" replaced by "或", and is shown as plain text. Example: answers
        // "3$x" and "5" give "3或x;5". Other themes render the value from getSubQuestionAnswer(0)
        // as HTML.
        String rightAnswer = questionInfo.getSubQuestionAnswer(0);
        if (AIQuestionThemeConfig.getInstance().isPrimaryTheme()) {
            rightAnswer = getSubQuestionAnswer(questionInfo, 0);
            rightAnswer = rightAnswer.replace("$", "或");
            mHtvRightAnswer.setText(rightAnswer);
        } else {
            mHtvRightAnswer.setHtmlText(rightAnswer);
        }
        onRecoveryAnswer(stateModel);
    }

    /**
     * Joins the answer texts of the sub-question at index with ";". Returns null for a null
     * question or a null entry, and "" when the sub-question has no answers. List.get throws if
     * index is outside the sub-question list.
     */
    public String getSubQuestionAnswer(QuestionInfoV2 questionInfoV2, int index) {
        if (questionInfoV2 == null) {
            return null;
        }

        QuestionInfoV2.SubQues subQues = questionInfoV2.subQuesStruct.getSubQuestions().get(index);
        if (subQues == null) {
            return null;
        }

        if (ListUtils2.isEmpty(subQues.getAnswers())) {
            return "";
        }

        List<CharSequence> charSequences = new ArrayList<>(subQues.getAnswers().size());
        for (QuestionInfoV2.SubAnswer subAnswer : subQues.getAnswers()) {
            charSequences.add(subAnswer.getAnswer());
        }
        return TextUtils.join(";", charSequences);
    }


    @Override
    public void initKeyboardHelper(KeyBoardHelper keyboardHelper) {
        if (!supportKeyboard() && AIQuestionThemeConfig.getInstance().isSupportShowKeyboard()) {
            return;
        }
        super.initKeyboardHelper(keyboardHelper);
        if (keyboardHelper == null) {
            return;
        }

        if (mKeyboarFocus == null) {
            mKeyboarFocus = new FillBlankKeyboarFocus(keyboardHelper, mContext);
        }
        if (mKeyboardShowManager == null) {
            mKeyboardShowManager = new KeyboardShowManager(this, keyboardHelper.getKeyboardView());
        }

        // Routes keyboard events to the selected blank. On show, the blank index info is refreshed
        // before the cursor starts and the card is scrolled into view. On hide, the cursor stops.
        // Next, backspace, append and fraction go to the card helpers below. Confirm only hides
        // the keyboard.
        mKeyboarFocus.setListener(new FillBlankKeyboarFocus.Listener(){

            @Override
            public void onKeyboardShow() {
                updateKeyboardBlankIndexInfomation();
                mKeyboardShowManager.handleOnKeyboardShow();
            }

            @Override
            public void onKeybaordHidden() {
                mKeyboardShowManager.handleOnKeyboardHidden();
            }

            @Override
            public void onSwitchNextBlank() {
                onSwitchToNextBlank();
            }

            @Override
            public void onBackup() {
                onBlankBackupText();
            }

            @Override
            public void onConfirm() {
                mKeyboarFocus.hideKeyboard();
            }

            @Override
            public void onAppendText(String text) {
                onBlankAppenText(text);
            }

            @Override
            public void onEnterFraction() {
                onNeedEnterFraction();
            }
        });
    }

    /**
     * Switches the selected card to fraction entry. Nothing happens when no card is selected.
     */
    final void onNeedEnterFraction() {
        FillblankAnswerCardView card = getCurrentHandWriteCard();
        if (card == null) {
            return;
        }
        card.showFractionInputMode();
    }

    /**
     * Appends keyboard text to the selected card. The card's text listener then drops that blank's
     * cached snapshot item.
     */
    final void onBlankAppenText(String text) {
        FillblankAnswerCardView card = getCurrentHandWriteCard();
        if (card == null) {
            return;
        }
        card.appendText(text);
    }

    /**
     * Deletes text backwards in the selected card. Nothing happens when no card is selected.
     */
    final void onBlankBackupText() {
        FillblankAnswerCardView card = getCurrentHandWriteCard();
        if (card == null) {
            return;
        }
        card.backupText();
    }

    @Override
    public String showTwoFingerGuide() {
        boolean shouldShowGuide = LauncherConfig.getBoolean(mContext, KEY_SHOW_GUIDE_FILL_BLANK_AREA, true, true);
        if (!shouldShowGuide) {
            return super.showTwoFingerGuide();
        }
        if (mAnswerCardViews != null && mAnswerCardViews.size() > 5) {
            return KEY_SHOW_GUIDE_FILL_BLANK_AREA;
        }
        return super.showTwoFingerGuide();
    }

    /**
     * Runs only when the state model asks for recovery, and only when the stored sub-answer count
     * equals the card count. A mismatch restores nothing at all.
     */
    private void onRecoveryAnswer(IAiQuestionState stateModel) {
        if (!stateModel.isNeedRecovery()) {
            return;
        }

        UserAnswer userAns = stateModel.getUserAnswer(0);
        if (userAns == null || ListUtils2.isEmpty(userAns.mSubAnswerItems) || ListUtils2.size(userAns.mSubAnswerItems) != ListUtils2.size(mAnswerCardViews)) {
            return;
        }

        for (int i = 0; i < mAnswerCardViews.size(); i++) {
            SubAnswerItem subAnswerItem = userAns.mSubAnswerItems.get(i);
            FillblankAnswerCardView cardView = mAnswerCardViews.get(i);
            cardView.setTrackId(subAnswerItem.mTrackId);
            // Handwriting track data takes precedence. Stored text is applied only when there is
            // no track data and the item is of type TEXT.
            if (subAnswerItem.mTrackData != null) {
                cardView.getHandWritePlate().drawHandWriteRect(subAnswerItem.mTrackData);
            } else if (!TextUtils.isEmpty(subAnswerItem.mContent) && subAnswerItem.mType == SubAnswerItemType.TEXT) {
                cardView.setText(subAnswerItem.mContent);
            }
            cardView.updatePenFlagShowStatus();

            // Items with content are cached as they are, so the next snapshot reuses them instead
            // of regenerating them from the card's bitmap or text.
            if (!TextUtils.isEmpty(subAnswerItem.mContent)) {
                mAnswerSnapManager.save(subAnswerItem, i);
            }
        }
    }

    @Override
    public void syncTouchEventHandlerMode() {
        if (mTouchEventHandler == null) {
            return;
        }

        if (mTouchModeConfig != null) {
            if (!ListUtils2.isEmpty(mAnswerCardViews)) {
                for (FillblankAnswerCardView cardView: mAnswerCardViews) {
                    cardView.setCurrTouchMode(mTouchModeConfig.getTouchMode());
                }
            }
        }

        QuestionHandWritePlate handWritePlate = getCurrentHandWritePlate();
        if (handWritePlate == null) {
            return;
        }
        HandWriteScrollView scrollView = findHandWriteScrollView();
        if (scrollView != null) {
            scrollView.setTouchMode(handWritePlate.getTouchMode());
        }
        mTouchEventHandler.setConfigWriteMode(handWritePlate.getTouchMode());
    }

    /**
     * Creates one card per answer across all sub-questions. Example: sub-question A with 2 answers
     * and B with 1 give 3 cards, indexed 0 to 2 and labelled "1" to "3". Nothing is built when the
     * question is null, has no added fill blanks, or has no sub-questions.
     */
    protected void initFillblankCards(QuestionInfoV2 questionInfo) {
        if (questionInfo == null) {
            return;
        }
        if (!questionInfo.hasAddFillblankSuccess()) {
            return;
        }

        List<QuestionInfoV2.SubQues> subQuesList = questionInfo.getSubQuesStruct().getSubQuestions();
        if (ListUtils2.isEmpty(subQuesList)) {
            return;
        }

        List<QuestionInfoV2.SubAnswer> subAnswerList = new ArrayList<>();
        for (QuestionInfoV2.SubQues subQues : subQuesList) {
            subAnswerList.addAll(subQues.getAnswers());
        }

        // Old cards are detached before rebuilding so that a second initQuestion does not leave
        // duplicate cards in the container.
        if (mAnswerCardViews != null) {
            for (FillblankAnswerCardView card : mAnswerCardViews) {
                mLlFillblanksContainer.removeView(card);
            }
        }

        mAnswerCardViews = new ArrayList<>();
        // A lone blank shows no number label.
        boolean hideBlankNum = subAnswerList.size() == 1;
        for (int i = 0; i < subAnswerList.size(); i++) {
            QuestionInfoV2.SubAnswer subAnswer = subAnswerList.get(i);
            FillblankAnswerCardView answerCardView = createAnswerCardView(mRootView.getContext());
            answerCardView.bindSubAnswer(subAnswer);
            // Captured so each card's callbacks report that card's own position, not the loop
            // variable.
            final int finalIndex = i;

            answerCardView.setRedoOrUndoStateChangeListener(mRedoOrUndoStateChangeListener);
            answerCardView.initQuestion(questionInfo, i);
            answerCardView.setAutoRecognizeListener(mAutoRecognizeListener);
            answerCardView.setListener(new FillblankAnswerCardView.Listener() {
                @Override
                public void onExpand(boolean expand) {
                    if (mClickCardExpandListener != null) {
                        mClickCardExpandListener.onClickCardExpand(expand, finalIndex);
                    }
                    onClickExpand(expand, finalIndex);
                }

                @Override
                public void onTouchFocus() {
                    onHandWriteTouchDown(finalIndex);
                }

                @Override
                public void onHandwriteBitmapUpated() {
                    // A handwriting change invalidates the cached snapshot item for this blank,
                    // and through resetAnswerSnapshot the whole cache. It also clears the skip
                    // status.
                    mAnswerSnapManager.clear(finalIndex);
                    // 填空跳过回退以后会清除状态
                    mQuestionStateModel.clearSkipStatus();
                }

                @Override
                public void onTextUpdated(String text) {
                    // A text change also refreshes the keyboard's blank info, since whether any
                    // blank is empty may have changed.
                    mAnswerSnapManager.clear(finalIndex);
                    updateKeyboardBlankIndexInfomation();
                }
            });
            answerCardView.setHandwriteTouchEventHandler(mTouchEventHandler);
            // Selection is restored from the current index, which survives rebuilds.
            answerCardView.setSelected(mCurrentSelectBlankIndex == i);
            if (hideBlankNum) {
                answerCardView.hideCardNumView();
            } else {
                answerCardView.setCardNum((i + 1) + "");
            }

            answerCardView.setSwitchTouchModeListener(new FillblankAnswerCardView.ISwitchTouchModeListener() {
                @Override
                public void switchTouchMode(TouchMode touchMode) {
                    Logger2.log(TAG, "switchTouchMode: touchMode = " + touchMode);
                    mTouchEventHandler.setConfigWriteMode(touchMode);
                    if (mOnTouchModeChangeListener != null) {
                        mOnTouchModeChangeListener.onTouchMode(touchMode);
                    }
                }
            });

            LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The first card sits flush at the top, and every later card gets a 60-pixel top
            // margin.
            int topMargin = 60;
            if (i == 0) {
                topMargin = 0;
            }
            lpt.topMargin = topMargin;

            mAnswerCardViews.add(answerCardView);
            mLlFillblanksContainer.addView(answerCardView, lpt);
        }
    }

    /**
     * True as soon as one card is empty, and false when there are no cards. Passed to the keyboard
     * focus helper by updateKeyboardBlankIndexInfomation.
     */
    private boolean containsEmptyBlank() {
        if (ListUtils2.isEmpty(mAnswerCardViews)) {
            return false;
        }

        boolean contains = false;
        for (FillblankAnswerCardView cardView: mAnswerCardViews) {
            contains = cardView.isEmpty();
            if (contains) {
                break;
            }
        }

        return contains;
    }

    @Override
    public boolean canRedo() {
        if (ListUtils2.isEmpty(mAnswerCardViews)) {
            return super.canRedo();
        }

        FillblankAnswerCardView card = mAnswerCardViews.get(mCurrentSelectBlankIndex);
        if (card == null) {
            return super.canRedo();
        }
        return card.canRedo();
    }

    @Override
    public boolean canUndo() {
        if (ListUtils2.isEmpty(mAnswerCardViews)) {
            return super.canUndo();
        }

        FillblankAnswerCardView card = mAnswerCardViews.get(mCurrentSelectBlankIndex);
        if (card == null) {
            return super.canUndo();
        }
        return card.canUndo();
    }

    /**
     * Factory that subclasses can override. The text view's fragment mode is set to 1 before the
     * card is returned.
     */
    protected FillblankAnswerCardView createAnswerCardView(Context context) {
        FillblankAnswerCardView answerCardView = new FillblankAnswerCardView(context);
        answerCardView.getTvFillblankText().setTextFragmentMode(1);
        return answerCardView;
    }

    /**
     * Keeps at most one card expanded. Example: with card 2 expanded, expanding card 4 collapses 2
     * and then expands 4. Expanding the card that is already expanded returns early, and
     * collapsing only collapses the given card.
     */
    final void onClickExpand(boolean isExpand, int index) {
        FillblankAnswerCardView selectView = ListUtils2.getItemAt(mAnswerCardViews, index);
        if (selectView == null) {
            return;
        }

        if (isExpand) {
            int preSelectedIndex = getPreviousExpandedViewIndex();
            if (index == preSelectedIndex) {
                // 避免和曾经的展开是同一个 View, 重复事件
                return;
            }
            FillblankAnswerCardView prevExpandedView = ListUtils2.getItemAt(mAnswerCardViews, preSelectedIndex);
            if (prevExpandedView != null) {
                prevExpandedView.setExpanded(false);
            }
            selectView.setExpanded(true);
        } else {
            selectView.setExpanded(false);
        }
    }

    private boolean inKeyboardMode() {
        // Input mode 1 is the value treated as keyboard input throughout this class.
        return mInputMode == 1;
    }

    /**
     * 选中某个填空选项卡片
     */
    final void onHandWriteTouchDown(final int selectIndex) {
        onSelectFillBlankIndex(selectIndex, true);
    }

    /**
     * If the selected card suggests moving to a denominator, focus stays inside that card.
     * Otherwise selection moves to the next blank and wraps around. Example: with 3 cards, index 2
     * gives 3, which is at least 3, so it becomes 0.
     */
    final void onSwitchToNextBlank() {
        FillblankAnswerCardView currentCard = this.getCurrentHandWriteCard();
        if (currentCard == null) {
            return;
        }

        if (currentCard.isSugguestSwitchToDenominator()) {
            currentCard.switchToDenominator();
        } else {
            int newFillBlankIndex = mCurrentSelectBlankIndex + 1;
            if (newFillBlankIndex >= ListUtils2.size(mAnswerCardViews)) {
                newFillBlankIndex = 0;
            }
            onSelectFillBlankIndex(newFillBlankIndex, false);
        }
    }

    @Override
    public void switchToFillBlank(int index) {
        if (index == mCurrentSelectBlankIndex) {
            return;
        }
        if (index < 0 || index >= ListUtils2.size(mAnswerCardViews)) {
            return;
        }
        onSelectFillBlankIndex(index, false);
    }

    /**
     * Central selection step shared by touch, next-blank and external switching. Callers pass an
     * index inside the card list, since the new card is dereferenced without a check.
     */
    private void onSelectFillBlankIndex(int newBlankIndex, boolean fromTouch) {
        boolean requestKeyboard = false;
        // The keyboard is requested only in keyboard mode while it is hidden.
        if (mKeyboarFocus != null && inKeyboardMode()) {
            // 如果键盘没显示，需要显示键盘
            if (!mKeyboarFocus.isKeyboardVisible()) {
                requestKeyboard = true;
            }
        }

        // Reselecting the same blank only reopens a hidden keyboard, without repeating the
        // callbacks.
        if (mCurrentSelectBlankIndex == newBlankIndex) {
            if (requestKeyboard) {
                mKeyboarFocus.requestFocus();
            }
            return;
        }

        // The previous card is found by scanning for a selected card rather than trusting
        // mCurrentSelectBlankIndex, so the visual state decides which card is deselected and loses
        // its cursor.
        int prevIndex = getPreviousSelectedViewIndex();
        FillblankAnswerCardView prevSelectedView = ListUtils2.getItemAt(mAnswerCardViews, prevIndex);
        if (prevSelectedView != null) {
            prevSelectedView.setSelected(false);
            prevSelectedView.endCursor();
        }

        mCurrentSelectBlankIndex = newBlankIndex;
        FillblankAnswerCardView newSelectedView = ListUtils2.getItemAt(mAnswerCardViews, mCurrentSelectBlankIndex);
        newSelectedView.setSelected(true);

        // 回调, 通知选中的填空选项卡
        mListener.onSelectBlankIndex(newBlankIndex);

        if (mFillBlankCardViewChangeListener != null) {
            mFillBlankCardViewChangeListener.onFillBlankCardViewIndex(newBlankIndex);
        }

        // If the keyboard is being requested, only focus is requested here. Otherwise the blank
        // info is refreshed and the card is scrolled into view, unless the change came from a
        // touch outside keyboard mode. In keyboard mode the new card's cursor starts.
        if (requestKeyboard) {
            mKeyboarFocus.requestFocus();
        } else if (mKeyboardShowManager != null) {
            updateKeyboardBlankIndexInfomation();
            // 键盘状态的时候, 需要显示光标, 所以在setBlankIndex的后面
            if (!fromTouch || inKeyboardMode()) {
                mKeyboardShowManager.confirmSelectedFillblankVisible();
            }
            if (inKeyboardMode()) {
                newSelectedView.beginCursor();
            }
        }
    }

    /**
     * Tells the keyboard the selected index, the blank count and whether any blank is still empty.
     */
    final void updateKeyboardBlankIndexInfomation() {
        if (mKeyboarFocus == null) {
            return;
        }
        mKeyboarFocus.setBlankIndex(mCurrentSelectBlankIndex, ListUtils2.size(mAnswerCardViews), containsEmptyBlank());
    }

    /**
     * Returns the first expanded card's index, or -1 when there is none or the list is empty.
     */
    private int getPreviousExpandedViewIndex() {
        if (ListUtils2.isEmpty(mAnswerCardViews)) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < mAnswerCardViews.size(); i++) {
            FillblankAnswerCardView cardView = mAnswerCardViews.get(i);

            if (cardView.isExpanded()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first card that reports selected, or -1 when there is none or the list is empty.
     */
    private int getPreviousSelectedViewIndex() {
        if (ListUtils2.isEmpty(mAnswerCardViews)) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < mAnswerCardViews.size(); i++) {
            FillblankAnswerCardView cardView = mAnswerCardViews.get(i);

            if (cardView.isSelected()) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        super.setTouchEventHandler(touchEventHandler);
        if (!ListUtils2.isEmpty(mAnswerCardViews)) {
            for (FillblankAnswerCardView cardView: mAnswerCardViews) {
                cardView.setHandwriteTouchEventHandler(touchEventHandler);
            }
        }
    }

    @Override
    public void showAnalysisMode(boolean show) {
        mInAnalysisMode = show;
        if (mAnswerCardViews != null) {
            for (FillblankAnswerCardView cardView: mAnswerCardViews) {
                if (show) {
                    cardView.setInReportPage(true);
                    updateCorrectResultFlag();
                }
            }
        }
        mTvFillblankRightanswerFlag.setVisibility(show ? View.VISIBLE: View.GONE);
        mFlRightAnswerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mViewBottomSpace.setVisibility(show ? View.GONE : View.VISIBLE);
        if (!show) {
            // 离开解析模式时, 需要把未作答的文字隐藏掉
            mTvFillblankUnanswerTip.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one flag type to every card.
     */
    protected void innerUpdateCorrectResultFlag(int type) {
        for (FillblankAnswerCardView answerCardView : mAnswerCardViews) {
            answerCardView.setCorrectFlagShowType(type);
        }
    }

    protected void updateCorrectResultFlag() {
        // Hides the flags when the answer is unchecked, missing or only partly answered. A fully
        // right answer marks every card RIGHT. Otherwise each card takes RIGHT or WRONG from its
        // sub-item's mCheckStatus, and nothing changes when the sub-item count differs from the
        // card count.
        if (!mQuestionStateModel.isChecked()) {
            innerUpdateCorrectResultFlag(FillblankAnswerCardView.ShowType.HIDDEN);
            return;
        }

        UserAnswer userAnswer = mQuestionStateModel.getUserAnswer(0);
        if (userAnswer == null || userAnswer.isAnsweredButNotComplete()) {
            innerUpdateCorrectResultFlag(FillblankAnswerCardView.ShowType.HIDDEN);
            return;
        }

        if (mQuestionStateModel.isAllRight()) {
            innerUpdateCorrectResultFlag(FillblankAnswerCardView.ShowType.RIGHT);
        } else {
            List<SubAnswerItem> subAnswerItemList = userAnswer.mSubAnswerItems;
            if (ListUtils2.isEmpty(subAnswerItemList) || subAnswerItemList.size() != mAnswerCardViews.size()) {
                return;
            }
            for (int i = 0; i < subAnswerItemList.size(); i++) {
                SubAnswerItem subAnswerItem = subAnswerItemList.get(i);
                FillblankAnswerCardView cardView = mAnswerCardViews.get(i);
                cardView.setCorrectFlagShowType(subAnswerItem.mCheckStatus == AnswerState.RIGHT
                        ? FillblankAnswerCardView.ShowType.RIGHT : FillblankAnswerCardView.ShowType.WRONG);
            }
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void clearAnswer() {
        if (mAnswerCardViews == null) {
            return;
        }

        for (FillblankAnswerCardView card : mAnswerCardViews) {
            card.clear();
        }
        resetAnswerSnapshot();
    }

    @Override
    public void showAnswerResultForAnalysis() {
        if (isAnswerSame(mQuestionStateModel)) {
            return;
        }

        updateAnswerUniqueId();
        UserAnswer userAns = mQuestionStateModel.getUserAnswer(0);
        if (userAns == null || ListUtils2.isEmpty(userAns.mSubAnswerItems)) {
            updateAnswerViewStatus(false);
        } else {
            updateAnswerViewStatus(true);
        }
    }

    /**
     * The tip and the blanks container are always shown in opposite states.
     */
    protected void updateAnswerViewStatus(boolean isAnswered) {
        mTvFillblankUnanswerTip.setVisibility(isAnswered ? View.GONE : View.VISIBLE);
        mLlFillblanksContainer.setVisibility(isAnswered ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetAnswerSnapshot() {
        super.resetAnswerSnapshot();
        mAnswerSnapManager.clearAll();
    }

    @Override
    public void onInvokeAction(int action) {
        switch (action) {
            case 2:
                updateInputMode(0);
                mHandToolHelper.swithPenMode();
                break;
            case 8:
                updateInputMode(1);
                confirmKeyboardStatus();
                break;
            case 3:
                updateInputMode(0);
                mHandToolHelper.switoHandMode();
                break;
            case 4:
                mHandToolHelper.clear();
                break;
            case 5:
                mHandToolHelper.undo();
                break;
            case 6:
                mHandToolHelper.redo();
                break;
            case 1:
                mHandToolHelper.takePhoto();
                break;
        }
    }

    @Override
    public void onClickEraser(boolean isEraserMode) {
        setEraserMode(isEraserMode);
    }

    /**
     * Applies eraser mode to every card's plate, the scroll view and the touch handler together,
     * so they all agree.
     */
    private void setEraserMode(boolean isEraserMode){
        for (FillblankAnswerCardView answerCardView: mAnswerCardViews){
            answerCardView.getHandWritePlate().setEraserMode(isEraserMode);
        }
        HandWriteScrollView handWriteScrollView = findHandWriteScrollView();
        handWriteScrollView.setIsEaser(isEraserMode);
        mTouchEventHandler.setIsEaser(isEraserMode);
    }

    /**
     * Callers treat a null result as meaning no card is selected.
     */
    final FillblankAnswerCardView getCurrentHandWriteCard() {
        return ListUtils2.getItemAt(mAnswerCardViews, mCurrentSelectBlankIndex);
    }

    /**
     * Returns the selected card's handwriting plate, or null when no card is selected.
     */
    final QuestionHandWritePlate getCurrentHandWritePlate() {
        FillblankAnswerCardView answerCardView = getCurrentHandWriteCard();
        return answerCardView != null ? answerCardView.getHandWritePlate() : null;
    }

    /**
     * Sets the mode on every card's plate. A null mode or a missing card list leaves them
     * unchanged.
     */
    final void updateTouchMode(TouchMode mode) {
        if (mode != null) {
            if (mAnswerCardViews != null) {
                for (FillblankAnswerCardView cardView: mAnswerCardViews) {
                    cardView.getHandWritePlate().setTouchMode(mode);
                }
            }
        }
    }

    @Override
    public void setErraserMoveEndLisenter(HandWritePlate.OnEraserMoveLisener lisener) {
        if (mAnswerCardViews != null && mAnswerCardViews.size() > 0) {
            mAnswerCardViews.forEach(new Consumer<FillblankAnswerCardView>() {
                @Override
                public void accept(FillblankAnswerCardView cardView) {
                    if (cardView.getHandWritePlate() != null) {
                        cardView.getHandWritePlate().setOnEraserMoveLisener(lisener);
                    }
                }
            });
        }
    }

    @Override
    public void resetEraswrMode(){
        for (FillblankAnswerCardView answerCardView : mAnswerCardViews) {
            answerCardView.getHandWritePlate().setEraserMode(false);
        }
        HandWriteScrollView handWriteScrollView = findHandWriteScrollView();
        handWriteScrollView.setIsEaser(false);
        if (mTouchEventHandler!=null){
            mTouchEventHandler.setIsEaser(false);
        }
    }

    @Override
    public void updateInputMode(int newInputMode) {
        if (newInputMode == mInputMode) {
            if (newInputMode == 1) {
                // 仍是键盘状态时, 切换题目也需要显示键盘
                confirmKeyboardStatus();
            }
            return;
        }
        super.updateInputMode(newInputMode);
        confirmKeyboardStatus();
        for (FillblankAnswerCardView card : mAnswerCardViews) {
            card.updateInputMode(newInputMode);
        }
    }

    @Override
    public boolean supportShowAnswerCustomCursor() {
        return true;
    }

    @Override
    public boolean isShowTakePhoto() {
        return false;
    }

    @Override
    public HandwriteToolViewHolder.Listener getHandWriteToolListener() {
        return this;
    }

    /**
     * Requests keyboard focus in mode 1 outside analysis, and hides the keyboard otherwise. It
     * relies on mKeyboarFocus having been created by initKeyboardHelper.
     */
    private void confirmKeyboardStatus() {
        if (mInputMode == 1 && !mInAnalysisMode) {
            mKeyboarFocus.requestFocus();
        } else {
            mKeyboarFocus.hideKeyboard();
        }
    }

    @Override
    public void setAutoRecognizeListener(IAutoRecognizeListener autoRecognizeListener) {
        mAutoRecognizeListener = autoRecognizeListener;

        if (mAnswerCardViews != null) {
            for (FillblankAnswerCardView card : mAnswerCardViews) {
                card.setAutoRecognizeListener(autoRecognizeListener);
            }
        }
    }

    /**
     * Returns null when no auto-recognize listener has been set, and snapshots then carry no
     * recognition results.
     */
    final ICandidateWordManger getCandidateWordManager() {
        if (mAutoRecognizeListener == null) {
            return null;
        }
        return mAutoRecognizeListener.getCandicateWordManager();
    }

    /**
     * Per-blank cache of SubAnswerItem, keyed by blank index. It is filled on recovery or lazily
     * when a snapshot is generated, and cleared whenever a blank's handwriting or text changes, so
     * unchanged blanks are not rebuilt.
     */
    class AnswerSnapManager {
        final FillBlankAnswerAreaViewHolder holder;
        SparseArray<SubAnswerItem> mBlankAnswerSnapshots;

        AnswerSnapManager(FillBlankAnswerAreaViewHolder viewHolder) {
            holder = viewHolder;
            mBlankAnswerSnapshots = new SparseArray<>();
        }

        void clear(int fillblankIndex) {
            // resetAnswerSnapshot already empties the whole cache, so removing this index
            // afterwards has no further effect.
            holder.resetAnswerSnapshot();
            mBlankAnswerSnapshots.remove(fillblankIndex);
        }

        void clearAll() {
            mBlankAnswerSnapshots.clear();
        }

        /**
         * Null items are never stored, so a missing entry always means the blank must be
         * regenerated.
         */
        void save(SubAnswerItem subAnswerItem, int fillBlankIndex) {
            if (subAnswerItem == null) {
                return;
            }

            mBlankAnswerSnapshots.put(fillBlankIndex, subAnswerItem);
        }

        /**
         * Wraps the plate's current bitmap with the plate's resources. Returns null when there is
         * no plate or no bitmap.
         */
        private BitmapDrawable generatorHandWriteDrawable(HandWritePlate plate) {
            if (plate == null) {
                return null;
            }
            Bitmap bitmap = plate.getHandWriteBitmap();
            if (bitmap == null) {
                return null;
            }
            return new BitmapDrawable(plate.getResources(), bitmap);
        }

        protected SubAnswerItem generatorAnswerItem(int index) {
            // Text takes precedence: a card with text yields a text item, and only a card without
            // text falls back to its handwriting.
            FillblankAnswerCardView card = ListUtils2.getItemAt(holder.mAnswerCardViews, index);
            if (card == null) {
                return null;
            }
            return card.isTextEmpty() ? generatorDrawableSubAnswerItem(card, index) : generatorTextSubAnswerItem(card, index);
        }

        /**
         * Builds an item from the handwriting bitmap and track rectangle, with bounds set to the
         * bitmap's intrinsic size and a new random drawable id on each call. It copies the card's
         * track id. A recognition candidate is attached only when its track id matches the card's,
         * meaning the same handwriting, and both its selected and default contents are non-empty,
         * with mRecognizeType set to 1.
         */
        protected SubAnswerItem generatorDrawableSubAnswerItem(FillblankAnswerCardView card, int index) {
            BitmapDrawable drawable = generatorHandWriteDrawable(card.getHandWritePlate());
            if (drawable == null) {
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            HandWriteDrawableAnswerInput drawableAnswerInput = new HandWriteDrawableAnswerInput();
            drawableAnswerInput.mDrawable = drawable;
            drawableAnswerInput.setDrawableId(UUID.randomUUID().toString());
            drawableAnswerInput.mTrackData = card.getHandWritePlate().getHandWriteRect();
            SubAnswerItem subAnswerItem = AnswerInputConvertor.convert(drawableAnswerInput, index, holder.mQuestion, 0, holder.mSubjectCode);
            subAnswerItem.mTrackId = card.getTrackId();

            // 填空题手写识别
            ICandidateWordManger candicateWordManger = holder.getCandidateWordManager();
            if (candicateWordManger != null) {
                FillBlankCandidate fillBlankCandidate = candicateWordManger.queryCandidateWord(holder.mQuestion.getId(), index);
                if (fillBlankCandidate != null) {
                    // trackId 一致, 同一个答案此时, 才存储候选词。
                    if (TextUtils.equals(fillBlankCandidate.mTrackId, card.getTrackId())) {
                        if (!TextUtils.isEmpty(fillBlankCandidate.getSelectRecognizeContent()) && !TextUtils.isEmpty(fillBlankCandidate.getDefaultRecognizeContent())) {
                            subAnswerItem.mRecognizeContent = fillBlankCandidate.getSelectRecognizeContent();
                            subAnswerItem.mDefaultRecognizeContent = fillBlankCandidate.getDefaultRecognizeContent();
                            subAnswerItem.mRecognizeTraceId = fillBlankCandidate.mTraceId;
                            subAnswerItem.mRecognizeType = 1;
                        }
                    }
                }
            }
            return subAnswerItem;
        }

        /**
         * Returns null for empty text. The caller then substitutes an empty placeholder.
         */
        protected SubAnswerItem generatorTextSubAnswerItem(FillblankAnswerCardView card, int index) {
            String text = card.getCurrentText();
            if (TextUtils.isEmpty(text)) {
                return null;
            }

            return new SubAnswerItem(SubAnswerItemType.TEXT, text);
        }

        /**
         * Builds one item per card in index order, using the cache where it can and caching newly
         * generated items. Empty placeholders are not cached, so they are retried next time.
         * Example: 3 cards, with index 0 cached, index 1 holding text "5" (generated and saved)
         * and index 2 empty (placeholder), give a list of size 3.
         */
        AnswerSnapshot generatorAnswerSnapshot() {
            int count = ListUtils2.size(holder.mAnswerCardViews);
            if (count == 0) {
                return AnswerSnapshot.createEmptySnapshot();
            }

            List<SubAnswerItem> list = new ArrayList<>();
            SubAnswerItem subAnswerItem;
            for (int i = 0; i < count; i++) {
                subAnswerItem = mBlankAnswerSnapshots.get(i);
                if (subAnswerItem == null) {
                    subAnswerItem = generatorAnswerItem(i);
                    if (subAnswerItem == null) {
                        subAnswerItem = SubAnswerItem.createEmptyAnswer();
                    } else {
                        save(subAnswerItem, i);
                    }
                }
                list.add(subAnswerItem);
            }
            return new AnswerSnapshot(list);
        }
    }

    /**
     * Moves the cursor and scroll position of the selected card in response to keyboard
     * visibility. It reads the holder's cards, scroll view and bottom spacer.
     */
    class KeyboardShowManager {
        final FillBlankAnswerAreaViewHolder holder;
        View mKeyboardView;

        KeyboardShowManager(FillBlankAnswerAreaViewHolder answerAreaViewHolder, View keyboardView) {
            this.holder = answerAreaViewHolder;
            this.mKeyboardView = keyboardView;
        }

        /**
         * Starts the cursor before scrolling so the card is already in cursor state when it is
         * brought into view.
         */
        final void handleOnKeyboardShow() {
            // 先启动当前填空的光标
            FillblankAnswerCardView cacheView = holder.getCurrentHandWriteCard();
            if (cacheView != null) {
                cacheView.beginCursor();
            }
            confirmSelectedFillblankVisible();
        }

        /**
         * Posts with zero delay so that measurement happens after the current main-thread message,
         * such as a pending layout. It picks keyboard or write-mode placement from the keyboard
         * view's visibility at that moment.
         */
        final void confirmSelectedFillblankVisible() {
            if (holder.getCurrentHandWriteCard() == null || holder.mViewBottomSpace == null) {
                return;
            }

            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mKeyboardView != null && mKeyboardView.getVisibility() == View.VISIBLE) {
                        innerUpdateViewLocationInKeyboardMode();
                    } else {
                        innerUpdateViewLocationInWriteMode();
                    }
                }
            }, 0);
        }

        /**
         * Scrolls only when the card crosses an edge of the scroll view. Example: scroll view top
         * 0 and height 1000, card top 900 and height 300: the bottom is 1200, so screenTop =
         * 1000-1200-500 = -700, and with scrollY 200 the target is 900. A card above the top uses
         * a 30-pixel gap (100*3/10), and the target is never below 0.
         */
        final void innerUpdateViewLocationInWriteMode() {
            ScrollView scrollView = holder.findHandWriteScrollView();
            if (scrollView == null) {
                return;
            }

            // 卡片超出底部时, 滚动后底部再预留500
            FillblankAnswerCardView fillblankAnswerCardView = holder.getCurrentHandWriteCard();
            int[] curViewLocation = new int[2];
            fillblankAnswerCardView.getLocationOnScreen(curViewLocation);

            int screenGap = 100;
            boolean needScroll = true;
            int screenTop = 0;
            int[] scrollLocation = new int[2];
            scrollView.getLocationOnScreen(scrollLocation);
            if (curViewLocation[1] + fillblankAnswerCardView.getHeight() > scrollLocation[1] + scrollView.getHeight()) {
                screenTop = scrollLocation[1] + scrollView.getHeight() - curViewLocation[1] - fillblankAnswerCardView.getHeight() - 500;
            } else if (curViewLocation[1] < scrollLocation[1]) {
                screenTop = scrollLocation[1] - curViewLocation[1] + screenGap * 3 / 10;
            } else {
                needScroll = false;
            }

            if (!needScroll) {
                return;
            }

            int realScrollTopMargin = Math.max(scrollView.getScrollY() - screenTop, 0);
            final int tempRealTop = realScrollTopMargin;
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, tempRealTop);
                }
            }, 0);
        }

        /**
         * If the card starts below the scroll view's top, its bottom plus a 40-pixel gap is
         * compared with the keyboard's top, and the view scrolls only when it is covered. Example:
         * keyboard top 1200, card top 1000 and height 300 give 1340, so screenTop is -140 and the
         * view scrolls down by 140. Otherwise it scrolls up by -realTop so the card's top aligns
         * with the scroll view's top, never below 0.
         */
        final void innerUpdateViewLocationInKeyboardMode() {
            ScrollView scrollView = holder.findHandWriteScrollView();
            if (scrollView == null) {
                return;
            }

            FillblankAnswerCardView fillblankAnswerCardView = holder.getCurrentHandWriteCard();
            int[] curViewLocation = new int[2];
            fillblankAnswerCardView.getLocationOnScreen(curViewLocation);

            boolean needScroll = true;
            int screenTop = 0;
            int[] scrollLocation = new int[2];
            scrollView.getLocationOnScreen(scrollLocation);
            int realTop = curViewLocation[1] - scrollLocation[1];
            if (realTop > 0) {
                // 卡片底部加上间隙, 与键盘顶部比较, 判断是否被键盘遮挡
                curViewLocation[1] += fillblankAnswerCardView.getHeight() + 40;
                int[] keyboardLocation = new int[2];
                mKeyboardView.getLocationOnScreen(keyboardLocation);
                screenTop = keyboardLocation[1] - curViewLocation[1];
                needScroll = screenTop < 0;
            } else {
                screenTop = -realTop;
            }

            if (!needScroll) {
                return;
            }

            int realScrollTopMargin = scrollView.getScrollY() - screenTop;
            if (realScrollTopMargin < 0) {
                realScrollTopMargin = 0;
            }
            final int tempRealTop = realScrollTopMargin;
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, tempRealTop);
                }
            }, 0);
        }

        /**
         * Stops the selected card's cursor, matching the start in handleOnKeyboardShow.
         */
        final void handleOnKeyboardHidden() {
            FillblankAnswerCardView cacheView = holder.getCurrentHandWriteCard();
            if (cacheView != null) {
                cacheView.endCursor();
            }
        }
    }

    /**
     * Runs toolbar actions against the holder's selected card and plate. Each action does nothing
     * when there is no selected plate.
     */
    class HandToolHelper {
        final FillBlankAnswerAreaViewHolder holder;

        HandToolHelper(FillBlankAnswerAreaViewHolder answerAreaViewHolder) {
            this.holder = answerAreaViewHolder;
        }

        /**
         * Drops the blank's cached item first. The card is cleared, and the snapshot reset with
         * track listeners notified, only when the card had content.
         */
        void clear() {
            QuestionHandWritePlate handWritePlate = holder.getCurrentHandWritePlate();
            if (handWritePlate == null) {
                return;
            }

            FillblankAnswerCardView currentCard = holder.getCurrentHandWriteCard();
            if (currentCard == null) {
                return;
            }

            holder.mAnswerSnapManager.clear(holder.mCurrentSelectBlankIndex);

            if (!currentCard.isEmpty()) {
                currentCard.clear();
                holder.resetAnswerSnapshot();
                holder.getCurrentHandWriteCard().onHandWriteTrackChange();
            }
        }

        void takePhoto() {

        }

        /**
         * Sets PEN on every card's plate, not just the selected one, then syncs the scroll view
         * and touch handler.
         */
        void swithPenMode() {
            QuestionHandWritePlate handWritePlate = holder.getCurrentHandWritePlate();
            if (handWritePlate == null) {
                return;
            }

            holder.updateTouchMode(TouchMode.PEN);
            holder.syncTouchEventHandlerMode();
        }

        /**
         * Same as swithPenMode with FINGER.
         */
        void switoHandMode() {
            QuestionHandWritePlate handWritePlate = holder.getCurrentHandWritePlate();
            if (handWritePlate == null) {
                return;
            }

            holder.updateTouchMode(TouchMode.FINGER);
            holder.syncTouchEventHandlerMode();
        }

        /**
         * Undoes one step on the selected plate when it can, then resets the snapshot and notifies
         * the card of the track change.
         */
        void undo() {
            QuestionHandWritePlate handWritePlate = holder.getCurrentHandWritePlate();
            if (handWritePlate == null) {
                return;
            }

            if (handWritePlate.canUndo()) {
                handWritePlate.undo();
                holder.resetAnswerSnapshot();
                holder.getCurrentHandWriteCard().onHandWriteTrackChange();
            }
        }

        /**
         * Mirror of undo for redo.
         */
        void redo() {
            QuestionHandWritePlate handWritePlate = holder.getCurrentHandWritePlate();
            if (handWritePlate == null) {
                return;
            }

            if (handWritePlate.canRedo()) {
                handWritePlate.redo();
                holder.resetAnswerSnapshot();
                holder.getCurrentHandWriteCard().onHandWriteTrackChange();
            }
        }
    }
}
