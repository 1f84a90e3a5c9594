/*
 * Bluetooth SPP transport that coordinates three worker threads through a shared state field:
 * AcceptThread listens, ConnectThread dials out, and ConnectedThread carries data. Each worker's
 * constructor sets state, and connected, stop, connectionFailed and connectionLost move it on or
 * back under this object's lock. connect always dials with an insecure socket, and start launches
 * only the secure listener.
 */
package com.landarix.printkit.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.util.UUID;

public class SppConnection extends BaseConnection {

    static final String TAG = "SppBluetooth";

    static final UUID secureUuid =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final UUID insecureUuid =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    final BluetoothAdapter adapter;
    private AcceptThread secureAcceptThread;
    private AcceptThread insecureAcceptThread;
    ConnectThread connectThread;
    private ConnectedThread connectedThread;
    // 0 idle, 1 listening, 2 connecting, 3 connected
    int state;

    public SppConnection() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public synchronized void start() {
        Log.d(TAG, "start");

        // start drops any outgoing attempt or open link before listening. The listener is created
        // only once until stop clears it.
        if (connectThread != null) { connectThread.cancel(); connectThread = null; }
        if (connectedThread != null) { connectedThread.cancel(); connectedThread = null; }
        if (secureAcceptThread == null) {
            secureAcceptThread = new AcceptThread(this, true);
            secureAcceptThread.start();
        }
    }

    @Override
    public void connect(String deviceAddr, ConnectionCallback callback) {
        this.callback = callback;

        BluetoothDevice device = adapter.getRemoteDevice(deviceAddr);

        Log.d(TAG, "connect to: " + device.getName());

        // A pending outgoing attempt is abandoned so only one ConnectThread runs at a time.
        if (state == 2) {
            if (connectThread != null) {
                connectThread.cancel();
                connectThread = null;
            }
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        // The new ConnectThread sets state to 2 in its constructor, before run begins.
        connectThread = new ConnectThread(this, device, false);
        connectThread.start();
    }

    @Override
    public void setCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void stop() {
        Log.d(TAG, "stop");

        if (connectThread != null) {connectThread.cancel(); connectThread = null;}
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}
        if (secureAcceptThread != null) {secureAcceptThread.cancel(); secureAcceptThread = null;}
        if (insecureAcceptThread != null) {insecureAcceptThread.cancel(); insecureAcceptThread = null;}
        state = 0;

        // A requested stop is also reported as onConnectionLost.
        if (callback != null) callback.onConnectionLost();
    }

    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device, final String socketType) {
        Log.d(TAG, "connected, Socket Type:" + socketType);

        // Every other worker is shut down so that at most one socket stays open.
        if (connectThread != null) { connectThread.cancel(); connectThread = null; }
        if (connectedThread != null) { connectedThread.cancel(); connectedThread = null; }

        if (secureAcceptThread != null) { secureAcceptThread.cancel(); secureAcceptThread = null; }
        if (insecureAcceptThread != null) { insecureAcceptThread.cancel(); insecureAcceptThread = null; }

        // The ConnectedThread constructor sets state to 3, which ends any accept loop still
        // running.
        connectedThread = new ConnectedThread(this, socket, socketType);
        connectedThread.start();

        if (callback != null) callback.onConnected();
    }

    @Override
    public void write(byte[] out) {
        ConnectedThread r;
        // The thread reference is read under the lock but written to outside it, so a slow write
        // does not block other synchronized calls.
        synchronized (this) {
            if (state != 3)
                return;
            r = connectedThread;
        }

        r.write(out);
    }

    final void connectionFailed() {
        synchronized (this) {
            // Reports from a ConnectThread that has since been replaced or cleared are ignored.
            if (Thread.currentThread() != connectThread) return;
            if (callback != null)
                callback.onConnectionFailed();

            state = 0;
            // After a failed attempt the connection goes back to listening.
            start();
        }
    }

    final void connectionLost() {
        synchronized (this) {
            // Only the current ConnectedThread may report a loss. A link already replaced or
            // cleared by stop or connected is ignored.
            if (Thread.currentThread() != connectedThread) return;
            if (callback != null) callback.onConnectionLost();

            // Unlike connectionFailed, this does not restart listening.
            state = 0;
        }
    }

}
