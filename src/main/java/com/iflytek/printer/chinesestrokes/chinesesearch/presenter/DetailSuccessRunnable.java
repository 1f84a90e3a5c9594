/*
 * Applies a detail response to the view on the presenter's handler, and does nothing once the view
 * is detached.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.presenter;

import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailResponse;

class DetailSuccessRunnable implements Runnable {
    final DetailSuccessCallback callback;
    final CharacterDetailResponse response;

    DetailSuccessRunnable(DetailSuccessCallback callback, CharacterDetailResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            // Null data shows the error state. Non-null data is shown only when its character
            // matches currentCharacter: if "永" was requested and then "水", a late reply for "永" is
            // dropped.
            if (response.data != null) {
                // 不显示非查询结果
                if (response.data.getCharacter().contentEquals(callback.presenter.currentCharacter)) {
                    // Wraps the response data in a RecommendCharacter, the type that showRecommend
                    // takes.
                    RecommendCharacter character = new RecommendCharacter();
                    character.setData(response.data);
                    callback.presenter.view.showRecommend(character);
                }
            } else {
                callback.presenter.view.showMessagePair("", "error content");
            }
        }
    }
}
