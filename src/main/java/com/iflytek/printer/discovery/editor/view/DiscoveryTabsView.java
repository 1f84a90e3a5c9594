package com.iflytek.printer.discovery.editor.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.discovery.editor.presenter.TodoListEditContract;
import com.iflytek.printer.discovery.bean.CachedString;

import java.util.List;

public interface DiscoveryTabsView extends BaseView<TodoListEditContract, List<CachedString>> {
}
