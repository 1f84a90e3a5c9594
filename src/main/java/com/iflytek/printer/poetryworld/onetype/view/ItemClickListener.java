/*
 * Click handler for one row that forwards that row's poem id to the adapter's poetry click
 * listener, which on this screen is the activity.
 */
package com.iflytek.printer.poetryworld.onetype.view;

import android.view.View;

import com.iflytek.xxjhttp.poetryworld.PoetryPreviewModel;

class ItemClickListener implements View.OnClickListener {
    final PoetryPreviewModel model;
    final PoetryListAdapter adapter;

    ItemClickListener(PoetryListAdapter adapter, PoetryPreviewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onPoetryClick(this.model.poemId);
    }
}
