/*
 * Sends questionnaire answers to the server and builds the fixed set of feedback questions.
 * feedback posts an InsertQuestionnaireRequest through the shared HTTP service and applies the
 * scheduler transformer. It reports each stage to an optional listener. The subscription is tied
 * to the caller's DisposableContainer, so it is disposed along with the caller's other requests.
 * buildFeedbackBean returns three questions with three options each.
 */
package com.iflytek.cbg.aistudy.bizq.answerfeel.model;

import io.reactivex.internal.disposables.DisposableContainer;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.bizq.answerfeel.presenter.InsertQuestionnaireRequest;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerFeelModel {

    /**
     * A null listener is allowed: every callback checks for it, and the request is still sent.
     * beforeRequest maps to onSubmitBegin, and requestError maps to onSubmitError. A received
     * response goes to onSubmitFailed or onSubmitSuccess.
     */
    public void feedback(DisposableContainer loader, InsertQuestionnaireRequest param, final IPromotionFeedbackListener listener) {
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class).insertQuestionnaire(param)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void beforeRequest() {
                        if (listener != null) {
                            listener.onSubmitBegin();
                        }
                    }

                    @Override
                    public void requestError(String msg) {
                        if (listener != null) {
                            listener.onSubmitError(msg);
                        }
                    }

                    @Override
                    public void requestSuccess(BaseResponse response) {
                        if (listener == null) {
                            return;
                        }
                        // A response that arrives but whose code isCodeInvalid reports counts as a
                        // failed submit. The whole response is passed on, so its code stays
                        // readable.
                        if (response.isCodeInvalid()) {
                            listener.onSubmitFailed(response);
                        } else {
                            listener.onSubmitSuccess(response);
                        }
                    }

                    // Completion needs no work; the outcome is already reported by the success or
                    // error callbacks.
                    @Override
                    public void requestCompleted() {

                    }
                }, loader));
    }

    /**
     * Builds a new list on every call, with capacity 3 for the three items added. mType is 1, 2
     * and 3, matching each question's position. Each item gets three non-empty options through
     * appendOptions.
     */
    public List<FeedbackBean> buildFeedbackBean() {
        List<FeedbackBean> list = new ArrayList<>(3);
        FeedbackBean item = new FeedbackBean();
        // Adding the item before setting its fields works because the list holds the same object
        // that is filled in next.
        list.add(item);
        item.mTitle = "此次测试的题目数量如何";
        item.mType = 1;
        item.appendOptions("题目数量过少", "题目数量适中", "题目数量过多");

        item = new FeedbackBean();
        list.add(item);
        item.mTitle = "相比学校考试和平常作业练习，此次测试的题目难度如何？";
        item.mType = 2;
        item.appendOptions("题目太难", "题目难度适中", "题目太简单");
        item = new FeedbackBean();
        list.add(item);
        item.mTitle = "你觉得这次测试对你有帮助吗？";
        item.mType = 3;
        item.appendOptions("对考试有帮助", "对考试帮助不大", "不清楚");

        return list;
    }

    /**
     * 反馈情况的回调接口
     */
    public interface IPromotionFeedbackListener {
        /**
         * 开始请求
         */
        void onSubmitBegin();

        /**
         * 请求失败
         *
         * @param msg 错误信息
         */
        void onSubmitError(String msg);

        /**
         * 请求成功但是显示提交失败
         *
         * @param response 服务端响应
         */
        void onSubmitFailed(BaseResponse response);

        /**
         * 提交成功
         *
         * @param response 服务端响应
         */
        void onSubmitSuccess(BaseResponse response);

    }
}
