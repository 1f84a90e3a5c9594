/*
 * Same gate as the add task: the book's unit chapters are filled only when no pending unit entry
 * in the presenter is unselected, which also holds for an empty list; afterwards the pending list
 * is cleared and the model is pushed to the view.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

import com.iflytek.printer.knowledgecards.bean.Book;
import com.iflytek.printer.knowledgecards.bean.BookUnitSelection;

class BookInsertTask implements Runnable {
        final KnowledgeHomePresenter presenter;
        final Book book;
        BookInsertTask(KnowledgeHomePresenter presenter, Book book) {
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
                // Cleared after the fill, so the same entries are not checked again by a later
                // task.
                presenter.units.clear();
                if (presenter.isViewAttached()) {

                    presenter.view.showData(presenter.model);
                }
            }
        }
}
