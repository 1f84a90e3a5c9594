/*
 * Callbacks a search flow reports through: an analysis click, a delivered result, and the error,
 * completion and cancel outcomes.
 */
package com.iflytek.printer.camera.searchquestion.view;

import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;

public interface ResultListener {

    void onAnalysisClick();

    void onResult(XXJNetResultBean<ResultBean.DataBean> resultBean);

    void onError();

    void onComplete();

    void onCancel();

}
