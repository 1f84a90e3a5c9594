/*
 * Robolectric tests of the app's HTTP clients against the shared BackendServer, which is reset
 * before each test. They cover the RxJava service from HttpHelper with XXJBaseSubscriber, the
 * gateway's ConfigFetcher, and the path from the main screen to the poetry page. Each test
 * registers handlers or seeds the server store, starts a request and waits with await while the
 * main looper runs. It then checks the callbacks against the requests the server recorded.
 * BlcSubmitterTest uses the same await.
 */
package com.iflytek.printer.xxjservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.Touch;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.learn.LearnPartTestBase;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.view.MainActivity;
import com.iflytek.printer.poetryworld.main.view.PoetryWorldMainActivity;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.view.MobileLoginActivity;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.easytrans.core.listener.Listener;
import com.iflytek.easytrans.dependency.libglobalconfig.config.fetch.ConfigFetcher;
import com.iflytek.framelib.utils.SPUtil;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;

import io.reactivex.disposables.CompositeDisposable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Requests of the app's clients against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    private BackendServer server;

    @Before
    public void backend() {
        server = BackendServer.shared();
        server.reset();
    }

    /** Runs the main looper until done (the clients answer on the main thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The loop polls every 10 ms for at most 15 seconds and idles the main looper each round,
        // because the callbacks are posted there. After the loop the condition is asserted once
        // more, so a condition that turns true at the deadline still passes.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    static <T> XXJBaseSubscriber<T> subscriber(AtomicReference<Object> result, AtomicReference<String> error) {
        // The XXJHttpCallback gets result::set for success and error::set for failure, with its
        // last two arguments null. Each call makes a new CompositeDisposable. Because result is
        // typed Object, one reference can hold any response type T.
        return new XXJBaseSubscriber<>(RuntimeEnvironment.getApplication(),
                new XXJHttpCallback<T>(result::set, error::set, null, null), new CompositeDisposable());
    }

    @Test
    public void xxjRequestCarriesTokenAndFieldsAndItsAnswerReachesSuccess() throws Exception {
        // The token saved under "user_token" must go out as "Bearer tok-1". The handler returns
        // the form's wordId plus one, so 41 gives data 42.
        SPUtil.putString("user_token", "tok-1");
        server.register("/xxjservice/midrecitewords/newWord/insertWord", r -> Xxj.ok(Integer.parseInt(Xxj.form(r).get("wordId")) + 1));
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();

        // The first argument must arrive as the form field wordId and the second as yytId. The
        // query must carry c=3.0.
        HttpHelper.getHttpService().insertNewWord(41, 7)
                .compose(new BaseSchedulerTransformer<>())
                .subscribe(subscriber(result, error));
        await(() -> result.get() != null || error.get() != null);

        assertEquals(42, ((XXJNetResultBean<?>) result.get()).getData());
        StubRequest sent = server.received().stream().filter(r -> r.path.endsWith("/insertWord")).findFirst().get();
        assertEquals("Bearer tok-1", sent.header("Authorization"));
        assertEquals("3.0", sent.query.get("c"));
        assertEquals("7", Xxj.form(sent).get("yytId"));
    }

    /**
     * From the main screen of a user who signed in earlier: the poetry entry's request fails and
     * its page shows the error message; retried once the server holds the token expired, the 401
     * sends the logout broadcast and the app opens the login screen, signed out.
     */
    @Test
    public void fromTheMainScreenAFailedRequestShowsItsMessageAndAnExpiredTokenGoesToLogin() throws Exception {
        // The token is written both to RunConfig's user_info and to SPUtil's "user_token", so the
        // app starts signed in. instance is set to null so the account manager is built again from
        // that user_info.
        String token = server.store().issueToken("u1", 60000);
        RunConfig.putString("user_info", "{\"session\":\"" + token + "\",\"gradecode\":\"03\",\"phasecode\":\"03\"}");
        SPUtil.putString("user_token", token);
        AccountManagerImpl.instance = null;
        // Dropping the getPoemTypes request makes it fail without an answer. The poetry page must
        // then show the network-error hint.
        server.register("/xxjservice/poem/learning/getPoemTypes", r -> StubResponse.drop());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // currentFragment must be the LearnFragment after setup and one looper idle, otherwise the
        // cast fails.
        ViewGroup grid = ((LearnFragment) main.currentFragment).gridView;
        ((ViewGroup) grid.getChildAt(0)).getChildAt(3).performClick(); // poetry, the fourth entry

        // Robolectric only records the start, so the intent is taken and built into a real
        // PoetryWorldMainActivity.
        Intent opened = shadowOf(main).getNextStartedActivity();
        PoetryWorldMainActivity poetry = Robolectric.buildActivity(PoetryWorldMainActivity.class, opened).setup().get();
        TextView message = poetry.errorPage.findViewById(R.id.no_result_text);
        await(() -> poetry.getString(R.string.str_common_network_error_hint).equals(message.getText().toString()));
        assertEquals(View.VISIBLE, poetry.errorPage.getVisibility());
        LearnPartTestBase.networkErrorCentred(poetry.errorPage);
        // The failed first request must still have carried the stored token as a Bearer header.
        assertEquals("Bearer " + token, server.received().stream()
                .filter(r -> r.path.endsWith("/getPoemTypes")).findFirst().get().header("Authorization"));

        // the logout broadcast itself is awaited: the main screen's session check, answered after the token
        // expired, opens the sign-in screen too, and a broadcast left over would run in the next test's set-up
        AtomicBoolean loggedOut = new AtomicBoolean();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loggedOut.set(true);
            }
        }, new IntentFilter(XXJBaseSubscriber.ACTION_LOGOUT_BROADCAST));
        // Once the token is expired, the retry from the error page's action must send the logout
        // broadcast. The sign-in start is peeked on the application rather than on one activity,
        // because either screen may start it.
        server.store().expireToken(token);
        Touch.at(poetry.errorPage.findViewById(R.id.no_result_action));
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return loggedOut.get() && next != null
                    && MobileLoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // After the 401 the account manager must count the user as signed out.
        assertFalse(AccountManagerImpl.getInstance().isLogin());
    }

    @Test
    public void failedRequestsReachTheErrorCallbackWithTheirMessage() throws Exception {
        // A plain 500 status reaches onError as its reason phrase "Internal Server Error", not its
        // body "boom". A well-formed answer carrying failure code 3 reaches onError with its own
        // message.
        server.register("/xxjservice/midrecitewords/newWord/insertWord", r -> StubResponse.status(500, "boom"));
        server.register("/xxjservice/midrecitewords/newWord/getWordList", r -> Xxj.fail(3, "word list is closed"));
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();

        HttpHelper.getHttpService().insertNewWord(1, 1).compose(new BaseSchedulerTransformer<>())
                .subscribe(subscriber(result, error));
        await(() -> error.get() != null);
        assertEquals("Internal Server Error", error.get());

        // error is cleared so the next await waits for the second call instead of the first error.
        error.set(null);
        HttpHelper.getHttpService().getWordList(0, 10).compose(new BaseSchedulerTransformer<>())
                .subscribe(subscriber(result, error));
        await(() -> error.get() != null);
        assertEquals("word list is closed", error.get());
        // Neither failure may reach the success callback, so result stays null.
        assertEquals(null, result.get());
    }

    @Test
    public void gatewayGlobalConfigComesFromTheStandIn() throws Exception {
        // print_tip is seeded in the server's globalconfig map. The fetch's first list item must
        // carry it, and the request must go out with the X-Ca-Group header set to "config".
        server.store().map("globalconfig").put("print_tip", "hello");
        AtomicReference<java.util.ArrayList> got = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();

        new ConfigFetcher().fetch(new Listener<java.util.ArrayList>() {
            @Override
            public void onSuccess(java.util.ArrayList result) {
                got.set(result);
            }

            @Override
            public void onError(String errorId, String errorMsg) {
                error.set(errorId + " " + errorMsg);
            }
        });
        await(() -> got.get() != null || error.get() != null);

        assertEquals(null, error.get());
        assertEquals("hello", ((java.util.Map) got.get().get(0)).get("print_tip"));
        assertTrue(server.received().stream().anyMatch(r -> "config".equals(r.header("X-Ca-Group"))));
    }
}
