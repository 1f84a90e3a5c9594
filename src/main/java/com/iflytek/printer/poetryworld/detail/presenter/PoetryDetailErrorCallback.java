/*
 * Handles a failed poem-detail request: errorMsg only goes to the debug log when HtmlLogger is
 * enabled, while the user sees the fixed network-error string, the same text the activity shows
 * when offline.
 */
package com.iflytek.printer.poetryworld.detail.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 加载诗词详情失败回调
 */
class PoetryDetailErrorCallback implements IRequestError {

    final PoetryDetailPresenterImpl presenter;

    PoetryDetailErrorCallback(PoetryDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest",
                    "searchPoetryDetail onCallFail. errorMsg = " + errorMsg);
        }
        presenter.view.showLoadError(
                presenter.context.getResources().getString(R.string.str_common_network_error_hint));
    }
}
