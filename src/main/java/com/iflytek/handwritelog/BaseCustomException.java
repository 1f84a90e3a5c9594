/*
 * Base class for the handwriting-service exceptions, whose message is the Gson JSON of the
 * exception itself; it falls back to the inherited message when serialization throws or yields an
 * empty string.
 */
package com.iflytek.handwritelog;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.ebg.aistudy.aiability.base.exception.BaseException;

public class BaseCustomException extends BaseException {
    public BaseCustomException(String reqRrl, String msg) {
        super(reqRrl, msg);
    }

    @Override
    public String getMessage() {
        String msg = "";
        try {
            msg = GsonUtil.toJson(this);
        } catch (Exception e) {
            // do nothings
        }
        if (TextUtils.isEmpty(msg)) {
            msg = super.getMessage();
        }
        return msg;
    }
}
