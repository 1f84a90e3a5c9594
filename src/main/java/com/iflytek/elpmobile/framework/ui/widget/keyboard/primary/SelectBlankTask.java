/*
 * Carries one onSelectBlank JSON string from the JavaScript bridge thread to the main thread,
 * where the actor parses and applies it.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

class SelectBlankTask implements Runnable{

    final PrimarySubjectJSActor actor;

    final String blankParam;

    SelectBlankTask(PrimarySubjectJSActor actor,String blankParam){
        this.actor=actor;
        this.blankParam=blankParam;
    }

    @Override
    public void run() {
        actor.handleWhenSelectBlank(blankParam);
    }
}
