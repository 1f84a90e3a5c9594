/*
 * Static entry point that holds the application context, runs Bluetooth discovery through a
 * DiscoveryReceiver, and keeps at most one connected Printer. setContext must be called before
 * startDiscovery, because both registration and the receiver's own unregistration use the stored
 * context. Connecting builds a printer object from the type string and first disconnects any
 * previous one.
 */
package com.landarix.printkit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.landarix.printkit.job.GenericPrinter;
import com.landarix.printkit.job.M08MR8Printer;
import com.landarix.printkit.job.Printer;
import com.landarix.printkit.job.PrinterCallback;
import com.landarix.printkit.job.T02Printer;

public class PrinterManager {

    static Context context;

    public static void setContext(Context context) {
        PrinterManager.context = context;
    }

    public static Context getContext() {
        return context;
    }

    private static BroadcastReceiver receiver;

    public static void startDiscovery(DiscoveryListener listener) {
        // The receiver is registered before discovery starts so the started broadcast is not
        // missed. It is registered even when the adapter is off, and in that case no discovery is
        // started.
        registerReceiver(listener);

        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothAdapter.getDefaultAdapter().startDiscovery();
        }
    }

    private static void registerReceiver(DiscoveryListener listener) {
        IntentFilter filter=new IntentFilter();

        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // Each call creates a new receiver and replaces the reference to any earlier one.
        receiver = new DiscoveryReceiver(listener);
        context.registerReceiver(receiver, filter);
    }

    public static void stopDiscovery() {
        // Cancelling makes the adapter send the finished broadcast, which unregisters the
        // receiver.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }

// ------------------------------------------------------------------------------------------------

    private static Printer printer;

    public static void connectDevice(String deviceAddr, PrinterCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(deviceAddr);
        // The device name decides the type. With no matching type nothing is connected and the
        // callback is never called.
        String printerType = Printer.getPrinterType(device.getName());
        if (printerType != null)
            connectPrinter(printerType, deviceAddr, callback);
    }

    public static void connectPrinter(String printerType, String deviceAddr, PrinterCallback callback) {
        // Only one printer is kept, so an existing one is disconnected before it is replaced.
        if (printer != null)
            printer.disconnect();
        printer = createPrinter(printerType);
        printer.setPrinterType(printerType);
        printer.connect(printerType, deviceAddr, callback);
    }

    public static void disconnect() {
        if (printer != null)
            printer.disconnect();
    }

    public static Printer getPrinter() {
        return printer;
    }

    private static Printer createPrinter(String printerType) {
        // For example "T02" gives T02Printer, while any type matching neither case gives
        // GenericPrinter.
        switch (printerType) {
            case "M08/MR8": return new M08MR8Printer();
            case "T02": return new T02Printer();
        }
        return new GenericPrinter();
    }

}
