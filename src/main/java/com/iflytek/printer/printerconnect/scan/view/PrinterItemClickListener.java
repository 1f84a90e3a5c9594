/*
 * Click handler for a printer row's connect label: it turns a tap into a connect or disconnect
 * event for the adapter's listener, then redraws the whole list.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.view.View;

import com.iflytek.printer.printerconnect.scan.model.ConnectState;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;

class PrinterItemClickListener implements View.OnClickListener {
    final PrinterListAdapter adapter;
    final PrinterViewHolder holder;
    PrinterItemClickListener(PrinterListAdapter instanceOfAdapter, PrinterViewHolder instanceOfViewHolder) {
        adapter = instanceOfAdapter;
        holder = instanceOfViewHolder;
    }
    @Override
    public void onClick(View v) {
        // The position is read when the click happens and checked against the list, because it is
        // -1 while the row is being removed or the data has changed since binding.
        int pos = holder.getAdapterPosition();
        if (adapter.listener != null && pos >= 0 && pos < adapter.printers.size()) {
            PrinterInfo printerInfo = adapter.printers.get(pos);
            boolean connected = printerInfo.getState() == ConnectState.CONNECTED;
            // A connected printer yields EVENT_DISCONNECT; any other state, including one still
            // connecting, yields EVENT_CONNECT.
            adapter.listener.onEventOccur(this, connected ? adapter.EVENT_DISCONNECT : adapter.EVENT_CONNECT, printerInfo);
            adapter.notifyDataSetChanged();
        }
    }
}
