/*
 * Treats the Back key on the blank editor as ending the session. It hides and unbinds input
 * through the actor and consumes the event, while every other key passes to the EditText
 * unchanged.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.view.KeyEvent;
import android.view.View;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

class FillBlankKeyListener implements View.OnKeyListener {

    final FillBlankInputActor actor;

    FillBlankKeyListener(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        HtmlLogger.debug("FillBlankInputActor", "key code : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            actor.hideAndFinish();
            return true;
        }
        return false;
    }
}
