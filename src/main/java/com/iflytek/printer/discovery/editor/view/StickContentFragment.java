/*
 * A fragment that shows one category of stick materials in a four-column staggered grid. initViews
 * creates the presenter and finds the list, and lazyLoad asks the presenter for the category's
 * items. The presenter's showData then builds the adapter. Taps go through StickItemClickForwarder
 * to the listener set on the fragment.
 */
package com.iflytek.printer.discovery.editor.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.iflytek.printer.R;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.bean.MaterialItem;
import com.iflytek.printer.discovery.presenter.MaterialItemPresenter;
import com.iflytek.printer.discovery.presenter.MaterialItemPresenterView;
import com.iflytek.printer.discovery.ui.ShopTabView;

import java.util.List;

public class StickContentFragment extends LazyLoadFragment implements ShopTabView {
    private RecyclerView recyclerView;
    private MaterialItemPresenterView presenter;
    private StickGridAdapter adapter;
    private String categoryId;
    /**
     * This field is not saved with the fragment, so a restored page has no listener until
     * StickTabsAdapter sets it again.
     */
    OnStickClickListener listener;

    /**
     * Set before the fragment is added; lazyLoad passes the value to the presenter as is. It is
     * kept in the arguments, so a page the system restores gets it back.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCategoryId must be called before creation; with no arguments, getArguments() returns
        // null and this line throws.
        categoryId = getArguments().getString("categoryId");
    }

    public void setOnStickClickListener(OnStickClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews(View view) {
        presenter = new MaterialItemPresenter();
        presenter.attachView(this);
        recyclerView = view.findViewById(R.id.shop_tab_recyclerview);
    }

    @Override
    public void lazyLoad() {
        // This relies on the presenter created in initViews.
        presenter.loadItems(MaterialType.MaterialType_Sticks, categoryId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessagePair(String message, String log) {

    }

    @Override
    public void showData(List<MaterialItem> items) {
        // Each call replaces any earlier layout manager and adapter with new ones.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StickGridAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        // The forwarder reads the fragment's listener at tap time, so a listener set after the
        // data arrives still gets the taps.
        adapter.setOnItemClickListener(new StickItemClickForwarder(this));
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stick_content;
    }
}
