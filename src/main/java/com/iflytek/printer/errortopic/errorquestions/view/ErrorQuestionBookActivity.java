/*
 * Screen that shows error questions grouped by source: a horizontal category strip on top and a
 * ViewPager below with one page per source, kept in step through currentIndex. The presenter loads
 * the data and calls back showData or showState. Tapping a tab reaches onEventOccur and moves the
 * pager, and each page change reaches onPageSelected, which updates the strip's selection and
 * refreshes the page. The filter screen is opened for a result, and a result code of 1 reloads all
 * data.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.takepicture.CameraActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.errortopic.errorquestions.cache.WrongTopicCacheManager;
import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.errortopic.errorquestions.presenter.ErrorQuestionBookPresenter;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.learn.EventHandler;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.view.MobileLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionBookActivity  extends BaseStatusBarActivity implements ErrorQuestionTagView, EventHandler, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ImageView backButton;
    private ImageView filterButton;
    private DefaultPageView errorView;
    private DefaultPageView noContentView;
    private View loadingView;
    private RecyclerView categoryRecycler;

    /**
     * FilterClickListener reads the current source from this list. It starts empty in initViews
     * and is replaced on each showData.
     */
    List<ErrorQuestionSource> questions;
    ErrorQuestionBookPresenter presenter;
    private ErrorQuestionCategoryAdapter categoryAdapter;
    private QuestionPagerAdapter pagerAdapter;

    /**
     * Index of the source being shown, shared by the pager, the strip and the filter button. It is
     * kept across reloads while it is still in range.
     */
    int currentIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_question_book);
        this.initViews();
        // The presenter is created after initViews because its callbacks use the views and
        // adapters made there.
        this.presenter = new ErrorQuestionBookPresenter();
        this.presenter.attachView(this);
        this.presenter.loadQuestions();
        EventLogger.logEvent("FT04001", (String[][]) null);
    }

    @Override
    public void showData(List<ErrorQuestionSource> questions) {
        this.questions = questions;
        // The strip is updated even for an empty list, so no tabs remain from an earlier load.
        this.categoryAdapter.setQuestions(this.questions);
        this.categoryRecycler.setVisibility(View.VISIBLE);

        if (this.questions.size() > 0) {
            this.viewPager.setVisibility(View.VISIBLE);
            // The pager's old adapter is detached and its child views cleared before it is
            // rebound, so pages from the previous list are dropped.
            this.viewPager.setAdapter(null);
            this.viewPager.removeAllViews();
            // Every page is kept alive, for example an offscreen limit of 4 for 4 sources, so
            // switching tabs does not rebuild pages.
            this.viewPager.setOffscreenPageLimit(this.questions.size());

            // The pager adapter is built once; later loads hand it the new list and attach it
            // again.
            if (pagerAdapter == null) {
                pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), this.questions);
                this.viewPager.setAdapter(pagerAdapter);

            } else {
                pagerAdapter.setQuestionBooks(this.questions);
                this.viewPager.setAdapter(pagerAdapter);
            }

            // The last index is reused while valid. For example, index 3 with only 2 sources falls
            // back to 0.
            if (currentIndex < this.questions.size()) {

            } else {
                currentIndex = 0;
            }
            //设置初始界面的显示的index
            viewPager.setCurrentItem(currentIndex);
            // The listener is added after setCurrentItem, so the first selection does not pass
            // through onPageSelected; the strip and page are synced by hand on the lines below.
            viewPager.addOnPageChangeListener(this);
            categoryAdapter.setSelectedIndex(currentIndex);
            categoryRecycler.scrollToPosition(currentIndex);
            pagerAdapter.refreshPage(currentIndex);
        } else {
            // An empty list shows only the no-content view and hides the strip that was made
            // visible above.
            this.showState(PageState.No_Content);
        }
    }

    @Override
    public void showMessagePair(String status, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCode(int code) {
        // The int overload of Toast.makeText treats code as a string resource id, not as text to
        // print.
        Toast.makeText(this, code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showState(PageState pageState) {
        // Each view belongs to one state. For example, Show_Content shows only the strip and the
        // pager, and Requesting shows only the loading view; the strip and pager use INVISIBLE,
        // the others GONE.
        this.loadingView.setVisibility(pageState == PageState.Requesting ? View.VISIBLE : View.GONE);
        this.errorView.setVisibility(pageState == PageState.Request_fail ? View.VISIBLE : View.GONE);
        this.categoryRecycler.setVisibility(pageState == PageState.Show_Content ? View.VISIBLE : View.INVISIBLE);
        this.viewPager.setVisibility(pageState == PageState.Show_Content ? View.VISIBLE : View.INVISIBLE);
        this.noContentView.setVisibility(pageState == PageState.No_Content ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter.destroy();
        }
    }

    private void initViews() {
        currentIndex = 0;
        this.categoryRecycler = findViewById(R.id.question_category_content);
        this.loadingView = findViewById(R.id.category_info_loading);
        this.errorView = findViewById(R.id.category_error);
        this.errorView.setActionListener(new ReloadClickListener(this));
        this.noContentView = findViewById(R.id.category_no_content);
        // The action label is formatted with the configured search-question title, and tapping it
        // runs onNoContentClick.
        this.noContentView.setAction(getString(R.string.error_question_no_content_add_just, GlobalConfigHelper.INSTANCE.getSearchQuestionTitle()), this::onNoContentClick);

        this.backButton = findViewById(R.id.navigationbar_back);
        this.filterButton = findViewById(R.id.navigationbar_filter);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.filterButton.setOnClickListener(new FilterClickListener(this));

        this.viewPager = findViewById(R.id.view_page);

        // 初始化原效果部分的recycler控件
        if (this.categoryAdapter == null) {
            // On first run questions is null, so the adapter gets an empty list until showData
            // replaces it.
            if (questions == null) {
                questions = new ArrayList<>();

            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            categoryRecycler.setLayoutManager(layoutManager);
            // The adapter starts with tab 0 selected and this activity as its handler, so tab taps
            // come back to onEventOccur.
            this.categoryAdapter = new ErrorQuestionCategoryAdapter(questions, 0, this);
            categoryRecycler.setAdapter(this.categoryAdapter);
        }
    }

    private void onNoContentClick(View view) {
        CameraActivity.startCamera(this, 2);
    }

    @Override
    public void onEventOccur(Object target, int type, Object data) {
        // Only events from the category strip are handled; the type argument carries the tapped
        // tab's position.
        if (target == this.categoryAdapter) {
            if (data instanceof ErrorQuestionSource) {
                this.currentIndex = type;
                // This scrolls smoothly, and because the listener is registered in showData, the
                // page change then runs onPageSelected to update the strip and the page.
                this.viewPager.setCurrentItem(currentIndex, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 筛选后数据有了修改
        if(resultCode == 1) {
            // A result code of 1 reloads everything through the presenter; any other result only
            // refreshes the current page.
            presenter.loadQuestions();
        } else {
            // pagerAdapter is created only when showData got a non-empty list, so this check keeps
            // it from being used before it exists.
            if (this.questions.size() > 0) {
                pagerAdapter.refreshPage(currentIndex);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for programmatic page changes once registered, keeping the strip's
        // highlight and scroll in step with the pager.
        this.currentIndex = position;
        this.categoryAdapter.setSelectedIndex(currentIndex);
        this.categoryRecycler.scrollToPosition(currentIndex);
        pagerAdapter.refreshPage(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static void start(Context context) {
        // A user who is not logged in is sent to the login screen instead. Otherwise the
        // wrong-topic cache is asked to refresh before the book opens.
        if (!AccountManagerImpl.getInstance().isLogin()) {
            context.startActivity(new Intent(context, MobileLoginActivity.class));
        } else {
            WrongTopicCacheManager.getInstance().refreshFromServer();
            context.startActivity(new Intent(context, ErrorQuestionBookActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
