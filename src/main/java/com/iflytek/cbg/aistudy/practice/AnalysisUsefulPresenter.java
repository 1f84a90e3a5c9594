/*
 * Sends a user's feedback code about a question's analysis to the server and reports back only on
 * success. The presenter keeps the activity and a disposable container from its constructor.
 * analysisFeedBack builds the request from the shared business parameters and the question id,
 * runs it through BaseSchedulerTransformer, and subscribes with a BaseSubscriber that receives the
 * container. Failures appear as a toast with the error message, and success appears as a call to
 * the optional listener.
 */
package com.iflytek.cbg.aistudy.practice;

import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.Observable;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.base.CommonActivity;
import com.iflytek.framelib.utils.UIUtils;

public class AnalysisUsefulPresenter {
    private static final String TAG = "AnalysisUsefulPresenter";

    private CommonActivity mBaseActivity;
    private DisposableContainer mDisposable;

    public AnalysisUsefulPresenter(CommonActivity activity, DisposableContainer disposable) {
        mBaseActivity = activity;
        mDisposable = disposable;
    }

    /**
     * 解析有用评价
     */
    public void analysisFeedBack(BizCommonParams bizParams, int feedbackCode, QuestionInfoV2 wrongTopic, final OnAnalysisFeedBackListener listener) {
        // Missing business parameters are logged and the call ends, while a missing question ends
        // it without a log; in both cases no request is made and the listener is never called.
        if (null == bizParams) {
            Logger2.error(TAG, "xxxxxx analysisFeedBack 参数为空");
            return;
        }
        if (null == wrongTopic) {
            return;
        }

        Observable<? extends BaseResponse> feedbackSubscription = QComHttpServiceHelper.getInstance().
                getHttpService(QComHttpService.class).analysisFeedBack(wrongTopic.getId(),
                bizParams.mGradeCode, bizParams.mPhaseCode, bizParams.mSubjectCode,
                bizParams.mSource, bizParams.mModuleType, bizParams.mScenesType, feedbackCode);

        feedbackSubscription.compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void beforeRequest() {
                    }

                    @Override
                    public void requestCompleted() {
                    }

                    @Override
                    public void requestError(String errMsg) {
                        // The toast shows the error text exactly as the request layer passes it to
                        // this callback.
                        UIUtils.showToast(errMsg);
                    }

                    @Override
                    public void requestSuccess(BaseResponse response) {
                        // The listener may be null, in which case a successful request has no
                        // visible effect.
                        if (null != listener) {
                            listener.onAnalysisFeedBackSuccess();
                        }
                    }
                }, mDisposable));
    }

    public interface OnAnalysisFeedBackListener {
        void onAnalysisFeedBackSuccess();
    }
}
