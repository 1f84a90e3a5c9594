/*
 * Callbacks a poetry list can call: open a poem by id or a poet by name, finish the page, show an
 * error, search, reload and refresh.
 */
package com.iflytek.printer.poetryworld.main.view.callback;

public interface PoetryListCallback {
    public void openPoem(int poemId);
    public void openPoet(String poetName);
    public void finishPage();
    public void showError(String error);
    public void search(String keyword);
    public void reload();
    public void refresh();
}
