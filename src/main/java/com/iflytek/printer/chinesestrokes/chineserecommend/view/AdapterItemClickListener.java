/*
 * Forwards a click on a list row to the adapter's event handler, passing the adapter as owner,
 * event id 0 and the row's character.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import android.view.View;

import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;

class AdapterItemClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final RecommendCharacter item;

    AdapterItemClickListener(RecommendAdapter adapter, RecommendCharacter item) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        adapter.itemClickListener.onEventOccur(adapter, 0, item);
    }
}
