/*
 * Dismisses the builder's dialog when the root content view is tapped. Before create assigns the
 * dialog, it does nothing.
 */
package com.iflytek.printer.depend.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final DialogBuilder builder;

    DismissClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (builder.dialog != null) {
            builder.dialog.dismiss();
        }
    }
}
