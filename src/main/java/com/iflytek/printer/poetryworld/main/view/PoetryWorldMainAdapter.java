/*
 * Drives the main poetry list. Each PoetryTypeInfo's id picks one of five row kinds: title, poets
 * strip, poetry types, poem preview or error. Binding wires each row's clicks to small listener
 * classes that call back into the shared PoetryListCallback. The list also pages itself: binding
 * the last position asks the presenter for more data, and new data comes back through setItems.
 * The context, items, presenter and listener fields are public so the holders, listeners and
 * decorations in this package can read them.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.poetryworld.main.model.PoetryTypeInfo;
import com.iflytek.printer.poetryworld.main.presenter.PoetryListPresenterImpl;
import com.iflytek.printer.poetryworld.main.view.callback.PoetryListCallback;

import java.util.List;

public class PoetryWorldMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Rows in display order. Each entry's getId is its view type, and only ids 1 to 5 have a
     * layout here.
     */
    public List<PoetryTypeInfo> items;
    /**
     * Asked for the next page whenever the last row is bound.
     */
    public PoetryListPresenterImpl presenter;
    /**
     * Target of every row click, reached through the listener classes and the nested PoetsAdapter.
     */
    public PoetryListCallback listener;

    public PoetryWorldMainAdapter(Context context, List<PoetryTypeInfo> items, PoetryListPresenterImpl presenter, PoetryListCallback listener) {
        this.context = context;
        this.items = items;
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the item's id from getItemViewType. Types 1 to 5 each inflate their own
        // layout and get a holder that keeps a reference to this adapter.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.poetry_world_title_layout, parent, false);
            return new TitleViewHolder(this, view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.poetry_world_poets_layout, parent, false);
            return new PoetsViewHolder(this, view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.poetry_world_poetry_type_layout, parent, false);
            return new PoetryTypeViewHolder(this, view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.poetry_world_poetry_preview_layout, parent, false);
            return new PoetryPreviewViewHolder(this, view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.poetry_world_poetry_preview_error_layout, parent, false);
            return new PreviewErrorViewHolder(this, view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recomputed from the item, so each cast below matches the holder created for this type.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            TitleViewHolder poetryTypeViewHolder = (TitleViewHolder) holder;
            String title = items.get(position).getName();
            poetryTypeViewHolder.titleText.setText(title);
            poetryTypeViewHolder.titleIcon.setImageDrawable(items.get(position).getIcon());

            // Title rows are told apart by comparing their name with localized string resources.
            // The authors title shows a "check more" link that triggers refresh. The poetry type
            // title gets nothing extra. Any other title falls into the grade branch.
            if (TextUtils.equals(this.context.getString(R.string.authors), title)) {
                poetryTypeViewHolder.checkMorePoetsText.setVisibility(View.VISIBLE);
                poetryTypeViewHolder.checkMorePoetsText.setOnClickListener(new AuthorsClickListener(this));
            } else if (!TextUtils.equals(this.context.getString(R.string.poetry_type), title)) {

                // any other title shows the selected grade instead
                String gradeTitle = RunConfig.getString("poetry_world_select_grade_key", "");
                // The name set above is overwritten with the grade saved under this RunConfig key.
                // The grade icon then becomes visible and triggers reload.
                poetryTypeViewHolder.titleText.setText(gradeTitle);
                poetryTypeViewHolder.modifyGradeIcon.setVisibility(View.VISIBLE);
                poetryTypeViewHolder.modifyGradeIcon.setOnClickListener(new ModifyGradeClickListener(this));
            }

        } else if (viewType == 2) {
            // A fresh horizontal LinearLayoutManager is set on every bind. The nested PoetsAdapter
            // then gets this row's poems, and each PoetryItem becomes one poet card.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            PoetsViewHolder poetryTypeViewHolder = (PoetsViewHolder) holder;
            poetryTypeViewHolder.poetsRecyclerView.setLayoutManager(layoutManager);
            poetryTypeViewHolder.poetsAdapter.setPoets(items.get(position).getPoems());
        } else if (viewType == 3) {
            PoetryTypeViewHolder poetryTypeViewHolder = (PoetryTypeViewHolder) holder;
            // Each of the four type entries gets a listener that searches for its own type string.
            poetryTypeViewHolder.shiLayout.setOnClickListener(new PoetryTypeShiClickListener(this));
            poetryTypeViewHolder.ciLayout.setOnClickListener(new PoetryTypeCiClickListener(this));
            poetryTypeViewHolder.quLayout.setOnClickListener(new PoetryTypeQuClickListener(this));
            poetryTypeViewHolder.wenLayout.setOnClickListener(new PoetryTypeWenClickListener(this));
        } else if (viewType == 4) {
            PoetryPreviewViewHolder poetryTypeViewHolder = (PoetryPreviewViewHolder) holder;
            // The listener keeps only this position and looks up the item when it is clicked.
            poetryTypeViewHolder.rootView.setOnClickListener(new PoetryPreviewClickListener(this, position));
            poetryTypeViewHolder.titleName.setText(items.get(position).getSummary());
            poetryTypeViewHolder.otherTitleName.setText(items.get(position).getSource());
        } else if (viewType == 5) {
            PreviewErrorViewHolder poetryTypeViewHolder = (PreviewErrorViewHolder) holder;

            // With a network the error row says there is no list data; without one it shows the
            // common network error hint. The refresh link is wired the same way in both cases.
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                poetryTypeViewHolder.errorText.setText(context.getResources().getString(R.string.no_poetry_list_data));
            } else {
                poetryTypeViewHolder.errorText.setText(context.getResources().getString(R.string.str_common_network_error_hint));
            }
            poetryTypeViewHolder.refreshText.setOnClickListener(new RefreshClickListener(this));
        }

        // binding the last item requests the next page
        if (position == this.items.size() - 1) {
            this.presenter.loadMorePoetryInfo();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 when there is no list or the position lies past its end, such as position 6 in
        // a 6-item list. Otherwise the item's id is the view type.
        if (this.items == null || position > this.items.size() - 1) {
            return 0;
        }
        return this.items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which setItems replaces.
        return items.size();
    }

    public void setItems(List<PoetryTypeInfo> items) {
        // Swaps in the new list by reference and redraws every row. That rebinds the last row, so
        // it can request another page.
        this.items = items;
        notifyDataSetChanged();
    }
}
