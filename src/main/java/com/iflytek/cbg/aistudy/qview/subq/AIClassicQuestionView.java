/*
 * Displays one question and keeps its answer state in step with the user; every state call uses
 * sub-index 0. Callers set the question with initQuestion and the state with initQState, then call
 * refreshView. refreshView redraws the question and picks one display routine per
 * QuestionDisplayState. Option and blank changes from the topic view, and image additions or
 * removals from the picture view, all pass through onSubAnswersChanged. That method writes the
 * state and the analysis view. Skips and self-check results also write the state, then notify the
 * skip listener or update the analysis view.
 */
package com.iflytek.cbg.aistudy.qview.subq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView.IQuestionAnalysisListener;
import com.iflytek.cbg.aistudy.qview.AISelfCheckAndNextView;
import com.iflytek.cbg.aistudy.qview.AITopicView;
import com.iflytek.cbg.aistudy.qview.AddPicView;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.utils.AnswerItemConvertor;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.util.List;

/**
 * 单小题视图，用于展示题目
 */
public class AIClassicQuestionView extends FrameLayout implements ISubQView
{
    private static final String TAG = "AIQuestionView";

    /**
     * Answer and display state for this question. Until initQState sets it, refreshView, skip and
     * answer changes only log and return.
     */
    private IAiQuestionState      mState;
    private int                   mQuestionIndex;
    private QuestionInfoV2        mQuestion;
    private String                mSubjectCode;
    private QViewConfig           mViewConfig         = new QViewConfig();
    private AITopicView           mTopicView;
    private AddPicView            mAddPicView;
    private IQuestionSkipListener mSkippedListener;
    private View                  mSubjectLayout;
    private AIAnalysisView        mAnalysisView;
    private TextView              mVideoTipsView;

    public AIClassicQuestionView(Context context)
    {
        super(context);
        init();
    }

    public AIClassicQuestionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AIClassicQuestionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AIClassicQuestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and root
        // is this view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ai_classic_question_view, this, true);
        mVideoTipsView = root.findViewById(R.id.video_tips_tv);
        mTopicView = root.findViewById(R.id.ai_topic_view);
        mSubjectLayout = root.findViewById(R.id.q_subjective_layout);
        mAnalysisView = root.findViewById(R.id.sav_analysis);

        //设置选项监听器
        mTopicView.setOnQuestionAnswerChangedListener((qIndex, question, answers) ->
        {
            //提交选项答案
            onOptionAnswerChanged(qIndex, question, answers);
        });

