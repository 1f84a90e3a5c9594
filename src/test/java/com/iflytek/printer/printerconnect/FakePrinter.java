package com.iflytek.printer.printerconnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.iflytek.printer.core.PrinterImpl;
import com.iflytek.printer.core.PrinterManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

/**
 * The printer for tests: a bonded Bluetooth device XFPT01-0001 on Robolectric's socket. It
 * introduces itself on connection (serial number, battery) and lets a test read what the app
 * wrote; tests name {@link Device} in {@code @Config(shadows = ...)}.
 */
public class FakePrinter {

    public static final String ADDRESS = "00:11:22:AA:BB:CC";
    public static final String SERIAL = "XF01A20200101000017";

    /** Hands the app a fresh Robolectric socket for each serial connection and keeps it. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        static volatile BluetoothSocket socket;
        /** The printer doesn't answer yet: a connection waits until the test unblocks it. */
        public static volatile boolean silent;

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
            socket = Shadow.newInstanceOf(BluetoothSocket.class);
            if (silent) {
                ((ShadowBluetoothSocket) Shadow.extract(socket)).blockConnect();
            }
            return socket;
        }
    }

    public final BluetoothDevice device;

    public FakePrinter() throws Exception {
        Device.socket = null;
        Device.silent = false;
        // tests share the app's PrinterManager: start from the app's own printer object
        Field printer = PrinterManager.class.getDeclaredField("printer");
        printer.setAccessible(true);
        printer.set(PrinterManager.getInstance(), new PrinterImpl());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("XFPT01-0001");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    /** Discovery finds the printer. */
    public void announce(Context context) {
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40);
        context.sendBroadcast(found);
        ShadowLooper.idleMainLooper();
    }

    /** The app has opened the serial connection. */
    public boolean connected() {
        BluetoothSocket s = Device.socket;
        return s != null && s.isConnected();
    }

    public ShadowBluetoothSocket socket() {
        BluetoothSocket s = Device.socket;
        return s == null ? null : (ShadowBluetoothSocket) Shadow.extract(s);
    }

    /** Waits for the app's connection, then reports serial number and battery. */
    public void answerConnection(int battery) throws Exception {
        waitFor(this::connected);
        byte[] serial = SERIAL.getBytes(StandardCharsets.US_ASCII);
        byte[] first = new byte[19];
        first[0] = 8;
        System.arraycopy(serial, 0, first, 1, 18);
        send(first);
        send(new byte[]{serial[18]});
        send(new byte[]{9, (byte) battery});
    }

    /** The app's printer connects to this one and hears its serial number and battery. */
    public void connect(int battery) throws Exception {
        PrinterManager.getInstance().print(ADDRESS);
        answerConnection(battery);
        waitFor(() -> PrinterManager.getInstance().getPrinter() != null
                && PrinterManager.getInstance().getPrinter().isConnected());
    }

    /** One report, read by the app on its own. */
    public void send(byte[] bytes) throws Exception {
        socket().getInputStreamFeeder().write(bytes);
        socket().getInputStreamFeeder().flush();
        InputStream appSide = Device.socket.getInputStream();
        waitFor(() -> appSide.available() == 0);
    }

    /** Reads what the app wrote until {@code count} bytes have come, for at most 10 s. */
    public byte[] read(int count) throws Exception {
        Reader reader = reader();
        byte[] out = new byte[count];
        long end = System.currentTimeMillis() + 10000;
        synchronized (reader) {
            while (reader.received.size() < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException("printer got " + reader.received.size() + " of " + count + " bytes");
                }
                reader.wait(left);
            }
            byte[] all = reader.received.toByteArray();
            System.arraycopy(all, 0, out, 0, count);
            reader.received.reset();
            reader.received.write(all, count, all.length - count);
        }
        return out;
    }

    private Reader reader;

    /** One reader for the connection: a pipe whose reading thread ends refuses further writes. */
    private synchronized Reader reader() {
        BluetoothSocket s = Device.socket;
        if (reader == null || reader.socket != s) {
            reader = new Reader(s);
            reader.start();
        }
        return reader;
    }

    private static class Reader extends Thread {
        final BluetoothSocket socket;
        final ByteArrayOutputStream received = new ByteArrayOutputStream();

        Reader(BluetoothSocket socket) {
            super("FakePrinterReader");
            this.socket = socket;
            setDaemon(true);
        }

        @Override
        public void run() {
            InputStream sink = ((ShadowBluetoothSocket) Shadow.extract(socket)).getOutputStreamSink();
            byte[] buffer = new byte[4096];
            while (socket == Device.socket) {
                try {
                    int size = sink.read(buffer);
                    if (size < 0) {
                        return;
                    }
                    synchronized (this) {
                        received.write(buffer, 0, size);
                        notifyAll();
                    }
                } catch (IOException writerGone) {
                    // the app's writing thread has ended; a later print writes from a new one
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    public interface Condition {
        boolean met() throws IOException;
    }

    /** Waits up to 15 s, as the other waits do, for work on the app's Bluetooth threads, running the main looper. */
    public static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }
}
