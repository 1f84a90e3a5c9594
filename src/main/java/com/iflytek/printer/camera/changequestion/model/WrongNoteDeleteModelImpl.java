/*
 * Sends the request that removes one wrong-question notebook entry by its ID and routes the
 * outcome to a callback the caller supplies. deleteWrongNote builds the request body, wraps the
 * callback in a subscriber that also receives the shared CompositeDisposable, and subscribes to
 * the HTTP service call through a scheduler transformer.
 */
package com.iflytek.printer.camera.changequestion.model;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.printer.camera.changequestion.presenter.ChangeQuestionPresenter;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.wrongnote.DeleteWrongNoteByIDInput;

public class WrongNoteDeleteModelImpl implements WrongNoteDeleteModel {
    /**
     * Owned by the activity, which disposes it in onDestroy; it is handed to the subscriber of
     * every delete request.
     */
    private io.reactivex.disposables.CompositeDisposable lifecycleHolder;

    private ChangeQuestionPresenter presenter;

    private Context context;

    public WrongNoteDeleteModelImpl(Context context, io.reactivex.disposables.CompositeDisposable lifecycleHolder, ChangeQuestionPresenter presenter) {
        this.context = context;
        this.lifecycleHolder = lifecycleHolder;
        this.presenter = presenter;
    }

    public void deleteWrongNote(long id, XXJHttpCallback<XXJNetResultBean> callback){
        DeleteWrongNoteByIDInput input = new DeleteWrongNoteByIDInput();
        input.setId(id);
        input.setType(0);
        input.setProductOrigin("4");
        XXJBaseSubscriber xxjBaseSubscriber = new XXJBaseSubscriber<>(context, callback,
               lifecycleHolder);
        // The transformer is composed before subscribing, and results reach the caller only
        // through the subscriber built just before this call.
        HttpHelper.getHttpService().deleteWrongTopic(input)
                    .compose(new BaseSchedulerTransformer())
                    .subscribe(xxjBaseSubscriber);
    }

}
