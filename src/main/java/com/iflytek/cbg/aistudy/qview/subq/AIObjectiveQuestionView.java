/*
 * Shows a question whose sub-questions are paged horizontally. A prompt view holds the numbered
 * main stem, and an AutoHeightViewPager holds one page per sub-question, filled by an
 * ObjectiveQuestionAdapter. initQuestion builds a new adapter whenever the question or its index
 * changes. Most setters forward to that adapter and return quietly while it is still null. The
 * state object and view config are kept on this view, so they reach the adapter whichever order
 * initQState, setViewConfig and initQuestion are called in. Page selections are reported back
 * through the state's onSubQuestionPagerChanged.
 */
package com.iflytek.cbg.aistudy.qview.subq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView.IBaseQuestionAnalysisListener;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView.IQuestionAnalysisListener;
import com.iflytek.cbg.aistudy.qview.AIPromptView;
import com.iflytek.cbg.aistudy.qview.AISelfCheckAndNextView;
import com.iflytek.cbg.aistudy.qview.AddPicView;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;

import java.util.List;

/**
 * description：选择题题视图
 */
public class AIObjectiveQuestionView extends FrameLayout implements ViewPager.OnPageChangeListener, ISubQView {

  private final static String TAG = "AIObjectiveQuestionView";

  private AIPromptView mPromptView;
  private AutoHeightViewPager mViewPager;
  /**
   * Replaced on every initQuestion call that is not skipped, and null until the first one, which
   * is why the forwarding methods check it.
   */
  private ObjectiveQuestionAdapter mAdapter;

  private int mQuestionIndex;
  private QuestionInfoV2 mQuestionInfo;

  /**
   * Kept so that a state set before initQuestion can be handed to the adapter that call creates.
   */
  private IAiQuestionState mState;
  private String mSubjectCode;
  private int mWrongCode = 1;

  /**
   * Never reassigned; setViewConfig passes new settings through its set method, and initQuestion
   * hands this instance to each new adapter.
   */
  private QViewConfig mViewConfig = new QViewConfig();

  public AIObjectiveQuestionView(@NonNull Context context) {
    super(context);

    init();
  }

