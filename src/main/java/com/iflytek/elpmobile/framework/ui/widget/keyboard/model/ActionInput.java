package com.iflytek.elpmobile.framework.ui.widget.keyboard.model;

/**
 * A keyboard action handed to the question page, sent as {"actiontype": n}.
 */
public class ActionInput {
    private int actiontype;

    public int getActiontype() {
        return actiontype;
    }

    public void setActiontype(int actiontype) {
        this.actiontype = actiontype;
    }
}
