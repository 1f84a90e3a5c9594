/*
 * Checks the rules that the statistics, custom log, monitoring and crash detail jobs depend on,
 * each driven through the app's own classes. Every test runs against the shared BackendServer and
 * reads back the lists it recorded as text. Before each test, StatsJobsTest.startIdle moves the
 * clock to a new day and settles the statistics SDK, and only then is the server reset, so uploads
 * left over from earlier tests are recorded before the lists are cleared. After each test the SDK
 * is settled again, and the process-wide EagleEye settings that the monitoring tests change are
 * put back.
 */
package com.iflytek.printer.stats;

import static com.iflytek.printer.stats.StatsJobsTest.connectPrinter;
import static com.iflytek.printer.stats.StatsJobsTest.uploadUntil;
import static com.iflytek.printer.user.UserTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.iflytek.crashcollect.ui.CrashDetailActivity;
import com.iflytek.eagleeye.EagleEye;
import com.iflytek.eagleeye.instrumentation.URLInstrumentation;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.customlog.CustomLogManagerImpl;
import com.iflytek.printer.customlog.CustomLogRequestHelper;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The rules the statistics, custom log, monitoring and crash jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class StatsRulesTest {

    private BackendServer server;

    @Before
    public void backend() throws Exception {
        server = BackendServer.shared();
        // Settling comes before the reset: a request still in flight from an earlier test would
        // otherwise land in this test's lists.
        StatsJobsTest.startIdle();
        server.reset();
    }

    /**
     * EagleEye's listener, URL filter and auto-commit flag are static for the process, so a test
     * that left them changed would alter every later test's monitoring.
     */
    @After
    public void eagleEyeDefaults() throws Exception {
        StatsJobsTest.settle();
        EagleEye.setOnUploadListener(null);
        EagleEye.setBlackUrlCallback(null);
        EagleEye.setAutoCommit(true);
    }

    /**
     * The list is turned into one string, so the asserts search text for fields such as "sno=..."
     * or a JSON fragment.
     */
    private String received(String list) {
        return server.store().list(list).toString();
    }

    @Test
    public void failedLogUploadKeepsTheLogsForTheNextOne() throws Exception {
        // Counts only requests whose query has c=1002 (the && short-circuits for others) and
        // refuses just the first of them with 503; returning null lets the rest through. A count
        // of 2 or more therefore proves the SDK sent the same logs again after the refusal.
        AtomicInteger refused = new AtomicInteger();
        server.filter("/", r -> "1002".equals(r.query.get("c")) && refused.getAndIncrement() == 0
                ? StubResponse.status(503, "busy") : null);
        EventLogger.logEntranceClick("poetry");

        uploadUntil("oplog", () -> received("stats_logs").contains("\"opcode\":\"FT01004\""));
        assertTrue(refused.get() >= 2);
    }

    @Test
    public void customLogsNeedAConnectedPrinterAndActivationIsKeptOncePerDay() throws Exception {
        // The helper is rebuilt so that it takes this test's service address, and the printer is
        // cleared so that no printer counts as connected.
        CustomLogManagerImpl manager = (CustomLogManagerImpl) CustomLogManagerImpl.getInstance();
        manager.helper = new CustomLogRequestHelper();
        Field printer = com.iflytek.printer.core.PrinterManager.class.getDeclaredField("printer");
        printer.setAccessible(true);
        printer.set(com.iflytek.printer.core.PrinterManager.getInstance(), null);
        List<String> outcomes = new ArrayList<>();
        Callback<Object> callback = new Callback<Object>() {
            @Override
            public void onResult(Object result) {
                outcomes.add("saved");
            }

            @Override
            public void onError(String code, String message) {
                outcomes.add("error");
            }
        };
        manager.recordActiveLog(callback);
        // The error is checked at once, with no await: without a printer the manager reports it
        // before returning.
        assertEquals("[error]", outcomes.toString());

        connectPrinter("SN-RULE");
        manager.recordActiveLog(callback);
        // Each save is awaited before the next call, so the two "saved" outcomes belong to the two
        // calls in order.
        await(() -> outcomes.size() == 2);
        manager.recordActiveLog(callback);
        await(() -> outcomes.size() == 3);
        assertEquals("[error, saved, saved]", outcomes.toString());
        AtomicInteger refused = new AtomicInteger();
        // Every printer-service request fails with 500, and only those with api=activation are
        // counted, so the await below waits for an activation attempt in particular.
        server.filter("/imeprinterservice/", r -> {
            refused.addAndGet("activation".equals(r.query.get("api")) ? 1 : 0);
            return StubResponse.status(500, "down");
        });
        ((PrinterApp) RuntimeEnvironment.getApplication()).onSwitchForeground();
        await(() -> refused.get() >= 1);
        // A refused activation records nothing on the server, and the manager must keep it for the
        // next foreground switch.
        assertEquals("[]", received("printer_activations"));

        // Once the server answers again, the kept activation is sent. Splitting on the serial
        // gives one more piece than there are matches, so length - 1 counts the entries: exactly
        // one, although two activations were saved that day.
        server.reset();
        ((PrinterApp) RuntimeEnvironment.getApplication()).onSwitchForeground();
        await(() -> received("printer_activations").contains("SN-RULE"));
        assertEquals(1, received("printer_activations").split("sno=SN-RULE").length - 1);
    }

    @Test
    public void monitoringSendsFailuresAtOnceAndSuccessesOnlyWithAutoCommit() throws Exception {
        // Each log EagleEye hands on is kept as JSON. The server accepts wordId 1 and answers 404
        // for any other id, so one call succeeds and one fails.
        List<JSONObject> handed = new ArrayList<>();
        EagleEye.setOnUploadListener(log -> handed.add(log.toJSONObject()));
        server.register("/xxjservice/midrecitewords/newWord/insertWord",
                r -> "1".equals(Xxj.form(r).get("wordId")) ? Xxj.ok(1) : StubResponse.status(404, "gone"));

        // With auto-commit off, only the failure of word 2 is handed on and the success of word 1
        // is held back, so the count is 1.
        EagleEye.setAutoCommit(false);
        insertWord(1);
        insertWord(2);
        await(() -> handed.size() == 1);
        assertEquals("404", handed.get(0).getString("ec"));
        assertEquals("failure", handed.get(0).getString("state"));

        EagleEye.setAutoCommit(true);
        insertWord(1);
        await(() -> handed.size() == 2);
        assertEquals("success", handed.get(1).getString("state"));

        // The URL filter returns true for insertWord URLs, so the next failure is not handed on
        // and the count stays at 2.
        EagleEye.setBlackUrlCallback(url -> url.contains("insertWord"));
        // the log of a call is handed on as the call ends, before its answer reaches the caller
        insertWord(2);
        assertEquals(2, handed.size());
    }

    @Test
    public void monitoringLogsTheSizeOfABodySentThroughAUrlConnection() throws Exception {
        List<JSONObject> handed = new ArrayList<>();
        EagleEye.setOnUploadListener(log -> handed.add(log.toJSONObject()));
        server.register("/xxjservice/midrecitewords/newWord/insertWord", r -> Xxj.ok(1));
        // The connection is opened through URLInstrumentation, so the request goes through the
        // monitoring hooks rather than plain URL.openConnection.
        HttpURLConnection connection = (HttpURLConnection) URLInstrumentation.openConnection(
                new URL(server.getBaseUrl() + "/xxjservice/midrecitewords/newWord/insertWord"));
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream body = connection.getOutputStream()) {
            body.write("wordId=1&yytId=7".getBytes());
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();

        await(() -> handed.size() == 1);
        // The body "wordId=1&yytId=7" is 16 ASCII bytes, which is the request size the log reports
        // in reqs.
        assertEquals("16", handed.get(0).getString("reqs"));
    }

    /**
     * Blocks until the call either emits or fails, so a test can go on after a success or a
     * failure alike; onComplete is not counted, since onNext already marks a success.
     */
    private static void insertWord(int id) throws InterruptedException {
        boolean[] done = new boolean[1];
        HttpHelper.getHttpService().insertNewWord(id, 7).subscribe(new Observer<Object>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(Object o) {
                done[0] = true;
            }

            public void onError(Throwable e) {
                done[0] = true;
            }

            public void onComplete() {
            }
        });
        await(() -> done[0]);
    }

    @Test
    public void crashDetailOfARecordNoLongerThereSaysSo() {
        // The file path does not exist, so the screen has no record to read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashDetailActivity.class)
                .putExtra("crash_file", "/nowhere/crash_readable_JAVA_CRASH_1.txt");
        CrashDetailActivity detail = Robolectric.buildActivity(CrashDetailActivity.class, intent).setup().get();
        // The title shows the missing-record text and the detail view stays empty.
        assertEquals(detail.getString(R.string.crashcollector_detail_missing),
                ((TextView) detail.findViewById(R.id.tv_crashcollector_title)).getText().toString());
        assertFalse(((TextView) detail.findViewById(R.id.tv_crashcollector_crashdetail)).getText().length() > 0);
    }
}
