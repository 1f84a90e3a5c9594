/*
 * Handles taps in a multi-choice dialog list. It passes the row to adapter.select and refreshes,
 * then reports the position with isChecked for that row. isChecked is read after select, so the
 * listener sees the updated state.
 */
package com.iflytek.printer.depend.dialog;

import android.view.View;
import android.widget.AdapterView;

class MultiChoiceClickListener implements AdapterView.OnItemClickListener {
    private final DialogBuilder builder;
    private final ChoiceListAdapter adapter;
    private final ListConfig config;

    MultiChoiceClickListener(DialogBuilder builder, ChoiceListAdapter adapter, ListConfig config) {
        this.builder = builder;
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        adapter.select(position);
        adapter.notifyDataSetChanged();
        config.multiChoiceListener.onClick(builder.dialog, position,
                adapter.isChecked(position));

    }
}
