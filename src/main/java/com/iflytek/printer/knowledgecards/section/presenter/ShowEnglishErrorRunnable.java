/*
 * Error handling for a failed English load: the error page appears only if the presenter still has
 * an attached view.
 */
package com.iflytek.printer.knowledgecards.section.presenter;

class ShowEnglishErrorRunnable implements Runnable {
    final SectionPresenter presenter;

    ShowEnglishErrorRunnable(SectionPresenter presenter) {
    	this.presenter = presenter;
    }

    public void run() {
      if (presenter.isViewAttached())
    	  presenter.view.showMessagePair("", "");
    }
}
