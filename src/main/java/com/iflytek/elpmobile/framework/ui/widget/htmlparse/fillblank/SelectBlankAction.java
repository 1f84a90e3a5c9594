package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

/**
 * {@link FillBlankSwitchAction} 变体，直接切换到指定 {@link #index} 的填空，
 * 而不是向前或向后移动。
 */
class SelectBlankAction extends FillBlankSwitchAction {
    /** 正在调整选中的 actor。 */
    final FillBlankInputActor actor;

    /** 要选中的目标填空索引。 */
    int index;

    /**
     * @param actor 持有所有填空的控制器
     * @param index 要选中的填空索引
     */
    SelectBlankAction(FillBlankInputActor actor, int index) {
        super(actor);
        this.actor = actor;
        this.index = index;
    }

    @Override
    int findTargetIndex() {
        // No range check here; selectBlankAt checks the index before building this action.
        return index;
    }

    @Override
    boolean allowsSkip() {
        // Direct jumps return true; Next and Previous keep the inherited value.
        return true;
    }
}
