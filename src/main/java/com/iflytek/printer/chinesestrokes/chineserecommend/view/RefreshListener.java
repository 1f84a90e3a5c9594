package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import com.iflytek.printer.commonui.refreshlayout.api.RefreshLayout;
import com.iflytek.printer.commonui.refreshlayout.listener.OnRefreshLoadListener;

/**
 * Bridges refresh-layout gestures to the presenter.
 */
class RefreshListener implements OnRefreshLoadListener {

    final ChineseRecommendActivity activity;

    RefreshListener(ChineseRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // hasMoreData is always false, so the else branch always runs and the presenter is not
        // asked to load.
        if(activity.presenter.hasMoreData()) {
            activity.presenter.loadMore();
        } else {

            activity.refreshLayout.g(true);
            activity.refreshLayout.d();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        activity.presenter.refresh();
    }
}
