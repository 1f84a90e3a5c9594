/*
 * Completes the startup chain: after the types load, the page-1 grade list arrives here. The
 * callback sets the presenter's total and hasMore, then gives the view both the kept types
 * response and this list together.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryTypesResponse;

class TypesListSuccessCallback implements IRequestSuccess {
    final TypesSuccessCallback parent;
    /**
     * The types response is kept from the earlier step so that one onDataLoaded call can carry
     * both results.
     */
    final PoetryTypesResponse typesResponse;

    TypesListSuccessCallback(TypesSuccessCallback parent, PoetryTypesResponse typesResponse) {
        this.parent = parent;
        this.typesResponse = typesResponse;
    }

    @Override
    public void onCallSuccess(Object arg0) {
        onListLoaded((PoetryInfosListResponse) arg0);
    }

    public void onListLoaded(PoetryInfosListResponse listResponse) {
        parent.presenter.total = listResponse.data.totalNumber;
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "mTotalNum = " + parent.presenter.total);
        }
        // page was reset to 1 by loadPoetryTypes, so more data exists only when totalNumber
        // exceeds 10.
        if (parent.presenter.total > parent.presenter.page * 10) {
            parent.presenter.hasMore = true;
        } else {
            parent.presenter.hasMore = false;
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "mIsHasMoreData = " + parent.presenter.hasMore);
        }

        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "requestPoetryInfoList success, listResponse.size() = " + listResponse.data.returnValue.size());
        }
        // Both branches make the same call, so the view gets onDataLoaded whether or not the list
        // is empty.
        if (listResponse.data.returnValue.size() > 0) {
            parent.presenter.view.onDataLoaded(typesResponse, listResponse);
        } else {
            parent.presenter.view.onDataLoaded(typesResponse, listResponse);
        }
    }
}
