/*
 * Singleton queue that sends handwriting reports one at a time. startEngineReport filters the
 * answer through supportEngineReport, turns each answered blank into an AiLogEngineReportBean and
 * appends the beans to mDataList, starting the chain only when the queue was empty. innerStart
 * sends the head bean through an EngineReportTask. Whether the report succeeds or fails,
 * innerStartNextTask waits three seconds on the main handler, removes that bean and moves on. When
 * the queue runs out, cancel drops the last task. Failed items are not retried.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog;

import io.reactivex.disposables.CompositeDisposable;

import com.base.log.Logger2;
import com.iflytek.aiabilitylog.AiLogReporter;
import com.iflytek.aiabilitylog.request.AiLogBaseResponse;
import com.iflytek.aiabilitylog.request.RequestCallback;
import com.iflytek.biz.http.BaseParameterManager;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.biz.stash.AnswerStashManager;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.SubAnswerSnapshot;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.ebg.aistudy.handwrite.util.HandWriteRecognitionSDKUtil;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AiLogHelper {
    private static final String TAG = "AiAbilityLogHelper";

    /**
     * Pending reports; the head is the one in flight and is removed only after its report ends and
     * the delay passes.
     */
    List<AiLogEngineReportBean> mDataList = new ArrayList<>();

    /**
     * At most one task is held; innerStart replaces it for each item.
     */
    private EngineReportTask mEngineReportTask;

    private static AiLogHelper sInstance;

    /**
     * Lazily creates the single instance, checking again inside the lock so that concurrent first
     * calls still create only one.
     */
    public static AiLogHelper getInstance() {
        if (sInstance == null) {
            synchronized (AnswerStashManager.class) {
                if (sInstance == null) {
                    sInstance = new AiLogHelper();
                }
            }
        }
        return sInstance;
    }

    private AiLogHelper() {

    }

    public void startEngineReport(String subject, QuestionInfoV2 questionBean, AnswerSnapshot answerSnapshot) {
        Logger2.debug(TAG, "AiLogHelper startEngineReport");

        if (!AiLogEngineReportTools.supportEngineReport(subject, questionBean, answerSnapshot)) {
            return;
        }

        List<AiLogEngineReportBean> dataList = getAiLogDataList(subject, questionBean, answerSnapshot);
        if (ListUtils2.isEmpty(dataList)) {
            return;
        }

        // Captured before addAll: if a chain is already running, the new beans just queue behind
        // it. Starting again would cancel the in-flight task and resend the head.
        boolean isEmpty = ListUtils2.isEmpty(mDataList);

        mDataList.addAll(dataList);

        if (isEmpty) {
            innerStart();
        }
    }

    /**
     * 转化为log需要的数据结构
     *
     * @param subject        学科
     * @param questionBean   题目数据
     * @param answerSnapshot 作答数据
     */
    private List<AiLogEngineReportBean> getAiLogDataList(String subject, QuestionInfoV2 questionBean, AnswerSnapshot answerSnapshot) {
        List<SubAnswerSnapshot> subAnswerSnapshots = answerSnapshot.mSubAnswerSnapshots;
        List<AiLogEngineReportBean> aiLogDataListTotal = new ArrayList<>();
        // The loop index becomes subQuestionIndex; snapshots without items are skipped but still
        // advance it, so indices match list positions.
        for (int subQuestionIndex = 0; subQuestionIndex < ListUtils2.size(subAnswerSnapshots); subQuestionIndex++) {
            SubAnswerSnapshot subAnswerSnapshot = subAnswerSnapshots.get(subQuestionIndex);
            if (subAnswerSnapshot.mSubAnswerItems == null) {
                continue;
            }

            List<AiLogEngineReportBean> aiLogDatas = createSubAnswerItemDatas(subject, questionBean, subAnswerSnapshot, subQuestionIndex);
            if (!ListUtils2.isEmpty(aiLogDatas)) {
                aiLogDataListTotal.addAll(aiLogDatas);
            }
        }

        return aiLogDataListTotal;
    }

    final void innerStart() {
        // 每次取第一个元素
        AiLogEngineReportBean data = ListUtils2.getItemAt(mDataList, 0);
        if(data == null) {
            cancel();

        } else {
            if(mEngineReportTask != null) {
                // Clears the previous task's disposables before it is replaced.
                mEngineReportTask.cancel();
            }

            mEngineReportTask = new EngineReportTask(data);
            // Both outcomes advance the queue the same way, so a failed report is dropped rather
            // than retried.
            mEngineReportTask.mListener = new EngineReportTaskListener() {
                @Override
                public void engineReportSuccess(AiLogEngineReportBean engineReportTask) {
                    innerStartNextTask(engineReportTask);
                }
                @Override
                public void engineReportFail(AiLogEngineReportBean engineReportTask, String msg){
                    innerStartNextTask(engineReportTask);
                }
            };

            mEngineReportTask.start();
        }

    }

    final void innerStartNextTask(final AiLogEngineReportBean bean) {
        // Spaces reports 3000 ms apart. The removal happens inside the delayed runnable, so during
        // the wait the bean still heads the queue and startEngineReport will not start a second
        // chain. remove uses the bean's identity, since the bean class declares no equals.
        TaskRunner.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataList.remove(bean);
                innerStart();
            }
        }, 3000);
    }

    private List<AiLogEngineReportBean> createSubAnswerItemDatas(String subject, QuestionInfoV2 questionBean, SubAnswerSnapshot subAnswerSnapshot, int subQuestionIndex) {
        // The question's whole answer list is compared with each sub-question's item count. A
        // mismatch returns null, which getAiLogDataList skips; e.g. 3 answers against 2 items
        // reports nothing for that sub-question.
        List<QuestionInfoV2.SubAnswer> answerList = questionBean.getAnswerList();
        if (ListUtils2.size(answerList) != ListUtils2.size(subAnswerSnapshot.mSubAnswerItems)) {
            // 答案数与作答项数不一致时不上报
            return null;
        }

        List<AiLogEngineReportBean> aiLogDataList = new ArrayList<>();

        // Items without track data are skipped, but blankIndex keeps its position, so
        // answerList.get(blankIndex) pairs correctly. Items [track, null, track] produce beans for
        // blanks 0 and 2.
        for (int blankIndex = 0; blankIndex < ListUtils2.size(subAnswerSnapshot.mSubAnswerItems); blankIndex++) {
            SubAnswerItem subAnswerItem = subAnswerSnapshot.mSubAnswerItems.get(blankIndex);
            if (subAnswerItem == null || subAnswerItem.mTrackData == null) {
                continue;
            }

            QuestionInfoV2.SubAnswer answer = answerList.get(blankIndex);

            AiLogEngineReportBean data = new AiLogEngineReportBean();
            // Recomputed per bean, although it depends only on the subject and the question.
            data.mSubType = AiLogEngineReportTools.getSubType(subject, questionBean);

            data.mAiLogData = createAiAbilityLogData(subject, questionBean, subQuestionIndex, blankIndex, answer, subAnswerItem);

            aiLogDataList.add(data);
        }

        return aiLogDataList;
    }

    private AiLogData createAiAbilityLogData(String subject, QuestionInfoV2 questionBean, int subQuestionIndex, int blankIndex, QuestionInfoV2.SubAnswer answer, SubAnswerItem subAnswerItem) {
        AiLogData data = new AiLogData();
        data.subjectCode = subject;

        data.topicId = questionBean.getId();
        // Stores the category int as a string.
        data.catalogType = String.valueOf(AiLogEngineReportTools.getCategoryCode(questionBean));

        data.gradeCode = AiLogEngineReportTools.getGradeCode(questionBean);

        // Builds a recognition request from the item's track data with an empty second argument;
        // only its rect and content go into the report.
        HandWriteRequest handWriteRequest = HandWriteRecognitionSDKUtil.getRequestData(subAnswerItem.mTrackData, "");
        data.trackData = new AiLogData.TrackData();
        data.trackData.rect = handWriteRequest.getRect();
        data.trackData.content = handWriteRequest.getContent();

        data.subQuestionIndex = subQuestionIndex;
        data.blankIndex = blankIndex;

        // Taken from the answer at the same index as the blank.
        data.rightAnswer = answer.getAnswer();
        data.showRightAnswer = answer.getShowAnswer();

        data.sn = BaseParameterManager.getInstance().getSn();
        data.userId = BaseParameterManager.getInstance().getUserId();


        return data;
    }


    /**
     * Clears the in-flight request and drops the task but leaves mDataList intact. A next-step
     * runnable already posted by innerStartNextTask is not removed, so it still runs and starts
     * the following item.
     */
    public void cancel() {
        if(mEngineReportTask != null) {
            mEngineReportTask.cancel();
            mEngineReportTask = null;
        }
    }

    /**
     * Both methods receive the bean that was sent, which innerStartNextTask then removes from the
     * queue.
     */
    interface EngineReportTaskListener {
        void engineReportSuccess(AiLogEngineReportBean engineReportTask);
        void engineReportFail(AiLogEngineReportBean engineReportTask, String msg);
    }

    /**
     * Sends one bean as one network report and owns the CompositeDisposable that cancel clears.
     */
    static class EngineReportTask {

        AiLogEngineReportBean mData;

        CompositeDisposable mCompositeDisposable;

        EngineReportTaskListener mListener;

        EngineReportTask(AiLogEngineReportBean data) {
            mData = data;
        }

        void start() {
            Logger2.info("AiAbilityLogHelper", "AiLogHelper start");

            // Calling start again clears any earlier request before creating a new container.
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }

            mCompositeDisposable = new CompositeDisposable();

            Logger2.debug(TAG, "" + mData.mAiLogData.toString());
            // The request body is only the AiLogData JSON; mSubType travels as a separate
            // argument.
            String aiLogString = GsonUtil.toJson(mData.mAiLogData);

            // The callbacks look the task up through this weak reference and silently do nothing
            // once it has been collected.
            final WeakReference<EngineReportTask> reference = new WeakReference<>(this);
            RequestCallback<AiLogBaseResponse> reportCallback = new RequestCallback<AiLogBaseResponse>() {
                @Override
                public void beforeRequest() {
                }

                @Override
                public void requestError(Throwable throwable, String errorInfo) {
                    Logger2.debug(TAG, "AiLogHelper requestError errorMsg = " + errorInfo);

                    EngineReportTask task = reference.get();
                    if(task == null) {
                        return;
                    }

                    // mListener must be set before start, as innerStart does; the failure message
                    // is passed along but the queue ignores it.
                    task.mListener.engineReportFail(mData, errorInfo);
                }

                @Override
                public void requestSuccess(AiLogBaseResponse responseT) {
                    Logger2.info(TAG, "AiLogHelper requestSuccess data = " + responseT.getCode());

                    EngineReportTask task = reference.get();
                    if(task == null) {
                        return;
                    }

                    task.mListener.engineReportSuccess(mData);
                }

                @Override
                public void requestCompleted() {
                }
            };

            // The request's disposables go into mCompositeDisposable so that cancel or a later
            // start can clear them.
            AiLogReporter.report(UIUtils.getAppContext(), "", mData.mSubType, aiLogString, reportCallback, mCompositeDisposable);
        }

        /**
         * Clearing disposes the running request. The container is set to null, so a following
         * start creates a fresh one.
         */
        void cancel() {
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }

            mCompositeDisposable = null;
        }
    }
}
