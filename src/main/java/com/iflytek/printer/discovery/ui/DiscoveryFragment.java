/*
 * Hosts the discovery screen: a navigation bar with the printer connection widget, a tab strip,
 * and a pager with one page per material category. initViews finds the views, wires the listeners
 * and starts in the loading state. lazyLoad then asks the presenter for data, and the
 * DiscoveryView callbacks switch between three panels (loading, error, content). showData builds
 * the tabs and the pager, and two listeners keep tab and pager selection in step, one for each
 * direction. The retry, scan and tab listener classes reach back into the package-private
 * presenter and viewPager fields.
 */
package com.iflytek.printer.discovery.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.printer.PrinterConnectionLayout;
import com.iflytek.printer.PrinterConnectionState;
import com.iflytek.printer.R;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.discovery.bean.CachedString;
import com.iflytek.printer.discovery.presenter.MaterialListPresenterView;
import com.iflytek.printer.discovery.presenter.MaterialPresenter;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.utils.StatusBarUtil;

import java.util.List;

public class DiscoveryFragment extends LazyLoadFragment implements DiscoveryView {
    /**
     * Package-private so RetryClickListener can call loadMaterials on it; it is created and
     * attached in initViews and detached in onDestroy.
     */
    MaterialListPresenterView presenter;
    private RelativeLayout navigationBar;

    private FragmentManager fragmentManager;
    private DiscoveryPagerAdapter pagerAdapter;

    private PrinterConnectionLayout connectionLayout;

    private TabLayout tabLayout;
    /**
     * Package-private so DiscoveryTabListener can move the pager when a tab is picked.
     */
    ViewPager viewPager;

    private View loadingView;
    private DefaultPageView errorView;

    private View contentView;

    @Override
    public void initViews(View contentView) {
        presenter = new MaterialPresenter();
        presenter.attachView(this);
        navigationBar = (RelativeLayout)contentView.findViewById(R.id.mp_navigationbar);
        connectionLayout = (PrinterConnectionLayout) contentView.findViewById(R.id.printerConnectionLayout);

        viewPager = (ViewPager) contentView.findViewById(R.id.discovery_view_pager);
        tabLayout = (TabLayout) contentView.findViewById(R.id.discovery_tablayout);

        loadingView = contentView.findViewById(R.id.loading_view);
        errorView = (DefaultPageView) contentView.findViewById(R.id.common_loading_error);
        this.contentView = contentView.findViewById(R.id.main_content);

        errorView.setOnClickListener(new RetryClickListener(this));
        connectionLayout.setOnClickListener(new ScanClickListener(this));
        // Must run after the navigationBar lookup above, because it changes that view's layout
        // params.
        tryLazyLoad();

        // Only the loading panel is shown at first. Every state method in this class sets all
        // three panels, so exactly one of them is visible at a time.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void lazyLoad() {
        presenter.refresh();
        presenter.loadMaterials();
    }

    // Pushes the navigation bar below the status bar.
    private void tryLazyLoad() {
        int height = StatusBarUtil.getStatusBarHeight(getActivity());
        // The cast requires the navigation bar's parent to be a LinearLayout; any other parent
        // type makes this throw ClassCastException.
        LinearLayout.LayoutParams requestParams = (LinearLayout.LayoutParams)navigationBar.getLayoutParams();
        requestParams.topMargin = height;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Logged only when a hide/show transaction makes the fragment visible again, not when
            // it becomes hidden.
            EventLogger.logEvent("FT12001", (String[][]) null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter once the fragment is destroyed.
        presenter.detachView();
    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showMessage(String msg) {
        // A plain message returns the screen to the loading state rather than displaying text; msg
        // itself is not used.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showMessagePair(String first, String second) {
        // A message pair switches to the error page, where a click retries through
        // RetryClickListener; neither string is displayed.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showData(List<CachedString> categories) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // Create tabs
        for (int i = 0; i < categories.size(); i++){
            // Adds one unselected tab per category, titled with its value. For example, three
            // categories give three tabs, in the order of the list.
            tabLayout.addTab(tabLayout.newTab().setText(categories.get(i).getValue()), false);
        }

        // getChildFragmentManager() requires attachment, so data must only arrive while the
        // fragment is attached.
        fragmentManager = getChildFragmentManager();
        // Builds one ShopTabFragment per category up front; behavior 0 is passed unchanged to
        // FragmentPagerAdapter.
        pagerAdapter = new DiscoveryPagerAdapter(fragmentManager, 0, categories);
        viewPager.setAdapter(pagerAdapter);

        // Pager swipes update the selected tab, and the next line handles the reverse direction,
        // so each control keeps the other in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new DiscoveryTabListener(this));
        // Binds the tab strip to the adapter, whose page titles come from the same category values
        // used for the tabs above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showConnectionState(PrinterConnectionState connectionState) {
        connectionLayout.setState(connectionState);
    }
}
