/*
 * Corrects one question's user answers. start first checks whether correction applies and makes a
 * business id. It then wraps each sub-answer item in a box and has UserStepsGenerator recognize
 * the boxes one at a time into an ordered list of user steps. Once every step exists, correction
 * runs either through a local engine class configured for the subject code or through an online
 * check request, and the outcome reaches the Listener as success or fail. Network callbacks reach
 * the task through weak references, and cancel stops both the step generation and any pending
 * check request.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import io.reactivex.disposables.CompositeDisposable;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.CorrectResult;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.LocalCorrectResult;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.OnlineCorrectResult;
import com.iflytek.cbg.aistudy.biz.answerhandle.answercorrect.QuestionCorrectConfigManager;
import com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect.ILocalCorrectEngine;
import com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect.LocalCorrectInput;
import com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect.LocalCorrectOutput;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.RecognizeUtils;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.aiability.check.CheckRequest;
import com.iflytek.ebg.aistudy.aiability.check.CheckResponse;
import com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model.OcrRequest;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityHelper;
import com.iflytek.ebg.aistudy.aiability.request.IError;
import com.iflytek.ebg.aistudy.aiability.request.ISuccess;
import com.iflytek.ebg.aistudy.aiability.request.RecognitionResult;
import com.iflytek.ebg.aistudy.handwrite.util.HandWriteRecognitionSDKUtil;
import com.iflytek.ebg.aistudy.qmodel.AnswerState;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.escape.LatexConverter;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.trim.PatternTrimmer;
import com.iflytek.framelib.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Every outcome is reported only through mListener. If no listener is set when a result arrives,
 * the result is silently dropped, so setListener belongs before start.
 */
public class CorrectQuestionAnswerTask {

    /**
     * Shared by the log calls of this class and of its nested static classes.
     */
    static final String TAG = LogTag.tag("correcttask");
    /**
     * 试题
     */
    private QuestionInfoV2 mQuestion;
    /**
     * Drives every configuration lookup: whether correction is supported, the recognition and
     * correction engine types, the local engine class, invalid-answer-check support and the LaTeX
     * conversion case.
     */
    private String mSubjectCode;
    /**
     * This is a new list, so later changes to the caller's list don't affect it. The UserAnswer
     * objects themselves are shared, and recognition writes trace ids, types and sometimes content
     * back into their sub-items.
     */
    private List<UserAnswer> mUserAnswers;
    /**
     * Set by start. It is null when a local engine class is configured for the subject, otherwise
     * a fresh UUID. It is passed to every handwriting request and to the check request.
     */
    private String mBusinessId;

    /**
     * 生成用户作答步骤
     */
    private UserStepsGenerator mUserStepsGenerator;

    /**
     * 监听
     */
    Listener mListener;

    /**
     * 异步
     */
    private CompositeDisposable mDisposable;

    /**
     * Fail reasons seen in this class are "无效作答" for empty recognition, "批改失败" for a null local
     * output or an invalid online result, or the message of a recognition or check error.
     */
    public interface Listener {
        /**
         * 批改成功
         */
        void onCorrectSuccess(CorrectResult result);

        /**
         * 批改失败
         *
         * @param supportInvalidAnswerCheck 是否支持无效作答检查
         * @param failReason 批改失败的原因
         */
        void onCorrectFail(boolean supportInvalidAnswerCheck, String failReason);
    }

    /**
     * userAnswers must not be null, since the ArrayList copy constructor throws on null. A null
     * question is caught later, because start returns false through needCorrectByEngine.
     */
    public CorrectQuestionAnswerTask(String subjectCode, QuestionInfoV2 question, List<UserAnswer> userAnswers) {
        mSubjectCode = subjectCode;
        mQuestion = question;
        mUserAnswers = new ArrayList<UserAnswer>(userAnswers);
    }

    /**
     * Throws if the task was built with a null question.
     */
    public String getQuestionId() {
        return mQuestion.getId();
    }

