package com.iflytek.printer.discovery.editor.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;

/**
 * Marker contract; it adds nothing beyond the base Presenter type.
 */
public interface TodoListEditContract extends Presenter {
}
