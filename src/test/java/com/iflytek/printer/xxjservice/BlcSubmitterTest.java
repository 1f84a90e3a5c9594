/*
 * Robolectric tests that run RequestSubmitter round trips against the shared BackendServer, which
 * is reset before each test. Each test sets a handler or filter for "/base/" and initialises the
 * submitter with the application. It then submits a version request built with ProtoRequestBuilder
 * and waits with NetworkJobsTest.await until a listener records an answer or a failure. Handlers
 * read the protobuf body with Blc.decode and answer through Blc.reply, which takes the decoded
 * message together with the response object.
 */
package com.iflytek.printer.xxjservice;

import static org.junit.Assert.assertEquals;

import com.iflytek.common.lib.net.client.HttpClientFactory;
import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.manager.RequestSubmitter;
import com.iflytek.printer.blc.request.ProtoRequestBuilder;
import com.iflytek.printer.blc.update.CheckVersionProtos$VersionRequest;
import com.iflytek.printer.blc.update.CheckVersionProtos$VersionResponse;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.Blc;
import com.iflytek.stub.server.StubResponse;

import okhttp3.ConnectionPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The blc request submitter against the stand-in: protobuf out, protobuf back. */
@RunWith(RobolectricTestRunner.class)
public class BlcSubmitterTest {

    private BackendServer server;

    @Before
    public void backend() {
        // shared returns one server for every test, so reset runs before each test to drop what
        // earlier tests registered.
        server = BackendServer.shared();
        server.reset();
    }

    @Test
    public void blcSubmitterSendsProtobufAndParsesTheAnswer() throws Exception {
        // The handler echoes what it read into desc: isAuto as sent, and whether the submitter
        // filled a non-empty base traceId. With isAuto 1, desc becomes "isAuto=1 trace=true"
        // whatever the trace id is.
        server.register("/base/", r -> {
            Blc.Message m = Blc.decode(r);
            CheckVersionProtos$VersionRequest asked = m.parse(new CheckVersionProtos$VersionRequest());
            CheckVersionProtos$VersionResponse answer = new CheckVersionProtos$VersionResponse();
            answer.base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse();
            answer.base.retCode = "000000";
            answer.base.desc = "isAuto=" + asked.isAuto + " trace=" + !asked.base.traceId.isEmpty();
            return Blc.reply(m, answer);
        });
        RequestSubmitter.init(RuntimeEnvironment.getApplication());
        AtomicReference<CheckVersionProtos$VersionResponse> got = new AtomicReference<>();
        CheckVersionProtos$VersionRequest request = new CheckVersionProtos$VersionRequest();
        request.isAuto = 1;

        // The URL comes from the "base" address entry. setParams takes the listener that receives
        // the parsed answer or the failure.
        RequestSubmitter.submit(new ProtoRequestBuilder().setUrl(UrlAddresses.getAddress("base")).setTag("3.1")
                .setFileName("1003").setMessage(request).setMethod(HttpMethod.POST)
                .setParams(new VersionListener(got)).build());
        // Answers are delivered through the main looper, so await idles it until the listener has
        // stored a response.
        NetworkJobsTest.await(() -> got.get() != null);

        assertEquals("000000", got.get().base.retCode);
        assertEquals("isAuto=1 trace=true", got.get().base.desc);
    }

    @Test
    public void aPutRequestGoesOutWithThePutVerb() throws Exception {
        AtomicReference<String> verb = new AtomicReference<>();
        // The handler records the HTTP method the server saw. It still returns a decoded reply
        // with retCode 000000, so onResult fires and the await ends.
        server.register("/base/", r -> {
            verb.set(r.method);
            CheckVersionProtos$VersionResponse answer = new CheckVersionProtos$VersionResponse();
            answer.base = new com.iflytek.printer.blc.pb.nano.CommonProtos.CommonResponse();
            answer.base.retCode = "000000";
            return Blc.reply(Blc.decode(r), answer);
        });
        RequestSubmitter.init(RuntimeEnvironment.getApplication());
        AtomicReference<CheckVersionProtos$VersionResponse> got = new AtomicReference<>();
        CheckVersionProtos$VersionRequest request = new CheckVersionProtos$VersionRequest();
        request.isAuto = 1;

        RequestSubmitter.submit(new ProtoRequestBuilder().setUrl(UrlAddresses.getAddress("base")).setTag("3.1")
                .setFileName("1003").setMessage(request).setMethod(HttpMethod.PUT)
                .setParams(new VersionListener(got)).build());
        NetworkJobsTest.await(() -> got.get() != null);

        assertEquals("PUT", verb.get());
    }

    @Test
    public void aRefusedRequestGivesItsConnectionBack() throws Exception {
        // The filter answers every /base/ request with status 500 and the body "down".
        server.filter("/base/", r -> StubResponse.status(500, "down"));
        RequestSubmitter.init(RuntimeEnvironment.getApplication());
        AtomicReference<NetException> failed = new AtomicReference<>();

        RequestSubmitter.submit(new ProtoRequestBuilder().setUrl(UrlAddresses.getAddress("base")).setTag("3.1")
                .setFileName("1003").setMessage(new CheckVersionProtos$VersionRequest()).setMethod(HttpMethod.POST)
                .setParams(new VersionListener(new AtomicReference<>()) {
                    @Override
                    public void onFailure(NetException exception, long requestId) {
                        failed.set(exception);
                    }
                }).build());
        NetworkJobsTest.await(() -> failed.get() != null);

        // Once the failure is reported, the "blc_default_config" client's pool must count every
        // connection as idle. That shows the failed response did not keep a connection in use.
        ConnectionPool pool = HttpClientFactory.getClient("blc_default_config").connectionPool();
        assertEquals(500, failed.get().code);
        assertEquals(pool.connectionCount(), pool.idleConnectionCount());
    }

    /** A listener class of its own: ProtoRequest reads the answer type from its type argument. */
    static class VersionListener implements ResultListener<CheckVersionProtos$VersionResponse> {
        /**
         * This is set only by onResult, so it stays null when a request fails.
         */
        final AtomicReference<CheckVersionProtos$VersionResponse> got;

        VersionListener(AtomicReference<CheckVersionProtos$VersionResponse> got) {
            this.got = got;
        }

        @Override
        public void onResult(CheckVersionProtos$VersionResponse result, long requestId) {
            got.set(result);
        }

        @Override
        public void onFailure(NetException exception, long requestId) {
        }

        @Override
        public void onComplete(long requestId) {
        }
    }
}