    /**
     * 根据作答状态和作答内容判断是否需要批改
     */
    static boolean innerNeedCorrection(QuestionInfoV2 question, List<UserAnswer> userAnswers) {
        // The scan stops at the first answer that is ANSWERED_NOCHECK, complete, and has either a
        // URL item with recognition data or a non-empty TEXT item. For example, one answered
        // answer whose only URL item carries track data gives true, while answers holding only
        // empty text items give false.
        if (ListUtils2.isEmpty(userAnswers)) return false;

        boolean willCheck = false;
        for (UserAnswer item : userAnswers) {
            // 已作答 并且是完整作答的
            if (item.mAnswerState == AnswerState.ANSWERED_NOCHECK && !item.isAnsweredButNotComplete()) {
                // The sub-item list is iterated directly, so a qualifying answer with null
                // mSubAnswerItems would throw here.
                for (SubAnswerItem subItem : item.mSubAnswerItems) {
                    // 如果有一个作答识别结果是有值的 那么 这次就是需要提交的
                    if (subItem.mType == SubAnswerItemType.URL && isAnswerItemContainsRecognize(subItem)) {
                        willCheck = true;
                        break;
                    }

                    // 如果是纯文字 那么只要有文字 就允许
                    if (subItem.mType == SubAnswerItemType.TEXT && !TextUtils.isEmpty(subItem.mContent)) {
                        willCheck = true;
                    }
                }

                if (willCheck) break;
            }
        }
        return willCheck;
    }

    /**
     * Any one of the three kinds of data is enough: stored recognized text, handwriting track
     * data, or a base64 image.
     */
    static boolean isAnswerItemContainsRecognize(SubAnswerItem item) {
        return !TextUtils.isEmpty(item.mRecognizeContent) || item.mTrackData != null || !TextUtils.isEmpty(item.mImageBase64Data);
    }

    /**
     * 是否需要进行引擎批改
     */
    static boolean needCorrectByEngine(QuestionInfoV2 question, List<UserAnswer> userAnswers, String subjectCode) {
        // This is the gate start uses. A null question, an empty answer list or a question and
        // subject without correction support all return false before the per-answer scan.
        if (question == null || ListUtils2.isEmpty(userAnswers)) return false;
        if (!SubjectCorrectAbilityConfig.supportCorrection(question, subjectCode)) return false;
        return innerNeedCorrection(question, userAnswers);
    }

    /**
     * Each box gets only the question id and the item. The blank index stays 0 and both right
     * answers stay null, so these boxes add nothing to rightAnswers and send no expected answer
     * with handwriting requests.
     */
    private List<SubAnswerItemBox> createCommonSubAnswerItemBoxes(QuestionInfoV2 question, UserAnswer answer) {
        List<SubAnswerItemBox> subAnswerItemBoxes = new ArrayList<SubAnswerItemBox>();
        for (SubAnswerItem item : answer.mSubAnswerItems) {
            SubAnswerItemBox box = new SubAnswerItemBox();
            box.mQuestionId = question.getId();
            box.mSubAnswerItem = item;
            subAnswerItemBoxes.add(box);
        }
        return subAnswerItemBoxes;
    }

    /**
     * Pairs each sub-item with the question's answer at the same position. For example, three
     * blanks and three items give boxes with blank indices 0, 1 and 2. Three blanks and two items
     * fall back to the common boxes.
     */
    private List<SubAnswerItemBox> createFillBlankSubAnswerItemBoxes(QuestionInfoV2 question, UserAnswer answer) {
        // 答案个数与作答个数不一致时 按普通方式处理
        List<QuestionInfoV2.SubAnswer> subAnswers = question.getAnswerList();
        if (ListUtils2.size(subAnswers) != ListUtils2.size(answer.mSubAnswerItems)) {
            return createCommonSubAnswerItemBoxes(question, answer);
        }

        List<SubAnswerItemBox> subAnswerItemBoxes = new ArrayList<SubAnswerItemBox>();
        for (int index = 0; index < ListUtils2.size(answer.mSubAnswerItems); index++) {
            final SubAnswerItem item = answer.mSubAnswerItems.get(index);
            final QuestionInfoV2.SubAnswer subAnswer = subAnswers.get(index);

            SubAnswerItemBox box = new SubAnswerItemBox();
            box.mQuestionId = question.getId();
            box.mBlankIndex = index;
            box.mSubAnswerItem = item;

            // 识别引擎使用处理后的正确答案
            String showRightAnswer = subAnswer.getShowAnswer();
            String detectionRightAnswer = subAnswer.getAnswer();
            // This processed value, built from both the detection answer and the show answer, is
            // what handwriting recognition receives as the expected answer.
            box.mRightAnswer = RecognizeUtils.processRightAnswer(detectionRightAnswer, showRightAnswer);
            // A decoding exception is swallowed, and the raw show answer then stays in place.
            try {
                showRightAnswer = URLDecoder.decode(showRightAnswer, "UTF-8");
            } catch (Exception e) {
            }

            // 解码结果为空时 使用原始的展示答案
            if (TextUtils.isEmpty(showRightAnswer)) {
                showRightAnswer = subAnswer.getShowAnswer();
            }
            box.mShowRightAnswer = showRightAnswer;
            subAnswerItemBoxes.add(box);
        }
        return subAnswerItemBoxes;
    }

