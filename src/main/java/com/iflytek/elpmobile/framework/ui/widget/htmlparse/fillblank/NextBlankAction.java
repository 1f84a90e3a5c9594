package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

/**
 * 将填空交互从当前填空移动到下一个填空。
 * <p>
 * 当键盘正在显示且满足结束条件时，不再切换，而是结束输入并关闭键盘。
 */
class NextBlankAction extends FillBlankSwitchAction {
    /** 正在管理填空状态的 actor。 */
    final FillBlankInputActor actor;

    /**
     * @param actor 持有可见输入视图的控制器
     */
    NextBlankAction(FillBlankInputActor actor) {
        super(actor);
        this.actor = actor;
    }

    @Override
    int findTargetIndex() {
        return actor.currentBlank.getIndex() + 1;
    }

    @Override
    /**
     * 决定是切换到下一个填空，还是结束输入并关闭键盘。
     */
    void moveToBlank() {
        int totalSize = actor.countBlanks();
        // When the keyboard is showing and a blank is active, Next ends input and dismisses the
        // keyboard instead of moving. Only otherwise does the base switch run.
        boolean canHideKeyboard = actor.keyboardHelper != null
                && totalSize > 0
                && actor.hasActiveBlank()
                && actor.keyboardHelper.isShowing();
        if (canHideKeyboard) {
            actor.hideAndFinish();
            actor.keyboardHelper.hide();
            return;
        }
        super.moveToBlank();
    }
}
