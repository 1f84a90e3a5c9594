/*
 * Screen that lists recommended characters. onCreate attaches a ChineseRecommendPresenter, builds
 * the views and starts the request. The presenter answers through showState and showData, which
 * switch between the loading, error, empty and content views. The retry, search and back buttons
 * and the load-more footer are wired to small listener classes that call back through this
 * activity's public fields. Tapping a row opens that character's detail screen.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailActivity;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chineserecommend.presenter.ChineseRecommendPresenter;
import com.iflytek.printer.commonui.DefaultPageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.iflytek.printer.commonui.refreshlayout.view.BaseFooter;
import com.iflytek.printer.log.EventLogger;

import java.util.ArrayList;
import java.util.List;

public class ChineseRecommendActivity extends BaseStatusBarActivity implements ChineseRecommendView {


    public View loadingView;

    public DefaultPageView loadErrorView;

    public DefaultPageView emptyView;

    public SmartRefreshLayout refreshLayout;

    public BaseFooter footer;

    public RecyclerView recyclerView;
    public RecommendAdapter adapter;

    /**
     * Created in onCreate; the listener classes reach the presenter through this field, so it is
     * null until onCreate runs.
     */
    public ChineseRecommendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_chinese_recommand);

        presenter = new ChineseRecommendPresenter();
        // Attaching must come before the request, because requestRecommend calls view.showState
        // and casts the view to a Context.
        presenter.attachView(this);

        // Must run before requestRecommend, whose showState call uses the views found here.
        initViews();

        presenter.requestRecommend();


        EventLogger.logEvent("FT09001", (String[][]) null);
    }

    public void initViews() {

        findViewById(R.id.navigationbar_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.navigationbar_search).setOnClickListener(new SearchClickListener(this));

        loadingView = findViewById(R.id.loading_view);
        loadErrorView = findViewById(R.id.common_loading_error);
        emptyView = findViewById(R.id.no_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.chinese_list);

        loadErrorView.setActionListener(new LoadErrorRetryListener(this));
        emptyView.setActionListener(new EmptyRetryListener(this));

        footer = new BaseFooter(this);

        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableAutoLoadMore(false);
        // Refresh is disabled, while load-more stays enabled even when the content does not fill
        // the screen; RefreshListener decides what a load-more does.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list, so getItemCount works before any data arrives; item clicks
        // are routed to onItemEvent.
        adapter = new RecommendAdapter(new ArrayList<>(), this::onItemEvent);
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter is null only if onCreate never reached the line that creates it.
        if (presenter != null) {
            presenter.detachView();
            presenter.destroy();
        }
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showData(List<RecommendCharacter> items) {

        // Null and empty both count as no content; otherwise the new list replaces the adapter's
        // current items.
        if (items == null || items.size() == 0) {

            showState(RecommendState.No_Content);
        } else {
            showState(RecommendState.Show_Content);
            adapter.setItems(items);
        }

    }

    @Override
    public void showCode(int code) {

    }


    @Override
    public void showState(RecommendState state) {

        // Each state makes exactly one of the four views visible; for example, Request_fail shows
        // loadErrorView and hides the loading, empty and content views.
        loadingView.setVisibility(state == RecommendState.Requesting ? View.VISIBLE : View.GONE);
        loadErrorView.setVisibility(state == RecommendState.Request_fail ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == RecommendState.No_Content ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(state == RecommendState.Show_Content ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String msg) {


    }

    @Override
    public void showMessagePair(String msg1, String msg2) {


    }

    public void onItemEvent(Object owner, int eventId, Object object) {

        // Only RecommendCharacter payloads are handled; owner and eventId are ignored, so the
        // adapter's event id 0 has no effect.
        if (object instanceof RecommendCharacter) {

            ChineseDetailActivity.start(this, (RecommendCharacter) object);
            EventLogger.logEvent("FT09003", new String[][]{{"d_entrance", "1"}});

        }
    }

}
