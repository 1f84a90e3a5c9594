/*
 * Exercises the printer manager's Bluetooth link against a fake device installed as a Robolectric
 * shadow. setUp initialises the manager and registers a listener that logs connection events, and
 * tearDown removes it and disconnects. Most tests connect through connect(). They then read the
 * bytes the fake receives, or feed the fake printer reports and watch the callbacks a
 * StateRecorder logs.
 */
package com.iflytek.printer.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.iflytek.printer.printerconnect.FakePrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The link to the printer: when it counts as connected, what a print sends, what it reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePrinter.Device.class)
public class PrinterLinkTest {

    /**
     * Filled by the listener below, one string per callback in arrival order; tests compare it
     * with exact lists or look for one entry.
     */
    private final List<String> events = new ArrayList<>();
    private final ConnectionListener connection = new ConnectionListener() {
        @Override public void onConnected() { events.add("connected"); }
        @Override public void onDisconnected() { events.add("disconnected"); }
        @Override public void onBluetoothDisabled() { events.add("bluetooth off"); }
    };
    private FakePrinter fake;
    private PrinterManager manager;

    @Before
    public void setUp() throws Exception {
        fake = new FakePrinter();
        // The listener is added on every set-up, so tearDown has to remove it; otherwise a manager
        // that getInstance hands back again would keep writing into an earlier test's list.
        manager = PrinterManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.addConnectionListener(connection);
    }

    @After
    public void tearDown() {
        manager.removeConnectionListener(connection);
        manager.disconnect();
    }

    /**
     * Asking to print to the address opens the link; the connected event comes only after the fake
     * answers, so the wait covers the whole round trip.
     */
    private BluetoothConnection connect() throws Exception {
        manager.print(FakePrinter.ADDRESS);
        fake.answerConnection(80);
        FakePrinter.waitFor(() -> events.contains("connected"));
        return manager.getPrinter();
    }

    @Test
    public void connectedOnlyOnceThePrinterHasIntroducedItself() throws Exception {
        manager.print(FakePrinter.ADDRESS);
        FakePrinter.waitFor(fake::connected);
        // The fake has the socket but has not answered yet; the pause gives an early connected
        // event time to appear before its absence is asserted.
        Thread.sleep(50);
        assertFalse(events.contains("connected"));

        BluetoothConnection printer = connect();
        assertTrue(printer.isConnected());
        PrinterInfo info = printer.getPrinterInfo();
        assertEquals(FakePrinter.ADDRESS, info.getModel());
        assertEquals(FakePrinter.SERIAL, info.getSerialNumber());
        assertEquals("XFPT01", info.getStatus());
    }

