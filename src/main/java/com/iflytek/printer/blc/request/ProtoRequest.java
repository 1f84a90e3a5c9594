/*
 * Sends a protobuf-nano message as the body and parses the response into the class named by the
 * listener's generic type argument. Before sending, onPrepare uses reflection on the message's
 * base field. If base is an unset CommonRequest, it builds one from the factory with a new
 * traceId, the builder's label and its entries. If base is already set, it adopts or fills in the
 * traceId, so the request and its common header share one id. BaseRequest.onPrepare then adds the
 * shared params, including that id as etraid when a callback is registered.
 */
package com.iflytek.printer.blc.request;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.text.StringUtils;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.blc.manager.ApiManager;
import com.iflytek.printer.blc.pb.nano.CommonProtos;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ProtoRequest<Response extends MessageNano> extends BaseRequest<Response> {

    private MessageNano message;
    /**
     * The builder's label, passed to the factory's buildRequest when base is filled in.
     */
    private String sessionKey;
    /**
     * Replaces the factory-built extras only when this value is non-null.
     */
    private CommonProtos.Entry[] extras;

    /**
     * With this constructor, message stays null, and getBody then throws IllegalStateException.
     */
    public ProtoRequest() {

    }

    public ProtoRequest(ProtoRequestBuilder builder) {
        super(builder);
        this.message = builder.message;

        this.sessionKey = builder.label;
        this.extras = builder.entries;
    }

    @Override
    protected Response parseResponseBody(byte[] data) throws IllegalAccessException, InstantiationException, com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return parseMessage(data);
    }

    protected Response parseMessage(byte[] data) throws IllegalAccessException, InstantiationException, com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // mergeFrom fills a fresh instance of the listener's type; a malformed body throws
        // InvalidProtocolBufferNanoException, which handleResponse reports as error 714.
        MessageNano result = MessageNano.mergeFrom(createMessageInstance(), data);

        if (LogUtils.isEnabled()) {
            LogUtils.d("OperationResultFactory", "" + url
                    + "" + bizId + "\noperationType：" + operationType
                    + "" + version);
            LogUtils.d("OperationResultFactory", "" + (result == null ? "对象转换失败，返回为空！"
                    : result.toString()) + "");
        }

        return (Response) result;
    }

    @Override
    protected String encodeParams() {
        // A null message throws here, and that exception is caught, so null is returned for the
        // log line.
        try {
            return message.toString();
        } catch (Exception ex) {
            // Do nothing
        }

        return null;
    }

    @Override
    protected byte[] getBody() {
        // The body is exactly the serialized message, with no envelope added at this layer.
        if (message == null) {
            throw new IllegalStateException("buildRequestBody fail,request body is empty");
        }

        return MessageNano.toByteArray(message);
    }

    /**
     * Creates the response message from the listener's type argument.
     */
    private Response createMessageInstance()
            throws IllegalAccessException, InstantiationException {
        // A listener is required because its type argument decides the response class.
        if (listener == null) {
            throw new RuntimeException("requestListener is null.");
        }

        // Only the first interface directly implemented by the listener's class is read. An
        // anonymous ResultListener<Foo> works. A lambda yields a raw Class and throws below, and a
        // subclass that implements no interface directly gets an empty array.
        Type type = listener.getClass().getGenericInterfaces()[0];

        if (type instanceof Class<?>) {
            throw new RuntimeException("Missing type parameter.");
        }

        // For a ResultListener<FooResponse>, this calls the public no-arg constructor of
        // FooResponse; a type-variable argument fails the cast to Class.
        return (Response) ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
    }

    @Override
    protected void reset() {
        super.reset();

        // Dropping the message means getBody throws if this request is sent again.
        this.message = null;
    }

    @Override
    protected void onPrepare() {
        if (message != null) {
            try {
                // Looks up a field named base declared on the message class itself; a message
                // without one throws NoSuchFieldException, which is logged and skipped.
                Field field = message.getClass().getDeclaredField("base");
                Class<?> fieldClass = field.getType();
                // Needed so that a non-public base field can be read and set.
                field.setAccessible(true);
                Object base = field.get(message);

                // 1. 处理CommonRequest
                if (base == null && fieldClass == CommonProtos.CommonRequest.class) {
                    // An unset CommonRequest base always gets a new traceId, overwriting any
                    // configKey, and a header built by the factory from sessionKey and that id.
                    traceId = StringUtils.generateUuid();
                    CommonProtos.CommonRequest commonRequest =
                            ApiManager.getPbFactory().buildRequest(sessionKey, traceId);

                    // If the factory returns null, base stays unset, but traceId keeps the new id.
                    if (commonRequest != null) {
                        if (extras != null) {
                            commonRequest.extras = extras;
                        }
                        field.set(message, commonRequest);
                    }

                    if (LogUtils.isEnabled()) {
                        LogUtils.d("", "--> replace base in the request! traceId=" + traceId
                                + "  url=" + url);
                    }
                } else if (fieldClass == CommonProtos.CommonRequest.class) {
                    // If the header's traceId is "t1", the request adopts "t1". If it is empty,
                    // the request's traceId, for example "k9" from configKey, or else a new UUID,
                    // is written into the header.
                    CommonProtos.CommonRequest request = (CommonProtos.CommonRequest) base;
                    if (request != null) {
                        if (!TextUtils.isEmpty(request.traceId)) {
                            traceId = request.traceId;

                            if (LogUtils.isEnabled()) {
                                LogUtils.d("", "--> create traceId in the request! traceId="
                                        + traceId + "  url=" + url);
                            }
                        } else {
                            traceId = TextUtils.isEmpty(traceId) ? StringUtils.generateUuid() : traceId;
                            request.traceId = traceId;

                            if (LogUtils.isEnabled()) {
                                LogUtils.d("", "--> get traceId in the request! traceId="
                                        + traceId + "  url=" + url);
                            }
                        }
                    }
                }
            } catch (IllegalAccessException ex) {
                // Reflection failures are only logged, so the request continues without header
                // changes.
                if (LogUtils.isEnabled()) {
                    LogUtils.e("", ex.getMessage(), ex);
                }
            } catch (NoSuchFieldException ex) {
                if (LogUtils.isEnabled()) {
                    LogUtils.e("", ex.getMessage(), ex);
                }
            }
        }

        // Runs last, so buildParams sees the traceId settled above.
        super.onPrepare();
    }

}
