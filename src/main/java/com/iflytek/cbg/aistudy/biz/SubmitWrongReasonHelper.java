/*
 * Sends the user's chosen wrong-answer reason for a question to the server. submitWrongReason
 * first checks the activity and the network, and reports a statistic event through the optional
 * StatisticListener. It then fires the request without waiting for the result.
 */
package com.iflytek.cbg.aistudy.biz;

import com.iflytek.biz.http.BaseHttpCallback;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.base.CommonActivity;
import com.iflytek.framelib.utils.ToastUtils;
import com.iflytek.framelib.utils.UIUtils;

public class SubmitWrongReasonHelper {

    private final StatisticListener mStatisticListener;
    private final CommonActivity mActivity;
    private final int mSource;

    public SubmitWrongReasonHelper(CommonActivity mActivity, int source, StatisticListener statisticListener) {
        this.mActivity = mActivity;
        mSource = source;
        mStatisticListener = statisticListener;
    }

    /**
     * 提交错因
     */
    public boolean submitWrongReason(int eventID, QuestionInfoV2 question, int selectReason) {
        // A false return, here or when there is no network, means nothing was sent or reported.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(UIUtils.getContext())) {
            ToastUtils.showShort("网络连接错误，请检查网络设置后重试");
            return false;
        }
        if (mStatisticListener != null) {
            // The event is reported before the request, so it is counted even if the request later
            // fails.
            mStatisticListener.onStatisticEvent(eventID, selectReason);
        }
        String questionId = question.getId();
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                .updateWrongReason(questionId, mSource, selectReason)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber<>(UIUtils.getContext(), new BaseHttpCallback<BaseResponse>() {
                    @Override
                    public void requestError(String errorMessage) {
                        UIUtils.showToast(errorMessage);
                    }

                    @Override
                    public void requestSuccess(BaseResponse baseResponse) {
                    }
                }, mActivity.mCompositeDisposable));
        // True means the request was started, not that the server accepted it.
        return true;
    }

}
