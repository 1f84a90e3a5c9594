/*
 * Robolectric tests for the network rules. They check how UrlAddresses moves addresses under the
 * backend system property, and which error texts XXJBaseSubscriber passes to the callback. They
 * also check when BaseSubscriber sends the logout broadcast, and that an answer carrying only a
 * status field comes back as an error. The last test shares BackendServer and the helpers in
 * NetworkJobsTest, and resets that server before and after use.
 */
package com.iflytek.printer.xxjservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.biz.http.LogoutNotifier;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubResponse;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.HttpException;
import retrofit2.Response;

/** Rules the network jobs rest on: addresses from the setting, error texts, logout on 401. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * Wraps a plain-text error response with the given status code and body "x"; the 401 broadcast
     * test expects its path extra to equal this "x".
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), "x")));
    }

    @Test
    public void backendSettingMovesEveryAddress() {
        // Saves any value that was set beforehand so the finally block can put it back after
        // checkAddresses changes the property.
        String before = System.getProperty(UrlAddresses.BACKEND_PROPERTY);
        try {
            checkAddresses();
        } finally {
            if (before != null) {
                System.setProperty(UrlAddresses.BACKEND_PROPERTY, before);
            }
        }
    }

    private static void checkAddresses() {
        // With the property cleared, getAddress gives null and rebase hands its input back
        // unchanged.
        System.clearProperty(UrlAddresses.BACKEND_PROPERTY);
        assertNull(UrlAddresses.getAddress("xxjservice"));
        assertEquals("https://api.hardware.example/gateway", UrlAddresses.rebase("https://api.hardware.example/gateway"));

        System.setProperty(UrlAddresses.BACKEND_PROPERTY, "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/xxjservice/", UrlAddresses.getAddress("xxjservice"));
        assertEquals("http://127.0.0.1:9/api.hardware.example/gateway?a=1",
                UrlAddresses.rebase("https://api.hardware.example:8443/gateway?a=1"));
        // An address with no path still gets a trailing slash after the host, and a string that is
        // not a URL comes back as it is.
        assertEquals("http://127.0.0.1:9/203.107.1.2/", UrlAddresses.rebase("http://203.107.1.2"));
        assertEquals("not a url", UrlAddresses.rebase("not a url"));
    }

    @Test
    public void subscriberErrorTexts() {
        AtomicReference<String> error = new AtomicReference<>();
        // Only the error callback is set; it records the last text so each onError below can be
        // checked in turn.
        HttpCallback<Object> callback = new com.iflytek.xxjhttp.helper.XXJHttpCallback<>(null, error::set, null, null);
        CompositeDisposable shared = new CompositeDisposable();

        // Each subscriber shares one composite, so the final isDisposed checks show which errors
        // cancel it: 483, timeout and other exceptions leave it open.
        new XXJBaseSubscriber<>(null, callback, shared).onError(http(483));
        assertEquals("接口鉴权失败", error.get());
        new XXJBaseSubscriber<>(null, callback, shared).onError(new SocketTimeoutException());
        assertEquals("连接超时", error.get());
        // An exception with no mapped text reports an empty string, not its message.
        new XXJBaseSubscriber<>(null, callback, shared).onError(new IllegalStateException("other"));
        assertEquals("", error.get());
        assertFalse(shared.isDisposed());

        // 401 cancels every request of the same composite and still reaches the error callback
        new XXJBaseSubscriber<>(null, callback, shared).onError(http(401));
        assertTrue(shared.isDisposed());
        assertEquals("", error.get());
    }

    @Test
    public void bizSubscriberSendsTheTokenErrorBroadcastOnlyWhenAsked() {
        AtomicReference<String> error = new AtomicReference<>();
        HttpCallback<Object> callback = new com.iflytek.xxjhttp.helper.XXJHttpCallback<>(null, error::set, null, null);

        // With the last argument false, even a 482 sends no broadcast.
        new BaseSubscriber<>(RuntimeEnvironment.getApplication(), callback, new CompositeDisposable(), false).onError(http(482));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // The broadcast list collects every intent this test sent, so a size of one also shows
        // that the earlier call sent none.
        new BaseSubscriber<>(RuntimeEnvironment.getApplication(), callback, new CompositeDisposable()).onError(http(401));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(LogoutNotifier.BROADCAST_ACTION_DISC, sent.get(0).getAction());
        assertEquals(401, sent.get(0).getIntExtra(LogoutNotifier.KEY_HTTP_CODE, 0));
        assertEquals("x", sent.get(0).getStringExtra(LogoutNotifier.KEY_PATH));
    }

    @Test
    public void answerWithoutServerTimestampIsAProtocolError() throws Exception {
        // The server is shared with other tests, so it is reset both before registering a route
        // and in the finally block.
        BackendServer server = BackendServer.shared();
        server.reset();
        try {
            // The stub answer holds only a status field.
            server.register("/xxjservice/midrecitewords/newWord/getWordList", r -> StubResponse.json("{\"status\":0}"));
            AtomicReference<Object> result = new AtomicReference<>();
            AtomicReference<String> error = new AtomicReference<>();
            HttpHelper.getHttpService().getWordList(0, 1).compose(new BaseSchedulerTransformer<>())
                    .subscribe(NetworkJobsTest.subscriber(result, error));
            // Waits on a background-thread subscriber until the error arrives; the answer must
            // produce the expected error text and no result.
            NetworkJobsTest.await(() -> error.get() != null);
            assertEquals("网络出错", error.get());
            assertNull(result.get());
        } finally {
            server.reset();
        }
    }
}
