/*
 * Handles the footer's load-more and the refresh callback by calling into the activity's
 * presenter.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class RefreshListener implements OnRefreshLoadMoreListener {

    final ChineseRecommendActivity activity;

    RefreshListener(ChineseRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Because hasMoreData returns false, every load-more takes the else branch: the footer is
        // marked as having no more data and the pending load is finished.
        if(activity.presenter.hasMoreData()) {
            activity.presenter.loadMore();
        } else {

            activity.refreshLayout.setNoMoreData(true);
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        activity.presenter.refresh();
    }
}
