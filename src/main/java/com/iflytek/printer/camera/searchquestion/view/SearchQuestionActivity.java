/*
 * Shows the result of a photo search as pages in a ViewPager: one page per recognised question,
 * then a last page for the original photo. A horizontal number strip and an original-photo button
 * are kept in step with the pager. The activity reads the image path from the intent, starts the
 * search through SearchQuestionPresenter and arms a 15-second timeout message. The presenter then
 * calls back through the SearchView methods to build pages, report errors and open the
 * join-error-book, print preview, similar-question and change-question screens. Most callbacks
 * pick their page by currentIndex, the selected question or -1 for the photo page.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.changequestion.view.ChangeQuestionActivity;
import com.iflytek.printer.camera.joinerrorbook.view.JoinErrorBookActivity;
import com.iflytek.printer.camera.searchquestion.model.SearchQuestionModel;
import com.iflytek.printer.camera.searchquestion.presenter.ISearchQuestionPresenter;
import com.iflytek.printer.camera.searchquestion.presenter.SearchQuestionPresenter;
import com.iflytek.printer.camera.takepicture.CameraActivity;
import com.iflytek.printer.camera.takepicture.fullpagesearch.FullPageSearchPresenter;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.item.QuestionDetailItem;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.search.SearchQuesBean;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;
import com.iflytek.xxjhttp.wrongnote.SimilarQuestionResponse;
import com.iflytek.xxjhttp.wrongnote.topicentity.HaveSearchResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Description: 搜题后展示的结果页面
 */
