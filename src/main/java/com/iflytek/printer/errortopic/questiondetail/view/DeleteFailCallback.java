/*
 * Failure callback for the delete request; its handler body is empty, so a failed delete leaves
 * the detail screen as it is.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import com.iflytek.xxjhttp.callback.IRequestError;

class DeleteFailCallback implements IRequestError {

    final DeleteConfirmListener deleteListener;

    DeleteFailCallback(DeleteConfirmListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onCallFail(String msg) {

    }
}
