package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.view.View;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.FillblankClickHandler;

/**
 * 转发来自填空交互的点击，管理输入框在点击和焦点状态变化时的可见性。
 */
class BlankClickHandler implements FillblankClickHandler {
    /** 负责填空输入的 actor。 */
    final FillBlankInputActor actor;

    /**
     * @param actor 负责显示输入视图的控制器
     */
    BlankClickHandler(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    /**
     * 允许用户通过点击填空激活输入，并更新焦点。
     */
    public void onFillblankClick(EditBlankSpan span, boolean isPen) {
        // Clicks are ignored while blanks are not editable.
        if (!actor.htmlView.isFillBlankEditable()) {
            return;
        }
        // Computed before bindBlank, which replaces currentBlank. This follows the same sequence
        // as BlankMovementMethod.
        boolean clickedCurrent = span == actor.currentBlank && actor.getInputVisibility() == View.VISIBLE;
        actor.bindBlank(span);
        actor.setInputVisibility(View.VISIBLE);
        actor.editText.requestFocus();
        actor.focusAndNotify(isPen, clickedCurrent);
    }
}
