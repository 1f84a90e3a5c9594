/*
 * Presenter for the search screen. Local searches go straight to CharacterDatabase and back to the
 * view. Detail requests go to the HTTP service and return through DetailSuccessCallback or
 * DetailErrorCallback, which post their view updates to the presenter's handler. currentCharacter
 * records the last requested character so that late responses for older requests can be dropped.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.presenter;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chinesesearch.data.CharacterDatabase;
import com.iflytek.printer.chinesestrokes.chinesesearch.view.ChineseSearchView;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailRequest;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailResponse;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;

import io.reactivex.disposables.CompositeDisposable;

public class ChineseSearchPresenter extends BasePresenter<RecommendCharacter, ChineseSearchView> implements SearchPresenter {

    public CharacterDatabase database;
    public String currentCharacter;
    public CompositeDisposable loadingHandler;

    @Override
    protected void initHandler() {
        super.initHandler();
    }

    @Override
    public void attachView(ChineseSearchView v) {
        super.attachView(v);
        // The view is cast to Context, so it must be an Android Context such as the activity.
        // search and classify both depend on this database, which exists only after attachView.
        database = new CharacterDatabase((Context) view);
    }

    public void search(String keyword) {
        // Runs the query on the calling thread and hands the list straight to the view.
        view.showData(database.query(keyword));
    }

    public int classify(int alpha) {
        // Before attachView there is no database, so every code point reads as -1 (other).
        if (database == null) return -1;
        return database.classify(alpha);
    }

    public void loadDetail(String  character){
        // Set before the request so DetailSuccessRunnable can ignore a response for any earlier
        // character.
        currentCharacter = character;
        Context context = (Context)  view;
        // In the activity this switches the screen to its loading state.
        view.showMessage("");
        LogUtils.log("ChineseStrokeSequence", "request chinese detail " + character);
        XXJHttpCallback<CharacterDetailResponse> httpCallback = new XXJHttpCallback<>(new DetailSuccessCallback(this), new DetailErrorCallback(this), null, null);
        // Created once and reused, so every detail request's subscriber shares the same container.
        if (loadingHandler == null){
            loadingHandler = new CompositeDisposable();
        }
        XXJBaseSubscriber<CharacterDetailResponse> subscriber = new XXJBaseSubscriber<>(context, httpCallback, loadingHandler);
        CharacterDetailRequest request = new CharacterDetailRequest();
        request.setCharacter(character);
        HttpHelper.getHttpService().getStrokeCharacterDetail(request)
                .compose(new BaseSchedulerTransformer()).subscribe(subscriber);
    }
}
