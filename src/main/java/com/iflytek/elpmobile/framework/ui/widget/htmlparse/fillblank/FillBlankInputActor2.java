package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.graphics.Rect;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.FillBlankRectListener;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

/**
 * 基于 {@link FillBlankInputActor} 的实现，提供按索引切换填空、写入答案等操作。
 */
public class FillBlankInputActor2 extends FillBlankInputActor{

    /**
     * 绑定宿主 {@link HtmlTextView} 并初始化填空列表。
     */
    public FillBlankInputActor2(HtmlTextView htmlView) {
        this.htmlView = htmlView;
        initFromText();
    }

    /**
     * 将第一个处于选中状态的填空设为当前填空，并为其创建文本处理器。
     */
    public void makeSelectedBlankCurrent() {
        EditBlankSpan[] blanks = getBlanks();
        if (blanks == null || blanks.length == 0) {
            return;
        }
        // Only the first selected blank in array order is taken. The handler is created without
        // selectBlank, so the edit box is neither moved nor shown.
        for (EditBlankSpan blank : blanks) {
            if (blank.isSelected()) {
                currentBlank = blank;
                textChangeHandler = createStrategy(currentBlank).createHandler(currentBlank);
                return;
            }
        }
    }

    /**
     * 将焦点跳转到指定索引的填空。
     */
    public void selectBlankAt(int index) {
        EditBlankSpan[] blanks = getBlanks();
        // Out-of-range indexes, including -1, are ignored.
        if (blanks == null || blanks.length == 0 || index < 0 || index >= blanks.length) {
            return;
        }
        // Selecting the current blank again does nothing.
        if (blanks[index] == currentBlank) {
            return;
        }
        SelectBlankAction action = new SelectBlankAction(this, index);
        action.moveToBlank();
    }

    /**
     * 取消所有填空的选中状态，并刷新当前填空的显示。
     */
    public void deselectAllBlanks() {
        EditBlankSpan[] blanks = getBlanks();
        if (blanks == null || blanks.length == 0) {
            return;
        }
        // Clears the flag on every blank. currentBlank itself stays set and only its display is
        // refreshed.
        for (EditBlankSpan blank : blanks) {
            blank.setSelected(false);
        }
        if (currentBlank != null) {
            createStrategy(currentBlank).updateInputState();
        }
    }

    /**
     * 查找处于选中状态的填空。
     *
     * @return 被选中的填空索引，没有时返回 {@code -1}
     */
    public int getSelectedBlankIndex() {
        EditBlankSpan[] blanks = getBlanks();
        if (blanks == null || blanks.length == 0) {
            return -1;
        }
        // The index is the position in getBlanks order. The first selected blank wins.
        int index = 0;
        for (EditBlankSpan blank : blanks) {
            if (blank.isSelected()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * @return 填空的数量
     */
    public int getBlankCount() {
        EditBlankSpan[] blanks = getBlanks();
        return blanks == null ? 0 : blanks.length;
    }

    /**
     * 将答案写入指定填空。
     * <p>
     * 调用流程将临时把目标填空选中，写入答案后再恢复原选中状态。
     *
     * @param answer 要写入的输入项
     * @param index 目标填空索引
     */
    public void inputAnswerAt(AnswerInputItem answer, int index) {
        // When no blank is selected, original is -1, and the restore call below is ignored by
        // selectBlankAt's range check.
        int original = getSelectedBlankIndex();
        selectBlankAt(index);

        // If index is out of range, selectBlankAt does nothing and the answer goes to the current
        // blank. For example, original 2 and index 0: select 0, write, then select 2 again.
        onInputAnswer(answer);
        if (original != index) {
            selectBlankAt(original);
        }
    }

    @Override
    public void onInputAnswer(AnswerInputItem answer) {
        // Without a current blank or handler, the answer is dropped.
        if (answer == null || currentBlank == null || textChangeHandler == null) {
            return;
        }
        textChangeHandler.applyAnswer(answer);
    }

    @Override
    public void notifyBlankRectUpdate(Rect rect) {
        // The rect listener is optional; with none set, the update is dropped.
        FillBlankRectListener listener = htmlView.getFillBlankRectListener();
        if (listener != null) {
            listener.onSelectedFillBlankRectUpdate(rect);
        }
    }
}
