/*
 * RecyclerView adapter that shows each poem as a title line and a "[dynasty] poet" line, and also
 * triggers paging. It keeps a reference to the list given to setPoems, so the caller can append to
 * it and call setPoems again to refresh. Row clicks reach the PoetryClickListener through
 * ItemClickListener, and binding the final row calls the LoadMoreListener.
 */
package com.iflytek.printer.poetryworld.onetype.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.poetryworld.searchpoetry.view.PoetryClickListener;
import com.iflytek.xxjhttp.poetryworld.PoetryPreviewModel;

import java.util.List;

public class PoetryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<PoetryPreviewModel> poems;
    public PoetryClickListener listener;
    public LoadMoreListener loadMoreListener;

    public PoetryListAdapter(Context context, PoetryClickListener listener, LoadMoreListener loadMoreListener) {
        this.context = context;
        this.listener = listener;
        this.loadMoreListener = loadMoreListener;
    }

    public void setPoems(List<PoetryPreviewModel> poems) {
        this.poems = poems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.poetry_world_poetry_preview_layout, parent, false);
        return new PoetryViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only PoetryViewHolder.
        PoetryViewHolder viewHolder = (PoetryViewHolder) holder;
        PoetryPreviewModel model = this.poems.get(position);
        viewHolder.titleView.setText(model.title);
        viewHolder.otherTitleView.setText("[" + model.dynasty + "] " + model.poet);
        // A new listener on each bind ties the row to the poem now at this position.
        viewHolder.rootView.setOnClickListener(new ItemClickListener(this, model));
        // Binding the last item asks for the next page.
        if (position == this.poems.size() - 1)
            this.loadMoreListener.onLoadMore();
    }

    @Override
    public int getItemCount() {
        // Before the first setPoems the list is null, so the adapter shows no rows.
        if (this.poems == null)
            return 0;
        return this.poems.size();
    }
}
