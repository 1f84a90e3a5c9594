/*
 * Turns Android discovery broadcasts into DiscoveryListener calls. It forwards only devices whose
 * name yields a printer type, and it unregisters itself from the shared PrinterManager context
 * once discovery finishes.
 */
package com.landarix.printkit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landarix.printkit.job.Printer;

final class DiscoveryReceiver extends BroadcastReceiver {

    final DiscoveryListener listener;

    DiscoveryReceiver(DiscoveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {

            case BluetoothAdapter.ACTION_DISCOVERY_STARTED: {
                listener.onDiscoveryStarted();
                break;
            }

            case BluetoothDevice.ACTION_FOUND: {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices whose name gives no printer type are dropped without telling the
                // listener.
                String type = Printer.getPrinterType(device.getName());
                if (type != null) {
                    // The signal strength arrives as a short extra and is widened to int for the
                    // listener.
                    int rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                    listener.onDeviceFound(device, rssi, type);
                }
                break;
            }

            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED: {
                listener.onDiscoveryFinished();
                // Unregistering here ties the receiver's lifetime to one scan, so
                // PrinterManager.context must still be the context it was registered on.
                PrinterManager.context.unregisterReceiver(this);
                break;
            }

        }
    }
}
