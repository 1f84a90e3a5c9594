/*
 * Click handler for a poem preview row. On click it looks up the item at the bound position in the
 * adapter's current list and passes that item's count to openPoem.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

class PoetryPreviewClickListener implements View.OnClickListener {

    final PoetryWorldMainAdapter adapter;
    final int position;

    PoetryPreviewClickListener(PoetryWorldMainAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openPoem(adapter.items.get(position).getCount());
    }
}
