/*
 * Shows one category's shop materials as a two-column staggered grid. The pager adapter sets the
 * category before the fragment is added; onCreate reads it back from the arguments, and lazyLoad
 * asks an item presenter for that category's shop materials. showData then builds the grid,
 * adapter and click handling from the returned items. Messages, codes and errors are ignored, so
 * no loading or error state is shown.
 */
package com.iflytek.printer.discovery.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.iflytek.printer.R;
import com.iflytek.printer.discovery.MaterialType;
import com.iflytek.printer.discovery.bean.MaterialItem;
import com.iflytek.printer.discovery.presenter.MaterialItemPresenter;
import com.iflytek.printer.discovery.presenter.MaterialItemPresenterView;
import com.iflytek.printer.base.LazyLoadFragment;

import java.util.List;

public class ShopTabFragment extends LazyLoadFragment implements ShopTabView{

    private MaterialItemPresenterView presenter;

    private RecyclerView recyclerView;
    private MaterialAdapter adapter;

    /**
     * Package-private so ShopMaterialClickListener can pass it to the activities it opens.
     */
    String category;

    /**
     * Must be called before the fragment is added; the pager adapter sets it right after
     * construction. It is kept in the arguments, so a page the system restores gets it back.
     */
    public void setCategory(String c){
        category = c;
        Bundle args = new Bundle();
        args.putString("category", c);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, getArguments returns null and this line throws, so setCategory must
        // run on every instance created outside the system restore path.
        category = getArguments().getString("category");
    }

    @Override
    public void initViews(View contentView) {
        presenter = new MaterialItemPresenter();
        // The presenter is attached during view setup and detached in onDestroy.
        presenter.attachView(this);

        recyclerView = (RecyclerView)contentView.findViewById(R.id.shop_tab_recyclerview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.discovery_tabfragment_recyclerview;
    }

    @Override
    public void lazyLoad() {
        // Uses the category restored in onCreate, so restored pages load the same category they
        // had before.
        presenter.loadItems(MaterialType.MaterialType_Shop, category);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showMessagePair(String first, String second) {

    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showData(List<MaterialItem> items) {
        // Builds a two-column vertical staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built on every call, replacing any earlier one; recyclerView must
        // already have been found in initViews.
        adapter = new MaterialAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        adapter.setOnMaterialClickListener(new ShopMaterialClickListener(this));
        adapter.notifyDataSetChanged();
    }
}
