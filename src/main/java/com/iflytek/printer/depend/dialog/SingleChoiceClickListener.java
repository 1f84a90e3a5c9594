/*
 * Handles taps in a single-choice dialog list. The adapter marks the tapped row, the rows are
 * redrawn, and itemListener receives the position; the dialog is not closed here.
 */
package com.iflytek.printer.depend.dialog;

import android.view.View;
import android.widget.AdapterView;

class SingleChoiceClickListener implements AdapterView.OnItemClickListener {
    private final DialogBuilder builder;
    private final ChoiceListAdapter adapter;
    private final ListConfig config;

    SingleChoiceClickListener(DialogBuilder builder, ChoiceListAdapter adapter, ListConfig config) {
        this.builder = builder;
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        adapter.select(position);
        adapter.notifyDataSetChanged();
        config.itemListener.onClick(builder.dialog, position);

    }
}
