/*
 * Displays one sub-question: a topic view with the stem and options, an "n/count" indicator, and
 * an analysis view for the user's answer and the check result. initQuestion binds the question and
 * sub-index, and initQState supplies the shared state object. refreshView reads this sub-index's
 * display state from that object to decide which views are selectable or visible. Option changes
 * from the topic view flow through onOptionAnswerChanged and onSubAnswersChanged into the state.
 * Skips and self-check results are written there too. Until both state and question are set,
 * refreshes, skips and selection changes are logged and ignored.
 */
package com.iflytek.cbg.aistudy.qview.subq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView.IQuestionAnalysisListener;
import com.iflytek.cbg.aistudy.qview.AISelfCheckAndNextView;
import com.iflytek.cbg.aistudy.qview.AITopicView;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionDisplayState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.List;

/**
 * description：AI子题视图
 */
public class AISubQuestionView extends FrameLayout {

  private final static String TAG = "AIQuestionView";

  private TextView mIndicatorView;
  private AITopicView mTopicView;
  private AIAnalysisView mAnalysisView;

  private IQuestionSkipListener mSkippedListener;

  private IAiQuestionState mState;

  private QuestionInfoV2 mQuestion;
  private int mQuestionIndex;
  private int mSubIndex;

  public AISubQuestionView(@NonNull Context context) {
    super(context);

    init();
  }

