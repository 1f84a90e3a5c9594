/*
 * Shows one subjective question as a prompt with a numbered prefix, its sub-question prompts with
 * read-only options, an image-answer picker and an analysis panel. initQuestion supplies the
 * question and initQState supplies the state object. Until both are set, refreshView, skip and
 * image-answer updates only log and return. refreshView maps the state's display state to one of
 * five show methods, which switch between the answer area and the analysis panel. Image changes,
 * skips and self-check results are written into the state, always at slot 0, so the whole question
 * counts as a single answer.
 */
package com.iflytek.cbg.aistudy.qview.subq;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIOptionView;
import com.iflytek.cbg.aistudy.qview.AIPromptView;
import com.iflytek.cbg.aistudy.qview.AISelfCheckAndNextView;
import com.iflytek.cbg.aistudy.qview.AddPicView;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.SubQContent;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;

import java.util.List;

public class AISubjectiveQuestionView extends FrameLayout implements ISubQView {
    private static final String TAG = "AIQuestionView";

    /**
     * Zero-based position of the question in its list. It is shown one higher in the prefix and is
     * compared against self-check callbacks to reject stale ones.
     */
    private int mQuestionIndex;
    private QuestionInfoV2 mQuestion;
    private BizQuestionDisplayer mDisplayer;
    private View mSubjectLayout;
    private AddPicView mAddPicView;
    private AIPromptView mTopicView;
    private AIAnalysisView mAnalysisView;

    private String mSubjectCode;

    private LinearLayout mSubQContentView;
    private IQuestionSkipListener mSkippedListener;
    /**
     * Holds answer, skip and check status. Every read and write uses slot 0. It must be set
     * through initQState before anything here writes to it.
     */
    private IAiQuestionState mState;


    public AISubjectiveQuestionView(Context context) {
        super(context);
        init();
    }

    public AISubjectiveQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AISubjectiveQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AISubjectiveQuestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {

        // With attachToRoot set to true, the inflated layout becomes this view's child, so the
        // findViewById calls below search inside this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ai_subjective_question_view, this, true);
        mTopicView = view.findViewById(R.id.ai_topic_view);
        mSubjectLayout = view.findViewById(R.id.q_subjective_layout);
        mAnalysisView = view.findViewById(R.id.sav_analysis);
        mSubQContentView = view.findViewById(R.id.ai_sub_question_content_layout);

        mAddPicView = view.findViewById(R.id.q_subjective_answer);
        mAddPicView.init(1, true);

    }


    /**
     * Clears the picker's images when returning to the unanswered state, so images from an earlier
     * answer do not stay on screen.
     */
    private void showUnAnswered() {

        mAnalysisView.setVisibility(GONE);

        mSubjectLayout.setVisibility(VISIBLE);
        mAddPicView.removeAllImages();
    }

    private void showAnswered() {
        mAnalysisView.setVisibility(GONE);

        mSubjectLayout.setVisibility(VISIBLE);
    }


    /**
     * Marks the analysis as having no answer while it is hidden, so a skipped question shows "no
     * answer" once the analysis is revealed later.
     */
    private void showSkip() {
        mAnalysisView.setVisibility(GONE);
        mAnalysisView.setNoAnswer();

        mSubjectLayout.setVisibility(VISIBLE);
        mAddPicView.removeAllImages();
    }


    /**
     * Waits for the learner to grade themselves: the analysis is visible but any earlier check
     * result is cleared, and the answer area is hidden.
     */
    private void showSelfChecking() {
        mAnalysisView.setVisibility(VISIBLE);
        mAnalysisView.clearCheckingResult();

        mSubjectLayout.setVisibility(GONE);
    }

    /**
     * Used for both the checked and the analysis states. It reads the stored check result and the
     * user's answer for slot 0 and shows them in the analysis panel.
     */
    private void showChecked() {
        mAnalysisView.setVisibility(VISIBLE);
        int checkedResult = mState.getCheckState(0);
        mAnalysisView.showCheckingResult(checkedResult);

        mSubjectLayout.setVisibility(GONE);

        UserAnswer userAnswer = mState.getUserAnswer(0);
        // Relies on the state returning a non-null UserAnswer for slot 0. Without an answer, the
        // panel shows the no-answer form instead.
        if (userAnswer.isAnswered()) {
            mAnalysisView.setUserAnswer(userAnswer);
        } else {
            mAnalysisView.setNoAnswer();
        }
    }


