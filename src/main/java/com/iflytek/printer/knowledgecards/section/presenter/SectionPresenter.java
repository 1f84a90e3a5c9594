/*
 * Loads a section's cards from one of two endpoints and routes the outcome to the view. Each load
 * first switches the view to its loading state and builds a request from the given codes. It then
 * composes the service call with BaseSchedulerTransformer and subscribes through an
 * XXJBaseSubscriber that is handed the shared CompositeDisposable. The success and failure
 * callbacks never touch the view directly; they post a runnable on the inherited handler, which
 * either fills the SectionCards model and calls showData or shows the error page. The model is
 * created once in the constructor and reused by every load, so a later response overwrites an
 * earlier one's cards.
 */
package com.iflytek.printer.knowledgecards.section.presenter;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.knowledgecards.section.model.SectionCards;
import com.iflytek.printer.knowledgecards.section.model.SectionCardsImpl;
import com.iflytek.printer.knowledgecards.section.view.SectionView;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoRequest;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseNew;

public class SectionPresenter extends BasePresenter<SectionCards, SectionView> implements SectionPresenterContract
{
  public Context context;
  /**
   * Supplied by the activity, which clears it in onDestroy; every subscriber built here is handed
   * it.
   */
  public io.reactivex.disposables.CompositeDisposable subscriptions;

  public SectionPresenter(io.reactivex.disposables.CompositeDisposable subscriptions, Context context)
  {
    this.subscriptions = subscriptions;
    this.context = context;
    setModel(new SectionCardsImpl());
  }

  public void loadChapter(final String chapterCode) {
	    // The activity does not display this text; the call only switches it to the loading page,
	    // hiding the error, empty and list views.
	    this.view.showMessage("");
	    LogUtils.log("KnowledgeCard", "请求 " + chapterCode);
	    // The failure lambda captures chapterCode so the log line can name the chapter that
	    // failed.
	    XXJHttpCallback callback = new XXJHttpCallback<GetWeiKeInfoResponseNew>(
	        response -> onChapterLoaded(response),
	        error -> onChapterLoadFailed(chapterCode, error), null, null);
	    XXJBaseSubscriber<GetWeiKeInfoResponseNew> subscriber = new XXJBaseSubscriber<GetWeiKeInfoResponseNew>(this.context, callback, this.subscriptions);
	    GetWeiKeInfoRequest request = new GetWeiKeInfoRequest();
	    // Only the chapter code is filled in here, whereas the English request below also sets the
	    // phase and grade codes.
	    request.chapterCode = chapterCode;
	    HttpHelper.getHttpService().getKnowledgeCard(request).compose(new BaseSchedulerTransformer()).subscribe(subscriber);
  }

  private void onChapterLoaded(GetWeiKeInfoResponseNew response)
  {
	  this.handler.post(new ChapterLoadedRunnable(this, response));
  }

  private void onChapterLoadFailed(String chapterCode, String error) {
    LogUtils.log("KnowledgeCard", "请求 " + chapterCode + " 失败 ");
    this.handler.post(new ShowChapterErrorRunnable(this));
  }

  public void loadEnglishChapter(final String phaseCode, final String gradeCode, final String chapterCode) {
    this.view.showMessage("");
    LogUtils.log("KnowledgeCard", "请求 phaseCode: " + phaseCode + ", gradeCode: " + gradeCode + ", chapterCode: " + chapterCode);
    XXJHttpCallback callback = new XXJHttpCallback<GetWeiKeInfoResponseEnglish>(
        response -> onEnglishLoaded(response),
        error -> onEnglishLoadFailed(phaseCode, gradeCode, chapterCode, error), null, null);
    XXJBaseSubscriber<GetWeiKeInfoResponseEnglish> subscriber = new XXJBaseSubscriber<GetWeiKeInfoResponseEnglish>(this.context, callback, this.subscriptions);
    GetWeiKeInfoRequest request = new GetWeiKeInfoRequest();
    request.phaseCode = phaseCode;
    request.gradeCode = gradeCode;
    request.chapterCode = chapterCode;
    HttpHelper.getHttpService().getKnowledgeCardEnglish(request).compose(new BaseSchedulerTransformer()).subscribe(subscriber);
  }

  private void onEnglishLoaded(GetWeiKeInfoResponseEnglish response) {
    this.handler.post(new EnglishLoadedRunnable(this, response));
  }

  private void onEnglishLoadFailed(String phaseCode, String gradeCode, String chapterCode, String error) {
    LogUtils.log("KnowledgeCard", "请求 phaseCode: " + phaseCode + ", gradeCode: " + gradeCode + ", chapterCode: " + chapterCode + " 失败 ");
    this.handler.post(new ShowEnglishErrorRunnable(this));
  }
}
