/*
 * Handles taps in a plain dialog list. It marks the tapped row in the adapter, refreshes the rows,
 * then reports the position to config.itemListener. This code does not close the dialog.
 */
package com.iflytek.printer.depend.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    private final DialogBuilder builder;
    private final ChoiceListAdapter adapter;
    private final ListConfig config;

    ItemClickListener(DialogBuilder builder, ChoiceListAdapter adapter, ListConfig config) {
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
