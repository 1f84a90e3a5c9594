/*
 * Presenter that turns a cancel-join request into a delete call. It first shows a wait message on
 * the view, then hands the ID and one shared callback to the model. That callback's success and
 * error listeners hold this presenter and report back through its view.
 */
package com.iflytek.printer.camera.changequestion.presenter;

import android.content.Context;

import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.camera.changequestion.model.WrongNoteDeleteModel;
import com.iflytek.printer.camera.changequestion.model.WrongNoteDeleteModelImpl;
import com.iflytek.printer.camera.changequestion.view.ChangeQuestionView;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;

public class ChangeQuestionPresenter extends BasePresenter<WrongNoteDeleteModel, ChangeQuestionView> implements ChangeQuestionContract {
    public Context context;

    public WrongNoteDeleteModelImpl model2;

    public ChangeQuestionPresenter(Context context, io.reactivex.disposables.CompositeDisposable lifecycleHolder) {
        this.context = context;
        // Every delete request this presenter starts uses the lifecycle holder passed in here.
        model2 = new WrongNoteDeleteModelImpl(context, lifecycleHolder, this);
    }

    /** 删除callback */
    XXJHttpCallback<XXJNetResultBean> deleteCallback = new XXJHttpCallback<>(new DeleteSuccessListener(this),
            new DeleteErrorListener(this), null, null);

    /**
     * attachView must already have run, because view is used to show the wait message before the
     * request is sent.
     */
    @Override
    public void cancelJoinErrorBook(long id) {
        //取消加入错题本
        view.showMessage(context.getResources().getString(R.string.wait_a_momment));
        model2.deleteWrongNote(id, deleteCallback);
    }
}
