/*
 * Forwards a tap on a non-list extra view to the builder's extraListener, with the dialog and a
 * which value of 999. Without a listener it does nothing.
 */
package com.iflytek.printer.depend.dialog;

import android.view.View;

class ExtraButtonListener implements View.OnClickListener {

    private final DialogBuilder builder;

    ExtraButtonListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (builder.extraListener != null) {
            builder.extraListener.onClick(builder.dialog, 999);
        }

    }
}
