/*
 * Sends collect and uncollect requests for a question and keeps the shown collect state in step
 * with them. The constructor copies the business parameters into final fields once, and every
 * request reuses them. Both click handlers check the network, update the view through the
 * listener, record the position, and call dispatchServer. dispatchServer builds a
 * CollectWrongTopicRequest with the question's knowledge codes and subscribes with a
 * CollectCallback bound to that position and collect flag. Nothing is sent when there is no
 * network or no listener.
 */
package com.iflytek.cbg.aistudy.practice;

import io.reactivex.internal.disposables.DisposableContainer;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.ebg.aistudy.qmodel.KnowledgeBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectPresenter {
    private static final String TAG = "CollectPresenter";
    private final IQuestionCollectStateListener mListener;


    private final DisposableContainer mCompositeDisposable;
    private final String mPhaseCode;
    private final String mGradeCode;
    private final String mSubjectCode;
    private final int mSourceCode;
    private final int mModuleType;
    /**
     * Each click handler writes this just before dispatchServer reads it, and each CollectCallback
     * copies it, so a later click cannot change where an earlier request's failure is rolled back.
     */
    private int mPendingPosition;

    public CollectPresenter(BizCommonParams bizParams, DisposableContainer compositeDisposable,
                            IQuestionCollectStateListener listener) {

        // With null parameters the codes stay null and the source and module type are 0, and
        // requests are still sent with those values.
        if (null != bizParams) {
            mSourceCode = bizParams.mSource;
            mPhaseCode = bizParams.mPhaseCode;
            mGradeCode = bizParams.mGradeCode;
            mSubjectCode = bizParams.mSubjectCode;
            mModuleType = bizParams.mModuleType;
        } else {
            mSourceCode = 0;
            mPhaseCode = null;
            mGradeCode = null;
            mSubjectCode = null;
            mModuleType = 0;
        }

        mCompositeDisposable = compositeDisposable;
        mListener = listener;
    }

    public void onClickedCollect(int position, QuestionInfoV2 item, boolean isSelect) {
        if (NetworkUtils.isNetworkAvailable(UIUtils.getContext())) {
            if (mListener != null) {
                // The shown state changes before the request is sent and is reverted when the
                // request fails.
                mListener.showQuestionCollectState(position, isSelect);
                mPendingPosition = position;
                // isSelect maps to request type 1 for collect and 0 for uncollect; for example,
                // selecting position 3 shows 3 as collected and sends type 1.
                dispatchServer(item.getId(), getKnowledgeCodes(item), isSelect ? 1 : 0);
            }
        } else {
            UIUtils.showToast("网络不通，请稍后再试");
        }
    }


    /**
     * Returns a new list, which is empty for a null question or a null or empty knowledge list;
     * null entries are skipped and the order of the rest is kept.
     */
    private List<String> getKnowledgeCodes(QuestionInfoV2 item) {
        if (null == item) {
            return new ArrayList<>();
        }
        List<KnowledgeBean> knowledgeList = item.getKnowledge();
        List<String> knowledgeCodes = new ArrayList();
        if (!ListUtils2.isEmpty(knowledgeList)) {
            for (KnowledgeBean bean : knowledgeList) {
                if (null != bean) {
                    knowledgeCodes.add(bean.getKnowledgeCode());
                }
            }
        }
        return knowledgeCodes;
    }

    /**
     * Here the first argument serves as the position and collectType is passed through as the
     * request type; only the value 1 is shown as collected.
     */
    public void onClickedPrimaryCollect(int type, QuestionInfoV2 item, String qId, int collectType) {
        if (NetworkUtils.isNetworkAvailable(UIUtils.getContext())) {

            if (mListener != null) {
                mListener.showQuestionCollectState(type, collectType == 1);
                mPendingPosition = type;
                Logger2.log(TAG, "收藏需要增加知识点");
                dispatchServer(qId, getKnowledgeCodes(item), collectType);
            }
        } else {
            UIUtils.showToast("网络不通，请稍后再试");
        }

    }

    private void dispatchServer(String qId, List<String> knowledgeCodes, int type) {
        CollectWrongTopicRequest request = new CollectWrongTopicRequest();
        request.topicId = qId;
        request.type = type;
        request.sourceCode = mSourceCode;
        request.gradeCode = mGradeCode;
        request.phaseCode = mPhaseCode;
        request.subjectCode = mSubjectCode;
        request.moduleType = mModuleType;
        request.knowledgeCodes = knowledgeCodes;
        // The collect flag is derived from the type, so any type other than 1 is treated as
        // uncollect when a failure is rolled back.
        CollectCallback callback = new CollectCallback(mPendingPosition, type == 1);

        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                .collectWrongTopic(request)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<BaseResponse>(UIUtils.getContext(), callback,
                        mCompositeDisposable));
    }

    public interface IQuestionCollectStateListener {
        void showQuestionCollectState(int position, boolean isCollect);
    }

    /**
     * On failure the shown state is set back and a toast is shown. The other callbacks are empty.
     */
    private class CollectCallback implements HttpCallback<BaseResponse> {
        private final int mPosition;
        private final boolean mCollect;

        CollectCallback(int position, boolean collect) {
            mPosition = position;
            mCollect = collect;
        }

        @Override
        public void beforeRequest() {

        }

        @Override
        public void requestCompleted() {
        }

        @Override
        public void requestError(String errMsg) {
            // Reverts to the opposite of the requested state, so a failed collect at position 3
            // shows position 3 as not collected again.
            if (mListener != null) {
                mListener.showQuestionCollectState(mPosition, !mCollect);
            }
            UIUtils.showToast("操作失败，请稍后再试");
        }

        @Override
        public void requestSuccess(BaseResponse entity) {

        }
    }
}
