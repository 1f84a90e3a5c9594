package com.iflytek.stub.server;

import com.google.protobuf.nano.MessageNano;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * STAND-IN server part: the protobuf protocol of the blc request submitter
 * (com.iflytek.printer.blc, ProtoRequestBuilder/ProtoRequest). The body is gzip(protobuf); with the
 * default client configs it is then XOR-ed (DesCryptoInterceptor) with the request time
 * "yyyy-MM-dd HH:mm:ss" followed by the body length, and the answer must come back the same way
 * with the same time. The time travels in a query parameter whose name the code hides, so the
 * stand-in finds it from its own clock (same host): it tries the last minute's seconds until the
 * body unpacks. Version "4.0" requests (OsspConfig) are gzip only.
 */
public final class Blc {
    private Blc() {
    }

    /** What a blc request carried: the protobuf bytes and the time key (null if none). */
    public static final class Message {
        public final byte[] protobuf;
        final String time;

        Message(byte[] protobuf, String time) {
            this.protobuf = protobuf;
            this.time = time;
        }

        public <T extends MessageNano> T parse(T message) throws Exception {
            return MessageNano.mergeFrom(message, protobuf);
        }
    }

    /** The request's protobuf, or null if the body is not a blc body. */
    public static Message decode(StubRequest request) {
        byte[] body = request.body;
        byte[] plain = Codec.gunzip(body);
        if (plain != null) {
            return new Message(plain, null);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        for (int s = 0; s <= 60; s++) {
            String time = format.format(now - s * 1000L + 999);
            plain = Codec.gunzip(Codec.xor(body, (time + body.length).getBytes(StandardCharsets.UTF_8)));
            if (plain != null) {
                return new Message(plain, time);
            }
        }
        return null;
    }

    /** The answer to request (as decoded) carrying message. */
    public static StubResponse reply(Message request, MessageNano message) {
        byte[] packed = Codec.gzip(MessageNano.toByteArray(message));
        if (request != null && request.time != null) {
            packed = Codec.xor(packed, (request.time + packed.length).getBytes(StandardCharsets.UTF_8));
        }
        return StubResponse.bytes("application/octet-stream", packed);
    }
}