    /**
     * Rebuilds the sub-question area from scratch on every call. All views are removed on both
     * paths, so repeated refreshes never stack duplicate prompts or options.
     */
    private void refreshSubQuestions() {
        if (!mQuestion.hasSubjectiveSubQuestion()) {
            mSubQContentView.removeAllViews();
            return;
        }

        mSubQContentView.removeAllViews();
        Context context = getContext();

        int count = mQuestion.getSubQuestionCount();
        for (int i = 0; i < count; ++i) {
            String subTopic = mQuestion.getSubTopic(i);
            // A sub-question with an empty topic gets no prompt, but its options are still added
            // below. The prefix is one-based: index 0 appears as 【1】.
            if (!TextUtils.isEmpty(subTopic)) {
                SubQContent content = new SubQContent(mQuestion, i, subTopic);
                AIPromptView topic = new AIPromptView(context);
                topic.setContent("【" + (i + 1) + "】" + content.mContent);

                // The prompt is wrapped in its own FrameLayout and stretched to the full width of
                // the vertical content list.
                FrameLayout.LayoutParams fLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.addView(topic, fLp);


                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mSubQContentView.addView(frameLayout, lp);
            }

            // Options of objective sub-questions are for display only: each one is unselected and
            // unclickable. A null option list adds nothing.
            if (!mQuestion.isSubjectiveQuestion(i)) {
                // 客观题
                List<AccessoriesBean.OptionsBean> optionsBeanList = mQuestion.getSubQuestionOptions(i);
                if (optionsBeanList != null) {
                    int optLen = optionsBeanList.size();
                    for (int j = 0; j < optLen; ++j) {
                        AIOptionView optionView = new AIOptionView(context);
                        optionView.setOption(j, mQuestion, i);
                        optionView.setSelected(false);
                        optionView.setClickable(false);

                        mSubQContentView.addView(optionView);
                    }
                }
            }
        }

    }

    /**
     * 刷新非状态信息，比如题干、解析信息
     */
    private void refreshNormalInfos() {
        String desc = mQuestion.getMainTopic();
        // mQuestionIndex + 1 turns the zero-based index into the shown number, so index 0 is
        // labelled as question 1.
        String descWithPrefix = QuestionContentHelper.mergePrefix(QuestionContentHelper.buildQuestionPrefix(mQuestionIndex + 1, mQuestion), desc);
        mTopicView.setContent(descWithPrefix);

        // 解析View
        mAnalysisView.showQuestion(mQuestionIndex, mQuestion);

        refreshSubQuestions();
    }


    /**
     * 跳过答题
     */
    public void skip() {
        // Does nothing until both initQuestion and initQState have run. The listener is told only
        // after the state records the skip. The view itself is not redrawn here.
        if (null == mState || null == mQuestion) {
            Logger2.d(TAG, "skip: null == mState || null == mQuestion");
            return;
        }
        mState.skip(0);
        if (null != mSkippedListener) {
            mSkippedListener.onSkipped(this, mQuestionIndex, mQuestion);
        }
    }

    /**
     * Turns the picker's current images into the question's answer. A non-empty list is stored and
     * mirrored in the analysis. An empty list, for example after the last image is removed, marks
     * slot 0 unanswered. No redraw is triggered here.
     */
    private void onSubAnswersChanged(List<SubAnswerItem> answers) {
        if (null == mState || null == mQuestion) {
            Logger2.d(TAG, "onOptionSelected: null == mState || null == mQuestion");
            return;
        }

        if (ListUtils2.isNotEmpty(answers)) {
            mState.inputAnswer(0, answers);
            mAnalysisView.setSubAnswerItems(answers);
        } else {
            mState.unAnswer(0);
            mAnalysisView.setNoAnswer();
        }
    }

    public void setSkippedListener(IQuestionSkipListener skippedListener) {
        mSkippedListener = skippedListener;
    }

    public QuestionInfoV2 getQuestion() {
        return mQuestion;
    }

    @Override
    public void setViewConfig(QViewConfig viewConfig) {

        mAnalysisView.setViewConfig(viewConfig);
    }

    @Override
    public void setStudyViewVisibility(int visibility) {
        mAnalysisView.setStudyViewVisibility(visibility);

    }

    @Override
    public void initQuestion(int index, QuestionInfoV2 question, String subjectCode) {

        // Only stores the data. refreshView must be called afterwards to render the prompt,
        // analysis and sub-questions for the new question.
        mQuestionIndex = index;
        mQuestion = question;
        mDisplayer = BizQuestionDisplayer.create(mQuestion);
        mSubjectCode = subjectCode;

    }

    @Override
    public void initQState(IAiQuestionState state) {
        // A null state is rejected here, so a missing state fails at setup rather than later.
        if (null == state) {
            throw new NullPointerException("state is null");
        }
        mState = state;
    }

