/*
 * Listening side of an RFCOMM connection: a server socket waits for incoming Bluetooth connections
 * and hands each accepted socket to the owning SppConnection while that connection is listening or
 * connecting. Creating the thread moves the connection to state 1. The loop stops once the
 * connection reaches state 3, when accept fails, or when cancel closes the server socket, which
 * makes the blocked accept throw.
 */
package com.landarix.printkit.spp;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

class AcceptThread extends Thread {

    // The local server socket
    private final BluetoothServerSocket serverSocket;
    private String socketType;
    final SppConnection connection;

    public AcceptThread(SppConnection connection, boolean secure) {
        this.connection = connection;
        // If listen fails the server socket stays null and run exits at once.
        BluetoothServerSocket tmp = null;
        socketType = secure ? "Secure":"Insecure";

        // Create a new listening server socket
        try {
            if (secure) {
                tmp = connection.adapter.listenUsingRfcommWithServiceRecord("BluetoothChatSecure",
                        SppConnection.secureUuid);
            } else {
                tmp = connection.adapter.listenUsingInsecureRfcommWithServiceRecord(
                        "BluetoothChatInsecure", SppConnection.insecureUuid);
            }
        } catch (IOException e) {
            Log.e(SppConnection.TAG, "Socket Type: " + socketType + "listen() failed", e);
        }
        serverSocket = tmp;
        // Set here so that sockets accepted from now on are taken rather than closed.
        connection.state = 1;
    }

    @Override
    public void run() {
        Log.d(SppConnection.TAG, "Socket Type: " + socketType +
                "BEGIN mAcceptThread" + this);
        setName("AcceptThread" + socketType);

        BluetoothSocket socket = null;

        // Listen to the server socket if we're not connected
        while (serverSocket != null && connection.state != 3) {
            try {
                // This is a blocking call and will only return on a
                // successful connection or an exception
                socket = serverSocket.accept();
            } catch (IOException e) {
                Log.e(SppConnection.TAG, "Socket Type: " + socketType + "accept() failed", e);
                // Any accept failure ends listening for good, including the one caused by cancel;
                // a new AcceptThread is needed to listen again.
                break;
            }

            // If a connection was accepted
            if (socket != null) {
                // Locking the connection keeps the state check and the hand-over to connected
                // atomic against the other synchronized transitions.
                synchronized (connection) {
                    switch (connection.state) {
                        case 0:
                        case 3:
                            // Either not ready or already connected. Terminate new socket.
                            try {
                                socket.close();
                            } catch (IOException e) {
                                Log.e(SppConnection.TAG, "Could not close unwanted socket", e);
                            }
                            break;
                        case 1:
                        case 2:
                            // Situation normal. Start the connected thread.
                            connection.connected(socket, socket.getRemoteDevice(),
                                    socketType);
                            break;
                    }
                }
            }
        }
        Log.i(SppConnection.TAG, "END mAcceptThread, socket Type: " + socketType);

    }

    public void cancel() {
        Log.d(SppConnection.TAG, "Socket Type" + socketType + "cancel " + this);
        try {
            // Closing the server socket is what unblocks accept in run.
            if (serverSocket != null) serverSocket.close();
        } catch (IOException e) {
            Log.e(SppConnection.TAG, "Socket Type" + socketType + "close() of server failed", e);
        }
    }
}
