/*
 * Presenter lifecycle contract: attach a view, detach it, and destroy.
 */
package com.iflytek.printer.mvp.presenter;

public interface Presenter<MODEL, VIEW> {

    void attachView(VIEW view);

    void detachView();

    void destroy();
}
