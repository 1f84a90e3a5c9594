/*
 * The four screens the recommendation list can show; showState makes only the matching view
 * visible.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

public enum RecommendState {

    Requesting,
    Request_fail,
    Show_Content,
    No_Content

}
