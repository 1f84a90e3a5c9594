package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.GridTableLayout;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableCellView;

/**
 * 表格单元中填空使用的 {@link FillBlankTextChangeHandler} 子类。
 * <p>
 * 以单元格文本视图的最大宽度作为填空的最大宽度，并在文本变更后刷新表格布局。
 * </p>
 */
class SpanBlankHandler extends FillBlankTextChangeHandler {
    /** 持有表格 {@link TableCellView} 包装的 actor。 */
    final FillBlankInputActor actor;

    /** 正在被编辑的单元格视图。 */
    TableCellView blankView;

    /** 表格对应的布局包装器，负责刷新填空。 */
    GridTableLayout blankStyle;

    /**
     * @param actor 输入控制器
     */
    SpanBlankHandler(FillBlankInputActor actor) {
        super(actor);
        this.actor = actor;
    }

    @Override
    /**
     * 除更新文本外，还需要通过表格布局刷新填空。
     */
    void afterChange() {
        // Refreshes the table's blanks first, then rewrites htmlView's text so the table span is
        // laid out again.
        if (blankStyle != null) {
            blankStyle.refreshBlanks();
        }
        actor.htmlView.setText(actor.htmlView.getText());
    }

    @Override
    /**
     * 以单元格文本视图的最大宽度作为当前填空的最大宽度。
     */
    void saveState() {
        if (blankView == null) {
            return;
        }
        HtmlLogger.debug("FillBlankInputActor", "updateBlankSpanMaxWidth = " + blankView.getMaxTextViewWidth());
        // The limit is the cell's text width rather than the width of htmlView.
        actor.currentBlank.setMaxWidth(blankView.getMaxTextViewWidth());
    }
}
