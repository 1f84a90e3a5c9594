/*
 * Renders the answer-analysis panel for one question or sub-question: the correct answer,
 * difficulty rating, knowledge text, analysis HTML, the user's answer as text or pictures, a
 * check-result mark with a selectable wrong-reason list, and a video thumbnail. Callers call
 * showQuestion first, because every setUserAnswer variant and setSubAnswerItems throws
 * IllegalStateException while no question is stored. The question index, sub-index and question
 * that showQuestion stores are handed back with each click forwarded to the
 * IQuestionAnalysisListener. The QViewConfig flags decide whether the video, difficulty and study
 * views are visible, and they are reapplied on each config change and at the end of each
 * showQuestion.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.base.log.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.widget.RoundImageView;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：analysis of question view
 */

public class AIAnalysisView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {
    private final static String TAG = "AIAnalysisView";
    private HtmlTextView mRightAnswerView;
    private TextView mKnowledgeView;
    private HtmlTextView mAnalysisView;
    private TextView mUserAnswerView;
    private RatingBar mDifficultyView;
    private ImageView mCheckResultView;
    private AddPicView mAddPicView;
    private View mDifficultyLayout;
    private View mStudyView;
    private View mFeedbackView;
    private IQuestionAnalysisListener mAnalysisListener;
    private View mQVideoView;
    private RecyclerView mWrongReasonListView;
    private View mWrongReasonLayout;
    private WrongReasonAdapter mWrongReasonAdapter;
    private List<WrongReason> mWrongReasons;

    /**
     * Both indexes stay at -1 until showQuestion stores real values, so any click forwarded before
     * that reports -1.
     */
    private int mQuestionIndex = -1;
    private int mSubIndex = -1;
    private QuestionInfoV2 mQuestion;
    /**
     * Holds the current display flags; setViewConfig passes new flags to this instance through set
     * instead of swapping the reference.
     */
    private QViewConfig mViewConfig = new QViewConfig();

    public AIAnalysisView(Context context) {
        super(context);
        init();
    }

