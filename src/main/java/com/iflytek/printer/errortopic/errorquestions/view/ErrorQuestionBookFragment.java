/*
 * Displays one question book's list and owns the presenter that loads it. The pager calls
 * showData, which stores the book; once lazyLoad has created the presenter, showData or lazyLoad
 * calls setCategory and loadData, and results arrive through showQuestions, showState,
 * showMessage, showError and showCode. showQuestions, showError, showCode and showData first close
 * any loading dialog through tryLazyLoad. The retry, refresh and load-more listeners read the
 * public presenter and refreshLayout fields directly, so they depend on lazyLoad having run;
 * adapter taps arrive in onEventOccur.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.iflytek.common.ui.toast.ToastHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.iflytek.printer.commonui.refreshlayout.view.BaseFooter;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.errortopic.errorquestions.presenter.ErrorSummaryPresenter;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.view.QuestionDetailActivity;
import com.iflytek.printer.learn.EventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one question book's list. The presenter exists only after lazyLoad, so showData
 * stores the book and returns early until then.
 */
public class ErrorQuestionBookFragment extends LazyLoadFragment implements ErrorQuestionBookView, EventHandler {
  public List<QuestionDetail> questions;
  public ErrorSummaryPresenter presenter;
  public ErrorQuestionAdapter adapter;
  /**
   * Last book given to showData, kept so lazyLoad can start loading it when shouldReload is set.
   */
  public ErrorQuestionSource selectedBook;
  public View loadingView;
  public DefaultPageView errorView;
  public DefaultPageView emptyView;
  public View contentView;
  public SmartRefreshLayout refreshLayout;
  public RecyclerView questionsList;
  public BaseFooter footer;
  public LoadingDialog loadingDialog;
  /**
   * Set by the pager from whether this page is the current one; lazyLoad loads only when true, and
   * onDestroyView clears it.
   */
  public boolean shouldReload = false;

  public void setShouldReload(boolean shouldReload) {
    this.shouldReload = shouldReload;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_error_question_book_content;
  }

  @Override
  public void showState(PageState state) {
    // For any non-null state exactly one of the four views is visible; the content is made
    // INVISIBLE rather than GONE, so it keeps its layout space.
    loadingView.setVisibility(state == PageState.Requesting ? View.VISIBLE : View.GONE);
    errorView.setVisibility(state == PageState.Request_fail ? View.VISIBLE : View.GONE);
    contentView.setVisibility(state == PageState.Show_Content ? View.VISIBLE : View.INVISIBLE);
    emptyView.setVisibility(state == PageState.No_Content ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showQuestions(List<QuestionDetail> questions, boolean hasMore, boolean isLoadMore) {
    tryLazyLoad();
    this.questions = questions;
    adapter.setItems(this.questions);
    // This only re-enables loading more. The gesture that started this load finishes as a success,
    // and no-more-data is set when hasMore is false.
    if (presenter.isHasMore()) {
      refreshLayout.setNoMoreData(false);
    }
    if (isLoadMore) {
      refreshLayout.finishLoadMore(0, true, !hasMore);
    } else {
      refreshLayout.finishRefresh(0, true, !hasMore);
    }
    // An empty result shows the empty page with its add action instead of a blank list.
    if (questions.size() == 0) {
      showState(PageState.No_Content);
    } else {
      showState(PageState.Show_Content);
    }
  }

  @Override
  public void initViews(View view) {
    adapter = null;
    refreshLayout = view.findViewById(R.id.refresh_layout);
    questionsList = view.findViewById(R.id.questions_list);
    loadingView = view.findViewById(R.id.question_info_loading);
    errorView = view.findViewById(R.id.question_error);
    // The retry listener calls presenter.refresh(), so it only works after lazyLoad.
    errorView.setActionListener(new RetryClickListener(this));
    emptyView = view.findViewById(R.id.question_no_content);
    emptyView.setAction(getString(R.string.error_question_no_content_add_just,
        GlobalConfigHelper.INSTANCE.getSearchQuestionTitle()), new AddQuestionClickListener(this));
    refreshLayout = view.findViewById(R.id.refresh_layout);
    // The cast requires the refresh layout to sit in a CoordinatorLayout; the scrolling behavior
    // places it below the app bar and scrolls with it.
    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
    lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
    contentView = view.findViewById(R.id.refresh_layout_content);
    footer = new BaseFooter(getContext());
    refreshLayout.setRefreshFooter(footer);
    // Load-more starts only from the user's pull, never automatically, and is allowed even when
    // the list does not fill the screen.
    refreshLayout.setEnableAutoLoadMore(false);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    refreshLayout.setEnableScrollContentWhenLoaded(true);
    refreshLayout.setOnRefreshLoadMoreListener(new QuestionRefreshListener(this));
    if (adapter == null) {
      if (questions == null) {
        questions = new ArrayList<>();
      }
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      questionsList.setLayoutManager(layoutManager);
      adapter = new ErrorQuestionAdapter(questions, this);
      questionsList.setAdapter(adapter);
    }
    showState(PageState.No_Content);
  }

  @Override
  public void lazyLoad() {
    // A new presenter is created and attached on each lazyLoad; until then showData only stores
    // its book.
    presenter = new ErrorSummaryPresenter();
    presenter.attachView(this);
    // Only the page marked current by the pager, with a book already stored, loads now; other
    // pages wait for a later showData.
    if (shouldReload) {
      if (selectedBook != null) {
        presenter.setCategory(selectedBook);
        presenter.loadData();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (presenter != null) {
      presenter.detachView();
    }
    // Cleared so the recreated view does not load in lazyLoad unless the pager marks this page
    // current again.
    shouldReload = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
      presenter.destroy();
    }
  }

  @Override
  public void showMessage(String message) {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
    loadingDialog = new LoadingDialog(getContext());
    loadingDialog.setMessage(message);
    loadingDialog.setDismissable(false);
    loadingDialog.show();
  }

  @Override
  public void showMessagePair(String message, String percent) {
  }

  @Override
  public void showData(ErrorQuestionSource questionSource) {
    tryLazyLoad();
    selectedBook = questionSource;
    // No presenter exists before lazyLoad and no adapter before initViews; either way only the
    // book is stored.
    if (presenter == null) {
      return;
    }
    if (adapter == null) {
      return;
    }
    presenter.setCategory(questionSource);
    presenter.loadData();
  }

  @Override
  public void showError(String error) {
    tryLazyLoad();
    ToastHelper.showToast(getContext(), error, false);
  }

  @Override
  public void showCode(int code) {
    tryLazyLoad();
    ToastHelper.showToast(getContext(), code, false);
  }

  public void tryLazyLoad() {
    // Cancels any showing loading dialog and drops the reference; it starts no loading.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
    loadingDialog = null;
  }

  @Override
  public void onEventOccur(Object source, int type, Object data) {
    // Only events from this fragment's adapter count: type -1 opens the question detail screen,
    // any type 0 or above goes to presenter.modifyTag, and other types are ignored.
    if (source == adapter) {
      if (type == -1) { // 显示
        Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
        QuestionDetail detail = (QuestionDetail) data;
        intent.putExtra("question", detail);
        String subjectCode = detail.getContent();
        // A null content is sent as an empty string, so the extra is always a non-null String.
        intent.putExtra("subjectCode", subjectCode == null ? "" : subjectCode);
        intent.putExtra("question_id", detail.getUpdateTime());
        startActivityForResult(intent, 2);
      } else if (type >= 0) { // 修改标签
        QuestionDetail detail = (QuestionDetail) data;
        presenter.modifyTag(detail, type);
      }
    }
  }
}
