package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

/**
 * 面向纯文本视图的 {@link FillBlankTextChangeHandler} 实现。
 * <p>
 * 以整个文本视图的宽度作为填空的最大宽度，并在文本变更后重新设置文本以刷新显示。
 * </p>
 */
class TextBlankHandler extends FillBlankTextChangeHandler {
    /** 通用填空控制器，持有当前编辑目标和共享回调。 */
    final FillBlankInputActor actor;

    /**
     * @param actor 与 HtmlTextView 交互的控制器
     */
    TextBlankHandler(FillBlankInputActor actor) {
        super(actor);
        this.actor = actor;
    }

    @Override
    /**
     * 将文本视图的宽度作为当前填空的最大宽度写回模型。
     */
    void saveState() {
        // Uses the full htmlView width, the same value PlainTextStrategy.applyMaxWidth writes.
        actor.currentBlank.setMaxWidth(actor.htmlView.getWidth());
    }

    @Override
    /**
     * 调用 {@code setText} 再次写入文本，使 TextView 刷新内容。
     */
    void afterChange() {
        // Setting the same text again makes the TextView lay out the blank spans anew.
        actor.htmlView.setText(actor.htmlView.getText());
    }
}
