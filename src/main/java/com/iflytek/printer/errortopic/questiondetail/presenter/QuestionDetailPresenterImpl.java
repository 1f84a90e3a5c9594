/*
 * Drives the question detail screen around the QuestionDetail given to setQuestion, which save,
 * preview and downloadImage all read, so it must be set first. save and loadSameQuestion hand
 * their outcomes to separate success and error callbacks that update the view. preview either
 * launches a view-drawn print preview or, for image-only questions, goes through ImageDownloadTask
 * and PreviewTask. The view is cast to Context in several places.
 */
package com.iflytek.printer.errortopic.questiondetail.presenter;

import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.R;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;
import com.iflytek.printer.errortopic.questiondetail.view.QuestionDetailView;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.item.QuestionDetailItem;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;

import java.io.File;
import java.util.concurrent.ExecutionException;

import io.reactivex.disposables.CompositeDisposable;

public class QuestionDetailPresenterImpl extends
    BasePresenter<QuestionDetail, QuestionDetailView>
    implements QuestionDetailPresenter {

  /**
   * Shared with the callbacks and tasks; SaveSuccessCallback also changes its status fields in
   * place.
   */
  public QuestionDetail detail;
  public ErrorQuestionProvider questionManager = ErrorQuestionProvider.getInstance();
  /**
   * Collects disposables for loadSameQuestion's subscriber and stays null until initHandler runs.
   */
  public CompositeDisposable loadingDialog;

  @Override
  protected void initHandler() {
    super.initHandler();
    loadingDialog = new CompositeDisposable();
  }

  @Override
  public void setQuestion(QuestionDetail question) {
    detail = question;
  }

  @Override
  public void save(boolean fromFab) {
    // 保存试题
    view.showMessage("正在保存，请稍后");
    // fromFab goes both to fetchUrl and to SaveSuccessCallback, which turns it into status 1 or 0.
    questionManager.
        fetchUrl(detail.getUpdateTime(),
            fromFab,
            new SaveSuccessCallback(this, fromFab),
            new SaveErrorCallback(this));
  }

  @Override
  public void preview() {
    // Nothing happens without an attached view, since both branches need it as a Context.
    if (isViewAttached()) {
      if (detail.getType() == QuestionType.QUESTION_TYPE_ONLY_IMAGE) {
        // 图片需先在后台下载，再回到主线程预览
        ThreadPools.execute2(new ImageDownloadTask(this));
      } else {
        Bundle opts = new Bundle();
        opts.putInt("source", 4);
        QuestionDetailItem item = new QuestionDetailItem(detail, null);
        PrintPreviewActivity.launch((Context) view,
            PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW,
            Integer.valueOf(R.layout.print_preview_question_view),
            opts,
            item);
      }
    }
  }

  public String downloadImage(String url) {
    // Returns the path of Glide's cached copy of the current detail's image, requested at 280 by
    // 380.
    FutureTarget<File> future = Glide.with((Context) view)
        .load(detail.getImageUrl())
        .downloadOnly(280, 380);
    try {
      // get blocks until Glide finishes, so this has to run off the main thread, as
      // ImageDownloadTask does.
      File cacheFile = future.get();
      return cacheFile.getAbsolutePath();
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    // Reached after either exception; PreviewTask treats null as a failed download.
    return null;
  }

  @Override
  public void loadSameQuestion(String text) {
    // The success callback keeps the query text so the view can show it alongside the results.
    XXJHttpCallback httpCallback = new XXJHttpCallback<>(
        new SameQuestionSuccessCallback(this, text),
        new SameQuestionErrorCallback(this),
        null, null);
    XXJBaseSubscriber subscriber = new XXJBaseSubscriber<>(
        (Context) view, httpCallback, loadingDialog);
    HttpHelper.getHttpService().getSameQuestion(text)
        .compose(new BaseSchedulerTransformer())
        .subscribe(subscriber);
  }
}
