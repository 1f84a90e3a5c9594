/*
 * Outgoing side of an RFCOMM connection: it builds a socket to one device and, on its own thread,
 * blocks in connect. It then hands the socket to SppConnection.connected or reports
 * connectionFailed. Creating the thread moves the connection to state 2, and cancel closes the
 * socket, which makes a pending connect fail.
 */
package com.landarix.printkit.spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

class ConnectThread extends Thread {

    private final BluetoothSocket socket;
    private final BluetoothDevice device;
    private String socketType;
    final SppConnection connection;

    public ConnectThread(SppConnection connection, BluetoothDevice device, boolean secure) {
        this.connection = connection;
        this.device = device;
        BluetoothSocket tmp = null;
        socketType = secure ? "Secure" : "Insecure";

        // Get a BluetoothSocket for a connection with the
        // given BluetoothDevice
        try {
            if (secure) {
                tmp = device.createRfcommSocketToServiceRecord(
                        SppConnection.secureUuid);
            } else {
                tmp = device.createInsecureRfcommSocketToServiceRecord(
                        SppConnection.insecureUuid);
            }
        } catch (IOException e) {
            Log.e(SppConnection.TAG, "Socket Type: " + socketType + "create() failed", e);
        }
        // If socket creation failed this stays null, and run then hits a NullPointerException on
        // connect and reports failure.
        socket = tmp;
        connection.state = 2;
    }

    @Override
    public void run() {
        Log.i(SppConnection.TAG, "BEGIN mConnectThread SocketType:" + socketType);
        setName("ConnectThread" + socketType);

        // Cancel discovery before connecting
        connection.adapter.cancelDiscovery();

        // Make a connection to the BluetoothSocket
        try {
            // This is a blocking call and will only return on a
            // successful connection or an exception
            socket.connect();
        } catch (IOException e) {
            // Close the socket
            try {
                socket.close();
            } catch (IOException e2) {
                Log.e(SppConnection.TAG, "unable to close() " + socketType +
                        " socket during connection failure", e2);
            }
            // connectionFailed ignores the call unless this thread is still the connection's
            // current connectThread, so a replaced attempt reports nothing.
            connection.connectionFailed();
            return;
        } catch (NullPointerException e) {
            connection.connectionFailed();
            return;
        }

        // Reset the ConnectThread
        synchronized (connection) {
            // Cleared before calling connected, which cancels any non-null connectThread. Without
            // this the newly connected socket would be closed.
            connection.connectThread = null;
        }

        // Start the connected thread
        connection.connected(socket, device, socketType);
    }

    public void cancel() {
        // There is nothing to close when socket creation failed.
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(SppConnection.TAG, "close() of connect " + socketType + " socket failed", e);
        }
    }

}
