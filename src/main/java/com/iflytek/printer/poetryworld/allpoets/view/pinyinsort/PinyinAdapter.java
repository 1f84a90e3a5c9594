/*
 * Adapts a list of poets to rows that show each name, and tells a PoetClickListener the position
 * of a tapped row. Clicks reach that listener through ItemClickListener on the row and
 * NameClickListener on the name. getPositionForSection maps an index bar letter to the first row
 * of that section, so the list is expected to be sorted by initial.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.poetryworld.allpoets.model.Poet;

import java.util.List;

public class PinyinAdapter extends RecyclerView.Adapter<PoetViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<Poet> items;
    /**
     * Set before the list binds, or rows already bound get no row-level click handler until they
     * are bound again.
     */
    public PoetClickListener onItemClickListener;

    public PinyinAdapter(Context context, List<Poet> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public PoetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_name, parent, false);
        PoetViewHolder nameViewHolder = new PoetViewHolder(view);
        // The name view is looked up once here and kept in the holder, so binding does not search
        // the row again.
        nameViewHolder.textView = (TextView) view.findViewById(R.id.tvName);

        return nameViewHolder;
    }

    @Override
    public void onBindViewHolder(PoetViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this,position));
        }

        holder.textView.setText(items.get(position).getName());
        // The name text gets its own handler, because it would otherwise take clicks meant for the
        // row.
        holder.textView.setOnClickListener(new NameClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(PoetClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Compares the upper-cased first character of each initial with the section as a character
     * code; for section 'C' (67) it returns the first poet whose initial starts with C or c, and
     * returns -1 if there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).getInitial().toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }
}
