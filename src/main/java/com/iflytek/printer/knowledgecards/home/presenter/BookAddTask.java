/*
 * Runnable that fills the book's unit chapters only once every entry in the presenter's pending
 * units list is marked selected, then empties that list and shows the presenter's model on the
 * view. An empty list passes the check.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

import com.iflytek.printer.knowledgecards.bean.Book;
import com.iflytek.printer.knowledgecards.bean.BookUnitSelection;

class BookAddTask implements Runnable {
      final KnowledgeHomePresenter presenter;
      final Book book;

      BookAddTask(KnowledgeHomePresenter presenter, Book book){
        this.presenter = presenter;
        this.book = book;
      }
        @Override
        public void run() {
            // Proceed only when every pending unit entry is flagged
            boolean isAllData = true;
            for (BookUnitSelection unit: presenter.units) {
                if (isAllData && unit.selected) {
                    isAllData = true;
                    continue;
                }
                isAllData =  false;
                break;
            }
            if (isAllData) {
                presenter.fillUnitChapters(book);
                presenter.units.clear();
                // The view may be detached by the time this runs, so showData is called only while
                // one is attached.
                if (presenter.isViewAttached()) {
                    presenter.view.showData(presenter.model);
                }
            }

        }
}
