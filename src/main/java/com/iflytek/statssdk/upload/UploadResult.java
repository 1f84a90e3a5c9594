/*
 * Carries the outcome of an upload to OnRequestEndListener. The success flag, log type and channel
 * are fixed at construction, extra info and payload are set afterwards, and the public message is
 * what LogUploadProcessor passes on as the user id.
 */
package com.iflytek.statssdk.upload;

public final class UploadResult {

    // 执行结果
    private boolean success;
    // 上传响应消息
    public String message;

    // 额外信息
    private String extraInfo;

    private Object payload;

    private String logType;
    private String channel;

    /**
     * The second argument is stored as the log type and the third as the channel.
     */
    public UploadResult(boolean state, String eventType, String type) {
        this.success = state;
        this.logType = eventType;
        this.channel = type;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final Object getPayload() {
        return payload;
    }

    public final String getLogType() {
        return logType;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final void setExtraInfo(String extras) {
        extraInfo = extras;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

}
