package com.landarix.printkit.job;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.landarix.printkit.spp.ConnectionCallback;
import com.landarix.printkit.spp.SppConnection;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One printer over a serial Bluetooth link. Jobs are queued and sent by a WorkThread as ESC/POS
 * commands; what the printer answers goes through a ResponseParser.
 */
public abstract class Printer {

    private static final String TAG = "Printer";

    private final int width;
    private final float delayFactor;
    PrinterModel model;
    BluetoothDevice device;
    private SppConnection connection;
    /** Told of every connection event. */
    private PrinterCallback callback;
    /** Told once, when the printer has reported its serial number and battery. */
    PrinterCallback connectCallback;
    PrinterInfo info;
    boolean ready;
    PrinterListener listener;
    ResultCallback<String> serialCallback;
    ResultCallback<Integer> levelCallback;
    BlockingQueue<PrintParams> jobQueue;
    WorkThread workThread;
    PrintParams currentJob;
    private int density;

    protected Printer(int width, float delayFactor) {
        this.width = width;
        this.delayFactor = delayFactor;
    }

    /**
     * The printer type a Bluetooth name stands for, or null for a device that is no printer.
     */
    public static String getPrinterType(String deviceName) {
        if (deviceName == null) {
            return null;
        }
        if (deviceName.startsWith("XFPT01")) {
            return "XFPT01";
        }
        if (deviceName.startsWith("M08") || deviceName.startsWith("MR8")) {
            return "M08/MR8";
        }
        if (deviceName.startsWith("T02")) {
            return "T02";
        }
        return null;
    }

    public void setPrinterType(String printerType) {
        model = new PrinterModel(printerType, width, delayFactor);
    }

    public void connect(String printerType, String deviceAddr, PrinterCallback callback) {
        this.callback = callback;
        this.connectCallback = callback;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddr);
        info = new PrinterInfo(deviceAddr);
        final ResponseParser parser = new ResponseParser(this);
        connection = new SppConnection();
        connection.setDataListener(parser::handleData);
        connection.connect(deviceAddr, new ConnectionCallback() {
            @Override
            public void onConnected() {
                // The printer is ready only after it has introduced itself (see ResponseParser).
            }

            @Override
            public void onConnectionFailed() {
                if (Printer.this.callback != null) {
                    Printer.this.callback.onConnectFailed();
                }
            }

            @Override
            public void onConnectionLost() {
                stopWork();
                if (Printer.this.callback != null) {
                    Printer.this.callback.onDisconnected();
                }
            }
        });
    }

    public void disconnect() {
        stopWork();
        if (connection != null) {
            connection.stop();
        }
    }

    /**
     * Ends the work thread with an empty job and forgets the printer's state.
     */
    private void stopWork() {
        ready = false;
        info = null;
        if (jobQueue != null) {
            jobQueue.offer(new PrintParams());
        }
    }

    public void print(PrintParams job) {
        if (jobQueue == null) {
            jobQueue = new LinkedBlockingQueue<>();
            workThread = new WorkThread(this);
            workThread.start();
        }
        jobQueue.offer(job);
    }

    public boolean isPrinting() {
        BlockingQueue<PrintParams> queue = jobQueue;
        return currentJob != null || (queue != null && !queue.isEmpty());
    }

    public boolean isReady() {
        return ready;
    }

    public PrinterInfo getInfo() {
        return info;
    }

    public PrinterModel getModel() {
        return model;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setListener(PrinterListener listener) {
        this.listener = listener;
    }

    /**
     * The next level the printer reports goes to this callback.
     */
    public void setLevelCallback(ResultCallback<Integer> callback) {
        this.levelCallback = callback;
    }

    /**
     * Print density, sent at the start of each job.
     */
    public void setDensity(int density) {
        this.density = density;
    }

    void send(byte[] data) {
        SppConnection link = connection;
        if (link != null && data.length > 0) {
            link.write(data);
        }
    }

    void handleCode(byte[] code) {
        StringBuilder hex = new StringBuilder();
        for (byte b : code) {
            hex.append(String.format("%02X", b));
        }
        Log.i(TAG, "printer code " + hex);
    }

    /**
     * ESC @ resets the printer, DC2 # sets the density: the set density for the job's speed 1
     * (normal), one lower for speed 0 (low) and one higher for speed 2 (bold).
     */
    void prepare() {
        send(new byte[]{0x1B, 0x40});
        send(new byte[]{0x12, 0x23, (byte) (density + currentJob.speed - 1)});
    }

    /** ESC a */
    void setAlign(int align) {
        send(new byte[]{0x1B, 0x61, (byte) align});
    }

    /** ESC 3 */
    void setLineSpacing(int dots) {
        send(new byte[]{0x1B, 0x33, (byte) dots});
    }

    /** ESC J feeds at most 255 dots at a time. */
    void feedDots(int dots) {
        while (dots > 0) {
            int n = Math.min(dots, 255);
            send(new byte[]{0x1B, 0x4A, (byte) n});
            dots -= n;
        }
    }

    void feed(float mm) {
        feedDots(toDots(mm));
    }

    /** 8 dots per millimetre. */
    int toDots(float mm) {
        return Math.round(mm * 8);
    }

    /**
     * GS v 0: the current job's bitmap, scaled to the print head's width, one bit per dot, a dot
     * for each pixel darker than the job's threshold.
     */
    byte[] buildImageData() {
        Bitmap bitmap = currentJob.getBitmap();
        int w = model.getWidth();
        if (bitmap.getWidth() != w) {
            int h = Math.max(1, Math.round(bitmap.getHeight() * (float) w / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        int height = bitmap.getHeight();
        int bytesPerRow = (w + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0;
        data[4] = (byte) bytesPerRow;
        data[5] = (byte) (bytesPerRow >> 8);
        data[6] = (byte) height;
        data[7] = (byte) (height >> 8);
        int threshold = currentJob.getThreshold();
        int[] row = new int[w];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = row[x];
                int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                // transparent pixels count as paper
                if (Color.alpha(c) > 127 && grey < threshold) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
