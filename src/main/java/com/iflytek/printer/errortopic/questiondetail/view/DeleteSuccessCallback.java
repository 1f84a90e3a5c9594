/*
 * Success callback for the delete request: it clears the provider's cached groups, then leaves the
 * detail screen through the activity's back handling.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

class DeleteSuccessCallback implements IRequestSuccess {

    final DeleteConfirmListener deleteListener;

    DeleteSuccessCallback(DeleteConfirmListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onCallSuccess(Object data) {
        // The payload must be a String; any other type fails this cast before the cache is
        // touched.
        String response = (String) data;
        onDeleteSuccess(response);
    }

    public void onDeleteSuccess(String response) {
        ErrorQuestionProvider.getInstance().clearGroups();
        deleteListener.activity.onBackPressed();
    }
}
