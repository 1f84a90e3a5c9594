/*
 * Applies an English response the same way, except that the response's data itself is the card
 * list. Missing data leaves null cards, which the view shows as its empty page.
 */
package com.iflytek.printer.knowledgecards.section.presenter;

import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish;

class EnglishLoadedRunnable implements Runnable {
    final SectionPresenter presenter;
    final GetWeiKeInfoResponseEnglish response;

    EnglishLoadedRunnable(SectionPresenter presenter, GetWeiKeInfoResponseEnglish response) {
    	this.presenter = presenter;
    	this.response = response;
    }

    public void run() {
      if (response.data == null) {
        presenter.model.setCards(null);
      } else {
        presenter.model.setCards(response.data);
      }
      presenter.view.showData(presenter.model);
    }
}
