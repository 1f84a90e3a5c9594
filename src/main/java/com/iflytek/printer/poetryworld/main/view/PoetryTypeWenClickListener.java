/*
 * Click handler for the wen entry of the poetry type row; each click runs search with the
 * R.string.wen text, read from the adapter's context.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

import com.iflytek.printer.R;

class PoetryTypeWenClickListener implements View.OnClickListener {

    final PoetryWorldMainAdapter adapter;

    PoetryTypeWenClickListener(PoetryWorldMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.search(adapter.context.getResources().getString(R.string.wen));
    }
}
