/*
 * Click handler for the "check more" text on the authors title row; each click calls refresh on
 * the main adapter's PoetryListCallback.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

class AuthorsClickListener implements View.OnClickListener {

    final PoetryWorldMainAdapter adapter;

    AuthorsClickListener(PoetryWorldMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.refresh();
    }
}