  public AISubQuestionView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  public AISubQuestionView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  public AISubQuestionView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    init();
  }

  private void init() {
    View rootView = LayoutInflater.from(getContext())
        .inflate(R.layout.ai_subquestion_view, this, true);

    mTopicView = rootView.findViewById(R.id.ai_topic_view);
    mAnalysisView = rootView.findViewById(R.id.sav_analysis);

    // The question and index reported by the topic view are ignored; only the selected options are
    // passed on.
    mTopicView.setOnQuestionAnswerChangedListener((qIndex, question, select) -> {

      onOptionAnswerChanged(select);
    });

    mIndicatorView = rootView.findViewById(R.id.ai_subq_indicator);
  }

  public void setStudyViewVisibility(int visibility) {

    mAnalysisView.setStudyViewVisibility(visibility);
  }

  /**
   * 设置题目是否可作答
   */
  public void setAnswerable(boolean answerable) {
    mTopicView.setOptionSelectable(answerable);
  }

  /**
   * initQState
   */
  public void initQState(IAiQuestionState state) {
    // Null is rejected, so once this has run mState stays non-null; the null checks elsewhere only
    // cover calls made before it.
    if (null == state) {
      throw new NullPointerException("state is null");
    }

    mState = state;
  }

  /**
   * initQuestion
   */
  public void initQuestion(int qIndex, QuestionInfoV2 question, int subIndex) {
    // Rebinding is skipped only when the index, the sub-index and the question object (compared by
    // identity) all match.
    if (mQuestionIndex == qIndex
        && mQuestion == question
        && mSubIndex == subIndex) {
      return;
    }

    mQuestionIndex = qIndex;
    mQuestion = question;
    mSubIndex = subIndex;

    // 绑定题目、子题序号
    mTopicView.setQuestion(qIndex, question, subIndex);

    // 设置子题序号指示器
    String indicator = buildIndicator(subIndex, question.getSubQuestionCount());
    mIndicatorView.setText(indicator);
  }

  /**
   * Turns the 0-based index into a 1-based label: index 0 of 3 sub-questions gives "1/3", and
   * index 2 gives "3/3".
   */
  public static final String buildIndicator(int index, int count) {
    return (index + 1) + "/" + count;
  }

    /**
     * refresh view according to current state of base-object and index
     */
    public void refreshView() {
      if (null == mState || null == mQuestion) {
        Logger2.d(TAG, "null == mState || null == mQuestion");
      return;
    }

    // 重置各视图控件
    refreshNormalInfos();

    // The state is looked up per sub-index after refreshNormalInfos has rebound the stem and
    // analysis, so each show method below starts from freshly bound views.
    QuestionDisplayState state = mState.getState(mSubIndex);

    // A sub-question with no recorded state is drawn as unanswered.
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
        showChecked();
        break;

      // The analysis state is drawn the same way as the checked state.
      case STATE_ANALYSIS:
        showChecked();
        break;

      default: break;
    }
  }

  /**
   * '未作答'状态
   */
  private void showUnAnswered() {
    // Clears any shown selection and reopens the options for input, with the analysis hidden.
    mTopicView.clearOptions();
    mTopicView.setOptionSelectable(true);

    mAnalysisView.setVisibility(View.GONE);
  }

  /**
   * '已作答'状态
   */
  private void showAnswered() {
    // Unlike the unanswered case, the current selections are not cleared and stay editable.
    mAnalysisView.setVisibility(View.GONE);

    mTopicView.setOptionSelectable(true);
  }

  /**
   * “跳过”状态
   */
  private void showSkip() {

    // Drawn like the unanswered case, and the hidden analysis view is also put into its no-answer
    // form.
    mTopicView.clearOptions();
    mTopicView.setOptionSelectable(true);

    mAnalysisView.setVisibility(View.GONE);
    mAnalysisView.setNoAnswer();
  }

  /**
   * '自动判定'状态
   */
  private void showSelfChecking() {

    mTopicView.setOptionSelectable(false);

    // Subjective sub-questions show the analysis with an empty result while waiting for the user's
    // own check; objective ones go straight to the checked display.
    if (mQuestion.isSubjectiveQuestion()) {
      mAnalysisView.setVisibility(View.VISIBLE);
      mAnalysisView.clearCheckingResult();
    }
    else {
      showChecked();
    }
  }

  /**
   * ’判定完成‘状态
   */
  private void showChecked() {
    mTopicView.setOptionSelectable(false);

    mAnalysisView.setVisibility(View.VISIBLE);

    // The check state and the user answer both come from the state object for this sub-index.
    int checkState = mState.getCheckState(mSubIndex);
    mAnalysisView.showCheckingResult(checkState);

    // The returned UserAnswer is used without a null check, so the state must supply one for any
    // sub-index that reaches this display.
    UserAnswer answer = mState.getUserAnswer(mSubIndex);
    List<String> select = answer.getUserAnswerList();

    // 显示用户作答
    if (answer.isAnswered()) {
      // An answered sub-question shows its answer in the analysis and re-marks the chosen options;
      // otherwise both views are reset to the no-answer form.
      mAnalysisView.setUserAnswer(answer);

      mTopicView.setAllOptions(select);
    }
    else {
      mAnalysisView.setNoAnswer();
      mTopicView.clearOptions();
    }
  }

  /**
   * Rebinds the stem, options and analysis content from the stored question and indices;
   * refreshView calls it before applying any state.
   */
  private void refreshNormalInfos() {
    // 显示题干及选项
    mTopicView.setQuestion(mQuestionIndex, mQuestion, mSubIndex);

    // 显示解析
    mAnalysisView.showQuestion(mQuestionIndex, mQuestion, mSubIndex);
  }

  // ----------------
  // interaction
  // ----------------

  /**
   * user click 'skip' button(skip current sub-question)
   */
  public void skip() {
    if (null == mState || null == mQuestion) {
      Logger2.d(TAG, "skip: null == mState || null == mQuestion");
      return;
    }

    // update state
    mState.skip(mSubIndex);

    // callback listener if exist
    if (null != mSkippedListener) {
      // The listener runs after the state has recorded the skip, so it sees the sub-question as
      // skipped; it receives the main question index, not the sub-index.
      mSkippedListener.onSkipped(this, mQuestionIndex, mQuestion);
    }
  }

  /**
   * user's selection changed
   */
  private void onOptionAnswerChanged(List<String> select) {
    if (null == mState || null == mQuestion) {
      Logger2.d(TAG, "onOptionSelected: null == mState || null == mQuestion");
      return;
    }

    // Each selected option becomes a text answer item before being passed on.
    List<SubAnswerItem> textAnswers = SubAnswerItem.convertToTextAnswers(select);

    onSubAnswersChanged(textAnswers);
  }

  /**
   * user's selection changed
   */
  private void onSubAnswersChanged(List<SubAnswerItem> subAnswers) {
    if (null == mState || null == mQuestion) {
      Logger2.d(TAG, "onOptionSelected: null == mState || null == mQuestion");
      return;
    }

    // A non-empty list is stored, and the analysis shows the answer as read back from the state.
    // Otherwise the state's answer for this sub-question is cleared and the no-answer form is
    // shown.
    if (ListUtils2.isNotEmpty(subAnswers)) {
      mState.inputAnswer(mSubIndex, subAnswers);

      mAnalysisView.setUserAnswer(mState.getUserAnswer(mSubIndex));
    }
    else {
      mState.unAnswer(mSubIndex);

      mAnalysisView.setNoAnswer();
    }
  }

  /**
   * callback when user skipping question
   */
  public interface IQuestionSkipListener {

    /**
     * callback when user skipping question
     */
    void onSkipped(AISubQuestionView qView, int qIndex, QuestionInfoV2 question);
  }

  public void setSkippedListener(IQuestionSkipListener skippedListener) {
    mSkippedListener = skippedListener;
  }

  /**
   * Binds the self-check view to the question held at call time, so call this after initQuestion.
   * Results are applied only while this view still holds the same index and question object. They
   * are written to the state for the current sub-index, which requires initQState to have run.
   */
  public void bindSelfCheckView(AISelfCheckAndNextView selfCheckView) {
    selfCheckView.setQuestion(mQuestionIndex, mQuestion);
    selfCheckView.setSelfCheckListener((qIndex, question, result) -> {
      if (qIndex != mQuestionIndex || question != mQuestion) {
        Logger2.d(TAG, "BUG: qIndex != mQuestionIndex || q != mQuestion");
        return;
      }

      mState.check(mSubIndex, result);

      // 显示当前结果
      mAnalysisView.showCheckingResult(result);
    });
  }

  public void setWrongReasons(List<WrongReason> wrongReasonList) {
    mAnalysisView.setWrongReasonList(wrongReasonList);

  }

  /**
   * Passes a single wrong-reason code, while setWrongReasons passes the whole list.
   */
  public void setWrongReason(int wrongReason) {
    mAnalysisView.setWrongReason(wrongReason);
  }

  public void setUsefulStatus(int usefulStatus) {
    mAnalysisView.setUsefulStatus(usefulStatus);
  }

  public void setAnalysisListener(IQuestionAnalysisListener analysisListener) {

    mAnalysisView.setAnalysisListener(analysisListener);
  }

  public AITopicView getTopicView() {
    return mTopicView;
  }

  /**
   * Null until initQuestion has run.
   */
  public QuestionInfoV2 getQuestion() {
    return mQuestion;
  }

  /**
   * Only the analysis view receives the config; the topic view is left unchanged.
   */
  public void setViewConfig(QViewConfig config) {
    mAnalysisView.setViewConfig(config);
  }
}