        mAddPicView = root.findViewById(R.id.q_subjective_answer);
        mAddPicView.init(1, true);
    }

    @Override
    public void bindKeyboard(KeyBoardHelper keyboardHelper)
    {
        if (null == mTopicView)
        {
            return;
        }

        mTopicView.bindKeyboard(keyboardHelper);
    }

    /**
     * 是否以主观题的形式展示：题型是主观题且没有以填空题的形式输入过答案
     *
     * @return 返回是否以主观题的形式展示题目
     */
    private boolean canShowAsSubjectiveQuestion()
    {
        // Reads mQuestion directly; the display routines that call it are reached only through
        // refreshView, which has already checked that mQuestion is not null.
        return mQuestion.isSubjectiveQuestion() && !mQuestion.hasAddFillblankSuccess();
    }

    /**
     * 展示未答
     */
    private void showUnAnswered()
    {
        // Blank values are left as they are here. Only the options, the analysis view and the
        // attached images are reset, unlike showSkip, which also clears the blanks.
        mTopicView.setBlankCanEdit(true);
        mTopicView.clearOptions();
        mTopicView.setOptionSelectable(true);
        mAnalysisView.setVisibility(GONE);

        if (canShowAsSubjectiveQuestion())
        {
            mSubjectLayout.setVisibility(VISIBLE);
            mAddPicView.removeAllImages();
        }
        else
        {

            mSubjectLayout.setVisibility(GONE);
        }
    }

    /**
     * 展示已作答但未自查
     */
    private void showAnswered()
    {
        mTopicView.setBlankCanEdit(true);
        mAnalysisView.setVisibility(GONE);
        mTopicView.setOptionSelectable(true);
        // If this answer is null, the subjective and option branches keep whatever the views
        // already show.
        UserAnswer userAnswer = mState.getUserAnswer(0);

        if (canShowAsSubjectiveQuestion())
        {
            mSubjectLayout.setVisibility(VISIBLE);
            if (null != userAnswer)
            {
                List<SubAnswerItem> answers = userAnswer.mSubAnswerItems;
                mAddPicView.replaceAnswerItems(answers);
                mAnalysisView.setUserAnswer(userAnswer);
            }
        }
        // 之前以填空的形式添加过答案
        else if (mQuestion.hasAddFillblankSuccess())
        {
            mSubjectLayout.setVisibility(GONE);

            List<SubAnswerItem> subAnswerItemList = userAnswer.mSubAnswerItems;

            // Blanks are filled from the stored answer only while the topic view has no blank
            // values, so values already in the blanks are not replaced on refresh.
            if (!ListUtils2.isEmpty(subAnswerItemList))
            {
                if (ListUtils2.isEmpty(mTopicView.getBlankValues()))
                {
                    List<AnswerInputItem> answerItem = AnswerItemConvertor.convert(subAnswerItemList);
                    mTopicView.setBlankValues(answerItem);
                }
            }
        }
        else
        {
            mSubjectLayout.setVisibility(GONE);
            if (null != userAnswer)
            {
                List<String> answers = userAnswer.getUserAnswerList();
                mTopicView.setAllOptions(answers);
            }
        }
    }

    /**
     * 展示跳过
     */
    private void showSkip()
    {
        // Unlike showUnAnswered, this clears the blank values and tells the hidden analysis view
        // there is no answer, so a skipped question shows no trace of earlier input.
        mTopicView.clearBlankValues();
        mTopicView.setBlankCanEdit(true);
        mTopicView.clearOptions();
        mTopicView.setOptionSelectable(true);
        mAnalysisView.setVisibility(GONE);
        mAnalysisView.setNoAnswer();

        if (canShowAsSubjectiveQuestion())
        {
            mSubjectLayout.setVisibility(VISIBLE);
            mAddPicView.removeAllImages();
        }
        else
        {

            mSubjectLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示待自查
     */
    private void showSelfChecking()
    {
        mTopicView.setBlankCanEdit(false);
        mTopicView.setOptionSelectable(false);

        // Only a question shown as subjective waits for the user's own verdict, with its previous
        // result cleared. Other questions go straight to showChecked, which shows the stored check
        // result.
        if (canShowAsSubjectiveQuestion())
        {
            mAnalysisView.setVisibility(VISIBLE);
            mVideoTipsView.setVisibility(GONE);
            mAnalysisView.clearCheckingResult();
        }
        else
        {
            showChecked();
        }

        mSubjectLayout.setVisibility(GONE);
    }

    /**
     * 已自查-显示对错结果
     */
    private void showChecked()
    {
        mTopicView.setBlankCanEdit(false);
        mTopicView.setOptionSelectable(false);
        mAnalysisView.setVisibility(VISIBLE);
        mVideoTipsView.setVisibility(GONE);

        // The check result for sub-index 0, as written by the self-check listener set in
        // bindSelfCheckView.
        int result = mState.getCheckState(0);
        mAnalysisView.showCheckingResult(result);

        mSubjectLayout.setVisibility(GONE);
        // This is dereferenced without a null check, so checked and analysis states need the state
        // to hold an answer object for index 0.
        UserAnswer userAnswer = mState.getUserAnswer(0);
        List<String> userAnswerList = userAnswer.getUserAnswerList();

        //主观题不在选项中展示答案
        if (!mQuestion.isSubjectiveQuestion())
        {
            if (userAnswer.isAnswered())
            {
                mTopicView.setAllOptions(userAnswerList);
            }
            else
            {
                mTopicView.clearOptions();
            }
        }

        if (userAnswer.isAnswered())
        {
            mAnalysisView.setUserAnswer(userAnswer);
        }
        else
        {
            mAnalysisView.setNoAnswer();
        }
    }

    //==========================private method and internal listener=========================

    private void refreshNormalInfos()
    {
        // Pushes the index and question into the topic and analysis views. refreshView skips this
        // when only the status changed, so the content already drawn is kept.
        mTopicView.setQuestion(mQuestionIndex, mQuestion);
        mAnalysisView.showQuestion(mQuestionIndex, mQuestion);
    }

    /**
     * 跳题，并通知跳题监听器
     */
    public void skip()
    {
        if (null == mState || null == mQuestion)
        {
            Logger2.d(TAG, "skip: null == mState || null == mQuestion");
            return;
        }

        // The state is marked skipped before the listener fires, so the listener sees the updated
        // state.
        mState.skip(0);

        if (null != mSkippedListener)
        {
            mSkippedListener.onSkipped(this, mQuestionIndex, mQuestion);
        }
    }

    /**
     * 提交答案，选项变化时调用
     */
    private void onOptionAnswerChanged(int qIndex, QuestionInfoV2 question, List<String> userSelectedOptions)
    {
        if (mState == null || mQuestion == null)
        {
            Logger2.d(TAG, "onOptionSelected: null == mState || null == mQuestion");
            return;
        }

        // Each selected option string becomes a text sub-answer. The qIndex and question arguments
        // are not used; the fields decide which question is updated.
        List<SubAnswerItem> subAnswers = SubAnswerItem.convertToTextAnswers(userSelectedOptions);

        onSubAnswersChanged(subAnswers);
    }

    /**
     * 提交答案，子答案变化时调用
     *
     * @param subAnswers 子答案列表，为空时视为未作答
     */
    private void onSubAnswersChanged(List<SubAnswerItem> subAnswers)
    {
        if (mState == null || mQuestion == null)
        {
            Logger2.d(TAG, "onOptionSelected: null == mState || null == mQuestion");
            return;
        }

        // When the options or images give an empty list, the state is reset with unAnswer rather
        // than storing an empty answer. For example, removing the only image goes through this
        // else branch.
        if (ListUtils2.isNotEmpty(subAnswers))
        {
            mState.inputAnswer(0, subAnswers);
            mAnalysisView.setSubAnswerItems(subAnswers);
        }
        else
        {
            mState.unAnswer(0);
            mAnalysisView.setNoAnswer();
        }
    }

    /**
     * 设置跳题监听器
     */
    public void setSkippedListener(IQuestionSkipListener listener)
    {
        mSkippedListener = listener;
    }

    public AITopicView getTopicView()
    {
        return mTopicView;
    }

    /**
     * 获取当前小题
     */
    public QuestionInfoV2 getQuestion()
    {
        return mQuestion;
    }

    @Override
    public void setViewConfig(QViewConfig config)
    {
        mAnalysisView.setViewConfig(config);

    }

    @Override
    public void setStudyViewVisibility(int visibility)
    {
        mAnalysisView.setStudyViewVisibility(visibility);

    }

    @Override
    public void initQuestion(int qIndex, QuestionInfoV2 question, String subjectCode)
    {
        // Only stores the values; nothing is drawn until refreshView runs.
        mQuestionIndex = qIndex;
        mQuestion = question;
        mSubjectCode = subjectCode;
    }

    @Override
    public void initQState(IAiQuestionState state)
    {
        if (null == state)
        {
            // Rejects null at once, whereas the other entry points only log and return when the
            // state is missing.
            throw new NullPointerException("state is null");
        }
        mState = state;

    }

    @Override
    public void setAnswerable(boolean answerable)
    {
        // Reads mQuestion directly, so call it only after initQuestion. Only option selection and
        // the picture input follow the flag; blank editing is untouched. The picture view is
        // visible only when the question is subjective and answerable.
        mTopicView.setOptionSelectable(answerable);

        if (mQuestion.isSubjectiveQuestion())
        {
            if (answerable)
            {
                mAddPicView.setVisibility(VISIBLE);
            }
            else
            {
                mAddPicView.setVisibility(GONE);
            }
        }
        else
        {
            mAddPicView.setVisibility(GONE);
        }

    }

    @Override
    public void bindSelfCheckView(AISelfCheckAndNextView selfCheckAndNextView)
    {
        selfCheckAndNextView.setQuestion(mQuestionIndex, mQuestion);
        selfCheckAndNextView.setSelfCheckListener((qIndex, q, result) ->
        {
            // The question is matched by index and by reference identity, so a result for a
            // different question is only logged and never written to the state.
            if (qIndex == mQuestionIndex && q == mQuestion)
            {
                mState.check(0, result);
                mAnalysisView.showCheckingResult(result);

            } else
            {
                Logger2.d(TAG, "BUG: qIndex != mQuestionIndex || q != mQuestion");
            }
        });
    }

    @Override
    public void refreshView()
    {
        refreshView(true);
    }

    @Override
    public void refreshViewWhenStatusChange()
    {
        refreshView(false);
    }

    @Override
    public void setWrongReasons(List<WrongReason> wrongReasonList)
    {
        mAnalysisView.setWrongReasonList(wrongReasonList);
    }

    @Override
    public void addImageAnswer(SubAnswerItem item)
    {
        // The picture view's whole current image list, not just the new item, replaces the stored
        // answer.
        mAddPicView.addImageAnswer(item);
        onSubAnswersChanged(mAddPicView.getImageAnswers());

    }

    @Override
    public void setWrongCode(int wrongCode)
    {
        mAnalysisView.setWrongReason(wrongCode);
    }

    @Override
    public void removeImage(int index)
    {
        // The remaining images replace the stored answer, so removing the last one un-answers the
        // question.
        mAddPicView.removeImage(index);
        onSubAnswersChanged(mAddPicView.getImageAnswers());
    }

    @Override
    public void setUsefulStatus(int pressState)
    {
        mAnalysisView.setUsefulStatus(pressState);

    }

    @Override
    public void setPicViewListener(AddPicView.OnPicViewListener picViewListener)
    {
        mAddPicView.setPicViewListener(picViewListener);
    }

    @Override
    public void setPicDisplayer(AddPicView.OnPicDisplayer picDisplayer)
    {
        mAddPicView.setPicDisplayer(picDisplayer);
        mAnalysisView.setPicDisplayer(picDisplayer);
    }

    @Override
    public void setAnalysisListener(IQuestionAnalysisListener analysisListener)
    {
        mAnalysisView.setAnalysisListener(analysisListener);
    }

    @Override
    public void showVideoTipsView(boolean show)
    {
        if (null != mVideoTipsView)
        {
            mVideoTipsView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * 是否匹配小题序号
     *
     * @param primarySubIndex 小题一级题号
     * @return 是否匹配
     */
    @Override
    public boolean isMatch(int primarySubIndex)
    {
        //classic q view只有0号子题
        return primarySubIndex == 0;
    }

    public void refreshView(boolean refreshInfos)
    {
        // refreshInfos is true for refreshView(), which redraws the question content first. It is
        // false for refreshViewWhenStatusChange, which only reapplies the visibility and values
        // that depend on the state.
        if (null == mState || null == mQuestion)
        {
            Logger2.d(TAG, "null == mState || null == mQuestion");
            return;
        }

        if (refreshInfos)
        {
            refreshNormalInfos();
        }

        QuestionDisplayState state = mState.getState(0);
        // A missing display state is treated as unanswered.
        if (null == state)
        {
            showUnAnswered();
            return;
        }

        switch (state)
        {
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
                showChecked();
                break;
            // The analysis state uses the same presentation as the checked state.
            case STATE_ANALYSIS:
                showChecked();
                break;
        }
    }

    public interface IQuestionSkipListener
    {
        void onSkipped(AIClassicQuestionView subQView, int qIndex, QuestionInfoV2 question);
    }
}
