/*
 * Dialog button listener that only dismisses the dialog; the dismissal in turn fires any dismiss
 * listener set on it.
 */
package com.iflytek.libdynamicpermission.external;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
