/*
 * Runs the after-answer feedback flow. It takes the ids of the answered questions and asks a
 * presenter to query the feedback form. The form is shown in a dialog, and the chosen options are
 * submitted. One presenter and one dialog are created lazily and then reused. Their callbacks read
 * mParams and mQuestionIds, which always hold the values from the latest call. The host activity
 * provides the disposable container, the fragment manager, and the loading dialog around a submit.
 * detachView detaches the presenter and drops the dialog reference.
 */
package com.iflytek.cbg.aistudy.bizq.answerfeel;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;
import com.iflytek.cbg.aistudy.bizq.answerfeel.presenter.AnswerFeelPresenter;
import com.iflytek.cbg.aistudy.bizq.answerfeel.ui.AnswerFeelDialog;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.base.CommonActivity;
import com.iflytek.framelib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答后感
 */
public class AnswerFeelHelper {

    private final static String TAG = "AnswerFeelHelper";

    /**
     * Host activity: its mCompositeDisposable holds the presenter's requests, and its fragment
     * manager shows the dialog.
     */
    final CommonActivity mActivity;

    public AnswerFeelHelper(CommonActivity activity) {
        this.mActivity = activity;
    }

    AnswerFeelPresenter mPresenter;
    AnswerFeelDialog mDialog;
    BizCommonParams mParams;
    List<String> mQuestionIds;

    /**
     * Returns early when ListUtils2 reports the list empty or when params is null. Otherwise it
     * stores the question ids in list order and the params, then queries. For example, three
     * questions give a three-item id list.
     */
    public void answerFeelFeedback(final BizCommonParams params, List<QuestionInfoV2> list) {
        if (ListUtils2.isEmpty(list)) {
            Logger2.log(TAG, "xxxxxx answerFeelFeedback 没有试题");
            return;
        }
        if (params == null) {
            Logger2.log(TAG, "xxxxxx answerFeelFeedback 参数为空");
            return;
        }

        final List<String> questionIds = new ArrayList<>(list.size());
        for (QuestionInfoV2 item : list) {
            questionIds.add(item.getId());
        }

        mParams = params;
        mQuestionIds = questionIds;

        // The presenter and its view are built only on the first call; the callbacks use the
        // params and questionIds of the latest call, and later calls only re-query.
        if (mPresenter == null) {
            mPresenter = new AnswerFeelPresenter(mActivity.mCompositeDisposable);
            mPresenter.attachView(new AnswerFeelPresenter.IPromotionFeedbackView() {
                @Override
                public void showFeedbackView(List<FeedbackBean> list) {
                    // The dialog is created and given data only the first time. Later queries show
                    // the same dialog again with the items from that first call, because setData
                    // is not called again.
                    if (mDialog == null) {
                        mDialog = new AnswerFeelDialog();
                        mDialog.setListener(new AnswerFeelDialog.ConfirmListener() {
                            @Override
                            public void onClickConfirm(String contactId, List<String> options) {
                                mPresenter.submitFeedback(mParams, contactId, options, mQuestionIds);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        mDialog.setData(list);
                    }
                    // Shown under a fixed tag each time the presenter delivers feedback items.
                    mDialog.show(mActivity.getSupportFragmentManager(), "AnswerFeelFeedbackDialog");
                }

                @Override
                public void showError(String errMsg) {

                }

                @Override
                public void showSubmitFBLoading() {
                    mActivity.showLoadingProgressDialog();
                }

                @Override
                public void showSubmitFBError(String errMsg) {
                    // A failed submit only hides the loading dialog; the feedback dialog stays
                    // open.
                    mActivity.dismissLoadingProgressDialog();
                }

                @Override
                public void showSubmitFBSuccess() {
                    ToastUtils.showShort("提交成功");
                    mActivity.dismissLoadingProgressDialog();
                    // Checked because detachView may have cleared mDialog before the submit result
                    // arrives.
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });
        }
        mPresenter.query();
    }

    /**
     * The presenter object is kept. A later answerFeelFeedback reuses it and does not attach a
     * view again. The next showFeedbackView builds a new dialog.
     */
    public void detachView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (mDialog != null) {
            mDialog = null;
        }
    }
}
