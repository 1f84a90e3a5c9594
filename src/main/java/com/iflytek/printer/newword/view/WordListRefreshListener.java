/*
 * Handles the refresh layout's refresh callback. On the last page it marks that there is no more
 * data and ends the refresh itself; otherwise it calls the presenter's loadWords(true).
 */
package com.iflytek.printer.newword.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class WordListRefreshListener implements OnRefreshListener {
  final WordListActivity activity;

  WordListRefreshListener(WordListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    if (this.activity.presenter.isLastPage()) {
      this.activity.refreshLayout.setNoMoreData(true);
      this.activity.refreshLayout.finishRefresh();
      return;
    }
    this.activity.presenter.loadWords(true);
  }
}
