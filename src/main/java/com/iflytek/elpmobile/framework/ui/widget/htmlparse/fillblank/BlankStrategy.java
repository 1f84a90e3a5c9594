package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableCellView;

/**
 * 填空渲染策略抽象基类，定义了 {@link FillBlankInputActor} 在不同视图场景下处理填空输入的模板流程。
 * <p>
 * 该类抽象了填空交互中的共性逻辑，包括：
 * <ul>
 *     <li>选中填空的状态更新；</li>
 *     <li>计算填空区域矩形和编辑框位置；</li>
 *     <li>根据具体策略（普通文本、表格单元等）处理差异化逻辑。</li>
 * </ul>
 * 子类通过实现抽象方法定制其行为，从而复用主 Actor 的控制代码。
 */
abstract class BlankStrategy {

    /** 宿主 Actor，提供文本视图、键盘以及共享状态。 */
    final FillBlankInputActor actor;

    /**
     * 构造函数。
     *
     * @param actor Fill-in-blank 主控制器
     */
    BlankStrategy(FillBlankInputActor actor) {
        this.actor = actor;
    }

    /**
     * 选中某个填空项并刷新交互状态。
     *
     * @param blank 目标填空
     */
    public void selectBlank(EditBlankSpan blank) {
        if (blank == null) {
            return;
        }
        // The previous blank is cleared only when a different blank is chosen. Reselecting the
        // same blank keeps its state.
        if (blank != actor.currentBlank) {
            deselectBlank(actor.currentBlank);
        }
        actor.currentBlank = blank;
        // While switching, the blank is bound but left unselected, and the input-state refresh
        // below is skipped as well.
        actor.currentBlank.setSelected(!actor.isSwitching);
        // The handler must be created before applyTextSize and applyMaxWidth, because the table
        // strategy reads actor.textChangeHandler in both.
        actor.textChangeHandler = createHandler(blank);
        applyTextSize();
        if (actor.editText != null) {  // FillBlankInputActor2 (HtmlTextView's) has no edit box to show
            actor.ensureInputVisible();
        }
        applyMaxWidth(actor.currentBlank);
        updateBlankRect(actor.currentBlank);
        if (!actor.isSwitching) {
            updateInputState();
        }
        if (actor.editText != null) {
            // isSettingText is true only while the stored answer is copied into the edit box. The
            // cursor is then placed after the last character.
            actor.isSettingText = true;
            actor.editText.setText(actor.currentBlank.getAnswerText());
            actor.editText.setSelection(actor.editText.getText().length());
            actor.isSettingText = false;
        }
    }

    /**
     * 取消选中指定填空，并刷新相关的视图。
     *
     * @param blank 需要取消选中的填空
     */
    void deselectBlank(EditBlankSpan blank) {
        if (blank == null) {
            return;
        }
        blank.setSelected(false);
        // Index-label blanks live in a table cell, so only that cell is refreshed. Any other blank
        // refreshes the whole display.
        if (blank.isInTable()) {
            TableCellView spanView = actor.findCellView(blank);
            if (spanView != null) {
                spanView.refreshText();
            }
        } else {
            actor.refreshText();
        }
    }

    /**
     * 刷新表格单元中的填空文本，仅适用于表格场景。
     */
    void resetBlank(EditBlankSpan blank) {
        // Does nothing for blanks that are not in a table cell.
        if (!blank.isInTable()) {
            return;
        }
        TableCellView spanView = actor.findCellView(blank);
        if (spanView != null) {
            spanView.refreshText();
        }
    }

    /**
     * 在子类中实现，用于将可用的最大宽度写入填空。
     */
    abstract void applyMaxWidth(EditBlankSpan blank);

    /**
     * 计算填空在目标 {@link TextView} 中的矩形范围。
     */
    Rect computeBlankRect(TextView textView, EditBlankSpan blank) {
        // Returns null when there is no view or blank, the text is empty, or the view has not been
        // laid out yet.
        if (textView == null || blank == null) {
            return null;
        }
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Assumes the view's text is a Spanned that carries the blank span.
        Spanned spanned = (Spanned) text;
        int start = spanned.getSpanStart(blank);
        int end = spanned.getSpanEnd(blank);

        Layout layout = textView.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForOffset(start);

        Rect bounds = new Rect();
        bounds.left = (int) layout.getPrimaryHorizontal(start);
        bounds.right = (int) layout.getPrimaryHorizontal(end);

        Rect lineBounds = new Rect();
        layout.getLineBounds(line, lineBounds);
        // When the end offset maps to x = 0, such as an end at the start of a line, the right edge
        // falls back to the line's right edge.
        if (bounds.right == 0) {
            bounds.right = lineBounds.right;
        }
        int baseline = layout.getLineBaseline(line);

        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        // Top and bottom come from the font metrics around the baseline, not from line spacing.
        // For example, baseline 100, fm.top -30 and fm.bottom 8 give top 70 and bottom 108.
        bounds.top = (int) (baseline + fm.top);
        bounds.bottom = (int) (baseline + fm.bottom);
        return bounds;
    }

    /**
     * 根据当前策略更新填空编辑框的位置和大小。
     */
    public void updateBlankRect(EditBlankSpan blank) {
        TextView textView = getBlankTextView(blank);
        Rect bounds = computeBlankRect(textView, blank);
        // With no rectangle, the edit box is not moved and no update is posted.
        if (bounds == null) {
            return;
        }
        offsetRectToView(bounds, textView);
        if (actor.editText != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actor.editText.getLayoutParams();
            // Example: bounds 40..200, lead 10, trail 20 give leftMargin 50 and width 140.
            params.width = (int) (bounds.width() - blank.getTrailWidth());
            params.height = bounds.height();
            params.topMargin = bounds.top;
            params.leftMargin = (int) (bounds.left + blank.getLeadWidth());
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("FillBlankInputActor", "updateSpanEditViewRect" + bounds + " ,width = " + bounds.width() + " ,height = " + bounds.height());
            }
            actor.editText.setLayoutParams(params);
        }
        int[] positions = new int[2];
        // Only the vertical coordinate is shifted by htmlView's screen position. Left is kept as
        // computed.
        actor.htmlView.getLocationOnScreen(positions);

        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("FillBlankInputActor", "text view top = " + positions[1]);
        }
        Rect screenRect = new Rect();
        screenRect.left = bounds.left;
        screenRect.top = positions[1] + bounds.top;
        screenRect.right = screenRect.left + bounds.width();
        screenRect.bottom = screenRect.top + bounds.height();
        Log.d("FillBlankInputActor", "updateSpanEditViewRect: left = " + bounds.left + " top = " + bounds.top);
        // A fresh Rect is posted on every call, so a pending task never sees later changes.
        actor.mainHandler.postDelayed(new RectUpdateTask(this, screenRect), 0);
    }

    /**
     * 创建用于监听输入并同步填空数据的处理器。
     */
    abstract FillBlankTextChangeHandler createHandler(EditBlankSpan blank);

    /**
     * 返回填空对应的目标文本视图，用于计算坐标。
     */
    abstract TextView getBlankTextView(EditBlankSpan blank);

    /**
     * 对计算出的矩形执行偏移，使其适配渲染视图。
     */
    abstract void offsetRectToView(Rect rect, TextView textView);

    /**
     * 更新输入视图状态，交由具体策略处理（普通文本或表格）。
     */
    abstract void updateInputState();

    /**
     * 将编辑框的字号同步为填空所在视图的字号。
     */
    abstract void applyTextSize();
}
