/*
 * Registered once on the EditText, it relays every TextWatcher callback to whichever text-change
 * handler the actor holds at that moment. The handler can therefore be set or replaced later
 * without registering again. While none is set, callbacks are dropped.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.text.Editable;
import android.text.TextWatcher;

class FillBlankTextWatcherForwarder implements TextWatcher {

    final FillBlankInputActor actor;

    FillBlankTextWatcherForwarder(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (actor.textChangeHandler != null) {
            actor.textChangeHandler.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (actor.textChangeHandler != null) {
            actor.textChangeHandler.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (actor.textChangeHandler != null) {
            actor.textChangeHandler.afterTextChanged(s);
        }

    }
}
