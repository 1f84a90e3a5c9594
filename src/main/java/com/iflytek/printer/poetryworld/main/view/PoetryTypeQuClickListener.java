/*
 * Click handler for the qu entry of the poetry type row; each click runs search with the
 * R.string.qu text, read from the adapter's context.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

import com.iflytek.printer.R;

class PoetryTypeQuClickListener implements View.OnClickListener {

    final PoetryWorldMainAdapter adapter;

    PoetryTypeQuClickListener(PoetryWorldMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.search(adapter.context.getResources().getString(R.string.qu));
    }
}
