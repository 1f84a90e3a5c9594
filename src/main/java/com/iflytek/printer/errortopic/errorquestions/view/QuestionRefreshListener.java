/*
 * Sends pull-to-refresh to presenter.refresh and pull-up to presenter.reload while the presenter
 * reports more pages; otherwise the pull ends in the no-more-data state.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class QuestionRefreshListener implements OnRefreshLoadMoreListener {
  final ErrorQuestionBookFragment fragment;

  QuestionRefreshListener(ErrorQuestionBookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Needs the fragment's presenter, which exists only after lazyLoad.
    if (fragment.presenter.isHasMore()) {
      fragment.presenter.reload();
    } else {
      fragment.refreshLayout.setNoMoreData(true);
      fragment.refreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    fragment.presenter.refresh();
  }
}