    @Test
    public void connectingWithBluetoothOffFails() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        manager.print(FakePrinter.ADDRESS);
        // Exactly one event and no socket on the fake show that the disabled adapter stopped the
        // attempt before any connect.
        assertEquals(Arrays.asList("bluetooth off"), events);
        assertNull(fake.socket());
    }

    @Test
    public void disconnectingWhileConnectingReportsNoFailure() throws Exception {
        FakePrinter.Device.silent = true;
        manager.print(FakePrinter.ADDRESS);
        FakePrinter.waitFor(() -> attempt() != null);
        Thread attempt = attempt();
        manager.disconnect();
        fake.socket().unblockConnect();  // the attempt ends on its closed socket
        // Joining the attempt and then draining the main looper lets any callback it posted run
        // first, so a missing event is truly missing rather than still queued.
        attempt.join(5000);
        ShadowLooper.idleMainLooper();
        assertFalse(events.contains("bluetooth off"));
    }

    /**
     * Finds the connect attempt by its thread name prefix; returns null until that thread exists,
     * which the wait above polls on.
     */
    private static Thread attempt() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("ConnectThread")) {
                return thread;
            }
        }
        return null;
    }

    @Test
    public void printSendsTheBitmapAsRasterCommandsAndReportsTheEnd() throws Exception {
        BluetoothConnection printer = connect();
        StateRecorder states = new StateRecorder();
        printer.addStateListener(states);
        // 384 pixels pack into 48 bytes per row, so two rows give 96 raster bytes; 22 head bytes
        // plus 96 is 118, where the 6 tail bytes start, for the 124 read below.
        Bitmap bitmap = Bitmap.createBitmap(384, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x++) {
            bitmap.setPixel(x, 0, Color.BLACK);
        }
        printer.print(new PrintRequest().setBitmap(bitmap).setWidth(1).setAlignment(2));

        byte[] sent = fake.read(124);
        byte[] head = {0x1B, 0x40, 0x12, 0x23, 4, 0x1B, 0x61, 1, 0x1B, 0x33, 11, 0x1B, 0x4A, 4,
                0x1D, 0x76, 0x30, 0, 48, 0, 2, 0};
        assertArrayEquals(head, Arrays.copyOf(sent, head.length));
        // The eight black pixels at x 0 to 7 fill the first raster byte; the rest of that row is
        // white, so the next byte is 0.
        assertEquals((byte) 0xFF, sent[22]);
        assertEquals(0, sent[23]);
        byte[] tail = {0x1B, 0x4A, 64, 0x1B, 0x4A, 32};
        assertArrayEquals(tail, Arrays.copyOfRange(sent, 118, 124));

        FakePrinter.waitFor(() -> states.contains("complete"));
        assertFalse(printer.isPrinting());
    }

    @Test
    public void aJobThePrinterCancelsLetsTheNextJobPrint() throws Exception {
        BluetoothConnection printer = connect();
        StateRecorder states = new StateRecorder();
        printer.addStateListener(states);
        // two copies of a page too tall to be sent before the printer reports its error
        printer.print(new PrintRequest().setBitmap(Bitmap.createBitmap(384, 40, Bitmap.Config.ARGB_8888)).setWidth(2));
        // Waiting until bytes reach the fake makes the report below arrive while the job is still
        // sending.
        FakePrinter.waitFor(() -> fake.socket().getOutputStreamSink().available() > 0);
        fake.send(new byte[]{14, (byte) 184});
        FakePrinter.waitFor(() -> states.contains("hot true"));
        // the first copy (set-up, raster, margin) is sent, the second is not
        fake.read(14 + 8 + 48 * 40 + 3);

        // This job's first bytes match the head of a fresh job, so nothing left over from the
        // cancelled copy is sent ahead of it.
        printer.print(new PrintRequest().setBitmap(Bitmap.createBitmap(384, 2, Bitmap.Config.ARGB_8888)).setWidth(1));
        assertArrayEquals(new byte[]{0x1B, 0x40}, Arrays.copyOf(fake.read(124), 2));
        FakePrinter.waitFor(() -> states.contains("complete"));
        assertFalse(printer.isPrinting());
    }

    @Test
    public void printerReportsChangeItsState() throws Exception {
        BluetoothConnection printer = connect();
        StateRecorder states = new StateRecorder();
        printer.addStateListener(states);
        assertTrue(printer.hasPaper());

        fake.send(new byte[]{3, -87});
        fake.send(new byte[]{6, 0});
        // Waiting for two callbacks keeps the assertion from racing the report reader; the list
        // then checks their order.
        FakePrinter.waitFor(() -> states.size() == 2);
        assertEquals(Arrays.asList("cover true", "paper false"), states);
        assertTrue(printer.isCoverOpen());
        assertFalse(printer.hasPaper());

        fake.send(new byte[]{6, -120});
        FakePrinter.waitFor(printer::hasPaper);
    }

    /**
     * Logs each state callback as a short string into itself, so tests can wait on contains or
     * size and compare with plain lists.
     */
    static class StateRecorder extends ArrayList<String> implements PrinterStateListener {
        @Override public void onPrintComplete() { add("complete"); }
        @Override public void onCoverStateChanged(boolean isOpen) { add("cover " + isOpen); }
        @Override public void onPrintResult(int result) { add("result " + result); }
        @Override public void onOverheatStateChanged(boolean isOverheat) { add("hot " + isOverheat); }
        @Override public void onPaperStateChanged(boolean hasPaper) { add("paper " + hasPaper); }
        @Override public void onCutterStateChanged(boolean isCutterPressed) { add("cutter " + isCutterPressed); }
    }
}
