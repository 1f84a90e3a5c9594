/*
 * Turns the model's search response into stroke boxes: each non-null hit becomes a StrokeSpec
 * whose position and size are fractions of currentBitmap's size, the highest-scoring hit is marked
 * focused, and the list goes to showResults. An empty response or an error is reported through
 * postInfoPair and postCode instead.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import com.iflytek.printer.R;
import com.iflytek.printer.camera.takepicture.fullpageview.StrokeSpec;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.search.FgsResult;
import com.iflytek.xxjhttp.search.FullPageSearchResponse;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback implements Callback<FullPageSearchResponse> {
    final FullPageSearchPresenter presenter;

    SearchResultCallback(FullPageSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(FullPageSearchResponse result) {
        List<FgsResult> list = result.fgsResultList;
        if (list != null && !list.isEmpty()) {
            List<StrokeSpec> strokes = new ArrayList<>();
            // Starting at -1 lets any score above -1 win; the strict comparison keeps the first
            // hit when scores tie.
            double maxScore = -1.0d;
            StrokeSpec focusedStroke = null;
            for (int i = 0; i < list.size(); i++) {
                FgsResult searchResult = list.get(i);
                if (searchResult != null) {
                    StrokeSpec stroke = new StrokeSpec();
                    // If currentBitmap is null or has a zero side, the whole response is dropped
                    // after an empty info pair, and no strokes are shown.
                    if (presenter.currentBitmap != null && presenter.currentBitmap.getWidth() != 0 && presenter.currentBitmap.getHeight() != 0) {
                        if (maxScore < searchResult.score) {
                            maxScore = searchResult.score;
                            focusedStroke = stroke;
                        }
                        // A hit at x 100 with w 250 on a 500-wide bitmap gives leftRatio 0.2 and
                        // widthRatio 0.5.
                        stroke.setLeftRatio(((float) searchResult.x) / ((float) presenter.currentBitmap.getWidth()));
                        stroke.setTopRatio(((float) searchResult.y) / ((float) presenter.currentBitmap.getHeight()));
                        stroke.setWidthRatio(((float) searchResult.w) / ((float) presenter.currentBitmap.getWidth()));
                        stroke.setHeightRatio(((float) searchResult.h) / ((float) presenter.currentBitmap.getHeight()));
                        strokes.add(stroke);
                    } else {
                        presenter.postInfoPair("", "");
                        return;
                    }
                }
            }

            if (focusedStroke != null) {
                focusedStroke.setFocused(true);
            }
            presenter.showResults(strokes);
        } else {
            // A null or empty list sends an empty info pair and then the no-result message.
            presenter.postInfoPair("", "");
            presenter.postCode(R.string.full_page_search_no_result);
        }

    }

    @Override
    public void onError(String code, String msg) {
        // The error code and message go on as the info pair, followed by the network error
        // message.
        presenter.postInfoPair(code, msg);
        presenter.postCode(R.string.full_page_search_net_error);
    }
}
