/*
 * Reads the union user info reply and copies the first record into the account server's profile
 * through updateBaseInfo. Only after the server accepts it does XxjAccountCallback save the record
 * locally and answer callback. A null reply, null data, an empty list or a code other than
 * "000000" ends with notifyError, and only that last case carries the server's code and
 * description.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.bean.ModifyUserInfoRequest;
import com.iflytek.printer.user.bean.UnionUserInfo;
import com.iflytek.printer.user.callback.JsonCallback;

import java.util.List;

import okhttp3.Response;

class SyncXxjCallback extends JsonCallback<AccountResponse<List<UnionUserInfo>>> {
    final AccountManagerImpl owner;
    final Callback callback;

    SyncXxjCallback(AccountManagerImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void deliver(AccountResponse<List<UnionUserInfo>> accountResponse, Response response) {
        if (accountResponse != null && accountResponse.data != null) {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("AccountManagerImpl", "syncXxjAccountInfo() | request onSuccess: code: " + accountResponse.code + " msg: " + accountResponse.desc);
            }

            if (TextUtils.equals(accountResponse.code, "000000")) {
                if (accountResponse.data != null && !accountResponse.data.isEmpty()) {
                    // Only the first record is used; any further ones are ignored.
                    UnionUserInfo userInfo = accountResponse.data.get(0);
                    ModifyUserInfoRequest modifyUserInfoRequest = new ModifyUserInfoRequest();
                    // Unlike buildBaseInfo, nickname and sex are copied without an emptiness
                    // check, and areaCode is filled in as well.
                    modifyUserInfoRequest.param.session = this.owner.userInfo.getSession();
                    modifyUserInfoRequest.param.nickName = userInfo.getNickName();
                    modifyUserInfoRequest.param.sex = userInfo.getSex();
                    // Without extras, the three codes stay at the bean's defaults.
                    if (userInfo.getExtras() != null) {
                        modifyUserInfoRequest.param.extras.phaseCode = userInfo.getExtras().getPhaseCode();
                        modifyUserInfoRequest.param.extras.gradeCode = userInfo.getExtras().getGradeCode();
                        modifyUserInfoRequest.param.extras.areaCode = userInfo.getExtras().getAreaCode();
                    }

                    this.owner.updateBaseInfo(modifyUserInfoRequest, new XxjAccountCallback(this, userInfo));
                } else {
                    this.owner.notifyError("", "", this.callback);
                }
            } else {
                this.owner.notifyError(accountResponse.code, accountResponse.desc, this.callback);
            }
        } else {
            this.owner.notifyError("", "", this.callback);
        }

    }

    @Override
    public void onError(String code, String msg) {
        this.owner.notifyError(code, msg, this.callback);
    }
}
