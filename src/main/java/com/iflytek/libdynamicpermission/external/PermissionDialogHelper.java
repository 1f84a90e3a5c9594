/*
 * Shows a confirm dialog whose button only dismisses it. The dismiss listener then asks the system
 * again for the given permissions with the given request code, so closing the dialog any way, not
 * only through the button, triggers the retry.
 */
package com.iflytek.libdynamicpermission.external;

import android.app.Activity;
import android.app.Dialog;

import com.iflytek.printer.depend.dialog.DialogHelper;

public class PermissionDialogHelper {

    public static void showPermissionDialog(Activity context, String title, String message,
                                            String retryText, String[] permissions, final int requestCode) {
        Dialog dialog = DialogHelper.createConfirmDialog(context, title, message,
                new DismissClickListener(), retryText);
        dialog.setOnDismissListener(new PermissionRetryListener(context, permissions, requestCode));
        dialog.show();
    }
}
