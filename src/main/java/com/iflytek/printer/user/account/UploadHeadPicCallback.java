/*
 * Reads the /userinfo/update/headPic reply. With code "000000" the returned picture is saved into
 * the stored user and then passed to callback. Otherwise the server's code and description, or
 * empty strings for a null reply, go through notifyError.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.bean.UploadHeadPicResult;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

class UploadHeadPicCallback extends JsonCallback<AccountResponse<UploadHeadPicResult>> {
    final AccountManagerImpl owner;
    final Callback callback;

    UploadHeadPicCallback(AccountManagerImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void deliver(AccountResponse<UploadHeadPicResult> baseResponse, Response response) {
        if (baseResponse == null) {
            this.owner.notifyError("", "", this.callback);
        } else {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("AccountManagerImpl", "uploadHeadPic() | request onSuccess: code: " + baseResponse.code + " msg: " + baseResponse.desc);
            }

            if (TextUtils.equals(baseResponse.code, "000000")) {
                // Saving first means a caller that reads getUserInfo inside onResult already sees
                // the new picture. Null data is skipped by saveHeadPic but is still passed on.
                this.owner.saveHeadPic(baseResponse.data);
                if (this.callback != null) {
                    this.callback.onResult(baseResponse.data);
                }
            } else {
                this.owner.notifyError(baseResponse.code, baseResponse.desc, this.callback);
            }
        }

    }

    @Override
    public void onError(String code, String msg) {
        this.owner.notifyError(code, msg, this.callback);
    }
}
