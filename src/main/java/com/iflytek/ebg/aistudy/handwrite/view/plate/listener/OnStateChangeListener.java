/*
 * Callback for a state change, flagging whether an add caused it.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.listener;

public interface OnStateChangeListener {

    void onChange(boolean isAddOperation);

}
