package com.iflytek.printer.knowledgecards.section.presenter;

import com.iflytek.printer.knowledgecards.section.model.SectionCards;
import com.iflytek.printer.knowledgecards.section.view.SectionView;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseNew;

class ChapterLoadedRunnable implements Runnable {
    final SectionPresenter presenter;
    final GetWeiKeInfoResponseNew response;

    ChapterLoadedRunnable(SectionPresenter presenter, GetWeiKeInfoResponseNew response) {
    	this.presenter = presenter;
    	this.response = response;
    }

    /**
     * Null data is stored as a null card list, which the view shows as empty. Otherwise the cards
     * field of data is used.
     */
    public void run() {
      if (response.data == null) {
        ((SectionCards)presenter.model).setCards(null);
      } else {
        ((SectionCards)presenter.model).setCards(response.data.cards);
      }
      ((SectionView)presenter.view).showData(presenter.model);
    }
}
