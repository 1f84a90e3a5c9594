/*
 * Reply data carrying a "msgid" string, the same key that MsgLoginParams sends. The field is
 * private and is read through getMsgId.
 */
package com.iflytek.printer.user.bean;

import com.google.gson.annotations.SerializedName;

public class SendMsgResult {

    @SerializedName("msgid")
    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    @Override
    public String toString() {
        return "SendMsgResult{" + "mMsgid='" + msgId + '\'' + '}';
    }
}
