/*
 * Presenter for one answering session over two parallel lists, the questions and their report
 * models, both indexed by mCurrentIndex. Each move to another question first reports the current
 * one through submitCurrentQuestionAnswer. It then calls showQuestion with whether a previous and
 * a next question exist and the progress percentage. On the last question, going next either
 * submits the full record list or asks the view whether to submit unfinished work. Time is counted
 * by repeated calls to growUpAnswerTime.
 */
package com.iflytek.cbg.aistudy.english.presente;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.english.model.AnsRecords;
import com.iflytek.cbg.aistudy.english.model.ReportPageQuestionContentImpl;
import com.iflytek.cbg.aistudy.english.ui.AnswerQuestionsContract.IAnswerQuestionPresenter;
import com.iflytek.cbg.aistudy.english.ui.AnswerQuestionsContract.IAnswerQuestionView;
import com.iflytek.cbg.common.mvp.BasePresenter;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;
import com.iflytek.ebg.aistudy.utils.AnswerUtils;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.framelib.utils.ToastUtils;
import com.base.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/*
 * 切换题目问题上报的presenter
 */

public class AnswerQuestionPresenter extends BasePresenter<IAnswerQuestionView>
        implements OnQuestionIndexClickListener, IAnswerQuestionPresenter {

    public static final int MAX_QUESTION_PRECENT_COUNT = 100;
    private static final String TAG = "AnswerQuestionPresenter";

    private List<AppEngQuestion> mQuestionList;
    private List<ReportPageQuestionContentImpl> mQuestionModel;
    private int mCurrentIndex = 0;
    /**
     * Session total in seconds, raised only by growUpAnswerTime and passed to submitAnsRecords.
     */
    private int mCostTotalSecond;

    private IAnswerRecordSubmitter mRecordSubmitter;

    public AnswerQuestionPresenter(List<AppEngQuestion> questionList, List<ReportPageQuestionContentImpl> model,
                                   IAnswerRecordSubmitter submitter) {
        mQuestionList = questionList;
        mQuestionModel = model;
        mRecordSubmitter = submitter;
    }

    @Override
    public void handleCreate() {
        // Starts on the first question not yet answered this time, so flags [true, true, false]
        // give index 2; if every question is done, it stays on index 0.
        mCurrentIndex = 0;

        if(mCurrentIndex >= ListUtils2.size(mQuestionList)) {
            return;
        }

        for(int index = 0; index < ListUtils2.size(mQuestionList); ++index) {
            if(!mQuestionList.get(index).answeredThisTime) {
                mCurrentIndex = index;
                break;
            }
        }

        mView.showQuestion(mCurrentIndex, mQuestionList.get(mCurrentIndex), mCurrentIndex > 0,
                mCurrentIndex < ListUtils2.size(mQuestionList) - 1, getAnsweredProgress());
    }

    @Override
    public void onSelectedAnswer(String optionString) {
        // Each selection replaces the model's answer with a one-element list, so only the last
        // chosen option is kept.
        List<String> ansList = new ArrayList<>(1);
        ansList.add(optionString);
        mQuestionModel.get(mCurrentIndex).setMyAnswerList(ansList);
        mQuestionList.get(mCurrentIndex).answeredThisTime = true;
    }

    public AppEngQuestion getCurrentQuestion() {
        return mQuestionList.get(mCurrentIndex);
    }

    public ReportPageQuestionContentImpl getCurrentModel() {
        return mQuestionModel.get(mCurrentIndex);
    }

    public void judgeFillBlankQuestion(List<AnswerInputItem> answerInputItems) {
        // Only flags a fill-blank question as done when there is input. No answer list is stored
        // here, so submitCurrentQuestionAnswer reports it only if the model's list was set
        // elsewhere.
        if (mQuestionList.get(mCurrentIndex).questionV2.isFillBlankQuestion()) {
            if (!ListUtils2.isEmpty(answerInputItems)) {
                mQuestionList.get(mCurrentIndex).answeredThisTime = true;
                Logger2.log(TAG, "填空题已做答");
            } else {
                Logger2.log(TAG, "judgeFillBlankQuestion: 填空题用户没有任何输入");
            }
        }
    }

    @Override
    public void onClickJumpOver() {
        // A skipped question has its answer cleared but still counts as done, so it adds to
        // progress and to hasAnsweredAllQuestion.
        mQuestionModel.get(mCurrentIndex).cleanMyAnswer();
        mQuestionList.get(mCurrentIndex).answeredThisTime = true;

        if(mRecordSubmitter != null) {
            mRecordSubmitter.onSkippedQuestion(mQuestionList.get(mCurrentIndex), mCurrentIndex);
        }
        onClickNextQuestion();
    }

    @Override
    public void onClickNextQuestion() {
        // On the last question nothing advances: if all questions are done, the records are
        // submitted at once; otherwise the view asks the user.
        if(mCurrentIndex >= ListUtils2.size(mQuestionList) - 1) {
            if(hasAnsweredAllQuestion()) {
                submitAnsRecord();
            } else {
                getView().askSubmitWithNotFinishAnswer();
            }
        } else {
            submitCurrentQuestionAnswer();
            mCurrentIndex ++;
            mView.showQuestion(mCurrentIndex, mQuestionList.get(mCurrentIndex), mCurrentIndex > 0,
                    mCurrentIndex < ListUtils2.size(mQuestionList) - 1, getAnsweredProgress());
        }
    }

    public void submitAnsRecord() {
        if(mRecordSubmitter != null) {
            // Hands over one record per question, whether all questions were done, and the session
            // seconds, then notifies the view with the final progress.
            mRecordSubmitter.submitAnsRecords(getAnsRecords(), hasAnsweredAllQuestion(), mCostTotalSecond);
        }

        getView().onSubmitRecord(getAnsweredProgress());
    }

    @Override
    public void onClickPreviousQuestion() {
        if(mCurrentIndex <= 0) {
            ToastUtils.showShort("没有上一题了");
        } else {
            mCurrentIndex --;
            mView.showQuestion(mCurrentIndex, mQuestionList.get(mCurrentIndex), mCurrentIndex > 0,
                    mCurrentIndex < ListUtils2.size(mQuestionList) - 1, getAnsweredProgress());
        }
    }

    private int getAnsweredProgress() {
        int total = ListUtils2.size(mQuestionList);
        int answeredCount = 0;

        for(AppEngQuestion question : mQuestionList) {
            if(question.answeredThisTime) {
                ++answeredCount;
            }
        }


        // Integer percentage, truncated, so 2 of 3 done gives 200 / 3 = 66.
        return answeredCount * 100 / total;
    }

    @Override
    public void onClickQuestionIndex(int questionIndex, AppEngQuestion question) {
        // The question being left is reported before the index changes, as in onClickNextQuestion.
        submitCurrentQuestionAnswer();

        mCurrentIndex = questionIndex;
        mView.showQuestion(mCurrentIndex, mQuestionList.get(mCurrentIndex), mCurrentIndex > 0,
                mCurrentIndex < ListUtils2.size(mQuestionList) - 1, getAnsweredProgress());
    }

    private void submitCurrentQuestionAnswer() {
        if(mCurrentIndex >= 0 && mCurrentIndex < ListUtils2.size(mQuestionList)) {
            AppEngQuestion question = mQuestionList.get(mCurrentIndex);
            ReportPageQuestionContentImpl model = mQuestionModel.get(mCurrentIndex);
            // Reports only a question that is marked done this time and holds a non-empty answer.
            if(question.answeredThisTime && !ListUtils2.isEmpty(model.getMyAnswerList()) && mRecordSubmitter != null) {
                mRecordSubmitter.onAnsweredQuestion(question, mCurrentIndex);
            }
        }
    }

    /**
     * 获取单独的做题记录
     */
    public AnsRecords getAnsRecord(AppEngQuestion question, ReportPageQuestionContentImpl model) {
        AnsRecords ansRecord = new AnsRecords();
        ansRecord.topicId = question.questionV2.getId();//题目ID
        if (question.anchorPoint!=null) {
            ansRecord.anchorId = question.anchorPoint.anchorId;//锚点ID
            ansRecord.anchorType = question.anchorPoint.anchorType;
            ansRecord.anchorFreeze = question.anchorPoint.anchorFreeze;
        }
        // Zero seconds is raised to 1, so every record shows some time.
        ansRecord.timeCost = Math.max(1, question.timeCostSecond);//作答耗时(秒)，至少1秒
        // Right or wrong is computed here from the correct answer list and the model's answer, not
        // read from the model's status field.
        ansRecord.status = AnswerUtils.isAnswerRight(
                question.questionV2.getAnswerList(),
                model.getMyAnswerList()) ? "rightAnswer" : "wrongAnswer";//rightAnswer:正确，wrongAnswer:错误
        ansRecord.choiceResult = model.getChoiceResult();//答案选项内容
        ansRecord.reasonCode = 0;//作答错误原因
        ansRecord.answered = question.answered;//已完成
        // A missing difficulty is recorded as key "3".
        ansRecord.difficulty = question.questionV2.getDifficulty() != null ?
                question.questionV2.getDifficulty().getKey() : "3";//难度
        return ansRecord;
    }

    /**
     * 获取所有做题记录，包含未作答
     */
    private List<AnsRecords> getAnsRecords() {
        // Each record pairs the same index in both lists, unanswered questions included; otherwise
        // null is returned.
        if(!ListUtils2.isEmpty(mQuestionList)) {
            List<AnsRecords> ansRecordsList = new ArrayList<>(ListUtils2.size(mQuestionList));
            int size = mQuestionList.size();
            for(int index = 0; index < size; ++index) {
                ansRecordsList.add(getAnsRecord(mQuestionList.get(index), mQuestionModel.get(index)));// 获取单独的做题记录
            }

            return ansRecordsList;
        }

        return null;
    }

    public boolean hasAnsweredAllQuestion() {
        // A question counts as done if it was answered in an earlier session or in this one, so an
        // empty list counts as all done.
        for(AppEngQuestion question : mQuestionList) {
            if(!question.answered && !question.answeredThisTime) {
                return false;
            }
        }

        return true;
    }

    /**
     * 更新单题答题时间并累加所有答题时间
     *
     * @return 总答题时间
     */
    public int growUpAnswerTime() {
        // Each call adds one second to both the current question and the session total.
        ++mQuestionList.get(mCurrentIndex).timeCostSecond;
        ++mCostTotalSecond;

        return mCostTotalSecond;
    }

    /**
     * Matches qid against the question id; the first match wins and -1 means
     * not found.
     */
    private int findQuestion(String qid) {
        int size = ListUtils2.size(mQuestionList);
        for(int qindex = 0; qindex < size; ++qindex) {
            if(TextUtils.equals(mQuestionList.get(qindex).questionV2.getId(), qid)) {
                return qindex;
            }
        }

        return -1;
    }

    public void updateQuestionCollectStatus(String qid, boolean collected) {
        int qindex = findQuestion(qid);

        // An id that is not found (-1) leaves all models unchanged.
        if(qindex >= 0) {
            mQuestionModel.get(qindex).setQuestionCollected(collected);
        }
    }

    /*
     * 反转指定id的试题的收藏状态
     */
    public void reverseCollectStatus(String qid) {
        // Uses the same first-match search as findQuestion and then flips the flag; an unknown id
        // changes nothing.
        int qindex = -1;

        int sz = mQuestionList.size();
        for(int index = 0; index < sz; ++index) {
            if(TextUtils.equals(mQuestionList.get(index).questionV2.getId(), qid)) {
                qindex = index;
                break;
            }
        }

        if(qindex >= 0) {
            ReportPageQuestionContentImpl modelImpl = mQuestionModel.get(qindex);
            modelImpl.setQuestionCollected(!modelImpl.isQuestionCollected());
        }
    }
}
