/*
 * Shows one level of a catalog as a RecyclerView list with one highlighted row. The base adapter
 * owns the data list, the selected index and the click listener, and subclasses only inflate their
 * row layout through onSubCreateViewHolder. Each holder gets a back reference to its adapter in
 * onCreateViewHolder and forwards row clicks to onClickItem, which filters them before passing
 * them to the Listener. Moving the highlight is a separate call to setSelectIndex, which rebinds
 * only the rows whose state changed.
 */
package com.iflytek.ebg.views.catalog.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ui.binding.CatalogFirstBinding;
import com.iflytek.ui.binding.CatalogSecondBinding;
import com.iflytek.ebg.views.catalog.ICatalogItem;

import java.util.List;

public abstract class CatalogListAdapter<T, H extends CatalogListAdapter.MyViewHolder> extends RecyclerView.Adapter<H> {
    protected List<T> mDataSource;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelectIndex is called.
     */
    protected int mSelectIndex;
    protected Listener<T> mListener;

    /**
     * When false, a click on the row that is already selected is dropped before it reaches the
     * listener.
     */
    private boolean mSupportSelectClick;

    private T getDataAtPosition(int position) {
        return ListUtils2.getItemAt(mDataSource, position);
    }

    public void setSelectIndex(int selectIndex) {
        int lastSelectIndex = mSelectIndex;
        // Same index means nothing changes, so no rebind is requested.
        if (selectIndex == lastSelectIndex) return;

        mSelectIndex = selectIndex;

        // Both rows are rebound so the old one loses its highlight and the new one gains it. For
        // example, moving from 2 to 5 rebinds only rows 2 and 5.
        notifyItemChanged(lastSelectIndex);
        notifyItemChanged(mSelectIndex);
    }

    public void setDataSource(List<T> dataSource) {
        mDataSource = dataSource;
        // The whole list is redrawn because the new list may differ in size and content.
        // mSelectIndex keeps its old value.
        notifyDataSetChanged();
    }

    public void setListener(Listener<T> listener) {
        this.mListener = listener;
    }

    public void setSupportSelectClick(boolean supportSelectClick) {
        this.mSupportSelectClick = supportSelectClick;
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        H holder = onSubCreateViewHolder(parent, viewType);
        // Row click listeners reach onClickItem through this reference, so it is set before the
        // holder is returned.
        holder.mTargetAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogListAdapter.MyViewHolder holder, int position) {
        // This is an unchecked cast. Every holder here was made by onSubCreateViewHolder, so it is
        // of type H.
        H curHolder = (H) holder;
        T curItem = getDataAtPosition(position);
        boolean isSelected = position == mSelectIndex;
        curHolder.onBindData(curItem, position, isSelected);
    }

    protected void onClickItem(T data, int position) {
        // Selection is not changed here; only setSelectIndex moves the highlight.
        if (!mSupportSelectClick && mSelectIndex == position) {
            return;
        }

        if (mListener != null) {
            mListener.onClickItem(data, position);}
    }

    @Override
    public int getItemCount() {
        return ListUtils2.size(mDataSource);
    }

    abstract H onSubCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public interface Listener<T> {
        void onClickItem(T data, int position);
    }

    /**
     * A row holder that keeps the item and position from its last bind, so a click on a recycled
     * view reports what the view currently shows.
     */
    public static abstract class MyViewHolder<T> extends RecyclerView.ViewHolder {
        public T mData;
        public int mPosition;
        public CatalogListAdapter mTargetAdapter;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void onBindData(T data, int position, boolean isSelected) {
            mData = data;
            mPosition = position;
        }
    }

    public static class FirstCatalogHolder extends MyViewHolder<ICatalogItem> {
        private CatalogFirstBinding mBinding;
        public FirstCatalogHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = (CatalogFirstBinding) DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mData and mPosition are read at click time, so they hold the values from the
                    // latest onBindData.
                    mTargetAdapter.onClickItem(mData, mPosition);
                }
            });
        }

        @Override
        void onBindData(ICatalogItem data, int position, boolean isSelected) {
            super.onBindData(data, position, isSelected);
            // The selected state on the container lets the layout mark the row at mSelectIndex.
            mBinding.container.setSelected(isSelected);
            mBinding.title.setText(data.getName());
        }
    }


    public static class SecondCatalogHolder extends MyViewHolder<ICatalogItem> {
        private CatalogSecondBinding mBinding;
        public SecondCatalogHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = (CatalogSecondBinding) DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTargetAdapter.onClickItem(mData, mPosition);
                }
            });
        }

        @Override
        void onBindData(ICatalogItem data, int position, boolean isSelected) {
            super.onBindData(data, position, isSelected);
            mBinding.container.setSelected(isSelected);
            mBinding.title.setText(data.getName());
        }
    }



    /**
     * Adapter for first-level rows. The row is inflated without attaching to the parent because
     * RecyclerView adds the view itself.
     */
    public static class FirstCatalogAdapter extends CatalogListAdapter<ICatalogItem, FirstCatalogHolder> {
        @Override
        protected FirstCatalogHolder onSubCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CatalogFirstBinding binding = CatalogFirstBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FirstCatalogHolder(binding.getRoot());
        }
    }

    /**
     * Adapter for second-level rows, built the same way as the first level but with the
     * CatalogSecondBinding layout.
     */
    public static class SecondCatalogAdapter extends CatalogListAdapter<ICatalogItem, SecondCatalogHolder> {
        @Override
        protected SecondCatalogHolder onSubCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CatalogSecondBinding binding = CatalogSecondBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SecondCatalogHolder(binding.getRoot());
        }
    }
}
