/*
 * Runs on the presenter's handler after a successful request. If the view is still attached, it
 * wraps each bean in response.data as a RecommendCharacter, keeping the server's order, and passes
 * the list to the view.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.presenter;

import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chineserecommend.view.RecommendState;
import com.iflytek.xxjhttp.chinesestroke.RecommendResponse;

import java.util.ArrayList;
import java.util.List;

class RecommendSuccessTask implements Runnable {

    final RecommendSuccessCallback callback;

    final RecommendResponse response;

    RecommendSuccessTask(RecommendSuccessCallback callback, RecommendResponse response) {

        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {

        if(callback.presenter.isViewAttached()) {

            // showData sets the state again, so an empty response ends in No_Content rather than
            // Show_Content.
            callback.presenter.view.showState(RecommendState.Show_Content);

            List<RecommendCharacter> list = new ArrayList<>();
            for(int i = 0; i < response.data.size(); i++) {
                RecommendCharacter item = new RecommendCharacter();
                item.setData(response.data.get(i));

                list.add(item);
            }

            callback.presenter.view.showData(list);
        }
    }


}
