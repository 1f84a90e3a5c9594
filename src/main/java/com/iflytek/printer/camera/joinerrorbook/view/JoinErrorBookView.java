/*
 * Callbacks that the presenter uses to drive the tag-selection screen, on top of BaseView: closing
 * the wait dialog, installing and refreshing the tag list, and enabling or disabling save.
 */
package com.iflytek.printer.camera.joinerrorbook.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.camera.joinerrorbook.presenter.JoinErrorBookContract;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;

import java.util.List;

/**
 * 加入错题本标签选择界面的视图接口
 */
public interface JoinErrorBookView extends BaseView<JoinErrorBookContract, JoinErrorBookView> {
    void hideWaitDialog();
    void showTags(List<SelectItem> tags);
    void setSaveEnabled(boolean enabled);
    void notifyTagsChanged();
}
