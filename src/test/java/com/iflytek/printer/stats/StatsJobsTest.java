package com.iflytek.printer.stats;

import static com.iflytek.printer.user.UserTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.c.log.LogSaveManager;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.io.CrashCacheHelper;
import com.iflytek.crashcollect.mimosa.MimosaDataManagerImpl;
import com.iflytek.crashcollect.notifier.CrashNotifier;
import com.iflytek.crashcollect.thread.CrashLooper;
import com.iflytek.crashcollect.ui.CrashDetailActivity;
import com.iflytek.crashcollect.ui.CrashListActivity;
import com.iflytek.printer.main.view.SplashActivity;
import com.iflytek.printer.R;
import com.iflytek.printer.core.BluetoothConnection;
import com.iflytek.printer.core.PrinterInfo;
import com.iflytek.printer.core.PrinterManager;
import com.iflytek.printer.customlog.CustomLogManagerImpl;
import com.iflytek.printer.customlog.CustomLogRequestHelper;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.statssdk.Logger;
import com.iflytek.statssdk.LoggerBase;
import com.iflytek.statssdk.core.request.RequestTask;
import com.iflytek.statssdk.internal.api2.StatsService;
import com.iflytek.statssdk.storage.SettingsStorage;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

/**
 * The jobs of the statistics part: each through the app's own code, answered by the stand-in.
 * The statistics SDK times its uploads by System.currentTimeMillis(), which Robolectric reads from
 * the shadow clock only in instrumented packages: instrumented, the SDK runs on the tests' clock.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsJobsTest {

    private BackendServer server;

    private static int day;

    /**
     * Starts a test on a day of its own at 03:10 by the time zone the SDK reads: outside the
     * hours in which it puts off automatic uploads (0 and 12, 8 for activations), at a minute
     * for which its retry delay is a plain ten seconds. The SDKs live for the process and
     * remember when they last uploaded; a later day lets no earlier test's upload hold this one
     * back. Then the statistics SDK is brought to rest.
     */
    static void startIdle() throws Exception {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(0);
        at.add(Calendar.DAY_OF_YEAR, ++day);
        at.set(Calendar.HOUR_OF_DAY, 3);
        at.set(Calendar.MINUTE, 10);
        ShadowSystemClock.advanceBy(Duration.ofMillis(at.getTimeInMillis() - SystemClock.uptimeMillis()));
        settle();
        // Robolectric empties the SDK's message queue when a test ends: an upload that ended
        // just then lost the message that ends it, and the SDK would hold it as running for good
        Handler handler = sdkHandler();
        if (field(field(field(handler, "uploadScheduler"), "uploader"), "pendingUpload") != null) {
            ((StatsService) handler).setEnabled(false);
            settle();
        }
    }

    /**
     * Lets the statistics SDK finish its work: the messages its handler thread has due, the
     * requests these put on its request thread and the messages their answers post, again while
     * requests come (at most ten rounds, should other parts keep the stand-in busy).
     */
    static void settle() throws Exception {
        Looper looper = sdkHandler().getLooper();
        ExecutorService requests = (ExecutorService) field(RequestTask.class, "EXECUTOR");
        for (int round = 0; round < 10; round++) {
            int received = BackendServer.shared().received().size();
            shadowOf(looper).idle();
            requests.submit(() -> { }).get();
            shadowOf(looper).idle();
            if (received == BackendServer.shared().received().size()) {
                break;
            }
        }
    }

    /** The SDK's handler (LogHandler), as Logger holds it. */
    private static Handler sdkHandler() throws ReflectiveOperationException {
        return (Handler) field(field(LoggerBase.class, "statsController"), "handler");
    }

    /** A field of owner (a class for a static one), declared by its class or a superclass. */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        boolean isStatic = owner instanceof Class;
        for (Class<?> c = isStatic ? (Class<?>) owner : owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(isStatic ? null : owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    @Before
    public void backend() throws Exception {
        server = BackendServer.shared();
        startIdle();
        server.reset();
    }

    /** No test ends while the SDK still works: Robolectric would drop what it posts. */
    @After
    public void sdkAtRest() throws Exception {
        settle();
    }

    String received(String list) {
        return server.store().list(list).toString();
    }

    /** A printer connected with the given serial, as the printer part reports it. */
    static void connectPrinter(String serial) throws Exception {
        PrinterInfo info = new PrinterInfo();
        info.setSerialNumber(serial);
        info.setModel("p1");
        BluetoothConnection printer = (BluetoothConnection) Proxy.newProxyInstance(
                BluetoothConnection.class.getClassLoader(), new Class<?>[]{BluetoothConnection.class},
                (proxy, method, args) -> method.getName().equals("getPrinterInfo") ? info
                        : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        Field field = PrinterManager.class.getDeclaredField("printer");
        field.setAccessible(true);
        field.set(PrinterManager.getInstance(), printer);
    }

    /**
     * Asks the statistics SDK to upload a log type, as the app does with its error logs, until
     * done: at most five times, each after the test clock moved past the ten seconds the SDK
     * keeps between uploads and a failed upload's retry, and after the SDK finished the upload.
     */
    static void uploadUntil(String type, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
            Logger.upload(type);
            settle();
        }
        assertTrue("not uploaded", done.getAsBoolean());
    }

    @Test
    public void loggedEventIsStoredAndUploaded() throws Exception {
        EventLogger.logEntrance("camera");

        uploadUntil("oplog", () -> received("stats_logs").contains("\"opcode\":\"FT01001\",\"d_entrance\":\"camera\""));
    }

    @Test
    public void customLogsAreCachedThenSentOnReturnToForeground() throws Exception {
        // the helper takes the service address when it is made: make it on this test's backend
        ((CustomLogManagerImpl) CustomLogManagerImpl.getInstance()).helper = new CustomLogRequestHelper();
        connectPrinter("SN-7");
        String[] outcome = new String[1];
        CustomLogManagerImpl.getInstance().recordActiveLog(new com.iflytek.printer.callback.Callback<Object>() {
            @Override
            public void onResult(Object result) {
                outcome[0] = "saved";
            }

            @Override
            public void onError(String code, String message) {
                outcome[0] = "error";
            }
        });
        CustomLogManagerImpl.getInstance().recordPrintLog("12.5", "2");
        await(() -> "saved".equals(outcome[0]));

        // the app comes back to the foreground: its launcher starts again
        Robolectric.buildActivity(SplashActivity.class).setup();

        await(() -> received("printer_activations").contains("sno=SN-7") && received("printer_uselogs").contains("consumable=12.5"));
        assertTrue(received("printer_activations").contains("type=P1"));
    }

    @Test
    public void uncaughtCrashIsWrittenWithItsEnvironmentAndUploaded() throws Exception {
        // the collector stops on its own looper; the JVM has one default handler, which the
        // collector of another sandbox may hold
        Context app = CrashCollector.getContext();
        ShadowLooper collector = shadowOf(CrashLooper.getCrashLooper());
        CrashCollector.stop();
        collector.idle();
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashCollector.init(app, "YOUR_CRASH_APP_ID", null);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("printer head jammed");
        }, "crashing-worker");
        crashing.start();
        crashing.join();
        // a crash stops the collector (the process ends); at the next start it hands what it
        // wrote to the statistics SDK, and the app uploads its crash logs
        CrashCollector.stop();
        collector.idle();
        CrashCollector.init(app, "YOUR_CRASH_APP_ID", null);
        collector.idle();

        uploadUntil("crashlognew", () -> received("stats_logs").contains("printer head jammed"));
        String crash = received("stats_logs");
        assertTrue(crash.contains("type=crashlognew"));
        assertTrue(crash.contains("java.lang.IllegalStateException"));
        assertTrue(crash.contains("crashing-worker"));
        assertTrue(crash.contains("deviceApiLevel"));
    }

    @Test
    public void crashNotificationOpensTheCrashListAndItsDetail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // debug builds keep a readable copy of each crash and notify it
        LogUtils.setEnabled(true);
        CrashInfo info = new CrashInfo(0, "java.lang.IllegalStateException  printer head jammed", "printer head jammed", 1, "main");
        info.exname = "java.lang.IllegalStateException";
        info.crashTime = "2024-05-06 07:08:09.100";
        new CrashCacheHelper(context).addCrash(info);
        CrashNotifier.show(context, info);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        CrashListActivity list = Robolectric.buildActivity(CrashListActivity.class, open).setup().get();
        ListView listView = list.findViewById(R.id.lv_crashcollector_crashlist);
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("2024-05-06 07:08:09.100", ((TextView) row.findViewById(R.id.tv_crash_time)).getText().toString());

        shadowOf(listView).performItemClick(0);
        Activity detail = Robolectric.buildActivity(CrashDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.tv_crashcollector_title)).getText().toString()
                .endsWith("java.lang.IllegalStateException"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_crashcollector_crashdetail)).getText().toString()
                .contains("printer head jammed"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_crashcollector_more)).getText().toString()
                .contains("2024-05-06 07:08:09.100"));
    }

    @Test
    public void heapDumpIsKeptWhenItsCompressedCopyCannotBeWritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dump = new File(context.getFilesDir(), "oom.hprof");
        Files.write(dump.toPath(), new byte[]{1, 2, 3});
        // a folder stands where the compressed copy would be written
        assertTrue(new File(dump + ".zip").mkdirs());
        CrashInfo info = new CrashInfo(0, "java.lang.OutOfMemoryError", "oom", 1, "main");
        info.crashTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        new MimosaDataManagerImpl(context).save(info, dump.getPath());

        // the next start compresses the kept dumps
        MimosaDataManagerImpl next = new MimosaDataManagerImpl(context);
        await(() -> {
            try {
                return (Boolean) field(next, "compressDone");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(dump.isFile());
    }

    @Test
    public void interfaceErrorIsRecordedAndUploadedAsMonitorLog() throws Exception {
        server.register("/xxjservice/midrecitewords/newWord/insertWord", r -> StubResponse.status(500, "down"));
        boolean[] failed = new boolean[1];
        HttpHelper.getHttpService().insertNewWord(41, 7).subscribe(new Observer<Object>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(Object o) {
            }

            public void onError(Throwable e) {
                failed[0] = true;
            }

            public void onComplete() {
            }
        });

        // monitor logs go with the periodic upload (every five minutes)
        await(() -> failed[0]);

        // wait for this request's record: other monitor logs may come first
        uploadUntil("monitorlog", () -> received("stats_logs").contains("insertWord"));
        String monitor = received("stats_logs");
        assertTrue(monitor.contains("type=monitorlog"));
        assertTrue(monitor.contains("\"ec\":\"500\""));
    }

    @Test
    public void settingKeptOnTheSdcardIsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SettingsStorage.saveSettingToExternal(context, "ifly_uid", "uid-42");

        assertEquals("uid-42", SettingsStorage.loadSettingFromExternal(context, "ifly_uid"));
    }

    @Test
    public void logSaveManagerAppendsToItsLogFile() throws Exception {
        LogSaveManager.writeLog("FT01001", "camera");
        File file = new File(LogSaveManager.logDirectory, LogSaveManager.primaryLogName);
        await(() -> file.isFile() && file.length() > 0);
        List<String> lines = Files.readAllLines(file.toPath());
        assertTrue(lines.get(lines.size() - 1).endsWith("/ FT01001/ camera"));
        assertTrue(LogSaveManager.logDirectory.startsWith(Environment.getExternalStorageDirectory().getCanonicalPath()));
    }
}
