/*
 * Adapter that shows one row per printer followed by a single help row, and passes connect taps on
 * to an EventHandler. The printer list is held by reference and swapped through updatePrinters,
 * which redraws everything. On each bind, a printer row gets a new PrinterItemClickListener that
 * reads the list and the listener from this adapter at click time.
 */
package com.iflytek.printer.printerconnect.scan.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.learn.EventHandler;
import com.iflytek.printer.printerconnect.scan.model.PrinterInfo;

import java.util.List;

public class PrinterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PrinterInfo> printers;

    public EventHandler listener;

    public final int EVENT_ITEM_CLICK = 0;
    public final int EVENT_CONNECT = 1;
    public final int EVENT_DISCONNECT = 2;

    public final int TYPE_CATEGORY = 1;
    public final int TYPE_PRINTER = 2;
    /**
     * TYPE_HELP works out to 3, the sum of the other two, so all three view types stay distinct.
     */
    public final int TYPE_HELP = TYPE_PRINTER + TYPE_CATEGORY;

    public PrinterListAdapter(List<PrinterInfo> list, EventHandler eventHandler) {
        printers = list;
        listener = eventHandler;
    }

    public void updatePrinters(List<PrinterInfo> printers) {
        this.printers = printers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the help row; the list must be non-null before the RecyclerView asks
        // for a count, or size() throws.
        return printers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the help row; e.g. with 3 printers, positions 0 to 2 are
        // printer rows and position 3 is help.
        if (position == getItemCount() - 1) {
            return TYPE_HELP;
        }
        return TYPE_PRINTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_CATEGORY:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.printer_category_item,
                        parent, false);
                holder = new CategoryViewHolder(view);
                break;

            case TYPE_HELP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.printer_connect_help_item,
                        parent, false);
                holder = new HelpViewHolder(view);
                break;

            case TYPE_PRINTER:
            // Any unknown view type falls back to a printer row.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.printer_info_item,
                        parent, false);
                holder = new PrinterViewHolder(view);
                break;
        }
        return holder;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        } else if (holder instanceof PrinterViewHolder) {
            PrinterViewHolder printerViewHolder = (PrinterViewHolder)holder;
            // Only positions before the help row get a PrinterViewHolder, so position is a valid
            // index into printers here.
            printerViewHolder.bind(printers.get(position));
            // A new listener replaces the one left over from the view's previous use on every
            // bind.
            printerViewHolder.connectView.setOnClickListener(new PrinterItemClickListener(this, printerViewHolder));
        }
    }
}
