package com.iflytek.printer.blc.request;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.pb.nano.CommonProtos;

/**
 * Each setter returns this so calls chain. Several store into differently named inherited fields:
 * priority into operationType, tag into version, file name into bizId, and setParams into
 * listener.
 */
public class RequestBuilder2 extends RequestBuilder<RequestBuilder2> {

    MessageNano message;
    CommonProtos.Entry[] entries;
    String label;

    public RequestBuilder2 setMessage(MessageNano message) {
        this.message = message;
        return this;
    }

    public RequestBuilder2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder2 setMethod(HttpMethod method) {
        this.httpMethod = method;
        return this;
    }

    public RequestBuilder2 setPriority(int priority) {
        this.operationType = priority;
        return this;
    }

    public RequestBuilder2 setTag(String tag) {
        this.version = tag;
        return this;
    }

    public RequestBuilder2 setFileName(String name) {
        this.bizId = name;
        return this;
    }

    public RequestBuilder2 setParams(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder2 setListener(ResultListener listener) {
        return setParams(listener);
    }

    /**
     * The builder itself is handed over, so any field left unset reaches ProtoRequest as it is.
     */
    public ProtoRequest build() {
        return new ProtoRequest(this);
    }

}
