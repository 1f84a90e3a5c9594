/*
 * Turns a book's unit list response into chapter requests and fills the presenter's shared units
 * list. It runs through ThreadPools.execute2 from loadUnits and replaces presenter.units with a
 * fresh list. It then calls loadChapters once per built request, and those callbacks match units
 * back by unitId. If the response has no units, or none survives conversion, it posts an
 * empty-state task instead.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

import com.iflytek.printer.knowledgecards.bean.Book;
import com.iflytek.printer.knowledgecards.bean.BookUnitSelection;
import com.iflytek.xxjhttp.engknowledgecard.GetUnitChapterRequest;
import com.iflytek.xxjhttp.engknowledgecard.UnifyBookUnit;
import com.iflytek.xxjhttp.engknowledgecard.UnifyBookUnitListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class UnitListRunnable implements Runnable {
    final KnowledgeHomePresenter presenter;
    final UnifyBookUnitListResponse response;
    final Book book;
    final String phase;

    UnitListRunnable(KnowledgeHomePresenter presenter, UnifyBookUnitListResponse response, Book book, String phase) {
        this.presenter = presenter;
        this.response = response;
        this.book = book;
        this.phase = phase;
    }

    @Override
    public void run() {
        if (response.data.unitList != null && !response.data.unitList.isEmpty()) {
            // Replaced rather than cleared, so selections from an earlier book do not carry over.
            presenter.units = new CopyOnWriteArrayList<>();
            List<GetUnitChapterRequest> requests = new ArrayList<>();
            for (int i = 0; i < response.data.unitList.size(); i++) {
                try {
                    UnifyBookUnit unit = response.data.unitList.get(i);
                    GetUnitChapterRequest request = new GetUnitChapterRequest();
                    request.unifyBookId = book.getId();
                    // A missing ets book id becomes 0. A non-numeric id throws, and the catch
                    // skips that unit entirely, so requests and units stay in step.
                    if (unit.etsUnitInfo != null && unit.etsUnitInfo.bookId != null) {
                        request.bookId = Integer.parseInt(unit.etsUnitInfo.bookId);
                    } else {
                        request.bookId = 0;
                    }
                    // The id is sent both as text and as its own value.
                    request.unifyUnitId = "" + unit.unitId;
                    request.unitId = unit.unitId;
                    request.gradeCode = response.data.book.gradeInfo.code;
                    request.phaseCode = phase;
                    requests.add(request);
                    BookUnitSelection selection = new BookUnitSelection();
                    selection.bookUnit = response.data.unitList.get(i);
                    presenter.units.add(selection);
                } catch (Exception ignored) {

                }
            }
            // Requests are sent only after the loop, so every unit is in the list before any
            // chapter callback searches it.
            if (presenter.units.size() > 0) {
                for (GetUnitChapterRequest request : requests) {
                    presenter.loadChapters(book, request);
                }
            } else {
                presenter.handler.post(new ShowUnitEmptyRunnable(this));
            }
        } else {
            presenter.handler.post(new ShowUnitListEmptyRunnable(this));

        }
    }
}
