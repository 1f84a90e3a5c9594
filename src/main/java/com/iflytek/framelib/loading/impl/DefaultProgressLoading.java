/*
 * Shows a blocking spinner dialog while loading and hides it afterwards. The dialog is built on
 * the first switchLoading call and reused by later calls, so later calls only show or hide that
 * same dialog.
 */
package com.iflytek.framelib.loading.impl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.framelib.loading.IDialogLoading;

/**
 * dialog加载
 */
public class DefaultProgressLoading implements IDialogLoading {

    private final Context mContext;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private ProgressDialog mProgressDialog;


    public DefaultProgressLoading(Context context, DialogInterface.OnCancelListener listener) {
        this.mContext = context;
        this.mOnCancelListener = listener;
    }

    @Override
    public void switchLoading(CharSequence text) {
        // Message, style and cancel settings are applied only when the dialog is first created.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(text);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor an outside touch cancels the dialog, so the listener set
            // next runs only when the dialog is cancelled from code.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setOnCancelListener(mOnCancelListener);
        }
        // Skips show when loading is requested again while the dialog is already visible.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if switchLoading was never called or the dialog is already hidden; the
        // dialog object is kept for reuse.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