    @Override
    public boolean isMatch(int type) {
        // Only view type 1 selects this view.
        return 1 == type;
    }

    @Override
    public void setAnswerable(boolean answerable) {
        // Hides or shows only the image picker. The surrounding answer layout keeps whatever
        // visibility the current state gave it.
        if (answerable) {
            mAddPicView.setVisibility(VISIBLE);
        } else {
            mAddPicView.setVisibility(GONE);
        }
    }

    @Override
    public void bindKeyboard(KeyBoardHelper keyBoardHelper) {

    }

    @Override
    public void bindSelfCheckView(AISelfCheckAndNextView selfCheckView) {
        selfCheckView.setQuestion(mQuestionIndex, mQuestion);
        // Ignores results meant for another question, for example if the self-check view was bound
        // to a different index or question object. A matching result is stored and shown straight
        // away, without a full refresh.
        selfCheckView.setSelfCheckListener((int qIndex, QuestionInfoV2 q, int checkResult) -> {
            if (qIndex != mQuestionIndex || q != mQuestion) {
                Logger2.d(TAG, "BUG: qIndex != mQuestionIndex || q != mQuestion");
                return;
            }

            mState.check(0, checkResult);

            mAnalysisView.showCheckingResult(checkResult);
        });
    }

    /**
     * With refreshInfos true, it redraws the prompt, analysis content and sub-questions before
     * applying the state. With false, it only toggles views for the current state. A null display
     * state is shown as unanswered, and unlisted states change nothing.
     */
    public void refreshView(boolean refreshInfos) {
        if (null == mState || null == mQuestion) {
            Logger2.d(TAG, "null == mState || null == mQuestion");
            return;
        }

        if (refreshInfos) {
            refreshNormalInfos();
        }
        QuestionDisplayState state = mState.getState(0);
        if (null == state) {
            showUnAnswered();
            return;
        }
        switch (state) {
            case STATE_UN_ANSWERED:
                showUnAnswered();
                break;
            case STATE_ANSWERED:
                showAnswered();
                break;
            case STATE_SKIPPED:
                showSkip();
                break;
            case STATE_PRE_SELFCHECK:
                showSelfChecking();
                break;
            case STATE_CHECKED:
            case STATE_ANALYSIS:
                showChecked();
                break;
            default:

                break;
        }
    }

    @Override
    public void refreshView() {
        refreshView(true);
    }

    @Override
    public void refreshViewWhenStatusChange() {
        refreshView(false);
    }

    @Override
    public void setWrongReasons(List<WrongReason> wrongReasonList) {
        mAnalysisView.setWrongReasonList(wrongReasonList);
    }

    @Override
    public void setWrongCode(int curWrongCode) {

        mAnalysisView.setWrongReason(curWrongCode);
    }

    @Override
    public void removeImage(int index) {
        // The image is removed first and then the full remaining list is re-read, so the stored
        // answer always matches what the picker shows.
        mAddPicView.removeImage(index);
        onSubAnswersChanged(mAddPicView.getImageAnswers());
    }

    @Override
    public void setUsefulStatus(int status) {
        mAnalysisView.setUsefulStatus(status);
    }

    @Override
    public void showVideoTipsView(boolean showVideoTipsView) {

    }

    @Override
    public void setPicViewListener(AddPicView.OnPicViewListener picViewListener) {
        mAddPicView.setPicViewListener(picViewListener);

    }

    @Override
    public void setPicDisplayer(AddPicView.OnPicDisplayer picDisplayer) {
        mAddPicView.setPicDisplayer(picDisplayer);
        // The same displayer renders images in the picker and in the analysis panel.
        mAnalysisView.setPicDisplayer(picDisplayer);
    }

    @Override
    public void addImageAnswer(SubAnswerItem answerItem) {
        // A null item is ignored, and the answer state is left as it is.
        if (null == answerItem) {
            return;
        }
        mAddPicView.addImageAnswer(answerItem);
        onSubAnswersChanged(mAddPicView.getImageAnswers());
    }

    @Override
    public void setAnalysisListener(AIAnalysisView.IQuestionAnalysisListener analysisListener) {
        mAnalysisView.setAnalysisListener(analysisListener);
    }

    /**
     * 跳过答题之后的回调
     */
    public interface IQuestionSkipListener {
        /**
         * Called after the state has recorded the skip, with this view, the question index and the
         * question.
         */
        void onSkipped(AISubjectiveQuestionView view, int index, QuestionInfoV2 question);
    }

}
