/*
 * Base for moving edit focus to another blank; subclasses supply only the target index.
 * moveToBlank picks the blank and binds it through the actor's strategy. It then restores input
 * focus either at once or after a short delay on the main handler.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.view.View;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;

abstract class FillBlankSwitchAction {

    final FillBlankInputActor actor;

    FillBlankSwitchAction(FillBlankInputActor actor) {
        this.actor = actor;
    }

    /**
     * With no current blank the target is the first blank. Otherwise findTargetIndex chooses, and
     * an out-of-range index falls back to the first, so index 3 with three blanks gives blanks[0].
     */
    EditBlankSpan findTargetBlank() {
        EditBlankSpan previous = null;
        EditBlankSpan match = null;
        EditBlankSpan[] blanks = actor.getBlanks();
        if (blanks.length == 0) {
            return null;
        }
        if (actor.currentBlank == null) {
            match = blanks[0];
        } else {
            int index = findTargetIndex();
            if (index >= 0 && index < blanks.length) {
                match = blanks[index];
            }
        }
        previous = match;
        if (previous == null) {
            previous = blanks[0];
        }
        return previous;
    }

    /**
     * Index into the actor's blank array; negative or too-large values select the first blank.
     */
    abstract int findTargetIndex();

    void moveToBlank() {
        int count = actor.countBlanks();
        if (count == 0) {
            return;
        }
        // With a single blank there is nowhere to move, so the call does nothing unless a subclass
        // allows it.
        if (count == 1) {
            if (!allowsSkip()) {
                return;
            }
        }
        EditBlankSpan span = findTargetBlank();
        if (span == null) {
            actor.finishEditing();
            return;
        }
        // With a keyboard helper set, hiding first makes the text-change handler ignore edit-text
        // changes during binding, since it records them only while input is VISIBLE.
        actor.setInputVisibility(View.GONE);
        BlankStrategy action = actor.bindBlank(span);
        if (actor.editText != null) {
            actor.isSwitching = true;
            // The input is shown and focused 50 ms later by FillBlankFocusTask; isSwitching stays
            // true until that task runs.
            actor.mainHandler.postDelayed(new FillBlankFocusTask(this, action), 50);
        } else {
            if (actor.currentBlank != null) {
                actor.currentBlank.setSelected(true);
            }
            action.updateInputState();
        }
    }

    boolean allowsSkip() {
        return false;
    }
}