    /**
     * 识别每个答案内容 考虑作答的类型
     */
    private void startGeneratorUserSteps() {

        // Cancelling stops the previous generator's pending next step and disposes its current
        // recognition, so a restart doesn't interleave two step lists.
        if (mUserStepsGenerator != null) {
            mUserStepsGenerator.cancel();
        }

        // Boxes are flattened in answer order, then item order, and the generator produces steps
        // in exactly that order.
        List<SubAnswerItemBox> subAnswerItemBoxes = new ArrayList<SubAnswerItemBox>();
        List<String> rightAnswers = new ArrayList<String>();

        //所有需要识别的地方
        for (UserAnswer answer : mUserAnswers) {
            // Answers without sub-items contribute no boxes.
            if (answer.mSubAnswerItems == null) continue;
            List<SubAnswerItemBox> subs;
            // The fill-blank pairing is used only when the question reports
            // hasAddFillblankSuccess. Otherwise the items are boxed one to one.
            if (mQuestion.hasAddFillblankSuccess()) {
                subs = createFillBlankSubAnswerItemBoxes(mQuestion, answer);
            } else {
                subs = createCommonSubAnswerItemBoxes(mQuestion, answer);
            }
            if (subs != null) {
                subAnswerItemBoxes.addAll(subs);
            }
        }
        // Only fill-blank boxes carry a show answer, so for other questions this list stays empty.
        for (SubAnswerItemBox subAnswerItemBox : subAnswerItemBoxes) {
            if (!TextUtils.isEmpty(subAnswerItemBox.mShowRightAnswer)) {
                rightAnswers.add(subAnswerItemBox.mShowRightAnswer);
            }
        }

        // One recognition engine type is shared by every RecognizeTask of this run.
        String recognizeType = SubjectCorrectAbilityConfig.getRecognizeEngineType(mQuestion, mSubjectCode);
        mUserStepsGenerator = new UserStepsGenerator(mQuestion, subAnswerItemBoxes, recognizeType, mBusinessId);
        // A generator finish moves on to correction. A recognition error fails with false for the
        // invalid-check flag. Empty recognition fails with "无效作答" and the subject's invalid-check
        // support, so the listener can tell an invalid answer from an error.
        mUserStepsGenerator.mListener = new UserStepsGeneratorListener() {
            @Override
            public void onGeneratorFinish(List<UserStepItem> steps) {
                startCorrect(steps, rightAnswers);
            }

            @Override
            public void onGeneratorFail(final String failReason) {
                if (mListener != null) mListener.onCorrectFail(false, failReason);
            }

            @Override
            public void onContentRecognizeEmpty() {
                if (mListener != null) mListener.onCorrectFail(supportInvalidAnswerCheck(), "无效作答");
            }
        };

        // The first box is handled inside this call, so callbacks, even a finish with an empty
        // step list, can fire before start returns. Later boxes run from main-handler posts.
        mUserStepsGenerator.start();
    }

    /**
     * Consulted only when recognition comes back empty.
     */
    final boolean supportInvalidAnswerCheck() {
        return SubjectCorrectAbilityConfig.supportInvalidCheck(mSubjectCode);
    }

    /**
     * 外部需要保证步骤对应到每个填空中去
     * 开始批改
     */
    final void startCorrect(List<UserStepItem> steps, List<String> rightAnswers) {
        // The engine class is looked up by subject code and instantiated reflectively, which needs
        // an accessible no-argument constructor. Any exception leaves the engine null and sends
        // the run to online correction.
        ILocalCorrectEngine localCorrectEngine = null;
        Class engineClass = QuestionCorrectConfigManager.getInstance().getEngineClass(mSubjectCode);
        if (engineClass != null) {
            try {
                localCorrectEngine = (ILocalCorrectEngine) engineClass.newInstance();
            } catch (Exception e) {
                // 实例化失败时走线上批改
            }
        }

        if (localCorrectEngine == null) {
            startOnlineCorrect(steps, rightAnswers);
        } else {
            startLocalCorrect(steps, localCorrectEngine);
        }
    }

    /**
     * 当前科目是否配置了本地批改引擎
     */
    private boolean useLocalCorrectEngine() {
        // This makes the same lookup as startCorrect without instantiating. A configured class
        // that fails to instantiate therefore gets a null business id and still goes online.
        return QuestionCorrectConfigManager.getInstance().getEngineClass(mSubjectCode) != null;
    }

