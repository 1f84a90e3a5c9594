/*
 * Click handler for one poet card in the horizontal poets strip. On click it reads the title of
 * the PoetryItem captured at bind and passes it to openPoet on the PoetsAdapter's callback.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

import com.iflytek.printer.poetryworld.main.model.PoetryItem;

class PoetClickListener implements View.OnClickListener {

    final PoetsAdapter adapter;
    final PoetryItem poet;

    PoetClickListener(PoetsAdapter adapter,  PoetryItem poet) {
        this.adapter = adapter;
        this.poet = poet;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openPoet(this.poet.getTitle());
    }
}
