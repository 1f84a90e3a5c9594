/*
 * Handles a successful poetry-list reply. It records the total count, decides whether more pages
 * exist, advances the presenter's page index and passes the reply to the view.
 */
package com.iflytek.printer.poetryworld.onetype.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;

class SuccessCallback implements IRequestSuccess {
    final OneTypePresenterImpl presenter;

    SuccessCallback(OneTypePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object data) {
        // The cast assumes the reply object is the PoetryInfosListResponse the model requested.
        this.handleResponse((PoetryInfosListResponse) data);
    }

    public void handleResponse(PoetryInfosListResponse response) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest", "requestPoetryList success, listResponse.size() = " + response.data.returnValue.size());
        }

        presenter.totalNum = response.data.totalNumber;
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest", "mTotalNum = " + presenter.totalNum);
        }

        // Pages hold 10 items; more remain while the total exceeds the pages loaded so far.
        if (presenter.totalNum > presenter.pageIndex * 10) {
            presenter.hasMoreData = true;
        } else {
            presenter.hasMoreData = false;
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest", "mIsHasMoreData = " + presenter.hasMoreData);
        }

        // The index is advanced only after the check, so the check uses the page just loaded. With
        // a total of 25, pages 1 and 2 set true (25 > 10, 25 > 20) and page 3 sets false (25 > 30
        // fails).
        presenter.pageIndex = presenter.pageIndex + 1;
        presenter.view.showPoetryList(response);
    }
}
