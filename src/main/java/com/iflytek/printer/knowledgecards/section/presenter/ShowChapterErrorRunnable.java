package com.iflytek.printer.knowledgecards.section.presenter;

import com.iflytek.printer.knowledgecards.section.view.SectionView;

class ShowChapterErrorRunnable implements Runnable {
    final SectionPresenter presenter;

    ShowChapterErrorRunnable(SectionPresenter presenter) {
    	this.presenter = presenter;
    }

    /**
     * Skipped when the view was detached before the failure arrived.
     */
    public void run() {
      if (presenter.isViewAttached())
    	  ((SectionView)presenter.view).showMessagePair("", "");
    }
}
