/*
 * Click handler for the refresh link on the error row; each click calls finishPage on the main
 * adapter's PoetryListCallback.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final PoetryWorldMainAdapter adapter;

    RefreshClickListener(PoetryWorldMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.finishPage();
    }
}
