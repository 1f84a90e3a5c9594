/*
 * Runnable for a click on white space reported by script: it logs a debug line and then hides the
 * actor's keyboard helper.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

class ClickWhiteSpaceRunnable implements Runnable {
    final PrimarySubjectJSActor actor;

    ClickWhiteSpaceRunnable(PrimarySubjectJSActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        HtmlLogger.debug("PrimarySubjectJSActor", "js onClickWhiteSpace");
        actor.mKeyboardHelper.hide();
    }
}
