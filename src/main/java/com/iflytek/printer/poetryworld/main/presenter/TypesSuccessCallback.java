/*
 * Handles a successful poetry-types response. It stores the types on the presenter, picks a grade
 * from the returned grades with chooseGrade, and then requests page 1 of that grade's poems. The
 * view is only told once that second request finishes, through TypesListSuccessCallback or
 * TypesListErrorCallback.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryTypesResponse;

import java.util.List;

class TypesSuccessCallback implements IRequestSuccess {
    final PoetryListPresenterImpl presenter;

    TypesSuccessCallback(PoetryListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object arg0) {
        PoetryTypesResponse response = (PoetryTypesResponse) arg0;
        onTypesLoaded(response);
    }

    public void onTypesLoaded(final PoetryTypesResponse response) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "mRequestPoetryTypes success, responce = " + response.data.getReturnValue().toString());
        }

        // Kept on the presenter as shared state; nothing in this chain reads it back.
        presenter.types = response.data.getReturnValue().types;

        List<String> grades = response.data.getReturnValue().grades;
        // chooseGrade may return a saved grade, a newly matched one, a fixed value, or null.
        String grade = presenter.chooseGrade(grades);
        // The search type is fixed to "grade", which matches the fallback loadMorePoetryInfo uses
        // when lastType is null.
        presenter.httpModel.requestPoetryInfos(new XXJHttpCallback<PoetryInfosListResponse>(new TypesListSuccessCallback(this, response), new TypesListErrorCallback(this), null, null), "grade", grade, 1);

    }
}
