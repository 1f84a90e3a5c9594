/*
 * Runs the actor's move to the next blank once the posted task comes up in a view's message queue.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

class FillBlankNextTask implements Runnable {

    final FillBlankInputActor actor;

    FillBlankNextTask(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.gotoNextBlank();
    }
}
