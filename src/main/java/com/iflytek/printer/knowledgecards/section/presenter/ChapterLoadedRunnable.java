/*
 * Applies a chapter response on the presenter's handler. It stores the response's cards in the
 * shared model, or null when the response has no data, then hands the model to the view.
 */
package com.iflytek.printer.knowledgecards.section.presenter;

import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseNew;

class ChapterLoadedRunnable implements Runnable {
    final SectionPresenter presenter;
    final GetWeiKeInfoResponseNew response;

    ChapterLoadedRunnable(SectionPresenter presenter, GetWeiKeInfoResponseNew response) {
    	this.presenter = presenter;
    	this.response = response;
    }

    public void run() {
      if (response.data == null) {
        presenter.model.setCards(null);
      } else {
        presenter.model.setCards(response.data.cards);
      }
      presenter.view.showData(presenter.model);
    }
}
