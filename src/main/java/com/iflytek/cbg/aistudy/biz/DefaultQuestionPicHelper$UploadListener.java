package com.iflytek.cbg.aistudy.biz;

import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.biz.ceph.CephFileUploader;
import com.iflytek.framelib.utils.ToastUtils;

class DefaultQuestionPicHelper$UploadListener implements CephFileUploader.IUploadListener {

    final DefaultQuestionPicHelper helper;

    DefaultQuestionPicHelper$UploadListener(DefaultQuestionPicHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onUploadFailed(String message) {
        // Results that arrive once the activity is finishing or destroyed are dropped without
        // touching its UI.
        if (!helper.checkActivity()) {
            return;
        }
        ToastUtils.showLong(message);
        helper.mActivity.dismissLoadingProgressDialog();
        // The upload is finished, so destroy-time cancellation is no longer needed.
        helper.mActivity.unRegisterLifeCycleEvent(CommonQuestionActivity.EVENT_ON_DESTROY, helper);
    }

    @Override
    public void onUploadSuccess(String url) {
        if (!helper.checkActivity()) {
            return;
        }
        // The configured replacement rule is applied before the view stores the URL.
        String imageUrl = helper.processImageUrl(url);
        helper.mQView.addImage(imageUrl);
        helper.mActivity.dismissLoadingProgressDialog();
        helper.mActivity.unRegisterLifeCycleEvent(CommonQuestionActivity.EVENT_ON_DESTROY, helper);
    }
}
