/*
 * Receives a successful poem-detail response as a plain Object, casts it to PoetryDetailResponse
 * and passes it to the presenter's view through showPoetryDetail after optional debug logging.
 */
package com.iflytek.printer.poetryworld.detail.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailResponse;

/**
 * 加载诗词详情成功回调
 */
class PoetryDetailSuccessCallback implements IRequestSuccess {


    final PoetryDetailPresenterImpl presenter;

    PoetryDetailSuccessCallback(PoetryDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object o) {
        // Any other object type here would throw ClassCastException.
        handleSuccess((PoetryDetailResponse) o);
    }

    public void handleSuccess(PoetryDetailResponse response) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest",
                    "searchPoetryDetail success. response = " + response);
        }
        presenter.view.showPoetryDetail(response);
    }
}
