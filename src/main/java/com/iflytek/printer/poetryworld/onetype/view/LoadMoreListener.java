/*
 * Callback the adapter calls when it binds the last row.
 */
package com.iflytek.printer.poetryworld.onetype.view;

public interface LoadMoreListener {
    public void onLoadMore();
}
