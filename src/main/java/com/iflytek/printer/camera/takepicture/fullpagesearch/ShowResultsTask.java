/*
 * Runs on the presenter's handler, posted by showResults, and passes the stroke list built by
 * SearchResultCallback to the view's showData.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import com.iflytek.printer.camera.takepicture.fullpageview.StrokeSpec;

import java.util.List;

class ShowResultsTask implements Runnable {
    final List<StrokeSpec> results;
    final FullPageSearchPresenter presenter;

    ShowResultsTask(FullPageSearchPresenter presenter, List<StrokeSpec> results) {
        this.presenter = presenter;
        this.results = results;
    }

    @Override
    public void run() {
        presenter.view.showData(results);
    }
}
