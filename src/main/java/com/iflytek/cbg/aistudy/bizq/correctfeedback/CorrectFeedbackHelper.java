/*
 * Builds and sends one correction-feedback report per question id for each helper instance.
 * feedBack checks its inputs and skips ids already in mFeedbackQuestionIds. It records the id
 * before sending, then fills a CorrectFeedbackRequestBean from the user parameters, the question
 * data and the graded user answer. The per-sub-answer items and an extension block are serialized
 * to JSON strings with GsonUtil. innerFeedback sends the bean through QComHttpService with empty
 * callbacks, so a failed request leaves the id recorded and a later call for that question sends
 * nothing.
 */
package com.iflytek.cbg.aistudy.bizq.correctfeedback;

import io.reactivex.disposables.CompositeDisposable;

import android.util.ArraySet;

import com.iflytek.biz.http.BaseParameterManager;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.cbg.aistudy.http.requestbean.CorrectFeedbackRequestBean;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CorrectFeedbackHelper {


    public CorrectFeedbackHelper() {

    }

    /**
     * 缓存反馈过的题目
     */
    public Set<String> mFeedbackQuestionIds = new ArraySet<>();

    /**
     * True once feedBack has passed its null checks for this id, whether or not the request later
     * succeeded.
     */
    public boolean hasFeedback(String questionId) {
        return mFeedbackQuestionIds.contains(questionId);
    }

    /**
     * 参考配置中的参考答案
     */
    private List<String> getShowRightAnswers(QuestionInfoV2 questionInfoV2) {
        // Reads only the first sub-question, so it needs at least one. A null show-answer becomes
        // an empty string, which keeps the list positions aligned with the answer list.
        List<QuestionInfoV2.SubAnswer> oriAnswer = questionInfoV2.subQuesStruct.getSubQuestions().get(0).getAnswers();
        List<String> answerStrings = new ArrayList<>();
        for (QuestionInfoV2.SubAnswer subAnswer : oriAnswer) {
            String answer = subAnswer.getShowAnswer();
            if (answer == null) {
                answer = "";
            }
            answerStrings.add(answer);
        }

        return answerStrings;
    }

    /**
     * 第一个子题中的答案
     */
    private List<String> getAnswers(QuestionInfoV2 questionInfoV2) {
        // Same walk over the first sub-question as getShowRightAnswers, but reads the plain answer
        // text.
        List<QuestionInfoV2.SubAnswer> oriAnswer = questionInfoV2.subQuesStruct.getSubQuestions().get(0).getAnswers();
        List<String> answerStrings = new ArrayList<>();
        for (QuestionInfoV2.SubAnswer subAnswer : oriAnswer) {
            String answer = subAnswer.getAnswer();
            if (answer == null) {
                answer = "";
            }
            answerStrings.add(answer);
        }

        return answerStrings;
    }


    /**
     * 评测返回的状态
     */

    private int getCorrectStatus(UserAnswer userAnswer) {
        // The mapping is RIGHT to 1, HALFRIGHT to 2 and ERROR to 0; any other state stays -1.
        int status = -1;

        if (userAnswer.mAnswerState == AnswerState.RIGHT) {
            //对
            status = 1;
        } else if (userAnswer.mAnswerState == AnswerState.HALFRIGHT) {
            //半对半错
            status = 2;
        } else if (userAnswer.mAnswerState == AnswerState.ERROR) {
            //错
            status = 0;
        }
        return status;

    }


    private List<CorrectFeedbackRequestBean.CorrectSubItem> getCorrectSubItems(QuestionInfoV2 questionInfoV2, UserAnswer userAnswer) {
        // Returns null when there are no sub-answers; feedBack treats null the same as an empty
        // list.
        if (ListUtils2.isEmpty(userAnswer.mSubAnswerItems)) {
            return null;
        }

        List<String> showAnswer = getShowRightAnswers(questionInfoV2);
        List<String> answer = getAnswers(questionInfoV2);
        List<CorrectFeedbackRequestBean.CorrectSubItem> correctSubItemList = new ArrayList<>();

        // Pairs each user sub-answer with the standard and display answers at the same position.
        // For example, the second sub-answer takes the second entry from each list.
        int index = 0;
        for (SubAnswerItem subAnswerItem : userAnswer.mSubAnswerItems) {
            CorrectFeedbackRequestBean.CorrectSubItem correctSubItem = new CorrectFeedbackRequestBean.CorrectSubItem();
            correctSubItem.subScore = subAnswerItem.mScore;
            correctSubItem.recognizeContent = subAnswerItem.mRecognizeContent;
            correctSubItem.recognizeTraceId = subAnswerItem.mRecognizeTraceId;
            correctSubItem.recognizeType = subAnswerItem.mRecognizeType;
            correctSubItem.imageUrl = subAnswerItem.mContent;
            correctSubItem.rightAnswer = ListUtils2.getItemAt(answer, index);
            correctSubItem.showRightAnswer = ListUtils2.getItemAt(showAnswer, index);
            index++;
            correctSubItemList.add(correctSubItem);
        }


        return correctSubItemList;

    }


    /**
     * The added-fill-blank check comes first: a question that passes both checks gets type 1, not
     * 2.
     */
    private int getTopicType(QuestionInfoV2 questionInfoV2) {
        int type;
        if (questionInfoV2.hasAddFillblankSuccess()) {
            type = 1;
        } else if (questionInfoV2.isSubjectiveQuestion()) {
            type = 2;
        } else {
            type = 0;

        }
        return type;
    }


    /**
     * Uses the key of the first grade entry, or null when the question or that entry is missing.
     */
    private String getGradeCode(QuestionInfoV2 questionInfoV2) {
        if (questionInfoV2 == null) {
            return null;
        }
        QuestionInfo.GradeBean gradeBean = ListUtils2.getItemAt(questionInfoV2.getGrade(), 0);
        if (gradeBean == null) {
            return null;
        }
        return gradeBean.getKey();
    }

    /**
     * Same rule as getGradeCode, applied to the first phase entry.
     */
    private String getPhaseCode(QuestionInfoV2 questionInfoV2) {
        if (questionInfoV2 == null) {
            return null;
        }
        QuestionInfo.PhaseBean phaseBean = ListUtils2.getItemAt(questionInfoV2.getPhase(), 0);
        if (phaseBean == null) {
            return null;
        }
        return phaseBean.getKey();
    }

    public void feedBack(int sourceType, String deviceVID,
                         QuestionInfoV2 questionInfoV2, UserAnswer userAnswer, String subjectCode) {

        // Missing question or answer data is ignored silently, and no id is recorded.
        if (questionInfoV2 == null || userAnswer == null) {
            return;
        }

        //重复反馈
        if (hasFeedback(questionInfoV2.getId())) {
            return;
        }
        // The id is recorded before the request is sent, so a second call for the same question
        // returns early even while the first request is in flight.
        mFeedbackQuestionIds.add(questionInfoV2.getId());
        CorrectFeedbackRequestBean bean = new CorrectFeedbackRequestBean();
        // Concatenating with an empty string turns the int into its decimal text, for example 3
        // becomes "3".
        bean.sourceCode = "" + sourceType;
        bean.sourceName = deviceVID;
        bean.userId = BaseParameterManager.getInstance().getUserId();
        bean.sn = BaseParameterManager.getInstance().getSn();

        //题目id
        bean.topicId = questionInfoV2.getId();
        bean.topicType = getTopicType(questionInfoV2);
        //评测返回字段
        bean.traceId = userAnswer.mCorrectTraceId;
        bean.wholeScore = userAnswer.mScore;
        bean.correctStatus = getCorrectStatus(userAnswer);
        bean.correctType = userAnswer.mCorrectType;
        List<String> subItemJsons = new ArrayList<>();
        List<CorrectFeedbackRequestBean.CorrectSubItem> correctSubItems = getCorrectSubItems(questionInfoV2, userAnswer);
        if (!ListUtils2.isEmpty(correctSubItems)) {
            for (CorrectFeedbackRequestBean.CorrectSubItem correctSubItem : correctSubItems) {
                subItemJsons.add(GsonUtil.toJson(correctSubItem));
            }
        }

        // Always a non-null list; it is empty when the answer has no sub-answers.
        bean.subItems = subItemJsons;

        CorrectFeedbackRequestBean.Extern extern = new CorrectFeedbackRequestBean.Extern();
        //试题的配置
        extern.isV2 = questionInfoV2.isV2;
        extern.subjectCode = subjectCode;
        extern.gradeCode = getGradeCode(questionInfoV2);
        extern.phaseCode = getPhaseCode(questionInfoV2);
        extern.correctRule = userAnswer.mCorrectRuleType;

        // The extension data travels as one JSON string, not as a nested object.
        bean.ext = GsonUtil.toJson(extern);
        innerFeedback(bean);

    }

    private void innerFeedback(CorrectFeedbackRequestBean bean) {
        // Each request gets its own CompositeDisposable.
        CompositeDisposable lifecycleOwner = new CompositeDisposable();
        // The call goes through BaseSchedulerTransformer and is handled by BaseSubscriber with the
        // application context. All callback bodies are empty, so the result never changes
        // mFeedbackQuestionIds.
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class).correctResultFeedback(bean)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<BaseResponse>(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void requestSuccess(BaseResponse result) {

                    }

                    @Override
                    public void requestError(String errMsg) {

                    }

                    @Override
                    public void requestCompleted() {
                    }

                    @Override
                    public void beforeRequest() {

                    }
                }, lifecycleOwner));
    }
}
