/*
 * Screen that lists poems for one search type and value taken from the launching intent, loading
 * them page by page as the list scrolls. onCreate builds a CompositeDisposable and a presenter,
 * attaches itself as the view, sets up the views and then loads the first page. The presenter's
 * callbacks reply through showPoetryList or showErrorPage. The adapter calls onLoadMore when the
 * last row is bound, and row clicks reach onPoetryClick, which opens the poem detail screen. A
 * loading dialog opens before each first-page load.
 */
package com.iflytek.printer.poetryworld.onetype.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.poetryworld.detail.view.PoetryDetailActivity;
import com.iflytek.printer.poetryworld.onetype.presenter.OneTypePresenter;
import com.iflytek.printer.poetryworld.onetype.presenter.OneTypePresenterImpl;
import com.iflytek.printer.poetryworld.onetype.model.PoetryInfosModel;
import com.iflytek.printer.poetryworld.searchpoetry.view.PoetryClickListener;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryPreviewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class OneTypePoetryListActivity extends BaseStatusBarActivity implements View.OnClickListener, LoadMoreListener, OneTypeView, PoetryClickListener {
    public ImageView backIcon;
    public PoetryListAdapter adapter;
    public DefaultPageView errorView;
    public CompositeDisposable loader;
    /**
     * Collects every page loaded so far; the adapter is handed this same list.
     */
    public List<PoetryPreviewModel> poetryList;
    public OneTypePresenter presenter;
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Search type from the intent extra "type"; it is compared with "poet" when a click is logged.
     */
    public String type;
    /**
     * Value from the intent extra "type_value", used both as the screen title and as the search
     * word.
     */
    public String typeValue;
    /**
     * Null when no dialog is tracked; hideLoading resets it.
     */
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_type_poetry_layout);
        this.type = getIntent().getStringExtra("type");
        this.typeValue = getIntent().getStringExtra("type_value");
        // The same CompositeDisposable goes to the presenter and from there to the model.
        this.loader = new CompositeDisposable();
        this.presenter = new OneTypePresenterImpl(this, this.loader);
        // attachView comes before loadData, which can start a request whose callbacks use
        // presenter.view.
        this.presenter.attachView(this);
        // initViews must run before loadData because it creates poetryList and errorView, and the
        // reply handlers use both.
        initViews(this.typeValue);
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Disposes the CompositeDisposable shared with the model before the base class destroys
        // the activity.
        this.loader.dispose();
        super.onDestroy();
    }


    public void initViews(String title) {
        this.poetryList = new ArrayList<>();
        this.backIcon = findViewById(R.id.back_icon);
        this.backIcon.setOnClickListener(this);
        this.titleView = findViewById(R.id.acticty_title);
        this.titleView.setText(title);
        this.errorView = findViewById(R.id.search_error);
        // The error page's action reloads the first page.
        this.errorView.setActionListener(new RetryClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView = findViewById(R.id.preview_poetry_recycleview);
        this.recyclerView.setLayoutManager(layoutManager);
        // Adds the 18dp row spacing defined in SpacingDecoration.
        RecyclerView.ItemDecoration itemDecoration = new SpacingDecoration(this);
        this.recyclerView.addItemDecoration(itemDecoration);
        // The activity serves as the adapter's context, poetry click listener and load-more
        // listener.
        this.adapter = new PoetryListAdapter(this, this, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void loadData() {
        // The loading dialog opens first; showErrorPage or showPoetryList closes it.
        showMessage(getString(R.string.loading));
        // When offline, no request is made and the error page replaces the list at once.
        if (NetworkUtils.isNetworkConnected(this)) {
            // false asks for a fresh load starting at page 1.
            this.presenter.requestPoetryList(this.type, this.typeValue, false);
        } else {
            showErrorPage(getString(R.string.str_common_network_error_hint));
        }
    }

    @Override
    public void showData(PoetryInfosModel model) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showPoetryList(PoetryInfosListResponse response) {
        // A null reply or one with no items only closes the loading dialog; new items are appended
        // after those already shown.
        hideLoading();
        if (response != null && !CollectionUtils.isEmpty(response.data.returnValue)) {
            this.errorView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.poetryList.addAll(response.data.returnValue);
            // setPoems receives the same growing list, so the adapter holds every page and redraws
            // in full.
            this.adapter.setPoems(this.poetryList);
        }
    }

    @Override
    public void showErrorPage(String message) {
        hideLoading();
        this.recyclerView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        this.errorView.setText(message);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled here; it closes the screen.
        if (view.getId() == R.id.back_icon)
            finish();
    }

    @Override
    public void onPoetryClick(int poemId) {
        Intent intent = new Intent();
        // The detail screen reads the poem id under the extra key "poem_id".
        intent.putExtra("poem_id", poemId);
        intent.setClass(this, PoetryDetailActivity.class);
        startActivity(intent);
        // The entrance code is "3" only when type equals "poet". It is "4" for any other type,
        // including null, which TextUtils.equals handles.
        String entrance = TextUtils.equals(this.type, "poet") ? "3" : "4";
        OpLogReporter.logOp(LogParamsFactory.newParams().put("opcode", "FT08006").put("d_entrance", entrance).build());
    }

    @Override
    public void onLoadMore() {
        // true asks for the next page; the presenter returns early once hasMoreData is false.
        this.presenter.requestPoetryList(this.type, this.typeValue, true);
    }

    @Override
    public void showCode(int code) {
    }

    @Override
    public void showMessagePair(String first, String second) {
    }

    @Override
    public void showMessage(String message) {
        // Any dialog still showing is cancelled first, so only one loading dialog is tracked at a
        // time.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.cancel();
        }

        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.setMessage(message);
        this.loadingDialog.setDismissable(false);
        this.loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // Reset so that a later hideLoading or showMessage finds nothing left to cancel.
        loadingDialog = null;
    }
}
