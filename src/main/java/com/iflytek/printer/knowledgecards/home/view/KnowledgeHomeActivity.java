/*
 * Screen that shows one swipeable page per subject with a scrollable tab strip above it. onCreate
 * finds the views, creates a KnowledgeHomeModel as its presenter, attaches itself and builds the
 * pager straight from the presenter's subject list; showData rebuilds the same pager. The other
 * view callbacks do nothing.
 */
package com.iflytek.printer.knowledgecards.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.printer.R;
import com.iflytek.printer.knowledgecards.home.model.HomeModel;
import com.iflytek.printer.knowledgecards.home.presenter.KnowledgeHomeModel;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.log.EventLogger;

// ============================================================================
// BEGIN class com.iflytek.printer.knowledgecards.home.view.KnowledgeHomeActivity
// ============================================================================

public class KnowledgeHomeActivity extends BaseStatusBarActivity
        implements View.OnClickListener, KnowledgeHomeView {
    /**
     * Typed as KnowledgeHomeModel; it supplies the subject list the pager is built from.
     */
    private KnowledgeHomeModel presenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    @Override
    public void showCode(int code) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showData(Object data) {
        // data must be a HomeModel, otherwise the cast throws ClassCastException.
        showHomeData((HomeModel) data);
    }

    @Override
    public void showMessagePair(String code, String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_home);
        // Views are found before showHomeData runs, since it sets adapters on viewPager and
        // tabLayout.
        initViews();
        presenter = new KnowledgeHomeModel();
        presenter.attachView(this);
        // showHomeData does not read its argument, so null here only triggers building the pages
        // from presenter.getSubjects().
        showHomeData(null);
        EventLogger.logEvent("FT07001", (String[][]) null);
    }

    private void initViews() {
        tabLayout = (TabLayout)findViewById(R.id.knowledge_home_tab);
        viewPager = (ViewPager) findViewById(R.id.knowledge_home_pager);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabTextConfigurator(this));
    }

    public void showHomeData(HomeModel homeData) {
        if (presenter != null) {
            // A new adapter is made on every call, replacing any pages shown before.
            SubjectPagerAdapter pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), 0);
            pagerAdapter.setSubjects(presenter.getSubjects());
            viewPager.setAdapter(pagerAdapter);
            // Keeping as many offscreen pages as there are subjects retains every subject page
            // once created instead of destroying it on swipe.
            viewPager.setOffscreenPageLimit(presenter.getSubjects().size());
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabIndicatorFullWidth(false);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == backButton){
            onBackPressed();
        }
    }
}
// ============================================================================
// END class com.iflytek.printer.knowledgecards.home.view.KnowledgeHomeActivity
// ============================================================================