    public AIAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AIAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Inflates the layout into this view and assigns every child view that the other methods use,
     * so each constructor runs it before anything else touches the fields.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_analysis_view, this, true);
        mRightAnswerView = findViewById(R.id.tv_right_answer);
        mFeedbackView = findViewById(R.id.btn_feedback);
        mAddPicView = findViewById(R.id.apv_user_answer);
        mAddPicView.init(Integer.MAX_VALUE, false);
        mUserAnswerView = findViewById(R.id.tv_user_answer);
        mKnowledgeView = findViewById(R.id.tv_knowledge);
        mStudyView = findViewById(R.id.tv_study);
        mAnalysisView = findViewById(R.id.htv_analysis);
        mDifficultyLayout = findViewById(R.id.ll_difficulty_layout);

        mDifficultyView = findViewById(R.id.rb_difficulty);
        mCheckResultView = findViewById(R.id.iv_isright);
        mRightAnswerView.setViewWidth(850);
        mAnalysisView.setViewWidth(1270);
        mWrongReasonLayout = findViewById(R.id.ll_wrong_reasons_view);
        mWrongReasonListView = findViewById(R.id.rv_wrong_reason);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mWrongReasonListView.setLayoutManager(linearLayoutManager);
        mWrongReasonListView.setHasFixedSize(true);
        // The adapter is built over this same list instance, so setWrongReasonList changes the
        // list in place and then notifies the adapter instead of creating a new adapter.
        mWrongReasons = new ArrayList<>();
        mWrongReasonAdapter = new WrongReasonAdapter(mWrongReasons);
        mWrongReasonListView.setAdapter(mWrongReasonAdapter);
        // Row taps on the wrong-reason list arrive at onItemClick below.
        mWrongReasonAdapter.setOnItemClickListener(this);
        mFeedbackView.setOnClickListener(v -> {
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedFeadback(AIAnalysisView.this, mQuestionIndex, mSubIndex, mQuestion);
            }
        });
        mStudyView.setOnClickListener(v -> {
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedStudy(AIAnalysisView.this, mQuestionIndex, mSubIndex, mQuestion);
            }
        });
        mQVideoView = findViewById(R.id.iv_analysis_video_view);
        mAnalysisUsefulView = findViewById(R.id.iv_analysis_useful);
        mAnalysisUselessView = findViewById(R.id.iv_analysis_useless);
        mQVideoView.setOnClickListener(v -> {
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedAnalysisVideo(AIAnalysisView.this, mQuestionIndex, mSubIndex, mQuestion);
            }
        });
        // The useful and useless views work as a two-way toggle: tapping the side already selected
        // returns without a callback, otherwise the selection flips and the listener gets true for
        // useful or false for useless.
        mAnalysisUsefulView.setOnClickListener(v -> {
            if (mAnalysisUsefulView.isSelected()) {
                return;
            }
            mAnalysisUsefulView.setSelected(true);
            mAnalysisUselessView.setSelected(false);
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedAnalysisUseful(AIAnalysisView.this, mQuestionIndex, mSubIndex, mQuestion, true);
            }
        });
        mAnalysisUselessView.setOnClickListener(v -> {
            if (mAnalysisUselessView.isSelected()) {
                return;
            }
            mAnalysisUsefulView.setSelected(false);
            mAnalysisUselessView.setSelected(true);
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedAnalysisUseful(AIAnalysisView.this, mQuestionIndex, mSubIndex, mQuestion, false);
            }
        });
        mAnalysisVideoThumbnailsView = findViewById(R.id.analysis_video_thumbnails);
        mAnalysisVideoView = findViewById(R.id.analysis_video_view);
        // A click is forwarded only when the current question reports a video.
        mAnalysisVideoView.setOnClickListener(v -> {
            if (!mQuestion.hasVideo()) {
                return;
            }
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedQuestionAnalysisVideo(AIAnalysisView.this, mQuestionIndex, mSubIndex, mQuestion);
            }
        });
    }

    /**
     * The next updateButtonsVisibility, run on a config change or at the end of showQuestion, sets
     * this view again from mShowAnalysisStudyView.
     */
    public void setStudyViewVisibility(int visibility) {
        mStudyView.setVisibility(visibility);
    }


    /**
     * Visibility is refreshed only when set reports that some flag changed, so passing identical
     * flags does nothing.
     */
    public void setViewConfig(QViewConfig viewConfig) {
        boolean isChanged = mViewConfig.set(viewConfig);
        if (isChanged) {
            updateButtonsVisibility();
        }
    }

    /**
     * The difficulty row uses the inverse flag: it is visible only when mShowDifficultyToTitle is
     * false.
     */
    private void updateButtonsVisibility() {
        mQVideoView.setVisibility(mViewConfig.mShowAnalysisVideoView ? VISIBLE : GONE);
        mDifficultyLayout.setVisibility(!mViewConfig.mShowDifficultyToTitle ? VISIBLE : GONE);
        mStudyView.setVisibility(mViewConfig.mShowAnalysisStudyView ? VISIBLE : GONE);
    }

    public void setAnalysisListener(IQuestionAnalysisListener analysisListener) {
        mAnalysisListener = analysisListener;
    }

    /**
     * Returns early when the same index and the same non-null question instance are already shown.
     * The sub-index is not part of this check, so a call that differs only in subIndex changes
     * nothing.
     */
    public void showQuestion(int questionIndex, QuestionInfoV2 question, int subIndex) {
        if (questionIndex == mQuestionIndex && question != null && question == mQuestion) {
            return;
        }
        mQuestionIndex = questionIndex;
        mQuestion = question;
        mSubIndex = subIndex;

        String sRightAnswer;
        // The answer source is chosen in this order. A subIndex of 0 or more uses that
        // sub-question's answer. A negative subIndex on a question where isMainSubQ is true joins
        // all sub-answers, so two sub-answers a and b give 【1】a<br/>【2】b<br/>. Any other question
        // uses getAnswer.
        if (mSubIndex >= 0) {
            sRightAnswer = mQuestion.getSubQuestionAnswer(mSubIndex);
        } else {
            if (mQuestion.isMainSubQ()) {
                int subCount = mQuestion.getSubQuestionCount();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < subCount; i++) {
                    stringBuilder.append("【").append(i + 1).append("】").append(mQuestion.getSubQuestionAnswer(i)).append("<br/>");
                }
                sRightAnswer = stringBuilder.toString();
            } else {
                sRightAnswer = mQuestion.getAnswer();
            }
        }
        String sTransformRightAnswer = QuestionOptimizer.changeJudgementAnswerTxt(sRightAnswer);
        QuestionContentHelper.setHtmlText(mRightAnswerView, sTransformRightAnswer);
        int difficultyRank = QuestionContentHelper.getDifficultyRank(mQuestion);
        mDifficultyView.setRating(difficultyRank);
        String knowledge = QuestionContentHelper.getKnowledge(mQuestion);
        mKnowledgeView.setText(knowledge);
        QuestionContentHelper.setHtmlText(mAnalysisView, mQuestion.getAnalysis());
        Logger.debug(TAG, "showQuestion: " + mQuestionIndex);
        //如果主观题
        if (mQuestion.isSubjectiveQuestion()) {
            mUserAnswerView.setVisibility(GONE);
            mAddPicView.setVisibility(VISIBLE);
        } else {
            //显示 文本
            mUserAnswerView.setVisibility(VISIBLE);
            mAddPicView.setVisibility(GONE);
        }
        //填充视频
        if (mQuestion.hasVideo()) {
            mAnalysisVideoView.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(mQuestion.getVideoBean().getImageUrl())) {
                mAnalysisVideoThumbnailsView.setImageResource(R.drawable.ai_qview_analysis_defult_video);
            } else {
                Glide.with(mAnalysisVideoView.getContext())
                        .load(mQuestion.getVideoBean().getImageUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ai_qview_analysis_defult_video)
                                .error(R.drawable.ai_qview_analysis_defult_video))
                        .into(mAnalysisVideoThumbnailsView);
            }
        } else {
            mAnalysisVideoView.setVisibility(View.GONE);
        }
        // Runs last, so the config flags decide the final visibility of the video, difficulty and
        // study views.
        updateButtonsVisibility();
    }

    /**
     * Passes sub-index 0, so the right answer shown is sub-question 0's answer, not the whole
     * answer and not the joined list of sub-answers.
     */
    public void showQuestion(int questionIndex, QuestionInfoV2 question) {
        showQuestion(questionIndex, question, 0);
    }


    private RoundImageView mAnalysisVideoThumbnailsView;
    private View mAnalysisVideoView;
    private View mAnalysisUsefulView;
    private View mAnalysisUselessView;

    /**
     * Chooses the display by question type: a subjective question shows the strings as images, any
     * other merges them into one text through mergeUserAnswer.
     */
    public void setUserAnswer(List<String> answers) {

        if (mQuestion == null) {
            throw new IllegalStateException("null == mQuestion");
        }
        Logger.debug(TAG, "setUserAnswer: " + mQuestionIndex);
        if (mQuestion.isSubjectiveQuestion()) {
            mAddPicView.setVisibility(VISIBLE);
            mUserAnswerView.setVisibility(GONE);
            mAddPicView.setImages(answers);
        } else {
            mAddPicView.setVisibility(GONE);
            mUserAnswerView.setVisibility(VISIBLE);
            String userAnswerText = QuestionContentHelper.mergeUserAnswer(answers);
            mUserAnswerView.setText(userAnswerText);
        }
    }

    //suport subjective&objective  question  answers
    public void setUserAnswer(UserAnswer userAnswer) {

        if (mQuestion == null) {
            throw new IllegalStateException("null == mQuestion");
        }
        Logger.debug(TAG, "setUserAnswer: " + mQuestionIndex);
        if (userAnswer != null && userAnswer.isPictureAnswer()) {
            mAddPicView.setVisibility(VISIBLE);
            mUserAnswerView.setVisibility(GONE);
            mAddPicView.setImageAnswers(userAnswer.mSubAnswerItems);
        } else {
            mAddPicView.setVisibility(GONE);
            mUserAnswerView.setVisibility(VISIBLE);
            String userAnswerText = QuestionContentHelper.generatorAnswerShowTextContent(userAnswer, mQuestion);
            mUserAnswerView.setText(userAnswerText);
        }
    }

    /**
     * Decides with UserAnswer.isPictureAnswers on the item list; the text path first turns the
     * items into content strings and then merges them as setUserAnswer(List) does.
     */
    public void setSubAnswerItems(List<SubAnswerItem> answerItems) {
        if (mQuestion == null) {
            throw new IllegalStateException("null == mQuestion");
        }
        Logger.debug(TAG, "setUserAnswer: " + mQuestionIndex);
        if (UserAnswer.isPictureAnswers(answerItems)) {
            mAddPicView.setVisibility(VISIBLE);
            mUserAnswerView.setVisibility(GONE);
            mAddPicView.setImageAnswers(answerItems);
        } else {
            mAddPicView.setVisibility(GONE);
            mUserAnswerView.setVisibility(VISIBLE);
            String userAnswerText = QuestionContentHelper.mergeUserAnswer(SubAnswerItem.convertToContentList(answerItems));
            mUserAnswerView.setText(userAnswerText);
        }
    }

    /**
     * Unlike the setUserAnswer variants, this does not require a stored question and replaces the
     * user answer with a fixed placeholder text.
     */
    public void setNoAnswer() {
        Logger.debug(TAG, "setNoAnswer: " + mQuestionIndex);
        mAddPicView.setVisibility(GONE);
        mUserAnswerView.setVisibility(VISIBLE);
        mUserAnswerView.setText("未作答");
    }

    /**
     * A null or empty list leaves the shared list cleared, so the adapter shows no rows.
     */
    public void setWrongReasonList(List<WrongReason> wrongReasonList) {
        mWrongReasons.clear();
        if (ListUtils2.isNotEmpty(wrongReasonList)) {
            mWrongReasons.addAll(wrongReasonList);
        }
        if (mWrongReasonAdapter != null) {
            mWrongReasonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects a row through the adapter only; unlike onItemClick, the listener is not called.
     */
    public void setWrongReasonByIndex(int position) {
        mWrongReasonAdapter.setCheckedPosition(position);
    }

    /**
     * Hands the reason value to the adapter without calling the listener.
     */
    public void setWrongReason(int reason) {
        mWrongReasonAdapter.setWrongReason(reason);
    }

    /**
     * Restores feedback state without any callback: 1 selects useful, 2 selects useless, and any
     * other value clears both.
     */
    public void setUsefulStatus(int usefulStatus) {
        if (usefulStatus == 1) {
            mAnalysisUsefulView.setSelected(true);
            mAnalysisUselessView.setSelected(false);
        } else if (usefulStatus == 2) {
            mAnalysisUsefulView.setSelected(false);
            mAnalysisUselessView.setSelected(true);
        } else {
            mAnalysisUsefulView.setSelected(false);
            mAnalysisUselessView.setSelected(false);
        }
    }

    /**
     * Value 5 hides both the mark and the wrong-reason list. Value 1 shows sign_correct and hides
     * the list. Value 3 shows ic_half_right and shows the list. Any other value shows sign_error
     * and shows the list.
     */
    public void showCheckingResult(int reason) {
        if (reason == 5) {
            mCheckResultView.setVisibility(GONE);
            mWrongReasonLayout.setVisibility(GONE);
        } else {
            mCheckResultView.setVisibility(VISIBLE);
            if (reason == 1) {
                mCheckResultView.setImageResource(R.drawable.sign_correct);
                mWrongReasonLayout.setVisibility(GONE);
            } else if (reason == 3) {
                mCheckResultView.setImageResource(R.drawable.ic_half_right);
                mWrongReasonLayout.setVisibility(VISIBLE);
            } else {
                mCheckResultView.setImageResource(R.drawable.sign_error);
                mWrongReasonLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Gives the same hidden state as showCheckingResult(5).
     */
    public void clearCheckingResult() {
        mCheckResultView.setVisibility(GONE);
        mWrongReasonLayout.setVisibility(GONE);
    }

    /**
     * Ignores the tap when no listener is set or when getItemAt yields no item for the position.
     * Otherwise it marks the row checked before reporting the reason's code to the listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAnalysisListener == null || mWrongReasonAdapter == null) {
            return;
        }
        WrongReason wrongReason = ListUtils2.getItemAt(mWrongReasons, position);
        if (wrongReason == null) {
            return;
        }
        mWrongReasonAdapter.setCheckedPosition(position);
        mAnalysisListener.onClickedWrongReason(AIAnalysisView.this, mQuestionIndex, mSubIndex, mQuestion, wrongReason.getCode());
    }

    public void setPicDisplayer(AddPicView.OnPicDisplayer onPicDisplayer) {
        this.mAddPicView.setPicDisplayer(onPicDisplayer);
    }

    /**
     * Holds four callbacks. setAnalysisListener takes the extended interface below, which adds the
     * wrong-reason and feedback callbacks.
     */
    public interface IBaseQuestionAnalysisListener {
        void onClickedAnalysisVideo(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question);

        void onClickedQuestionAnalysisVideo(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question);

        void onClickedAnalysisUseful(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question, boolean isUseful);

        void onClickedStudy(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question);
    }

    public interface IQuestionAnalysisListener extends IBaseQuestionAnalysisListener {
        void onClickedWrongReason(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question, int reason);

        void onClickedFeadback(AIAnalysisView view, int questionIndex, int subIndex, QuestionInfoV2 question);
    }
}