  public AIObjectiveQuestionView(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  public AIObjectiveQuestionView(@NonNull Context context,
                                 @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  public AIObjectiveQuestionView(@NonNull Context context,
                                 @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    init();
  }

  /**
   * Inflating with attachToRoot true returns this FrameLayout itself, so both child views are
   * looked up inside it.
   */
  private void init() {
    View rootView = LayoutInflater.from(getContext())
        .inflate(R.layout.ai_objective_question_view, this, true);

    mPromptView = rootView.findViewById(R.id.ai_prompt_view);
    mViewPager = rootView.findViewById(R.id.ai_vp_sub_question);
  }

  public void setViewPagerParentView(ViewGroup viewGroup) {
    mViewPager.setParentView(viewGroup);
  }

  @Override
  public boolean isMatch(int pageType) {
    // Only page type 2 matches this view; any other value returns false.
    return 2 == pageType;
  }

  @Override
  public void bindSelfCheckView(AISelfCheckAndNextView selfCheckView) {

  }

  public int getSubIndex() {
    // Returns the pager's current page, so the sub-question index and the page position are the
    // same number.
    return mViewPager.getCurrentItem();
  }

  public void moveToNextSubQuestion() {
    // Moves forward one page; on the last page ViewPager clamps the target to the last index, so
    // the pager stays where it is.
    int currentItem = mViewPager.getCurrentItem();
    mViewPager.setCurrentItem(currentItem + 1);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

    if (null != mState) {
      mState.onSubQuestionPagerChanged(position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  public void setCurrentItem(int item) {
    mViewPager.setCurrentItem(item);
  }

  @Override
  public void bindKeyboard(KeyBoardHelper keyboardHelper) {

  }

  @Override
  public void setViewConfig(QViewConfig viewConfig) {
    // When QViewConfig.set returns false, nothing is forwarded.
    if (!mViewConfig.set(viewConfig)) {
      return;
    }

    // Before initQuestion there is no adapter; the stored config is handed to it when initQuestion
    // creates one.
    if (null == mAdapter) {
      return;
    }

    mAdapter.setViewConfig(viewConfig);
  }

  @Override
  public void setStudyViewVisibility(int visibility) {

    if (null != mAdapter) {
      mAdapter.setStudyViewVisibility(visibility);
    }
  }

  @Override
  public void initQuestion(int qIndex, QuestionInfoV2 question, String subjectCode) {

    // This is an identity check: the same question object at the same index keeps the current
    // adapter and pages.
    if (qIndex == mQuestionIndex
        && question == mQuestionInfo) {
      return;
    }

    mQuestionIndex = qIndex;
    mQuestionInfo = question;
    mSubjectCode = subjectCode;

    int count = question.getSubQuestionCount();
    // Using the sub-question count as the offscreen limit keeps every sub-question page alive. For
    // example, 4 sub-questions give a limit of 4, which is more than the 3 neighbours any page can
    // have.
    mViewPager.setOffscreenPageLimit(count);

    String mainTopic = question.getMainTopic();
    // The prefix gets a 1-based number, so qIndex 0 is labelled as question 1.
    String prefix = QuestionContentHelper.buildQuestionPrefix(mQuestionIndex+1, mQuestionInfo);
    String content = QuestionContentHelper.mergePrefix(prefix, mainTopic);
    mPromptView.setContent(content);

    mAdapter = new ObjectiveQuestionAdapter(this, mQuestionIndex, mQuestionInfo, subjectCode);
    // A new adapter starts from the stored config, so settings given before this call still reach
    // it.
    mAdapter.setViewConfig(mViewConfig);

    // Only the question-analysis-video callback does anything, and it only logs; the other three
    // clicks are ignored here.
    mAdapter.setBaseQuestionAnalysisListener(new IBaseQuestionAnalysisListener() {
      @Override
      public void onClickedAnalysisVideo(AIAnalysisView view, int qIndex, int subIndex, QuestionInfoV2 question) {

      }

      @Override
      public void onClickedAnalysisUseful(AIAnalysisView view, int qIndex, int subIndex, QuestionInfoV2 question, boolean useful) {

      }

      @Override
      public void onClickedStudy(AIAnalysisView view, int qIndex, int subIndex, QuestionInfoV2 question) {

      }

      @Override
      public void onClickedQuestionAnalysisVideo(AIAnalysisView view, int qIndex, int subIndex, QuestionInfoV2 question) {
        Logger2.log("dddddd","onClickedQuestionAnalysisVideo AIObjectiveQuestionView");
      }
    });

    mViewPager.setAdapter(mAdapter);

    // Replays a state that initQState supplied before this adapter existed.
    if (null != mState) {
      mAdapter.setQuestionState(mState);
    }

    // Removing the listener first keeps this view registered exactly once, even though
    // initQuestion runs for every new question.
    mViewPager.removeOnPageChangeListener(this);
    mViewPager.addOnPageChangeListener(this);
  }

  @Override
  public void initQState(IAiQuestionState state) {
    if (state == mState) {
      return;
    }
    mState = state;

    if (null != mAdapter) {
      mAdapter.setQuestionState(mState);
    }
  }

  @Override
  public void setAnswerable(boolean answerable) {
    // Unlike the other forwarders, this does not check mAdapter, so it must be called after
    // initQuestion.
    mAdapter.setAnswerable(answerable);
  }

  @Override
  public void refreshView() {
    if (null == mAdapter) {
      return;
    }

    mAdapter.refreshView();
  }

  @Override
  public void refreshViewWhenStatusChange() {
    refreshView();
  }

  @Override
  public void setWrongReasons(List<WrongReason> wrongReasons) {
    // Wrong reasons, useful status and the analysis listener are not stored, so calls made before
    // initQuestion have no effect.
    if (null == mAdapter) {
      return;
    }

    mAdapter.setWrongReasons(wrongReasons);
  }

  @Override
  public void setWrongCode(int code) {
    mWrongCode = code;
    if (null == mAdapter) {
      return;
    }
    mAdapter.setWrongCode(code);
  }

  @Override
  public void setUsefulStatus(int usefulStatus) {
    if (null != mAdapter) {
      mAdapter.setUsefulStatus(usefulStatus);
    }
  }

  @Override
  public void setAnalysisListener(IQuestionAnalysisListener analysisListener) {
    if (null == mAdapter) {
      return;
    }

    mAdapter.setAnalysisListener(analysisListener);
  }

  @Override
  public void addImageAnswer(SubAnswerItem answerItem) {

  }


  @Override
  public void showVideoTipsView(boolean isShow) {

  }

  @Override
  public void setPicDisplayer(AddPicView.OnPicDisplayer onPicDisplayer) {

  }

  @Override
  public void setPicViewListener(AddPicView.OnPicViewListener onPicViewListener) {

  }

  @Override
  public void removeImage(int subIndex) {

  }
}
