/*
 * Fluent builder for ProtoRequest. Each setter stores one value on this builder or its
 * RequestBuilder fields and returns this, and build passes the whole builder to the ProtoRequest
 * constructor.
 */
package com.iflytek.printer.blc.request;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.pb.nano.CommonProtos;

public class ProtoRequestBuilder extends RequestBuilder<ProtoRequestBuilder> {

    MessageNano message;
    CommonProtos.Entry[] entries;
    String label;

    public ProtoRequestBuilder setMessage(MessageNano message) {
        this.message = message;
        return this;
    }

    public ProtoRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ProtoRequestBuilder setMethod(HttpMethod method) {
        this.httpMethod = method;
        return this;
    }

    /**
     * Priority, tag and file name go into inherited fields with other names: operationType,
     * version and bizId respectively.
     */
    public ProtoRequestBuilder setPriority(int priority) {
        this.operationType = priority;
        return this;
    }

    public ProtoRequestBuilder setTag(String tag) {
        this.version = tag;
        return this;
    }

    public ProtoRequestBuilder setFileName(String name) {
        this.bizId = name;
        return this;
    }

    public ProtoRequestBuilder setParams(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Alias of setParams; both only set the result listener.
     */
    public ProtoRequestBuilder setListener(ResultListener listener) {
        return setParams(listener);
    }

    /**
     * Returns a new request on each call, built from whatever the setters stored so far.
     */
    public ProtoRequest build() {
        return new ProtoRequest(this);
    }

}