public class SearchQuestionActivity extends BaseStatusBarActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, ResultListener, com.iflytek.printer.camera.searchquestion.view.SearchView,
        NumberSelectListener {
    public ImageView backIcon;
    public RecyclerView numRecycler;
    public NumberTitleAdapter numAdapter;
    /**
     * Filled by onSearchQuestionsLoaded. onCancel checks it to decide whether to search the image
     * again.
     */
    public List<SearchQuesBean> searchQuesBeans;
    /**
     * Filled by onResultListLoaded. hasOriginalQuestions is true only when this list is non-empty.
     */
    public List<ResultBean.DataBean> resultBeans;
    public ViewPager contentPager;
    public int currentIndex; // 当前选中的是第几题， -1表示选中的是原始搜题图片
    public SearchQuestionPagerAdapter pagerAdapter;
    public ISearchQuestionPresenter presenter;
    /**
     * Handed to the presenter and disposed in onDestroy, which ends every disposable added to it.
     */
    public CompositeDisposable loader;
    /**
     * Pager pages in order. The last one is always the photo page, so size() - 1 is its index.
     * Stays null until a list callback or rebuildFragments builds it.
     */
    public List<SearchQuestionContentView> fragments;
    public View loadingLayout;
    public LoadingDialog loadingDialog;
    public TextView originalQuestionTv;
    public RelativeLayout originalQuestionLayout;
    public View oriSelectedLine;
    /**
     * Holds the timeout message with what 1. Every list callback, showError and onDestroy remove
     * it.
     */
    public SearchHandler timeoutHandler;
    public ImageView takePictureAgainIcon;
    /**
     * Time of the last accepted take-picture-again click, in milliseconds, for the one-second
     * debounce.
     */
    public long lastClickTime;
    public String imagePath; // 搜题的时候传进来的图片的路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_question_activity_layout);
        // The handler must exist before initPresenter posts the timeout to it. The views must
        // exist before the presenter can call back into them.
        timeoutHandler = new SearchHandler(this, this);
        readIntentExtras();
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Removing the timeout and disposing loader stop delayed work and pending requests from
        // reaching a destroyed activity.
        timeoutHandler.removeMessages(1);
        loader.dispose();
        super.onDestroy();
    }

    //获取传过来的要搜题的图片路径
    public void readIntentExtras() {
        imagePath = getIntent().getStringExtra("INTENT_KEY_IMG_PATH");
    }

    public void initPresenter() {
        loader = new CompositeDisposable();
        presenter = new SearchQuestionPresenter(this, loader);
        presenter.attachView(this);
        presenter.searchQuestion(imagePath);
        // 搜题超时检测
        timeoutHandler.sendEmptyMessageDelayed(1, 15 * 1000);
    }

    public void initViews() {
        backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        takePictureAgainIcon = (ImageView) findViewById(R.id.take_picture_again);
        takePictureAgainIcon.setOnClickListener(this);
        loadingLayout = findViewById(R.id.search_activity_loadding_layout);

        // 左上角“第1题/第2题”选择按钮栏
        numRecycler = (RecyclerView) findViewById(R.id.search_activity_num_title);
        // Guard so a repeated initViews call does not build a second adapter. setItemCount
        // replaces the starting count once a list arrives.
        if (null == numAdapter) {
            if (null == searchQuesBeans) {
                searchQuesBeans = new ArrayList<>();
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            numRecycler.setLayoutManager(linearLayoutManager);
            numAdapter = new NumberTitleAdapter(1, 0, this);
            numRecycler.setAdapter(numAdapter);
        }

        // 原始搜题图片按钮
        originalQuestionLayout = (RelativeLayout) findViewById(R.id.original_question_bt_layout);
        originalQuestionLayout.setOnClickListener(this);
        originalQuestionTv = (TextView) findViewById(R.id.original_question_tv);
        oriSelectedLine = findViewById(R.id.ori_selected_line);

        contentPager = (ViewPager) findViewById(R.id.search_activity_content_view_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the join-error-book screen. Its flag and id go to the current question
        // page, or to the photo page when currentIndex is -1. Any other index is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK
                && data != null) {
            boolean errorBookResult = data.getBooleanExtra("JOIN_ERROR_BOOK_RESULT", false);
            long errorBookId = data.getLongExtra("JOIN_ERROR_BOOK_RESULT_ID", 0);
            if (currentIndex >= 0 && currentIndex < fragments.size()) {
                fragments.get(currentIndex).onJoinErrorBookResult(errorBookResult, errorBookId);
            } else if (currentIndex == -1) {
                fragments.get(fragments.size() - 1).onJoinErrorBookResult(errorBookResult, errorBookId);
            }
        } else if (requestCode == 2 && resultCode ==
                57400) {
            // Request 2 is the similar-question screen returning result code 57400. The first
            // returned id starts a same-question lookup, which SameQuestionCallback answers. A
            // missing bundle, reply or id list shows the no-change toast and closes the loading
            // dialog opened by openSimilarQuestion.
            Bundle bundle = data.getBundleExtra("bundle");
            if (null != bundle) {
                SimilarQuestionResponse response = (SimilarQuestionResponse) bundle.getSerializable("success_message");
                if (null != response && null != response.getData().getIds() && response.getData()
                        .getIds().size() > 0) {
                    presenter.searchSameQuestion(response.getData().getIds().get(0));
                } else {
                    ToastUtil2.show(SearchQuestionActivity.this, getResources().getString
                            (R.string.no_change_question), false);
                    dismissLoading();
                }
            } else {
                ToastUtil2.show(SearchQuestionActivity.this, getResources().getString
                        (R.string.no_change_question), false);
                dismissLoading();
            }
        } else if (requestCode == 2) {
            // Any other return from the similar-question screen only closes the loading dialog
            // left open by openSimilarQuestion.
            dismissLoading();
        }
    }

    @Override
    public void showLoading(String msg) {
        // A dialog that is still showing is cancelled first, so at most one is visible. The new
        // dialog cannot be dismissed by the user, only by dismissLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }

    /**
     * 在presenter拿到搜题网络请求结果后回调该方法
     */
    @Override
    public void onResultLoaded(XXJNetResultBean<ResultBean.DataBean> dataBean, boolean hasSearchResult) {
        loadingLayout.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);
        // Only a real question page receives the result. With the photo page selected (-1) the
        // data is dropped, but the loading layout and dialog still close.
        if (currentIndex >= 0 && currentIndex < fragments.size()) {
            fragments.get(currentIndex).showResult(null, dataBean, hasSearchResult);
        }
        dismissLoading();
    }

    @Override
    public void onSearchQuestionsLoaded(List<SearchQuesBean> searchQuesBeans, ResultBean.DataBean defaultData) {
        // Builds one page per question, keyed by topicId, then the photo page last. For 3
        // questions the pager holds 4 pages and index 3 is the photo.
        this.searchQuesBeans = searchQuesBeans;
        numAdapter.setItemCount(searchQuesBeans.size());
        timeoutHandler.removeMessages(1);
        List<SearchQuestionContentView> searchQuestionFragments = new ArrayList<>();
        for (int i = 0; i < searchQuesBeans.size(); i++) {
            SearchQuestionContentView fragment = new SearchQuestionContentView();
            fragment.setup(presenter, this, this, false);
            fragment.setChangeQuestionKey(searchQuesBeans.get(i).topicId);
            searchQuestionFragments.add(fragment);
        }
        // 最后一页为原始搜题图片
        SearchQuestionContentView fragment = new SearchQuestionContentView();
        fragment.setup(presenter, this, this, true);
        fragment.setSourceTag(presenter.getSearchText());
        fragment.setImagePath(imagePath);
        searchQuestionFragments.add(fragment);
        fragments = searchQuestionFragments;
        pagerAdapter = new SearchQuestionPagerAdapter(getSupportFragmentManager(), searchQuestionFragments);
        contentPager.setAdapter(pagerAdapter);
        // ViewPager keeps up to 30 pages on each side of the current one alive, so question pages
        // are not torn down while swiping.
        contentPager.setOffscreenPageLimit(30);
        // The listener is detached while the pager jumps to currentIndex, so this move does not
        // run onPageSelected or presenter.selectQuestion. Removing it first also stops a reload
        // from adding it twice.
        contentPager.removeOnPageChangeListener(this);
        contentPager.setCurrentItem(currentIndex);
        contentPager.addOnPageChangeListener(this);
        loadingLayout.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);
        if (currentIndex >= 0 && currentIndex < fragments.size()) {
            // The default data fills the selected page at once. Other pages load only when
            // selected, through tryLazyLoad.
            fragments.get(currentIndex).showResult(defaultData, null, true);
        }
        dismissLoading();
    }

    @Override
    public void onResultListLoaded(List<ResultBean.DataBean> resultBeans, ResultBean.DataBean defaultData) {
        // Builds the same pages as onSearchQuestionsLoaded, but keyed by each result's getTopicId.
        // Setting resultBeans here is what makes hasOriginalQuestions true, as long as the list is
        // non-empty.
        this.resultBeans = resultBeans;
        numAdapter.setItemCount(this.resultBeans.size());
        timeoutHandler.removeMessages(1);
        List<SearchQuestionContentView> searchQuestionFragments = new ArrayList<>();
        for (int i = 0; i < this.resultBeans.size(); i++) {
            SearchQuestionContentView fragment = new SearchQuestionContentView();
            fragment.setup(presenter, this, this, false);
            fragment.setChangeQuestionKey(this.resultBeans.get(i).getTopicId());
            searchQuestionFragments.add(fragment);
        }
        // 最后一页为原始搜题图片
        SearchQuestionContentView fragment = new SearchQuestionContentView();
        fragment.setup(presenter, this, this, true);
        fragment.setSourceTag(presenter.getSearchText());
        fragment.setImagePath(imagePath);
        searchQuestionFragments.add(fragment);
        fragments = searchQuestionFragments;
        pagerAdapter = new SearchQuestionPagerAdapter(getSupportFragmentManager(), searchQuestionFragments);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setOffscreenPageLimit(30);
        contentPager.removeOnPageChangeListener(this);
        contentPager.setCurrentItem(currentIndex);
        contentPager.addOnPageChangeListener(this);
        loadingLayout.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);
        if (currentIndex >= 0 && currentIndex < fragments.size()) {
            fragments.get(currentIndex).showResult(defaultData, null, true);
        }
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        timeoutHandler.removeMessages(1);
        // An error can come before any list has built the pages, so placeholder pages are created
        // to give the message somewhere to appear.
        if (null == fragments) {
            rebuildFragments();
        }
        dismissLoading();
        // -1 maps to the photo page at size() - 1. Any other index is used as is.
        fragments.get(currentIndex == -1 ? fragments.size() - 1 : currentIndex).showError(message);
    }

    public void rebuildFragments() {
        List<SearchQuestionContentView> searchQuestionFragments = new ArrayList<>();
        // Uses the known questions if there are any. Otherwise it adds one empty question page, so
        // the pager always has at least two pages. With no questions, page 0 is the empty question
        // and page 1 is the photo.
        if (null != searchQuesBeans && searchQuesBeans.size() > 0) {
            for (int i = 0; i < searchQuesBeans.size(); i++) {
                SearchQuestionContentView fragment = new SearchQuestionContentView();
                fragment.setup(presenter, SearchQuestionActivity.this, SearchQuestionActivity
                        .this, false);
                fragment.setChangeQuestionKey(searchQuesBeans.get(i).topicId);
                searchQuestionFragments.add(fragment);
            }
        } else {
            SearchQuestionContentView fragment = new SearchQuestionContentView();
            fragment.setup(presenter, SearchQuestionActivity.this, SearchQuestionActivity
                    .this, false);
            searchQuestionFragments.add(fragment);
        }
        SearchQuestionContentView fragment = new SearchQuestionContentView();
        fragment.setup(presenter, SearchQuestionActivity.this,
                SearchQuestionActivity.this, true);
        fragment.setSourceTag(presenter.getSearchText());
        fragment.setImagePath(imagePath);
        searchQuestionFragments.add(fragment);
        fragments = searchQuestionFragments;
        pagerAdapter = new SearchQuestionPagerAdapter(getSupportFragmentManager(),
                searchQuestionFragments);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setOffscreenPageLimit(30);
        contentPager.removeOnPageChangeListener(SearchQuestionActivity.this);
        contentPager.setCurrentItem(currentIndex);
        contentPager.addOnPageChangeListener(SearchQuestionActivity.this);
        loadingLayout.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrintStateResult(boolean isPrinted) {
        dismissLoading();
        // Only a printed state is passed on, as onCancelErrorBookResult(true). false only closes
        // the loading dialog.
        if (isPrinted) {
            if (currentIndex >= 0 && currentIndex < fragments.size()) {
                fragments.get(currentIndex).onCancelErrorBookResult(isPrinted);
            } else if (currentIndex == -1) {
                fragments.get(fragments.size() - 1).onCancelErrorBookResult(isPrinted);
            }
        }
    }

    @Override
    public void onOperationFailed() {
        // The message goes to the page picked by the same -1 to last-page mapping as showError.
        fragments.get(currentIndex == -1 ? fragments.size() - 1 : currentIndex).showError(getString(R.string.str_common_network_error_hint));
    }

    @Override
    public void updateResultBean(XXJNetResultBean<ResultBean.DataBean> resultBeanXXJNetResultBean) {
        // As in onResultLoaded, a result that arrives while the image page (-1) is selected is
        // dropped, but loading still ends.
        if (currentIndex >= 0 && currentIndex < fragments.size()) {
            fragments.get(currentIndex).setResponse(resultBeanXXJNetResultBean);
        }
        dismissLoading();
    }

    @Override
    public void openJoinErrorBook(XXJNetResultBean<ResultBean.DataBean> resultBeanXXJNetResultBean) {
        Intent intent = new Intent();
        intent.setClass(this, JoinErrorBookActivity.class);
        Bundle bundle = new Bundle();
        // A null result sends a null data_result instead of failing. The screen's reply returns
        // through onActivityResult under request 1.
        bundle.putSerializable("data_result", resultBeanXXJNetResultBean == null ? null :
                resultBeanXXJNetResultBean.getData());
        intent.putExtra("bundle", bundle);
        intent.putExtra("index", currentIndex);
        intent.putExtra("question_mode", "offline");
        intent.putExtra("url", presenter.getSearchText());
        startActivityForResult(intent, 1);
    }

    @Override
    public void openPrintPreview(XXJNetResultBean<ResultBean.DataBean> resultBeanXXJNetResultBean) {
        // A null result previews the stroke image path from FullPageSearchPresenter as an image,
        // with source 2.
        if (resultBeanXXJNetResultBean == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("printType", 0);
            bundle.putInt("source", 2);
            PrintPreviewActivity.launch(this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE, FullPageSearchPresenter.getStrokeImagePath((Context) this), bundle, null);
        } else {
            // The search result's content, answer, analysis and knowledge are copied into an
            // offline ErrorQuestionDetail. The HTML answer goes into its search result, and the
            // question layout draws it with source 1.
            ErrorQuestionDetail errorQuestion = new ErrorQuestionDetail();
            errorQuestion.setQuestionType(QuestionType.QUESTION_TYPE_OFFLINE); //默认为线下
            errorQuestion.setQuestionContent(resultBeanXXJNetResultBean.getData().getAftResult().content);
            errorQuestion.setAnswer(resultBeanXXJNetResultBean.getData().getAftResult().answer);
            errorQuestion.setAnalysis(resultBeanXXJNetResultBean.getData().getAftResult().analysis);
            errorQuestion.setKnowledge(resultBeanXXJNetResultBean.getData().getAftResult().knowledge);
            HaveSearchResult result = new HaveSearchResult();
            result.setAftTopicAnalysis(resultBeanXXJNetResultBean.getData().getSearch_result().getAnswer_html_content());
            errorQuestion.setSearchResult(result);
            QuestionDetailItem questionDetailItem = new QuestionDetailItem(errorQuestion, null);
            Bundle bundle = new Bundle();
            bundle.putInt("source", 1);
            PrintPreviewActivity.launch(this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW, R.layout.print_preview_question_view, bundle, questionDetailItem);
        }
    }

    @Override
    public void showToast(String msg) {
        // Any toast from the presenter also ends the loading state.
        dismissLoading();
        ToastUtil2.show(this, msg, false);
    }

    @Override
    public void openChangeQuestion(String topicId, GetQuestionListResponse requestBean) {
        dismissLoading();
        // A null or empty list shows the no-change toast. Only a non-empty list opens
        // ChangeQuestionActivity with the source topic id and logs operation FT05001.
        List list = requestBean.getData();
        if (list == null || list.size() == 0) {  //无换题结果
            ToastUtil2.show(this, getResources().getString(R.string.no_change_question),
                    false);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CHANGE_QUESTION_DATA", requestBean);
            intent.putExtra("bundle", bundle);
            intent.putExtra("sourceTopicId", topicId);
            intent.setClass(this, ChangeQuestionActivity.class);
            startActivity(intent);

            OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                    .put("opcode", "FT05001")
                    .put("d_entrance", "1")
                    .build());
        }
    }

    @Override
    public void openSimilarQuestion(XXJNetResultBean<ResultBean.DataBean> resultBeanXXJNetResultBean) {
        // The dialog opened here stays up until onActivityResult for request 2 closes it.
        showLoading(getString(R.string.wait_a_momment));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ResultBean resultBean = new ResultBean();
        // Only the data is carried into a new ResultBean. meta and sid are set to null before it
        // is put in the bundle.
        resultBean.setData(resultBeanXXJNetResultBean.getData());
        resultBean.setMeta(null);
        resultBean.setSid(null);
        bundle.putSerializable("result_bean", resultBean);
        intent.putExtra("data", bundle);
        intent.putExtra("subject", resultBeanXXJNetResultBean.getData().getSearch_result()
                .getSubject());
        intent.setClass(this, SimilarQuestionActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.original_question_bt_layout:
                // Moves to the photo page. onPageSelected then sets currentIndex to -1 and updates
                // the header.
                contentPager.setCurrentItem(fragments.size() - 1);
                break;
            case R.id.back_icon:
                finish();
                break;
            case R.id.take_picture_again:
                long currentTime = System.currentTimeMillis();
                // Clicks within 1000 ms of the last accepted one are dropped. With clicks at 0 ms
                // and 600 ms, the second is ignored and lastClickTime stays 0.
                if (Math.abs(currentTime - lastClickTime) < 1000) { // 防抖动
                    return;
                }
                lastClickTime = currentTime;
                OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                        .put("opcode", "FT03001")
                        .put("d_entrance", "2")
                        .build());
                // This screen finishes after opening the camera, so back from the camera does not
                // return to these results.
                startActivity(new Intent(this, CameraActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * @param bool true 表示选中原始题目，false表示选中题目
     */
    public void updateOriginalTitle(boolean bool) {
        // Selected: the underline shows, with the content colour and px_54. Unselected: the
        // underline hides, with the title colour and px_45. The size is set in raw pixels because
        // getDimensionPixelSize has already converted it.
        if (bool) {
            oriSelectedLine.setVisibility(View.VISIBLE);
            int originalColor = getResources().getColor(R.color.error_book_question_content_color);
            originalQuestionTv.setTextColor(originalColor);
            float originalFontSize = getResources().getDimensionPixelSize(R.dimen.px_54);
            originalQuestionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalFontSize);
        } else {
            oriSelectedLine.setVisibility(View.GONE);
            int defaultColor = getResources().getColor(R.color.error_book_question_title_color);
            originalQuestionTv.setTextColor(defaultColor);
            float originalFontSize = getResources().getDimensionPixelSize(R.dimen.px_45);
            originalQuestionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalFontSize);
        }
    }

    @Override
    public void onNumberSelected(int position) {
        // Tapping the number that is already selected does nothing. Otherwise the state is set
        // here and the pager is moved; if the page changes, onPageSelected then runs for the same
        // position and reports it to the presenter.
        if (position == currentIndex) {
            return;
        }
        currentIndex = position;
        numAdapter.setSelectedIndex(currentIndex);
        numRecycler.scrollToPosition(currentIndex);
        fragments.get(position).tryLazyLoad();
        contentPager.setVisibility(View.VISIBLE);
        updateOriginalTitle(false); // true表示选中原始题目
        contentPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The last page is the photo: currentIndex becomes -1 and the page is shown with no result
        // data. Any other page becomes the selected question, loads lazily and is reported to the
        // presenter by its index.
        if (position == fragments.size() - 1) {
            currentIndex = -1;
            numAdapter.setSelectedIndex(currentIndex);
            updateOriginalTitle(true); // true表示选中原始题目
            fragments.get(position).showResult(null, null, false);
        } else {
            updateOriginalTitle(false); // false表示选中题目
            currentIndex = position;
            numAdapter.setSelectedIndex(currentIndex);
            numRecycler.scrollToPosition(currentIndex);
            fragments.get(position).tryLazyLoad();
            presenter.selectQuestion(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onError() {
        // The page actions below pass currentIndex to the presenter unchanged. With the photo page
        // selected, that value is -1.
        presenter.clickJoinErrorBook(currentIndex);
    }

    @Override
    public void onAnalysisClick() {
        presenter.clickAnswer(currentIndex);
    }

    @Override
    public void onComplete() {
        presenter.clickPrint(currentIndex);
        // d_index is 1-based, so the first question logs 1 and the photo page (-1) logs 0.
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                .put("opcode", "FT03008")
                .put("d_index", String.valueOf((currentIndex + 1)))
                .build());
    }

    @Override
    public void onResult(XXJNetResultBean<ResultBean.DataBean> dataBean) {
        // With no data yet, the presenter is asked to analyse the current question. With data, the
        // similar-question screen opens directly.
        if (dataBean == null) {
            presenter.clickAnalyze(currentIndex);
        } else {
            openSimilarQuestion(dataBean);
        }
    }

    @Override
    public void onCancel() {
        // With a result list, the current page is selected again, which reports it to the
        // presenter once more. Without one, the image is searched again only if the
        // search-question list is empty; otherwise the page is selected again.
        if (hasOriginalQuestions()) {
            onPageSelected(contentPager.getCurrentItem());
        } else {
            if (CollectionUtils.isEmpty(searchQuesBeans)){// 没有搜题结果时重新搜题
                presenter.searchQuestion(imagePath);
            }else{
                onPageSelected(contentPager.getCurrentItem());
            }
        }
    }

    public boolean hasOriginalQuestions() {
        // True only after onResultListLoaded delivered a non-empty list. onSearchQuestionsLoaded
        // leaves it unchanged.
        return !CollectionUtils.isEmpty(resultBeans);
    }

    /**
     * The remaining SearchView callbacks do nothing on this screen.
     */
    @Override
    public void showCode(int index) {
    }

    @Override
    public void showData(SearchQuestionModel model) {
    }

    @Override
    public void showMessagePair(String key, String value) {
    }

    @Override
    public void showMessage(String message) {
    }
}
