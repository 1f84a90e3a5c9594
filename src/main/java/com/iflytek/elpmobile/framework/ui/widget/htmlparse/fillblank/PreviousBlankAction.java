package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

/**
 * 将填空选择从当前填空移动到上一个填空。
 */
class PreviousBlankAction extends FillBlankSwitchAction {
    /** 正在更新填空的 actor。 */
    final FillBlankInputActor actor;

    /**
     * @param actor 持有待操作填空集合的 actor
     */
    PreviousBlankAction(FillBlankInputActor actor) {
        super(actor);
        this.actor = actor;
    }

    @Override
    int findTargetIndex() {
        // On the first blank this yields -1.
        return actor.currentBlank.getIndex() - 1;
    }
}
