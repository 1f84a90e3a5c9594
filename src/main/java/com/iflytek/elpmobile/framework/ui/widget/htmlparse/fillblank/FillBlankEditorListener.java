/*
 * Passes the keyboard's Next editor action on to the actor as a move to the next blank.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FillBlankEditorListener implements TextView.OnEditorActionListener {

    final FillBlankInputActor actor;

    FillBlankEditorListener(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            actor.gotoNextBlank();
        }
        // Returns false even after moving, so the EditText still runs its default handling of the
        // action; other actions are left alone.
        return false;
    }
}