    private void startLocalCorrect(List<UserStepItem> steps, ILocalCorrectEngine localCorrectEngine) {
        // One input per step in step order, with a null step content mapped to an empty string.
        List<String> localCorrectInput = new ArrayList<String>();
        for (UserStepItem item : steps) {
            localCorrectInput.add(item.mContent == null ? "" : item.mContent);
        }
        final List<String> correctInputList = new ArrayList<String>();
        List<UserAnswer> userAnswers = mUserAnswers;
        // Step i is matched only against sub-item i of the first answer. Steps beyond that
        // answer's item count find no sub-item and pass through unchanged.
        UserAnswer firstUserAnswer = ListUtils2.getItemAt(userAnswers, 0);
        List<SubAnswerItem> subAnswerItemList = firstUserAnswer == null ? null : firstUserAnswer.mSubAnswerItems;
        for (int i = 0; i < localCorrectInput.size(); i++) {
            String answerContent = localCorrectInput.get(i);
            SubAnswerItem subAnswerItem = ListUtils2.getItemAt(subAnswerItemList, i);
            // 科目 02 的识别内容需要先转换再批改
            if (subAnswerItem != null && !TextUtils.isEmpty(subAnswerItem.mRecognizeContent)
                    && TextUtils.equals(mSubjectCode, "02")) {
                // Applies only to subject code "02" when the matched sub-item holds recognized
                // content. For example, step 1 with first-answer item 1 recognized is sent as the
                // LatexConverter output.
                String newContent = LatexConverter.convert(answerContent);
                correctInputList.add(newContent);
            } else {
                correctInputList.add(answerContent);
            }
        }

        LocalCorrectInput localCorrectInput1 = new LocalCorrectInput(correctInputList);
        localCorrectInput1.mQuestion = mQuestion;
        // The engine call is synchronous within startCorrect, on whichever thread invoked the
        // finish callback.
        LocalCorrectOutput localCorrectOutput = localCorrectEngine.correct(localCorrectInput1);
        // Posting with zero delay delivers the outcome in a later main-loop turn rather than from
        // inside the recognition callback chain. A null output becomes "批改失败".
        if (localCorrectOutput == null) {
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onCorrectFail(false, "批改失败");
                    }
                }
            }, 0);
        } else {
            // Unlike the online path, this result goes to the listener without an isValid check.
            final LocalCorrectResult result = new LocalCorrectResult(localCorrectOutput);
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onCorrectSuccess(result);
                    }
                }
            }, 0);
        }
    }

    private void startOnlineCorrect(List<UserStepItem> steps, List<String> rightAnswers) {
        //开始请求检测答案
        List<String> checkAnswerContentList = new ArrayList<String>();
        // The same null-to-empty mapping as the local path, giving one user step per recognized
        // item.
        for (UserStepItem item : steps) {
            checkAnswerContentList.add(item.mContent == null ? "" : item.mContent);
        }

        // Disposing the previous container drops any earlier check request still in flight before
        // a new one is tracked.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = new CompositeDisposable();

        // 请求批改
        CheckRequest checkRequest = new CheckRequest();
        checkRequest.setBusinessId(mBusinessId);
        checkRequest.setTopicType(SubjectCorrectAbilityConfig.getCorrectEngineType(mQuestion, mSubjectCode));

        // 这个里面可以放多个题目
        ArrayList<CheckRequest.TopicListBean> topicListBeans = new ArrayList<CheckRequest.TopicListBean>();
        CheckRequest.TopicListBean subQuestion = new CheckRequest.TopicListBean();
        subQuestion.setTopicId(mQuestion.getId());
        subQuestion.setUserStep(checkAnswerContentList);
        // Subjective questions that are neither fill-blank-added nor isSupportIdentify get a
        // custom request id of "tmp_" followed by a random UUID. All other questions leave it
        // unset.
        if (mQuestion.isSubjectiveQuestion() && !(mQuestion.hasAddFillblankSuccess() || mQuestion.isSupportIdentify)) {
            checkRequest.setCustomRequestId(String.format("tmp_%s",UUID.randomUUID().toString()));
        }

        // Only this one question is placed in the topic list.
        topicListBeans.add(subQuestion);

        checkRequest.setTopicList(topicListBeans);

        CheckRequest.ExtBean extBean = new CheckRequest.ExtBean();
        // The ext carries the step logs, which are null when there are no steps.
        extBean.stepLog = generatorStepLogs(steps);
        subQuestion.setExt(extBean);

        // One object serves as both the success and the error callback. It holds the task only
        // weakly, so a pending request doesn't keep the task alive.
        CheckAnswerListener listener = new CheckAnswerListener(this);
        AIAbilityHelper.checkAnswer(UIUtils.getAppContext(), checkRequest, listener, listener, mDisposable);
    }

    private List<CheckRequest.UserStepLog> generatorStepLogs(List<UserStepItem> steps) {
        // Returns null rather than an empty list, which is what the ext then carries.
        if (ListUtils2.isEmpty(steps)) return null;

        List<CheckRequest.UserStepLog> stepLogs = new ArrayList<CheckRequest.UserStepLog>();
        for (UserStepItem item : steps) {
            CheckRequest.UserStepLog stepLog = new CheckRequest.UserStepLog();

            // Content fields are recorded only for fill-blank questions and only when content
            // differs from the default, while the trace id is always recorded. A text step with
            // content "abc" and a null default differs, so both fields are stored. Fresh
            // recognitions report the same string for both and store only the trace id.
            boolean canStore = mQuestion.hasAddFillblankSuccess();
            if (canStore) {
                boolean needStore = !TextUtils.equals(item.mContent, item.mDefaultContent);
                if (needStore) {
                    stepLog.defaultContent = item.mDefaultContent;
                    stepLog.content = item.mContent;
                }
            }
            stepLog.traceId = item.mTraceId;
            stepLogs.add(stepLog);
        }
        return stepLogs;
    }


    /**
     * A new UUID on each call, or null when a local engine class is configured for the subject.
     */
    private String generatorBusinessId() {
        boolean useLocalEngine = useLocalCorrectEngine();
        if (useLocalEngine) return null;
        return UUID.randomUUID().toString();
    }

    /**
     * Returns false with no side effects when the gate fails. Each successful call makes a new
     * business id and cancels any earlier generator.
     */
    public boolean start() {

        // 是否满足批改条件
        boolean canStart = needCorrectByEngine(mQuestion, mUserAnswers, mSubjectCode);
        if (!canStart) {
            Logger2.log(TAG, "needCorrectByEngine return false");
            return false;
        }

        mBusinessId = generatorBusinessId();
        startGeneratorUserSteps();
        return true;
    }

    /**
     * Stops further step generation and disposes the online check. A local result already posted
     * to the main handler is not withdrawn and still reaches the listener.
     */
    public void cancel() {
        if (mUserStepsGenerator != null) {
            mUserStepsGenerator.cancel();
            mUserStepsGenerator = null;
        }

        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * True only for a non-null, successful response whose data holds a non-empty result list.
     */
    public static boolean isCheckResponseValid(CheckResponse response) {
        return response != null && response.isSuccess() && response.getData() != null
                && ListUtils2.isNotEmpty(response.getData().getResult());
    }

    /**
     * Reached from the online path. A null or invalid result becomes the generic "批改失败" failure.
     */
    final void onCorrectFinish(CorrectResult result) {
        if (result != null && result.isValid()) {
            if (mListener != null) mListener.onCorrectSuccess(result);
        } else {
            onCorrectFail(null, "批改失败");
        }
    }

    /**
     * The throwable is not passed on, and failures reported here always carry false for
     * invalid-answer-check support.
     */
    final void onCorrectFail(Throwable throwable, final String failReason) {
        if (mListener != null) mListener.onCorrectFail(false, failReason);
    }

    /**
     * Once the task has been garbage collected, both callbacks return without doing anything.
     */
    static class CheckAnswerListener implements IError, ISuccess<CheckResponse> {
        WeakReference<CorrectQuestionAnswerTask> mTaskWeakReference;

        CheckAnswerListener(CorrectQuestionAnswerTask task) {
            mTaskWeakReference = new WeakReference<CorrectQuestionAnswerTask>(task);
        }

        CorrectQuestionAnswerTask getTask() {
            return mTaskWeakReference.get();
        }

        @Override
        public void onError(Throwable e, String errorMsg) {
            Logger2.log(TAG, "onError = " + errorMsg);
            CorrectQuestionAnswerTask task = getTask();
            if (task == null) return;

            task.onCorrectFail(e, errorMsg);
        }

        @Override
        public void onSuccess(CheckResponse result) {
            CorrectQuestionAnswerTask task = getTask();
            if (task == null) return;

            // The response is wrapped without checking it first. onCorrectFinish decides validity
            // through the result's isValid.
            OnlineCorrectResult onlineCorrectResult = new OnlineCorrectResult(result);
            task.onCorrectFinish(onlineCorrectResult);
        }
    }

    /**
     * 一个作答中的一项 及其对应的题目和答案信息
     */
    static class SubAnswerItemBox {
        String mQuestionId;
        /**
         * The position in the question's answer list for fill-blank boxes, and 0 for common boxes.
         */
        int mBlankIndex;
        String mRightAnswer;// 填空题才有
        /**
         * The URL-decoded display answer, collected into the right-answer list when it is
         * non-empty.
         */
        String mShowRightAnswer;
        SubAnswerItem mSubAnswerItem;
    }

    /**
     * Text steps fill only mContent. Recognized steps also carry the default content and trace id
     * used in the step logs.
     */
    static class UserStepItem {
        String mContent;
        String mDefaultContent;
        String mTraceId;

        UserStepItem(String content) {
            mContent = content;
        }

        UserStepItem(String content, String defaultContent, String traceId) {
            mContent = content;
            mDefaultContent = defaultContent;
            mTraceId = traceId;
        }
    }

    /**
     * 依次识别每个作答项的内容 生成用户步骤
     */
    static class UserStepsGenerator {

        /**
         * 使用了 RecognizeTask
         */
        RecognizeTask mRecognizeTask;
        QuestionInfoV2 mQuestion;
        String mRecognizeEngineType;
        List<SubAnswerItemBox> mSubAnswerItems;

        UserStepsGeneratorListener mListener;
        /**
         * Gains one entry per box, in box order, as each recognition succeeds. A failure or empty
         * result stops generation and leaves the list partial.
         */
        List<UserStepItem> mSteps;

        private String mBusinessId;

        UserStepsGenerator(QuestionInfoV2 question, List<SubAnswerItemBox> items, String recognizeEngineType, String businessId) {
            mQuestion = question;
            mSubAnswerItems = items;
            mRecognizeEngineType = recognizeEngineType;
            mSteps = new ArrayList<UserStepItem>(ListUtils2.size(items));

            mBusinessId = businessId;
        }

        /**
         * The index of the box being processed. It is advanced before the next step is posted.
         */
        int mTaskIndex;

        /**
         * Checked only inside the posted runnable, so it stops later boxes but not a callback
         * already running.
         */
        boolean mCancelled;

        SubAnswerItemBox getRecognizeAnswerItem() {
            // innerStart treats a null here as the end of the box list.
            return ListUtils2.getItemAt(mSubAnswerItems, mTaskIndex);
        }

        boolean supportRecordStep() {
            // Recognized content is written back to the shared sub-item only for fill-blank
            // questions. Trace id and type are written back regardless.
            return mQuestion.hasAddFillblankSuccess();
        }

        void innerStartNextTask() {
            // The index moves first, then the next box starts in a later main-loop turn with zero
            // delay. This avoids nesting each recognition inside the previous callback and gives
            // cancel a chance to act in between.
            mTaskIndex++;

            // 启动下个任务
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mCancelled) innerStart();
                }
            }, 0);
        }

        void innerStart() {
            // 识别内容的提供者
            final SubAnswerItemBox recognizeAnswerItem = getRecognizeAnswerItem();
            // With no boxes at all, the finish fires at once with an empty step list.
            if (recognizeAnswerItem == null) {
                // finished
                if (mListener != null) mListener.onGeneratorFinish(mSteps);
            } else {
                if (mRecognizeTask != null) {
                    mRecognizeTask.cancel();
                }

                mRecognizeTask = new RecognizeTask(recognizeAnswerItem, mRecognizeEngineType, "", mBusinessId);
                mRecognizeTask.mListener = new RecognizeTaskListener() {
                    @Override
                    public void onRecognizeFinish(String recognizeContent, String traceId, int recognizeType, String defaultRecognizeContent) {
                        // The sub-item belongs to the caller's UserAnswer, so these writes outlive
                        // this task. A later run can reuse the stored content without recognizing
                        // again.
                        recognizeAnswerItem.mSubAnswerItem.mRecognizeTraceId = traceId;
                        recognizeAnswerItem.mSubAnswerItem.mRecognizeType = recognizeType;

                        if (supportRecordStep()) {
                            recognizeAnswerItem.mSubAnswerItem.mRecognizeContent = recognizeContent;
                            recognizeAnswerItem.mSubAnswerItem.mDefaultRecognizeContent = defaultRecognizeContent;
                        }

                        // 步骤到填空
                        mSteps.add(new UserStepItem(recognizeContent, defaultRecognizeContent, traceId));

                        // 处理下一个
                        innerStartNextTask();
                    }

                    @Override
                    public void justUseTextContent(String content) {
                        mSteps.add(new UserStepItem(content));
                        // 处理下一个
                        innerStartNextTask();
                    }

                    @Override
                    public void onRecognizeFail(String errorMsg) {
                        // Neither failure path advances the index, so generation ends here without
                        // a finish callback.
                        if (mListener != null) mListener.onGeneratorFail(errorMsg);
                    }

                    @Override
                    public void onRecognizeEmptyContent() {
                        if (mListener != null) mListener.onContentRecognizeEmpty();
                    }
                };

                // 开始识别
                mRecognizeTask.start();
            }
        }

        void start() {
            // 开始识别
            innerStart();
        }

        void cancel() {
            // Also stops any posted next step, because innerStart isn't called once the flag is
            // set.
            mCancelled = true;
            if (mRecognizeTask != null) {
                mRecognizeTask.cancel();
            }
            mRecognizeTask = null;
        }
    }

    interface UserStepsGeneratorListener {
        void onGeneratorFinish(List<UserStepItem> steps);

        void onGeneratorFail(String error);

        void onContentRecognizeEmpty();
    }

    /**
     * 识别任务
     */
    static class RecognizeTask {
        /**
         * Supplies the track data or image, the expected answer, the question id and the blank
         * index for one recognition.
         */
        SubAnswerItemBox mSubAnswerItem;// 识别的具体内容
        /**
         * May be overridden to "cn_dictation" for a single handwriting request, but the stored
         * value is what onRecoginzeFinish receives.
         */
        String mRecognizeType;// 识别引擎类型
        String mBusinessId;

        RecognizeTaskListener mListener;
        CompositeDisposable mCompositeDisposable;

        RecognizeTask(SubAnswerItemBox subAnswerItem, String recognizeType, String rightAnswer, String businessId) {
            mSubAnswerItem = subAnswerItem;
            mRecognizeType = recognizeType;
            mBusinessId = businessId;
        }

        void innerRecognize() {

            // 识别中
            Logger2.log(TAG, "innerRecognize start");
            // Disposing first makes sure a repeated call doesn't leave an earlier request running.
            if (mCompositeDisposable != null) {
                mCompositeDisposable.dispose();
            }

            mCompositeDisposable = new CompositeDisposable();

            // 内部包装了监听
            final WeakReference reference = new WeakReference<RecognizeTask>(this);
            // 识别成功监听 两类识别一致监听
            ISuccess<RecognitionResult> success = new ISuccess<RecognitionResult>() {
                @Override
                public void onSuccess(final RecognitionResult result) {
                    // If the task has been garbage collected, the result is dropped.
                    RecognizeTask task1 = (RecognizeTask) reference.get();
                    if (task1 == null) return;

                    Logger2.log(TAG, "innerRecognize onSuccess");
                    onRecoginzeFinish(result, mRecognizeType);
                }
            };

            // 两类识别异常监听
            IError error = new IError() {
                @Override
                public void onError(Throwable e, String errorMsg) {
                    RecognizeTask task1 = (RecognizeTask) reference.get();
                    if (task1 == null) return;
                    Logger2.log(TAG, "innerRecognize onError");
                    if (task1.mListener != null) {
                        task1.mListener.onRecognizeFail(errorMsg);
                    }
                }
            };

            // 如果手写数据不为空 需要识别手写数据
            if (mSubAnswerItem.mSubAnswerItem.mTrackData != null) {
                String recognizeType = mRecognizeType;
                // 判断是否需要使用 cn_dictation 识别
                boolean needUseChsRecognize = needUseChineseRecognize() ;
                if (needUseChsRecognize) recognizeType = "cn_dictation";

                HandWriteRequest handWriteRequest = HandWriteRecognitionSDKUtil.getRequestData(mSubAnswerItem.mSubAnswerItem.mTrackData, recognizeType);
                // A request that can't be built is reported as "数据异常" without any network call.
                if (handWriteRequest == null) {
                    if (mListener != null) {
                        Logger2.log(TAG, "onRecognizeFail 222");
                        mListener.onRecognizeFail("数据异常");
                    }
                    return;
                }

                handWriteRequest.setBusinessId(mBusinessId);

                //设置参数
                if (handWriteRequest.getExt() != null) {
                    handWriteRequest.getExt().setAnswer(mSubAnswerItem.mRightAnswer);
                    handWriteRequest.getExt().setTopicId(mSubAnswerItem.mQuestionId);
                    handWriteRequest.getExt().setBlankIndex(mSubAnswerItem.mBlankIndex);
                }

                AIAbilityHelper.handWriteRecognize(UIUtils.getContext(), handWriteRequest, success, error, mCompositeDisposable);
            } else {
                // Reaching this branch from start guarantees a non-empty base64 image, since an
                // item with neither data kind is rejected there.
                OcrRequest ocrRequest = new OcrRequest();
                ocrRequest.setImage(mSubAnswerItem.mSubAnswerItem.mImageBase64Data);
                ocrRequest.setType(mRecognizeType);

                AIAbilityHelper.ocrRecognize(UIUtils.getContext(), ocrRequest, success, error, mCompositeDisposable);
            }
        }

        boolean needUseChineseRecognize() {
            // True only when the engine type is "math_filling_blank" and RecognizeUtils decides
            // the expected answer needs Chinese recognition. Both conditions must hold before
            // handwriting switches to "cn_dictation".
            boolean isRecogHandWrite = TextUtils.equals(mRecognizeType, "math_filling_blank");
            return RecognizeUtils.needUseChineseRecognize(mSubAnswerItem.mRightAnswer) && isRecogHandWrite;
        }

        void onRecoginzeFinish(RecognitionResult result, String recognizeType) {
            // The trimmed show content only decides between empty and finished, while the raw
            // content is what gets reported. For example, a show content of "  " trims to empty
            // and signals empty recognition even when the raw content has text.
            String nonTrimContent = null;
            String content = null;
            if (result != null) {
                nonTrimContent = result.getContent();
                content = result.getShowContent();
                // 识别内容最前面或最后面的都是无效空格 去掉  中间空格需要保留 因为可能是多行文字换行
                if (!TextUtils.isEmpty(content)) {
                    content = content.trim();
                }
            }

            // 英文识别类型的内容需要额外处理
            if (recognizeType.startsWith("en")) {
                nonTrimContent = PatternTrimmer.trimPunctuation(nonTrimContent);
            }

            if (TextUtils.isEmpty(content)) {
                //无法识别
                if (mListener != null) mListener.onRecognizeEmptyContent();
            } else {
                if (mListener != null) {
                    // result can't be null here, because a non-empty content could only come from
                    // it. The raw content is passed as both the content and the default.
                    mListener.onRecognizeFinish(nonTrimContent, result.getTraceId(), result.getRecognizeType(), nonTrimContent);
                }
            }
        }

        void start() {

            // 文字作答 直接使用文字内容
            if (mSubAnswerItem.mSubAnswerItem.mType == SubAnswerItemType.TEXT) {
                if (mListener != null) {
                    String content = mSubAnswerItem.mSubAnswerItem.mContent;
                    mListener.justUseTextContent(content);
                }
            }
            // 已经识别过 不再识别
            else if (!TextUtils.isEmpty(mSubAnswerItem.mSubAnswerItem.mRecognizeContent)) {
                if (mListener != null) {
                    //使用已经识别过的内容 因此触发一次结果回调
                    mListener.onRecognizeFinish(mSubAnswerItem.mSubAnswerItem.mRecognizeContent,
                            mSubAnswerItem.mSubAnswerItem.mRecognizeTraceId,
                            mSubAnswerItem.mSubAnswerItem.mRecognizeType,
                            mSubAnswerItem.mSubAnswerItem.mDefaultRecognizeContent
                    );
                }
            }


            // 手写与图片都没有 异常了
            else if (mSubAnswerItem.mSubAnswerItem.mTrackData == null
                    && TextUtils.isEmpty(mSubAnswerItem.mSubAnswerItem.mImageBase64Data)) {
                if (mListener != null) {
                    Logger2.log(TAG, "onRecognizeFail 111");
                    mListener.onRecognizeFail("数据异常");
                }
            } else {
                // 开始识别
                innerRecognize();
            }
        }

        void cancel() {
            // Nulling the container after disposing means a later cancel or innerRecognize starts
            // clean.
            if (mCompositeDisposable != null) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable = null;
        }
    }

    interface RecognizeTaskListener {
        /**
         * recognizeType is the integer type reported by the recognition result, unlike the
         * engine-type string used to make the request.
         */
        void onRecognizeFinish(String recognizeContent, String traceId, int recognizeType, String defContent);

        void justUseTextContent(String content);

        void onRecognizeFail(String errorMsg);

        void onRecognizeEmptyContent();

    }
}
