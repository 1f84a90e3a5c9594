/*
 * Search page where the user types a keyword and the results appear as a paged list that loads
 * more on demand. A search action from the keyboard, or a retry from the error page, goes through
 * performSearch to the presenter, whose callbacks reply through showSearchResult or
 * showMessagePair. Those two methods and showEmptyState switch among three areas, the result list,
 * the empty layout and the error page, leaving one of them visible. The presenter and the
 * AsyncLoader are created in onCreate and released in onDestroy.
 */
package com.iflytek.printer.poetryworld.searchpoetry.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.ClearableEditText;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.poetryworld.detail.view.PoetryDetailActivity;
import com.iflytek.printer.poetryworld.onetype.view.LoadMoreListener;
import com.iflytek.printer.poetryworld.onetype.view.PoetryListAdapter;
import com.iflytek.printer.poetryworld.onetype.view.SpacingDecoration;
import com.iflytek.printer.poetryworld.searchpoetry.api.SearchPoetryApi;
import com.iflytek.printer.poetryworld.searchpoetry.presenter.SearchPoetryPresenter;
import com.iflytek.printer.poetryworld.searchpoetry.presenter.SearchPoetryPresenterImpl;
import com.iflytek.xxjhttp.poetryworld.PoetryPreviewModel;
import com.iflytek.xxjhttp.poetryworld.SearchResponse;

import java.util.ArrayList;
import java.util.List;

import lib.rx.loader.AsyncLoader;

/**
 * Description: 搜索页面
 **/
public class SearchPoetryActivity extends BaseStatusBarActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, LoadMoreListener, PoetryClickListener, SearchPoetryView {
    /**
     * Created on the first result rather than in bindViews, so the list has no adapter until a
     * response arrives.
     */
    private PoetryListAdapter adapter;
    private SearchPoetryPresenter presenter;
    private AsyncLoader dataSource;
    private ClearableEditText searchEdit;
    private ImageView backIcon;
    private LoadingDialog loadingDialog;
    private boolean isLoading;
    private View emptyLayout;
    /**
     * Package-private, together with rootLayout, so the touch listeners can move focus onto them.
     */
    RecyclerView recyclerView;
    View rootLayout;
    /**
     * All results shown for the current keyword. A fresh search replaces this list and each
     * load-more page is appended to it.
     */
    private List<PoetryPreviewModel> poetryList;
    /**
     * Keyword of the last performSearch. Load-more reuses it, so editing the box without searching
     * doesn't change the keyword further pages are fetched for.
     */
    private String keyword;
    /**
     * Time of the last accepted retry click, read and written by RetryClickListener for its 500 ms
     * check.
     */
    long lastClickTime;
    private DefaultPageView errorPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poetry_layout);
        isLoading = false;
        // The loader is built before the presenter, which passes it on to the API for every
        // request.
        dataSource = new AsyncLoader();
        poetryList = new ArrayList<>();
        presenter = new SearchPoetryPresenterImpl(SearchPoetryActivity.this, dataSource);
        // Attaching the view first lets the presenter's callbacks reach this activity.
        presenter.attachView(this);
        bindViews();
    }

    /**
     * 初始化界面
     */
    private void bindViews() {
        searchEdit = (ClearableEditText) findViewById(R.id.poetry_search_edit_text);
        searchEdit.setOnEditorActionListener(this);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        emptyLayout = findViewById(R.id.search_no_cotent_layout);
        rootLayout = findViewById(R.id.root_layout);
        rootLayout.setOnTouchListener(new HideKeyboardTouchListener(this));
        errorPage = (DefaultPageView) findViewById(R.id.search_error);
        errorPage.setActionListener(new RetryClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.content_recycleview);
        recyclerView.setOnTouchListener(new ResultListTouchListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // While isLoading is true, every editor action is consumed and no search runs.
        if (isLoading) {
            return true;
        }
        switch (actionId) {
            // Returning true for the search action consumes it; other actions return false so the
            // default handling applies.
            case EditorInfo.IME_ACTION_SEARCH:
                searchFromEditor();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Clears focus from the search box and asks the input method manager to hide the keyboard for
     * its window. Any exception raised here is caught and ignored.
     */
    final void hideKeyboard() {
        try {
            searchEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 键盘输入文本之后的处理函数
     */
    private void searchFromEditor() {
        hideKeyboard();
        performSearch();
    }

    /**
     * 根据搜索文本，进行搜索
     */
    final void performSearch() {
        // A null text gives a null keyword, which is passed on to the presenter as it is.
        keyword = searchEdit.getText() == null ? null : searchEdit.getText().toString();
        // When offline, no request is made and the error page shows the network hint directly.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.requestPoetryList(keyword, false);
        }else {
            showMessagePair(null, getResources().getString(R.string.str_common_network_error_hint));
        }
    }

    @Override
    public void showSearchResult(SearchResponse response, boolean isLoadMore) {
        if (adapter == null) {
            adapter = new PoetryListAdapter(this, this, this);
            recyclerView.setAdapter(adapter);
        }
        if (response != null) {
            List<PoetryPreviewModel> list = response.data.returnValue;
            if (!CollectionUtils.isEmpty(list)) {
                // A fresh search replaces the list and a load-more page is appended to it, so 10
                // items shown plus 4 more gives 14.
                if (isLoadMore) {
                    poetryList.addAll(list);
                }else {
                    poetryList.clear();
                    poetryList.addAll(list);
                }
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                errorPage.setVisibility(View.GONE);
                adapter.setPoems(poetryList);
            }else {
                // An empty or missing load-more page changes nothing and keeps the current list on
                // screen.
                if (isLoadMore) {
                    return;
                }
                // For a fresh search with no results, poetryList is not cleared, so the previous
                // items go back to the adapter while the list is hidden behind the empty state.
                adapter.setPoems(poetryList);
                showEmptyState();
            }
        } else  {
            if (isLoadMore) {
                return;
            }
            adapter.setPoems(poetryList);
            showEmptyState();
        }
    }

    /**
     * 显示无搜索内容界面
     */
    public void showEmptyState(){
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        errorPage.setVisibility(View.GONE);
    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showData(SearchPoetryApi data) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showMessage(String message) {
        // Any dialog already showing is cancelled first, so only one loading dialog is up at a
        // time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showMessagePair(String title, String message) {
        // Only the message is displayed; the title argument is not used. The error page replaces
        // both the list and the empty layout.
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setText(message);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onPoetryClick(int poetryId) {
        Intent intent = new Intent();
        // Opens the detail page with the clicked ID under the poem_id extra, then reports an
        // operation log entry with fixed values.
        intent.putExtra("poem_id", poetryId);
        intent.setClass(this, PoetryDetailActivity.class);
        startActivity(intent);
        OpLogReporter.logOp(LogParamsFactory.newParams()
                .put("opcode", "FT08006")
                .put("d_entrance", "2")
                .build());
    }

    @Override
    public void onLoadMore() {
        // Requests the next page for the last searched keyword; the presenter drops the call when
        // no more data is expected.
        presenter.requestPoetryList(keyword, true);
    }

    @Override
    protected void onDestroy() {
        // Disposes the loader that every request's subscriber was given, then detaches the view
        // from the presenter.
        dataSource.dispose();
        presenter.detachView();
        super.onDestroy();
    }
}
